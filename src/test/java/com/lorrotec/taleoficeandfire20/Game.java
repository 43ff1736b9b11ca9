package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * Test helper: a GameActivity started as the title screen starts it, with the PlayerView it
 * builds, touched through MotionEvents at InputController's buttons.
 */
class Game {
    final ActivityController<GameActivity> controller;
    final PlayerView view;

    Game(boolean load) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        if (load) {
            intent.putExtra("load", true);
        }
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        view = (PlayerView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    ShadowScreen screen() {
        return Shadow.extract(view);
    }

    /** Waits until the game thread has posted n more frames, each after one update. */
    void frames(int n) throws InterruptedException {
        int target = screen().framesPosted() + n;
        for (int wait = 0; screen().framesPosted() < target; wait++) {
            assertTrue("no frame posted", wait < 5000);
            Thread.sleep(2);
        }
    }

    void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(Rect button) {
        touch(MotionEvent.ACTION_DOWN, button.centerX(), button.centerY());
        touch(MotionEvent.ACTION_UP, button.centerX(), button.centerY());
    }

    /** Stops the game thread. */
    void stop() {
        controller.pause();
    }
}
