/*
 * Shows a bonus-coin screen that offers a random reward at most once per hour and adds it to the
 * stored coin balance. onCreate loads the balance from the "Scorecoin" preferences and the next
 * allowed claim time from "Scoretime". It then decides whether the bonus label shows the random
 * amount or 0. The click handler adds the bonus to the balance and saves it through Save_Coins. It
 * then raises the record in "Scoreinfo" through Max_Coins and stores a claim time one hour ahead,
 * so the next opening of the screen shows 0 until then.
 */
package com.example.sys.sevenupsevendown;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class GetCoins extends AppCompatActivity {
    private AdView adView;
    private TextView coi;
    private TextView gamecoin;
    private TextView addcoins;
    private TextView time;
    private TextView current;
    private TextView main;
    private ImageButton add;
    Button addcoin;
    String[] Numbers = {"100", "200", "300", "400", "500", "600", "700", "800", "900", "1000"};
    /**
     * Drawn once when the activity instance initialises its fields, so each opening of the screen
     * offers a single amount from 100 to 1000 in steps of 100.
     */
    String randomnum = Numbers[new Random().nextInt(Numbers.length)];

    MediaPlayer player;
    /**
     * Holds the next allowed claim time as a yyyyMMddHH:mm string.
     */
    String savetime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coins);
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        coi = (TextView)findViewById(R.id.coins);

        gamecoin = (TextView) findViewById(R.id.lblgetcoin);

        addcoins = (TextView)findViewById(R.id.buttonadd);
        time = (TextView) findViewById(R.id.Time);
        current=(TextView)findViewById(R.id.currenttime);
        main=(TextView) findViewById(R.id.mainTime);
        add = (ImageButton)findViewById(R.id.Add);

        Date oldDate = new Date("01 Jan 2016");  // Date of installing application
        Date currentDate = new Date("01 Jan 2016");  // Current date
        Date newDate = new Date("01 Jan 2016"); // Adding one hours to old date to get new date
        // Formatting and parsing back through this pattern drops seconds, so times compare to the
        // minute, and the first eight characters are always the date part.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH:mm");

        PackageManager pm = getPackageManager();
        try {
            // If the lookup fails, oldDate keeps the fixed fallback set above.
            PackageInfo info = pm.getPackageInfo("com.bitbells.sevenupsevendown", PackageManager.GET_PERMISSIONS);
            // The install time is turned into its default string form and read back through the
            // Date(String) constructor.
            String install=new Date(info.firstInstallTime).toString();
            oldDate = new Date(install);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String currentdate = dateFormat.format(Calendar.getInstance().getTime());  // getting current date
        try {
            currentDate = dateFormat.parse(currentdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SharedPreferences shared = getSharedPreferences("Scorecoin", MODE_PRIVATE);
        // Starts at "500" when nothing is stored; Score reads the same key with the same default.
        String coins = shared.getString("Scorecoinup", "500");
        gamecoin.setText(coins);

        Calendar c = Calendar.getInstance();
        c.setTime(oldDate);
        c.add(Calendar.HOUR, +1);  // adding one hour to the install date
        String newdate = dateFormat.format(c.getTime());
        try {
            newDate = dateFormat.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SharedPreferences shar = getSharedPreferences("Scoretime", MODE_PRIVATE);
        // The click handler writes this key; before any claim it falls back to one hour after
        // install.
        savetime = shar.getString("Scorecoi", newdate); // retrieving saved date

        // Offers the bonus once at least an hour has passed since install.
        if(currentDate.getTime()>=newDate.getTime()){
            coi.setText(randomnum);
        }

        // Both strings use the same fixed-width digit pattern, so their lexical order matches time
        // order. This check runs after the one above, so a pending wait overrides the offered
        // bonus.
        if (currentdate.compareTo(savetime) < 0) { // current date is less than saved date
            coi.setText("0");
        }
        // Read once and made final so the listener can use it; it is the balance as it was when
        // the screen opened.
        final int gamecoins = Integer.parseInt(gamecoin.getText().toString());//retrieving coins from main menu

        if(coi.getText().toString().equals("0")){
            // substring(8) skips the yyyyMMdd part, leaving HH:mm.
            time.setText("Come back at "+savetime.substring(8)+" and get bonus coins");
        }


        addcoins.setOnClickListener(new View.OnClickListener() {  //button to add coins and wait one more hour
            @Override
            public void onClick(View v) {
                int lblcoin = Integer.parseInt(coi.getText().toString());  //taking local variable for clickable button feature
                // After a claim the label becomes "0", so a second click in the same visit reaches
                // the toast branch instead.
                if(lblcoin>0) {
                    // For example, a stored balance of 500 and a bonus of 300 give 800, which is
                    // shown and saved.
                    int sum = lblcoin + gamecoins;
                    gamecoin.setText(sum + ""); //adding coins and updating main menu coins
                    coi.setText("0"); //falsify condition for clicking button (disabled)
                    // Both helpers read the balance from the gamecoin label, so the label must be
                    // updated first.
                    Save_Coins(); // saving coins
                    Max_Coins();  // updating maximum coins
                    Calendar cal = Calendar.getInstance();
                    // The next claim becomes allowed one hour from now; storing it under
                    // "Scorecoi" makes the check in onCreate show 0 until then.
                    cal.add(Calendar.HOUR, +1);
                    String timestr = dateFormat.format(cal.getTime());
                    time.setText("Come back at " + timestr.substring(8) + " and get bonus coins");  // setting timer

                    player=MediaPlayer.create(getApplicationContext(),R.raw.coinsound);
                    player.start();

                    SharedPreferences shar = getSharedPreferences("Scoretime", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shar.edit();
                    editor.putString("Scorecoi", timestr);
                    editor.apply();
                    }
                    if(lblcoin==0){
                        Toast.makeText(getApplicationContext(),"No more coin to add",Toast.LENGTH_SHORT).show();
                    }
                }
        });
    }

        /**
         * Persists the label text as a string under the key that onCreate and the Score screen
         * read.
         */
        public void Save_Coins() {   // saving coins
        SharedPreferences shared = getSharedPreferences("Scorecoin", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("Scorecoinup", gamecoin.getText().toString());
        editor.apply();
    }

    /**
     * Raises the stored record only when the balance exceeds it; for example, a balance of 800
     * over a record of 500 writes "800", while 400 leaves the record alone.
     */
    public void Max_Coins(){    //Condition for saving maximum no. of coins
        SharedPreferences shared = getSharedPreferences("Scoreinfo", MODE_PRIVATE);
        int coins = Integer.parseInt(gamecoin.getText().toString());
        // Defaults to "0" here, so the first claim always sets a record.
        int record=Integer.parseInt(shared.getString("Scorecoinn", "0"));
        if (coins>record) {
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("Scorecoinn", gamecoin.getText().toString());
            editor.apply();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @TargetApi(16)
    @Override
    public void onBackPressed() {
        Intent intent = new Intent (this, Start.class);  // going back to Start class
        startActivity(intent);    // starting Start class when back button is pressed
        // Clears this task's activity stack so that pressing back from Start does not return here;
        // finishAffinity needs API 16, hence the annotation.
        finishAffinity();
    }
}
