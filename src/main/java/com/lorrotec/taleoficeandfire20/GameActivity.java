package com.lorrotec.taleoficeandfire20;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

/**
 * Hosts the game: a PlayerView the size of the display, whose thread runs while this activity is
 * resumed. The title screen's load button sets the "load" extra to restore the saved game.
 */
public class GameActivity extends Activity {

    private PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        playerView = new PlayerView(this, size.x, size.y, getIntent().getBooleanExtra("load", false));
        setContentView(playerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }
}
