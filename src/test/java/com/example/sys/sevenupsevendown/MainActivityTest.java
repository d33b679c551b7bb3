/*
 * Drives the dice game screen, where each of three bets debits the stake and rolls the two dice
 * held in numi and numj. Below seven and above seven pay 2 times the stake, exactly seven pays 3
 * times. The tests check the counters and images shown, the copies kept in shared preferences, and
 * the stake limits set by plus and minus. They also cover muting and releasing sounds, the lock at
 * zero coins, and Back's dialog. A bet disables every bet button, so each round needs a click on
 * Play before the next bet.
 */
package com.example.sys.sevenupsevendown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {
    /**
     * The order here matches the rows of pays and wonLost in the first test.
     */
    private static final int[] BETS = {R.id.SevenDown, R.id.SevenUp, R.id.SevenEql};
    /**
     * Indexed by die value minus one, so a rolled 1 maps to index 0.
     */
    private static final int[] FACES = {R.drawable.one, R.drawable.two, R.drawable.three,
            R.drawable.four, R.drawable.five, R.drawable.six};

    private MainActivity game() {
        return (MainActivity) screen;
    }

    /**
     * The shadow reports which drawable resource built the background, so images can be compared
     * by resource id.
     */
    private int image(int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Applies the game's rule to the dice the screen rolled. For example, 3 + 4 = 7 wins only
     * SevenEql, and 2 + 3 = 5 wins only SevenDown.
     */
    private boolean won(int bet) {
        int sum = game().numi + game().numj;
        return bet == R.id.SevenDown ? sum < 7 : bet == R.id.SevenUp ? sum > 7 : sum == 7;
    }

    private static void saveCoins(String coins) {
        prefs("Scorecoin").edit().putString("Scorecoinup", coins).commit();
    }

    @Test
    public void eachBetDebitsTheStakeAndPaysItsBranch() {
        open(MainActivity.class);
        // Multipliers in BETS order on the default stake of 10. Winning SevenEql from 500 gives
        // 500 - 10 + 30 = 520.
        int[] pays = {2, 2, 3};
        int[][] wonLost = {{R.drawable.svndownclr, R.drawable.svndownred},
                {R.drawable.svnupgrn, R.drawable.svnupred}, {R.drawable.svneqlgrn, R.drawable.svneqlred}};
        int wins = 0;
        int best = 0;
        for (int b = 0; b < BETS.length; b++) {
            int coins = number(R.id.lblcoin);
            click(BETS[b]);
            boolean won = won(BETS[b]);
            wins += won ? 1 : 0;
            int expected = coins - 10 + (won ? pays[b] * 10 : 0);
            // The best total reached so far, which the screen is expected to save as the best
            // score.
            best = Math.max(best, expected);
            assertEquals(expected, number(R.id.lblcoin));
            // The bet counter grows by one on each pass, win or lose.
            assertEquals(b + 1, number(R.id.Betcoins));
            assertEquals(wins, number(R.id.WinTime));
            assertEquals(wonLost[b][won ? 0 : 1], image(BETS[b]));
            assertEquals(FACES[game().numi - 1], image(R.id.cubeone));
            assertEquals(FACES[game().numj - 1], image(R.id.cubetwo));
            assertEquals(text(R.id.lblcoin), prefs("Scorecoin").getString("Scorecoinup", null));
            assertEquals(text(R.id.Betcoins), prefs("Buttoncount").getString("Buttoncountsave", null));
            assertEquals(text(R.id.WinTime), prefs("WinTime").getString("WinTimeinfo", null));
            assertEquals("" + best, prefs("Scoreinfo").getString("Scorecoinn", null));
            for (int bet : BETS) {
                assertFalse(screen.findViewById(bet).isEnabled());
            }
            assertTrue(shown(R.id.cubeone) && shown(R.id.cubetwo) && shown(R.id.Play));
            // Play re-enables the bets for the next pass.
            click(R.id.Play);
        }
    }

    @Test
    public void stakeAboveTheCoinsIsRefused() {
        // The two taps on plus are expected to push the stake above the 20 saved coins, so every
        // bet must be refused without debit, count or lock.
        saveCoins("20");
        open(MainActivity.class);
        click(R.id.btnplus);
        click(R.id.btnplus);
        for (int bet : BETS) {
            click(bet);
            assertEquals("Bet Coins is more than available coins", ShadowToast.getTextOfLatestToast());
            assertEquals(20, number(R.id.lblcoin));
            assertEquals(0, number(R.id.Betcoins));
            assertTrue(screen.findViewById(bet).isEnabled());
            assertFalse(shown(R.id.Play));
        }
    }

    @Test
    public void playStartsANewRound() {
        open(MainActivity.class);
        click(R.id.SevenUp);
        click(R.id.Play);
        // Play hides both dice and itself, re-enables the bets and puts the neutral SevenUp image
        // back.
        assertFalse(shown(R.id.cubeone) || shown(R.id.cubetwo) || shown(R.id.Play));
        for (int bet : BETS) {
            assertTrue(screen.findViewById(bet).isEnabled());
        }
        assertEquals(R.drawable.svnup, image(R.id.SevenUp));
        assertEquals("Select bet coins & press any 1 bet button", text(R.id.textViewshow));
    }

    @Test
    public void plusAndMinusMoveTheStakeWithinTheCoins() {
        // With 30 coins the stake steps 10, 20, 30. Plus hides once the stake equals the coins,
        // and minus hides at 10.
        saveCoins("30");
        open(MainActivity.class);
        assertFalse(shown(R.id.btnminus));
        click(R.id.btnplus);
        assertEquals("20", text(R.id.txtcoin));
        assertTrue(shown(R.id.btnplus) && shown(R.id.btnminus));
        click(R.id.btnplus);
        assertEquals("30", text(R.id.txtcoin));
        assertFalse(shown(R.id.btnplus));
        click(R.id.btnminus);
        click(R.id.btnminus);
        assertEquals("10", text(R.id.txtcoin));
        assertFalse(shown(R.id.btnminus));
        assertTrue(shown(R.id.btnplus));
    }

    @Test
    public void minusKeepsTheStakeAtTenAfterALossLowersIt() {
        // The stake of 20 from 30 leaves 10 coins only on a loss (a win gives 30 - 20 + 60 = 70),
        // so fresh games are tried until one is lost. That loss must cut the stake to the
        // remaining 10.
        do {
            saveCoins("30");
            open(MainActivity.class);
            click(R.id.btnplus);
            click(R.id.SevenEql);
        } while (number(R.id.lblcoin) != 10);
        assertEquals("10", text(R.id.txtcoin));
        click(R.id.Play);
        click(R.id.btnminus);
        assertEquals("10", text(R.id.txtcoin));
        assertFalse(shown(R.id.btnminus));
    }

    @Test
    public void settledBetsLeaveOnlyTheLastSoundUnreleased() {
        // Expects only one of the players created during the test to be left unreleased, after two
        // settled bets.
        open(MainActivity.class);
        click(R.id.SevenUp);
        click(R.id.Play);
        click(R.id.SevenDown);
        assertEquals(1, unreleased());
    }

    @Test
    public void soundOffIsKeptAndSilencesResults() {
        open(MainActivity.class);
        // Turning sound off and leaving through the dialog's positive button is expected to save
        // "false" under mute.
        ToggleButton sound = screen.findViewById(R.id.soundonoff);
        sound.performClick();
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLeftToStart();
        assertEquals("false", prefs("Sound").getString("mute", null));

        open(MainActivity.class);
        sound = screen.findViewById(R.id.soundonoff);
        assertFalse(sound.isChecked());
        assertEquals(R.drawable.soundoff, image(R.id.soundonoff));
        // This clears the players recorded during setup, so the next call sees only the bet's
        // sounds.
        playing();
        click(R.id.SevenUp);
        assertEquals(Collections.emptyList(), playing());

        click(R.id.Play);
        // Switching sound back on plays the tap sound, and the next bet plays the win or lose
        // sound.
        sound.performClick();
        assertEquals(Arrays.asList(R.raw.soundtap), playing());
        click(R.id.SevenUp);
        assertEquals(Arrays.asList(won(R.id.SevenUp) ? R.raw.soundwin : R.raw.soundlose), playing());
    }

    @Test
    public void losingTheLastCoinsLocksTheGameAndTheNextStart() {
        saveCoins("10");
        open(MainActivity.class);
        // Each round stakes every coin on SevenEql, so the first loss ends at zero, and the cap of
        // 100 rounds bounds the loop.
        for (int round = 0; round < 100 && number(R.id.lblcoin) > 0; round++) {
            if (shown(R.id.Play)) {
                click(R.id.Play);
            }
            // Plus is tapped until the stake equals the coins.
            while (number(R.id.txtcoin) < number(R.id.lblcoin)) {
                click(R.id.btnplus);
            }
            click(R.id.SevenEql);
        }
        assertEquals(0, number(R.id.lblcoin));
        assertFalse(shown(R.id.Play));
        // The locked state is checked right after the loss and again on a newly opened screen, so
        // it must come from the saved coins.
        for (int attempt = 0; attempt < 2; attempt++) {
            assertEquals("No more coin to play. Get coins", text(R.id.textViewshow));
            assertEquals("10", text(R.id.txtcoin));
            for (int bet : BETS) {
                assertFalse(screen.findViewById(bet).isEnabled());
            }
            open(MainActivity.class);
        }
    }

    @Test
    public void backAsksWhileCoinsAreLeft() {
        open(MainActivity.class);
        // With coins left, Back asks first. The negative button keeps the screen, and the positive
        // one goes to Start.
        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want leave the game", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLeftToStart();

        // With zero coins, Back goes straight to Start with no dialog to answer.
        saveCoins("0");
        open(MainActivity.class);
        screen.onBackPressed();
        assertLeftToStart();
    }

    @Test
    public void restartShowsTheSavedCoinsBetsAndWins() {
        open(MainActivity.class);
        click(R.id.SevenDown);
        click(R.id.Play);
        click(R.id.SevenUp);
        // Captured mid-round, after a bet and before Play, so a restarted screen must rebuild
        // these values from the settings.
        String[] shownBefore = {text(R.id.lblcoin), text(R.id.Betcoins), text(R.id.WinTime)};
        open(MainActivity.class);
        assertEquals(Arrays.asList(shownBefore),
                Arrays.asList(text(R.id.lblcoin), text(R.id.Betcoins), text(R.id.WinTime)));
    }
}
