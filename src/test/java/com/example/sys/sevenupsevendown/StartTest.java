/*
 * Starts the app the way a launcher does and checks that each menu button starts its screen. Each
 * screen must also be able to be built from that intent, while Start keeps running so Back returns
 * to it.
 */
package com.example.sys.sevenupsevendown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Start launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must name Start.
        assertEquals(Start.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Start.class, launcher).setup().get();
    }

    private static void assertOpens(Activity start, int button, Class<? extends AppCompatActivity> screen) {
        start.findViewById(button).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building and setting up the started screen from the very intent Start sent checks that
        // it can open.
        Robolectric.buildActivity(screen, next).setup();
        // Start must not finish after opening a screen.
        assertFalse(start.isFinishing());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Start start = launch();
        assertOpens(start, R.id.btnplay, MainActivity.class);
        assertOpens(start, R.id.btngetcoins, GetCoins.class);
        assertOpens(start, R.id.btnscore, Score.class);
    }
}
