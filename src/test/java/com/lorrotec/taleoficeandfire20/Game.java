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
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Test helper: a GameActivity started as the title screen starts it, with the PlayerView it
 * builds, touched through MotionEvents at InputController's buttons.
 */
class Game {
    final ActivityController<GameActivity> controller;
    final PlayerView view;

    Game(boolean load) {
        // Robolectric's clock starts near zero, a device's far past the game's first timers.
        clock(1000);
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

    /** Runs the game thread for at least n frames, then stops it. */
    void play(int n) throws InterruptedException {
        controller.resume();
        frames(n);
        controller.pause();
    }

    /** Moves the clock that the game's System.currentTimeMillis() reads under Robolectric. */
    static void clock(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /** A private field of the PlayerView. */
    Object field(String name) throws ReflectiveOperationException {
        Field field = PlayerView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    PlayerState ps() throws ReflectiveOperationException {
        return (PlayerState) field("ps");
    }

    Player player() {
        return view.lm.player;
    }

    /** The first object of the level with this tile letter. */
    GameObject first(char type) {
        for (GameObject object : view.lm.gameObjects) {
            if (object.getType() == type) {
                return object;
            }
        }
        throw new AssertionError("no " + type + " in " + view.lm.level);
    }

    /** Puts an object at x, y, where the next update finds it. */
    static void place(GameObject object, int x, int y) {
        object.setWorldLocationX(x);
        object.setWorldLocationY(y);
    }

    /** Puts the player where its feet stand on the object, so the next update collides. */
    void stepOn(GameObject object) {
        place(player(), object.getWorldLocation().x, object.getWorldLocation().y - 100);
    }
}
