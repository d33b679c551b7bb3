package com.example.sys.sevenupsevendown;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher menu. It stays in the task, so Back from a screen opened here comes back to it.
 */
public class Start extends AppCompatActivity {
    private Button play;
    private Button getcoins;
    private Button score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        play = (Button) findViewById(R.id.btnplay);
        getcoins = (Button) findViewById(R.id.btngetcoins);
        score = (Button) findViewById(R.id.btnscore);
        Open(play, MainActivity.class);
        Open(getcoins, GetCoins.class);
        Open(score, Score.class);
    }

    private void Open(Button button, final Class<?> screen) {   // each button starts its screen
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start.this, screen));
            }
        });
    }
}
