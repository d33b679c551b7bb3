/*
 * Runs a two-dice betting game in which the player stakes coins on the sum being below 7, above 7
 * or exactly 7. The displayed text of the balance, stake, bet-count and win-count views is the
 * game state: each handler parses it, changes it and writes it back, and the Save_ methods copy it
 * into SharedPreferences so it survives restarts. A bet click checks the stake against the
 * balance, rolls through Cubeimage (which also deducts the stake), pays out on a win, then locks
 * the bet buttons until the play button resets the board. A shared MediaPlayer plays tap, win and
 * lose clips when the sound toggle is on.
 */
package com.example.sys.sevenupsevendown;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Random;

/**
 * Holds all game state in fields and views shared by the anonymous click handlers and the inner
 * helper classes, so every handler reads values left by the one before it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Configured with a UK locale and the rate in sr only after its engine reports a status other
     * than ERROR, and shut down in onDestroy.
     */
    TextToSpeech speech;
    /**
     * Die faces kept as strings and parsed back to ints, so an index 0 to 5 from Random maps to a
     * face 1 to 6.
     */
    String[] Numbers = {"1", "2", "3", "4", "5", "6"};
    /**
     * Passed to setSpeechRate, where 1.0 is normal speed, so 0.5 is half speed.
     */
    float sr = 0.5f;
    final String howtoplay = "Select bet coins & press any 1 bet button";
    final String playbtn = "Press play button to bet again ";
    final String msg = "Bet Coins is more than available coins";
    final String win = "You Win";
    final String lose = "You Lose";
    private AdView adView;
    private ImageButton cube1, cube2, svndwn, svnup, lucky7, play, plus, minus;
    private TextView scorecoin, message, betcoins, click, wintime;
    private EditText txtcon;
    Toast toastwin, toastlose;
    /**
     * Stake last produced by the plus or minus button; the bet handlers read the stake from txtcon
     * instead.
     */
    public int count;
    /**
     * num is the stake and addscore the balance, both reparsed from the views on every bet; numi
     * and numj are the two dice; Total is the balance after a win; clickcount is never assigned
     * here, so it stays at the int default of 0.
     */
    int num, addscore, Total, numi, numj, clickcount;
    private ToggleButton sound;
    /**
     * One player shared by the toggle and the win and lose sounds; each one releases the previous
     * instance before creating its own, so only one is held at a time.
     */
    MediaPlayer player;
    /**
     * Holds "true" or "false" to mirror the sound toggle, and is stored under the key "mute" in
     * the "Sound" preferences.
     */
    String j, onoff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener runs later, once the engine is ready, so speech is not configured yet when
        // onCreate returns.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.UK);
                    speech.setSpeechRate(sr);
                }
            }
        });

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        cube1 = (ImageButton) findViewById(R.id.cubeone);
        cube2 = (ImageButton) findViewById(R.id.cubetwo);
        svndwn = (ImageButton) findViewById(R.id.SevenDown);
        svnup = (ImageButton) findViewById(R.id.SevenUp);
        lucky7 = (ImageButton) findViewById(R.id.SevenEql);
        txtcon = (EditText) findViewById(R.id.txtcoin);
        scorecoin = (TextView) findViewById(R.id.lblcoin);
        message = (TextView) findViewById(R.id.textViewshow);
        play = (ImageButton) findViewById(R.id.Play);
        plus = (ImageButton) findViewById(R.id.btnplus);
        minus = (ImageButton) findViewById(R.id.btnminus);
        betcoins = (TextView) findViewById(R.id.Betcoins);
        wintime = (TextView) findViewById(R.id.WinTime);
        click = (TextView) findViewById(R.id.txtvw);
        message.setText(howtoplay);

        sound = (ToggleButton) findViewById(R.id.soundonoff);
        sound.setTextOff(null);
        sound.setTextOn(null);
        sound.setText(null);


        // A change of the toggle drops the old player and creates a tap clip each time, but starts
        // it only when the toggle is checked.
        sound.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (player != null) {
                    player.release();
                }
                player = MediaPlayer.create(getApplicationContext(), R.raw.soundtap);
                if (isChecked) {
                     onoff = "true";
                    sound.setBackgroundResource(R.drawable.soundon);
                    player.start();
                } else {
                    onoff = "false";
                    sound.setBackgroundResource(R.drawable.soundoff);
                }
            }
        });

        // onoff stays "true" unless the stored value is "false", which the next block applies.
        // The result is then written back, so a first launch stores "true".
        onoff = "true";
        String sounds = getSharedPreferences("Sound", Context.MODE_PRIVATE).getString("mute", onoff);
        if ("false".equals(sounds)) {
            sound.setChecked(false);
            sound.setBackgroundResource(R.drawable.soundoff);
            onoff="false";
        }
        SharedPreferences.Editor SoundSettings = getSharedPreferences("Sound", Context.MODE_PRIVATE).edit();
        SoundSettings.putString("mute", onoff);
        SoundSettings.apply();

        // Both toasts are built once and reused for every result rather than created per bet.
        toastwin = Toast.makeText(getApplicationContext(), win, Toast.LENGTH_SHORT);
        toastlose = Toast.makeText(getApplicationContext(), lose, Toast.LENGTH_SHORT);

        // Balance starts at 500 on a first launch, since no stored value exists yet.
        String Scoreup = getSharedPreferences("Scorecoin", Context.MODE_PRIVATE).getString("Scorecoinup", "500");
        scorecoin.setText(Scoreup);

        // Bet count and win count both default to 0 and are reloaded into their views, which the
        // counters then increment.
        String Buttoncount = getSharedPreferences("Buttoncount", Context.MODE_PRIVATE).getString("Buttoncountsave", "0");
        betcoins.setText(Buttoncount);

        String WinTimeinfoup = getSharedPreferences("WinTime", Context.MODE_PRIVATE).getString("WinTimeinfo", "0");
        wintime.setText(WinTimeinfoup);

        // A stored balance of 0 means no bet is possible, so the stake is reset to 10 and the
        // stake and bet buttons are disabled at startup.
        if (Integer.parseInt(scorecoin.getText().toString()) == 0) {
            txtcon.setText("10");
            plus.setVisibility(View.INVISIBLE);
            minus.setVisibility(View.INVISIBLE);
            svnup.setEnabled(false);
            svndwn.setEnabled(false);
            lucky7.setEnabled(false);
            message.setText("No more coin to play. Get coins");

        }

        // Bet on a sum of exactly 7, which pays three times the stake on a win.
        lucky7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if the stake field is empty or not
                // a number, so every bet assumes txtcon holds digits.
                num = Integer.parseInt(txtcon.getText().toString());
                addscore = Integer.parseInt(scorecoin.getText().toString());
                // A stake above the balance only shows a toast; no dice are rolled and nothing is
                // deducted.
                if (addscore < num) {

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                } else {

                    // Cubeimage sets numi and numj and lowers the displayed balance by the stake,
                    // and it also overwrites addscore with that lowered balance, which the payout
                    // below relies on.
                    new Cubeimage().invoke();
                    new ClickCounts().invoke();


                    // addscore here is the balance after the deduction, so a 500-coin balance with
                    // a 10-coin stake becomes 490, and a win gives 10 * 3 + 490 = 520, a net gain
                    // of 20.
                    if (numi + numj == 7) {
                        lucky7.setBackgroundResource(R.drawable.svneqlgrn);
                        Total = num * 3;
                        Total += addscore;
                        scorecoin.setText("" + Total);
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        toastwin.show();
                        new WinTime().invoke();
                        new Sound_Win().invoke();
                        winsound_stop();

                    }

                    // Two dice sum to 2 through 12, so exactly one of the three checks matches; a
                    // loss needs no balance change because the stake was already taken.
                    if (numi + numj > 7) {
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        lucky7.setBackgroundResource(R.drawable.svneqlred);
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();

                    }

                    if (numi + numj < 7) {
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        lucky7.setBackgroundResource(R.drawable.svneqlred);
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();
                    }
                    // Runs after the balance is final, so the lock-out and the saved values see
                    // the result of this roll.
                    new Visiblecube_Enablefalsebutton().invoke();
                    Save_Coins();
                    Save_Button_Counts();
                    Save_Wintime();
                    // The record check reads the same final balance, so it runs only after
                    // Save_Coins has the value it compares.
                    Max_Coins();
                    new Flash().invoke();
                    // Fades the pressed button from opaque to transparent over 300 ms as click
                    // feedback; the same pattern recurs on every button.
                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(300);
                    animation.setInterpolator(new LinearInterpolator());
                    lucky7.startAnimation(animation);

                }
            }

        });

        // Bet on a sum above 7, which pays twice the stake.
        svnup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(txtcon.getText().toString());
                addscore = Integer.parseInt(scorecoin.getText().toString());
                if (addscore < num) {

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    new ClickCounts().invoke();
                    new Cubeimage().invoke();

                    if (numi + numj == 7) {
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svnup.setBackgroundResource(R.drawable.svnupred);
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();
                    }

                    // With a 500-coin balance and a 10-coin stake, the balance is 490 after the
                    // roll, and a win sets it to 10 * 2 + 490 = 510, a net gain of 10.
                    if (numi + numj > 7) {
                        Total = num * 2;
                        Total += addscore;
                        scorecoin.setText("" + Total);
                        svnup.setBackgroundResource(R.drawable.svnupgrn);
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        toastwin.show();
                        new WinTime().invoke();
                        new Sound_Win().invoke();
                        winsound_stop();
                    }


                    if (numi + numj < 7) {
                        svndwn.setBackgroundResource(R.drawable.svndown);
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svnup.setBackgroundResource(R.drawable.svnupred);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();
                    }
                    new Visiblecube_Enablefalsebutton().invoke();
                    Save_Coins();
                    Save_Button_Counts();
                    Save_Wintime();
                    Max_Coins();
                    new Flash().invoke();
                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(300);
                    animation.setInterpolator(new LinearInterpolator());
                    svnup.startAnimation(animation);

                }

            }
        });

        // Bet on a sum below 7, a mirror image of the seven-up handler that pays twice the stake
        // when numi + numj is 6 or less.
        svndwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(txtcon.getText().toString());
                addscore = Integer.parseInt(scorecoin.getText().toString());
                if (addscore < num) {

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    new Cubeimage().invoke();
                    new ClickCounts().invoke();

                    if (numi + numj == 7) {
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        svndwn.setBackgroundResource(R.drawable.svndownred);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();
                    }

                    if (numi + numj > 7) {
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svndwn.setBackgroundResource(R.drawable.svndownred);
                        toastlose.show();
                        new Sound_Lose().invoke();
                        losesound_stop();
                    }

                    if (numi + numj < 7) {
                        // Same payout as seven up: 500 with a 10 stake becomes 490, then 20 + 490
                        // = 510.
                        Total = num * 2;
                        Total += addscore;
                        scorecoin.setText("" + Total);
                        svndwn.setBackgroundResource(R.drawable.svndownclr);
                        lucky7.setBackgroundResource(R.drawable.svneql);
                        svnup.setBackgroundResource(R.drawable.svnupclr);
                        toastwin.show();
                        new WinTime().invoke();
                        new Sound_Win().invoke();
                        winsound_stop();
                    }
                    new Visiblecube_Enablefalsebutton().invoke();
                    Save_Coins();
                    Save_Button_Counts();
                    Save_Wintime();
                    Max_Coins();
                    new Flash().invoke();
                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(300);
                    animation.setInterpolator(new LinearInterpolator());
                    svndwn.startAnimation(animation);

                }

            }
        });


        // Resets all three bet buttons to their neutral images, hides the dice and the play
        // button, and re-enables betting and the stake buttons for the next round.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                svndwn.setBackgroundResource(R.drawable.svndownyllo);
                lucky7.setBackgroundResource(R.drawable.svneqlylo);
                svnup.setBackgroundResource(R.drawable.svnup);
                cube1.setVisibility(View.INVISIBLE);
                cube2.setVisibility(View.INVISIBLE);
                play.setVisibility(View.INVISIBLE);
                svnup.setEnabled(true);
                svndwn.setEnabled(true);
                lucky7.setEnabled(true);
                plus.setEnabled(true);
                minus.setEnabled(true);
                Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(300);
                animation.setInterpolator(new LinearInterpolator());
                play.startAnimation(animation);

                message.setText(howtoplay);
            }
        });

        // check1 is the balance minus 20 and check2 the stake before the step, so plus hides once
        // the old stake exceeds check1; with a balance of 100, a stake of 80 goes to 90 and plus
        // stays, then 90 goes to 100 and plus hides, so the stake can reach the full balance.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int check1 = Integer.parseInt(scorecoin.getText().toString()) - 20;
                int check2 = Integer.parseInt(txtcon.getText().toString());
                count = check2 + 10;
                txtcon.setText("" + count);
                if (check2 > check1) {
                    plus.setVisibility(View.INVISIBLE);
                    plus.setEnabled(false);
                }
                minus.setEnabled(true);
                minus.setVisibility(View.VISIBLE);
                Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(300);
                animation.setInterpolator(new LinearInterpolator());
                plus.startAnimation(animation);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int check2 = Integer.parseInt(txtcon.getText().toString());
                // Never goes below 10, so pressing minus at a stake of 10 leaves it at 10.
                count = Math.max(check2 - 10, 10);
                txtcon.setText("" + count);
                // Reaching 10 hides minus, and 10 is the lowest stake it produces, even when a
                // loss has already lowered the stake to 10 with minus still shown.
                if (check2 <= 20) {
                    minus.setVisibility(View.INVISIBLE);
                    minus.setEnabled(false);
                }
                // Lowering the stake always leaves room to raise it again, so plus is shown and
                // enabled every time.
                plus.setVisibility(View.VISIBLE);
                plus.setEnabled(true);
                Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(300);
                animation.setInterpolator(new LinearInterpolator());
                minus.startAnimation(animation);

            }
        });
    }

    /**
     * Releases the speech engine and any held player before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        speech.shutdown();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * With a balance of 0 there is nothing to lose, so back goes straight to Start; otherwise a
     * dialog asks first, and only Leave game moves on.
     */
    @TargetApi(16)
    @Override
    public void onBackPressed() {
        if (Integer.parseInt(scorecoin.getText().toString()) == 0) {
            Intent i = new Intent(this, Start.class);
            // The sound setting is saved and also passed as an extra, then finishAffinity closes
            // this activity and those below it in the same task.
            SharedPreferences.Editor SoundSettings = getSharedPreferences("Sound", Context.MODE_PRIVATE).edit();
            SoundSettings.putString("mute", onoff);
            SoundSettings.apply();
            i.putExtra("mute", onoff);
            startActivity(i);
            finishAffinity();
        } else {

            new AlertDialog.Builder(this)
                    .setMessage("Do you want leave the game")
                    .setCancelable(false)
                    .setPositiveButton("Leave game", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent in = new Intent(MainActivity.this, Start.class);
                            SharedPreferences.Editor SoundSettings = getSharedPreferences("Sound", Context.MODE_PRIVATE).edit();
                            SoundSettings.putString("mute", onoff);
                            SoundSettings.apply();
                            in.putExtra("mute", onoff);
                            startActivity(in);
                            finishAffinity();
                        }
                    })
                    .setNegativeButton("Continue game", null)
                    .show();


        }
    }

    /**
     * Rolls both dice, deducts the stake from the displayed balance before the caller decides the
     * outcome, and shows the matching face image on each die.
     */
    private class Cubeimage {
        public void invoke() {
            // Two Random instances each draw an index from 0 to 5, giving an independent face from
            // 1 to 6 per die.
            Random rnd1 = new Random();
            Random rnd2 = new Random();
            int randomNumber1 = rnd1.nextInt(Numbers.length);
            int randomNumber2 = rnd2.nextInt(Numbers.length);

            numi = Integer.parseInt(Numbers[randomNumber1]);
            numj = Integer.parseInt(Numbers[randomNumber2]);

            // Reparses stake and balance itself rather than trusting the callers' fields, then
            // leaves the lowered balance in both addscore and the balance view.
            num = Integer.parseInt(txtcon.getText().toString());
            addscore = Integer.parseInt(scorecoin.getText().toString());
            addscore = addscore - num;
            scorecoin.setText("" + addscore);

            // Each die is checked against every face, so exactly one image is set per die for any
            // value from 1 to 6.
            if (numi == 1) {
                cube1.setBackgroundResource(R.drawable.one);
            }
            if (numj == 1) {
                cube2.setBackgroundResource(R.drawable.one);
            }
            if (numi == 2) {
                cube1.setBackgroundResource(R.drawable.two);
            }
            if (numj == 2) {
                cube2.setBackgroundResource(R.drawable.two);
            }
            if (numi == 3) {
                cube1.setBackgroundResource(R.drawable.three);
            }
            if (numj == 3) {
                cube2.setBackgroundResource(R.drawable.three);
            }
            if (numi == 4) {
                cube1.setBackgroundResource(R.drawable.four);
            }
            if (numj == 4) {
                cube2.setBackgroundResource(R.drawable.four);
            }
            if (numi == 5) {
                cube1.setBackgroundResource(R.drawable.five);
            }
            if (numj == 5) {
                cube2.setBackgroundResource(R.drawable.five);
            }
            if (numi == 6) {
                cube1.setBackgroundResource(R.drawable.six);
            }
            if (numj == 6) {
                cube2.setBackgroundResource(R.drawable.six);
            }
        }
    }

    /**
     * Runs after each bet to adjust the stake to the new balance and put the board into either the
     * game-over state or the wait-for-play state.
     */
    private class Visiblecube_Enablefalsebutton {
        public void invoke() {
            int visiblecheck = Integer.parseInt(scorecoin.getText().toString());
            // If the balance fell below the stake, the stake is cut down to the whole balance and
            // plus is hidden; a balance of 25 with a stake of 40 leaves a stake of 25.
            if (visiblecheck < Integer.parseInt(txtcon.getText().toString())) {
                txtcon.setText(scorecoin.getText().toString());
                plus.setVisibility(View.INVISIBLE);
            } else {
                plus.setVisibility(View.VISIBLE);
            }

            // A balance of 0 ends play: the stake resets to 10, the dice and play button are
            // hidden, and every bet button and play are disabled.
            if (visiblecheck == 0) {
                txtcon.setText("10");
                plus.setVisibility(View.INVISIBLE);
                minus.setVisibility(View.INVISIBLE);
                cube1.setVisibility(View.INVISIBLE);
                cube2.setVisibility(View.INVISIBLE);
                play.setVisibility(View.INVISIBLE);
                svnup.setEnabled(false);
                svndwn.setEnabled(false);
                lucky7.setEnabled(false);
                message.setText("No more coin to play. Get coins");
                play.setEnabled(false);
            }

            else {
                // Otherwise the dice and play stay shown, while the bet buttons, stake field and
                // stake buttons are disabled until play is pressed.
                cube1.setVisibility(View.VISIBLE);
                cube2.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                svnup.setEnabled(false);
                svndwn.setEnabled(false);
                lucky7.setEnabled(false);
                txtcon.setEnabled(false);
                plus.setEnabled(false);
                minus.setEnabled(false);

                message.setText(playbtn);
            }
        }
    }

    /**
     * One 500 ms fade object drives both dice, so they flash together.
     */
    private class Flash {
        public void invoke() {
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            cube1.startAnimation(animation);
            cube2.startAnimation(animation);
        }
    }

    /**
     * Adds one to the bet count shown in betcoins for each accepted bet, since clickcount adds 0.
     */
    private class ClickCounts {
        public void invoke() {
            int clickcheck = Integer.parseInt(betcoins.getText().toString());
            clickcheck = clickcount + clickcheck + 1;
            betcoins.setText("" + clickcheck);
        }
    }

    /**
     * Adds one to the win count in the same way, and is called only from the winning branches.
     */
    private class WinTime {
        public void invoke() {
            int clickwin = Integer.parseInt(wintime.getText().toString());
            clickwin = clickcount + clickwin + 1;
            wintime.setText("" + clickwin);
        }
    }

    /**
     * Stores the balance as a string, which onCreate reads back with a default of 500.
     */
    public void Save_Coins() {
        SharedPreferences.Editor Scoreplus = getSharedPreferences("Scorecoin", Context.MODE_PRIVATE).edit();
        Scoreplus.putString("Scorecoinup", scorecoin.getText().toString());
        Scoreplus.apply();
    }

    /**
     * Keeps the highest balance ever reached under "Scoreinfo", replacing the stored value only
     * when the current balance is strictly larger.
     */
    public void Max_Coins() {

        SharedPreferences Score = getSharedPreferences("Scoreinfo", Context.MODE_PRIVATE);
        if (Integer.parseInt(scorecoin.getText().toString()) > Integer.parseInt(Score.getString("Scorecoinn", "0"))) {
            SharedPreferences.Editor editor = Score.edit();
            editor.putString("Scorecoinn", scorecoin.getText().toString());
            editor.apply();

        }

    }

    /**
     * Stores the bet count under the key that onCreate reloads into betcoins.
     */
    public void Save_Button_Counts() {
        SharedPreferences.Editor Buttoncoins = getSharedPreferences("Buttoncount", Context.MODE_PRIVATE).edit();
        Buttoncoins.putString("Buttoncountsave", betcoins.getText().toString());
        Buttoncoins.apply();
    }

    /**
     * Stores the win count under the key that onCreate reloads into wintime.
     */
    public void Save_Wintime() {
        SharedPreferences.Editor WinTimeinfo = getSharedPreferences("WinTime", Context.MODE_PRIVATE).edit();
        WinTimeinfo.putString("WinTimeinfo", wintime.getText().toString());
        WinTimeinfo.apply();
    }

    /**
     * Creates its own player for the win clip and stops and releases it at once; the field player
     * started by Sound_Win is a separate instance and is not touched here.
     */
    private void winsound_stop() {
        MediaPlayer stopped = MediaPlayer.create(getApplicationContext(), R.raw.soundwin);
        stopped.stop();
        stopped.release();
    }

    /**
     * Same pattern as winsound_stop with the lose clip, also leaving the field player alone.
     */
    private void losesound_stop() {
        MediaPlayer stopped = MediaPlayer.create(getApplicationContext(), R.raw.soundlose);
        stopped.stop();
        stopped.release();
    }


    /**
     * Plays the win clip when the sound setting is on, releasing any earlier player first so only
     * one is held.
     */
    private class Sound_Win {
        public void invoke() {

            if (onoff == "true") {
                if (player != null) {
                    player.release();
                }
                player = MediaPlayer.create(getApplicationContext(), R.raw.soundwin);
                player.start();

            }
            else {
                player.seekTo(0);
            }


        }

    }

    /**
     * Plays the lose clip the same way Sound_Win plays the win clip, releasing the previous player
     * before creating the new one.
     */
    private class Sound_Lose {
        public void invoke() {
            if (onoff == "true") {
                if (player != null) {
                    player.release();
                }
                player = MediaPlayer.create(getApplicationContext(), R.raw.soundlose);
                player.start();
            }
            else {
                player.seekTo(0);
            }


        }

    }


}
