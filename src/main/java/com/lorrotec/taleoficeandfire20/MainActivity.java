package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Title screen. It shows the saved high score and offers a play button, plus a load button when a
 * saved level exists.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get the play button
        Button playNowButton = findViewById(R.id.playNowButton);
        //A listener is attached to the button.
        playNowButton.setOnClickListener(this);

        //Get a reference to a SharedPreferences with the storage file savedScores
        SharedPreferences prefs = getSharedPreferences("savedScores", Context.MODE_PRIVATE);

        //Get the highest score (set the default to 0 if it is not set)
        float highestScore = prefs.getFloat("HiScore", 0);

        // "LevelSchool" is the default when nothing is saved.
        String level = prefs.getString("level", "LevelSchool");

        // Make the volume keys control the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // For the load from previous save point button
        Button loadFromSave = findViewById(R.id.loadFromSave);

        // With no save, or with a save on LevelSchool, the load button is hidden and has no
        // listener.
        if (level.equals("LevelSchool")) {
            loadFromSave.setVisibility(View.GONE);
        } else {
            loadFromSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Start the game from the saved level
                    Intent i = new Intent(getApplicationContext(), GameActivity.class);
                    // Only this path sets "load"; the play button starts GameActivity without it.
                    i.putExtra("load", true);
                    startActivity(i);
                    // finish() removes the title screen, so going back from the game does not
                    // return here.
                    finish();
                }
            });
        }

        TextView textHighScore = findViewById(R.id.textHighScore);
        //Display the high score
       textHighScore.setText("High Score: " + highestScore);
    }

    // Called when the play button is pressed: starts a new game
    @Override
    public void onClick(final View view){
        Intent i = new Intent(this, GameActivity.class);
        startActivity(i);
        finish();
    }

    // The back key closes the activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Returning false leaves every other key to default handling.
        return false;
    }
}
