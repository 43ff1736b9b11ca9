/*
 * Shows the three best scores and the latest score from the "savedScores" preferences, with a
 * button that starts a new game. Tapping the button launches GameActivity and finishes this
 * activity. The back key just finishes it.
 */
package com.lorrotec.taleoficeandfire20;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LeaderBoard extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);

        Button play = findViewById(R.id.playNowButton);
        play.setOnClickListener(this);

        SharedPreferences prefs =
                getSharedPreferences("savedScores", Context.MODE_PRIVATE);

        // Scores are stored as floats and default to 0 when a key is absent, so an empty store
        // shows "High Score: 0.0".
        float hi = prefs.getFloat("HiScore", 0);
        float mHi = prefs.getFloat("2HiScore", 0);
        float lHi = prefs.getFloat("3HiScore", 0);
        float yourScore = prefs.getFloat("yourScore", 0);

        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        TextView highScoreText = findViewById(R.id.textHighScore);
        highScoreText.setText("High Score: " + hi);

        TextView secondHighScoreText = findViewById(R.id.text2HighScore);
        secondHighScoreText.setText("Second Highest Score: " + mHi);

        TextView thirdHighScoreText = findViewById(R.id.text3HighScore);
        thirdHighScoreText.setText("Third Highest Score: " + lHi);

        TextView yourScoreText = findViewById(R.id.yourScore);
        yourScoreText.setText("Your Score: " + yourScore);
    }

    @Override
    public void onClick(View view) {
        // Create a new Intent object
        Intent i = new Intent(this, GameActivity.class);

        // Start the GameActivity class
        startActivity(i);

        // Make sure this Activity dies now we are playing
        // Don't want it in the back stack
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        // Any key other than back returns false, reporting it as not handled.
        return false;
    }
}
