/*
 * Checks the statistics screen, which reads the bet and win counts from shared preferences and
 * shows the win percentage truncated to an integer, along with the best score. The clear button
 * zeroes both counts and lowers the best score to the current coins, in the views and in the
 * settings. Its text turns white while pressed, and releasing the press still runs the click.
 */
package com.example.sys.sevenupsevendown;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest extends ScreenTest {

    private static void saveStats(String bets, String wins) {
        prefs("Buttoncount").edit().putString("Buttoncountsave", bets).commit();
        prefs("WinTime").edit().putString("WinTimeinfo", wins).commit();
    }

    private void assertStats(String bets, String wins, String percent) {
        assertEquals(Arrays.asList(bets, wins, percent),
                Arrays.asList(text(R.id.outoff), text(R.id.wintime), text(R.id.winpercent)));
    }

    @Test
    public void showsTheSavedStatsAndTruncatedWinPercent() {
        // With nothing saved, both counts show zero and both score views show 500.
        open(Score.class);
        assertStats("0", "0", "0");
        assertEquals("500", text(R.id.score));
        assertEquals("500", text(R.id.lblcoinscore));

        saveStats("3", "2");
        open(Score.class);
        // 2 wins of 3 bets is 66.67 percent, shown as 66, so the fraction is truncated, not
        // rounded.
        assertStats("3", "2", "66");
    }

    @Test
    public void clearStatsZeroesTheCountsAndSetsTheBestToTheCoins() {
        saveStats("3", "2");
        prefs("Scorecoin").edit().putString("Scorecoinup", "700").commit();
        prefs("Scoreinfo").edit().putString("Scorecoinn", "900").commit();
        open(Score.class);
        assertEquals("900", text(R.id.score));
        click(R.id.buttonclearstats);
        assertStats("0", "0", "0");
        assertEquals("700", text(R.id.score));
        assertEquals("0", prefs("Buttoncount").getString("Buttoncountsave", null));
        assertEquals("0", prefs("WinTime").getString("WinTimeinfo", null));
        // The best score falls from 900 to the 700 coins held.
        assertEquals("700", prefs("Scoreinfo").getString("Scorecoinn", null));
    }

    @Test
    public void clearButtonTurnsWhiteWhilePressedAndStillClears() {
        saveStats("3", "2");
        Button clear = open(Score.class).findViewById(R.id.buttonclearstats);
        // A down event and, 10 ms later, an up event; the click it triggers is posted to the
        // looper, so idle() must run before the stats are checked.
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.WHITE, clear.getCurrentTextColor());
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Color.parseColor("#191970"), clear.getCurrentTextColor());
        idle();
        assertStats("0", "0", "0");
    }
}
