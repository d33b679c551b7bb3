/*
 * Shows saved game statistics and lets the player reset them. onCreate reads the bet count from
 * "Buttoncount", the win count from "WinTime", the record from "Scoreinfo" and the balance from
 * "Scorecoin", then computes a win percentage from the first two. The clear button zeroes the bet
 * and win counts both on screen and in storage, then makes the current balance the new record
 * through Save_Max and fades the clear icon. Clickbutton adds a press colour effect to the same
 * button.
 */
package com.example.sys.sevenupsevendown;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Score extends AppCompatActivity {
    private AdView adView;
    private TextView scr;
    private TextView scorecoin;
    private TextView winprcnt;
    private TextView wintym;
    private TextView clear;
    private TextView outof;
    private TextView aftrcoin;
    private ImageButton clearstats;
    private Button clrsts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        scr = (TextView)findViewById(R.id.score);
        winprcnt = (TextView)findViewById(R.id.winpercent);
        wintym = (TextView)findViewById(R.id.wintime);
        outof = (TextView)findViewById(R.id.outoff);
        scorecoin = (TextView)findViewById(R.id.lblcoinscore);
        aftrcoin = (TextView)findViewById(R.id.coinaftrcler);
        clearstats = (ImageButton)findViewById(R.id.clearstats);
        clrsts = (Button)findViewById(R.id.buttonclearstats);
        Clickbutton(clrsts);
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SharedPreferences shared = getSharedPreferences("Buttoncount", MODE_PRIVATE);
               // Counts are stored as strings and default to "0" when nothing has been saved.
               String bets = shared.getString("Buttoncountsave","0");

        outof.setText(bets);


        SharedPreferences sha = getSharedPreferences("WinTime", MODE_PRIVATE);
                String wins = sha.getString("WinTimeinfo","0");
                wintym.setText(wins);

                SharedPreferences shar = getSharedPreferences("Scoreinfo", MODE_PRIVATE);
               // Defaults to "500", matching the starting balance used by GetCoins.
               String record=shar.getString("Scorecoinn", "500");

                scr.setText(record);

            // Resets only the bet and win counts; the coin balance itself is kept.
            clrsts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                outof.setText("0");
                winprcnt.setText("0");
                wintym.setText("0");

                SharedPreferences sha = getSharedPreferences("Buttoncount", MODE_PRIVATE);
                SharedPreferences.Editor editor = sha.edit();
                editor.putString("Buttoncountsave", "0");
                editor.apply();

                SharedPreferences winPrefs = getSharedPreferences("WinTime", MODE_PRIVATE);
                SharedPreferences.Editor winEditor = winPrefs.edit();
                winEditor.putString("WinTimeinfo", "0");
                winEditor.apply();

               // After clearing, the record restarts from the current balance rather than from
               // zero.
               new Save_Max().invoke();

                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(300);
                    anim.setInterpolator(new LinearInterpolator());
                    clearstats.startAnimation(anim);
                }
            });

        // Runs once at creation on the values just loaded, so the percentage is not recomputed
        // after a clear.
        int betCount = Integer.parseInt(outof.getText().toString());
        int winCount = Integer.parseInt(wintym.getText().toString());
        // When both counts are zero the percentage label is left as laid out.
        if(betCount==0&&winCount==0){
            outof.setText("0");
            wintym.setText("0");
        }
        else {
            // Integer division truncates; for example, 3 wins out of 7 bets gives 300 / 7 = 42.
            int winPercent = winCount * 100 / betCount;
            winprcnt.setText(winPercent + "");
        }

        SharedPreferences coinPrefs = getSharedPreferences("Scorecoin", MODE_PRIVATE);
        String coins=coinPrefs.getString("Scorecoinup","500");
        scorecoin.setText(coins);
    }

    public void Clickbutton(Button button){
        // Text turns white while the button is pressed and back to dark blue when it is released.
        clrsts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                       clrsts.setTextColor(Color.parseColor("#191970"));
                }else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                      clrsts.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Returning false leaves the event unconsumed, so the click listener set in
                // onCreate still fires.
                return false;
            }
        });
    }

        /**
         * Copies the displayed balance into both the record label and the "Scoreinfo" key that
         * GetCoins.Max_Coins compares against.
         */
        private class Save_Max {
            public void invoke() {
                scr.setText(scorecoin.getText().toString());
                SharedPreferences shar = getSharedPreferences("Scoreinfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = shar.edit();
                editor.putString("Scorecoinn", scorecoin.getText().toString());
                editor.apply();
            }
        }
    }
