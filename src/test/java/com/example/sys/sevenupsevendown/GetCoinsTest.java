/*
 * Checks the bonus-coin screen under Robolectric. A first tap adds a random bonus, a multiple of
 * 100 from 100 to 1000, to the 500 coins shown, and copies the total into both coin settings. It
 * also saves the time one hour ahead and plays the coin sound. A second tap, a reopen before that
 * time, or an install less than an hour old gives nothing. Back leads to Start.
 */
package com.example.sys.sevenupsevendown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GetCoinsTest extends ScreenTest {
    /**
     * One hour in milliseconds, 60 * 60 * 1000 = 3,600,000, the wait the screen is expected to
     * enforce.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Uses the same pattern as the saved time, whose first eight characters are the date, so
     * substring(8) leaves the HH:mm clock time.
     */
    private static String inAnHour() {
        return new SimpleDateFormat("yyyyMMddHH:mm").format(new Date(System.currentTimeMillis() + HOUR));
    }

    private static String savedTime() {
        return prefs("Scoretime").getString("Scorecoi", null);
    }

    private static String comeBackAt(String hhmm) {
        return "Come back at " + hhmm + " and get bonus coins";
    }

    @Test
    public void tapAddsTheBonusOnceAndWaitsAnHour() {
        open(GetCoins.class);
        int bonus = number(R.id.coins);
        assertTrue(bonus >= 100 && bonus <= 1000 && bonus % 100 == 0);
        assertEquals(500, number(R.id.lblgetcoin));
        // The time is taken before and after the tap, and either is accepted, so a minute rolling
        // over during the click cannot fail the test.
        String before = inAnHour();
        click(R.id.buttonadd);
        assertTrue(savedTime().equals(before) || savedTime().equals(inAnHour()));
        assertEquals(comeBackAt(savedTime().substring(8)), text(R.id.Time));
        assertEquals(500 + bonus, number(R.id.lblgetcoin));
        assertEquals(text(R.id.lblgetcoin), prefs("Scorecoin").getString("Scorecoinup", null));
        assertEquals(text(R.id.lblgetcoin), prefs("Scoreinfo").getString("Scorecoinn", null));
        assertEquals(Arrays.asList(R.raw.coinsound), playing());

        // A second tap in the same hour must be refused with a toast, and it must leave both the
        // label and the saved total unchanged.
        click(R.id.buttonadd);
        assertEquals("No more coin to add", ShadowToast.getTextOfLatestToast());
        assertEquals(500 + bonus, number(R.id.lblgetcoin));
        assertEquals(text(R.id.lblgetcoin), prefs("Scorecoin").getString("Scorecoinup", null));
    }

    @Test
    public void reopenedBeforeTheSavedTimeOffersNothing() {
        open(GetCoins.class);
        click(R.id.buttonadd);
        // A fresh activity reads the saved time, which is still an hour away, so the offered bonus
        // shows as "0".
        open(GetCoins.class);
        assertEquals("0", text(R.id.coins));
        assertEquals(comeBackAt(savedTime().substring(8)), text(R.id.Time));
    }

    @Test
    public void firstHourAfterInstallOffersNothing() {
        long install = System.currentTimeMillis();
        // The shadow package info makes the app look installed just now, and the screen is
        // expected to wait until install time plus an hour.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .firstInstallTime = install;
        open(GetCoins.class);
        assertEquals("0", text(R.id.coins));
        assertEquals(comeBackAt(new SimpleDateFormat("HH:mm").format(new Date(install + HOUR))), text(R.id.Time));
        click(R.id.buttonadd);
        assertEquals("No more coin to add", ShadowToast.getTextOfLatestToast());
        assertEquals(500, number(R.id.lblgetcoin));
        // A null setting shows that a refused tap never wrote the coin total.
        assertNull(prefs("Scorecoin").getString("Scorecoinup", null));
    }

    @Test
    public void backOpensStart() {
        // assertLeftToStart runs the looper first, then expects Start to be launched and this
        // screen to be finishing.
        open(GetCoins.class).onBackPressed();
        assertLeftToStart();
    }
}
