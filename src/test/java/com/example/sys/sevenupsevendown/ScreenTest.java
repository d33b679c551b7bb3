package com.example.sys.sevenupsevendown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: the screen under test, its views, the saved settings and the sounds. */
abstract class ScreenTest {
    Activity screen;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** MediaPlayer.create gives null under Robolectric until its media stand-in knows the sources. */
    @Before
    public void tellMediaPlayerAboutSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    <T extends Activity> T open(Class<T> type) {
        T opened = Robolectric.buildActivity(type).setup().get();
        screen = opened;
        return opened;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    int number(int id) {
        return Integer.parseInt(text(id));
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The raw sounds started since the last call and still playing. */
    List<Integer> playing() {
        List<Integer> started = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                started.add(player.getSourceResId());
            }
        }
        players.clear();
        return started;
    }

    /** How many of the players created since the last call to playing() are not released. */
    long unreleased() {
        return players.stream().filter(player -> player.getState() != ShadowMediaPlayer.State.END).count();
    }

    /** Runs what the screen posted to the main looper, such as a dialog's button or a touch's click. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertLeftToStart() {
        idle();
        assertEquals(Start.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
