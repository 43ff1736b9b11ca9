/*
 * Checks GameActivity and its PlayerView through the Game helper: starting a new or a loaded game,
 * the three buttons of the pause menu, the sound keys and the pixels of a drawn frame. Saves go
 * through the "savedScores" preferences. The tests seed those preferences before a game starts and
 * read them back after a tap. Every case leaves a Game in the field, which the @After method
 * stops.
 */
package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The qualifiers give a landscape screen of 960 by 540 dp at twice density, about 1920 by 1080
 * pixels, which the touch and pixel coordinates below assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class GameActivityTest {

    /**
     * This is the file the game saves to. Robolectric gives each test a fresh application, so the
     * file starts empty unless a test writes to it.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("savedScores", Context.MODE_PRIVATE);
    private Game game;

    /**
     * Stops the game thread after each case so it does not keep running into the next test.
     */
    @After
    public void stop() {
        game.stop();
    }

    /**
     * Reads the activity the game last asked to start, as Robolectric records it;
     * getNextStartedActivity also takes that intent off the queue.
     */
    private String nextActivity() {
        return shadowOf(game.controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newGameOpensSchoolPausedAndRunsWhileResumed() throws InterruptedException {
        game = new Game(false);
        assertEquals("LevelSchool", game.view.lm.level);
        assertFalse(game.view.lm.isPlaying());

        // Two frames show that the thread runs once setup has resumed the activity; after the
        // stop, the count must not change for 100 ms.
        game.frames(2);
        game.stop();
        int posted = game.screen().framesPosted();
        Thread.sleep(100);
        assertEquals(posted, game.screen().framesPosted());
    }

    @Test
    public void loadRestoresTheSaveAndSaveAndQuitWritesIt() throws InterruptedException {
        // Seeds a full save: level, points, time taken, and the power-up string, where 't' is
        // triple fire and 'u' is speed.
        prefs.edit().putString("level", "LevelTundra").putInt("SavedPoints", 300)
                .putFloat("TimeTaken", 5000f).putString("SavedPowerUps", "t;u;").commit();
        game = new Game(true);
        assertEquals("LevelTundra", game.view.lm.level);
        assertEquals(300, game.view.totalPointsForDestruction);

        // After one frame, the saved 't' and 'u' show on the player as triple fire and a top speed
        // of 15.
        game.frames(1);
        assertTrue(game.view.lm.player.firelord.hasTriple());
        assertEquals(15, game.view.lm.player.MAX_X_VELOCITY);

        // Paused on a level other than school, the middle button saves and quits.
        prefs.edit().clear().commit();
        // The preferences were cleared just before, so every value read below was written by the
        // save and not left over from the seed.
        game.tap(game.view.ic.saveGame);
        assertEquals("LevelTundra", prefs.getString("level", null));
        assertEquals(300, prefs.getInt("SavedPoints", -1));
        assertEquals(5000f, prefs.getFloat("TimeTaken", -1), 0);
        assertEquals("t;u;", prefs.getString("SavedPowerUps", null));
        // Saving also returns to the title screen.
        assertEquals(MainActivity.class.getName(), nextActivity());
    }

    @Test
    public void pauseMenu() {
        game = new Game(false);
        InputController ic = game.view.ic;
        // The game starts paused, so the first tap starts play and the second pauses again.
        game.tap(ic.pause);
        assertTrue(game.view.lm.isPlaying());
        game.tap(ic.pause);
        assertFalse(game.view.lm.isPlaying());

        // At school the middle button resumes play.
        game.tap(ic.saveGame);
        assertTrue(game.view.lm.isPlaying());
        // Nothing is saved, because at school this button resumes play.
        assertTrue(prefs.getAll().isEmpty());

        game.tap(ic.pause);
        game.tap(ic.exitGame);
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void soundsLoadAndPlayByKey() {
        game = new Game(false);
        ShadowSoundPool pool = shadowOf(game.view.sm.soundPool);
        // On start the game plays the start sound and the background track; a loop of -1 is
        // SoundPool's value for looping forever.
        assertTrue(pool.wasResourcePlayed(R.raw.start));
        assertEquals(-1, pool.getResourcePlaybacks(R.raw.bg).get(0).loop);

        // keys[i] is the name passed to playSound and sounds[i] is the raw resource it must play,
        // so the two arrays must stay in the same order.
        String[] keys = {"win", "loss", "hit", "shootFire", "shield", "triple", "melt",
                "heart_pickup", "fireballHit", "key"};
        int[] sounds = {R.raw.win, R.raw.loss, R.raw.hit, R.raw.shoot, R.raw.shieldpickup,
                R.raw.triplepickup, R.raw.melt, R.raw.healthpickup, R.raw.fireballhit, R.raw.key};
        for (int i = 0; i < keys.length; i++) {
            game.view.sm.playSound(keys[i]);
            assertTrue(keys[i], pool.wasResourcePlayed(sounds[i]));
        }
    }

    @Test
    public void drawsLevelObjectsAndHud() throws InterruptedException {
        game = new Game(false);
        game.frames(2);
        game.stop();
        // lastFrame is the bitmap of the last frame posted before the stop; the coordinates below
        // are screen pixels, so moving the art or the layout changes these expectations.
        Bitmap frame = game.screen().lastFrame();
        // The school background, the player at its spawn point, the HUD's heart and the pause
        // screen's middle button.
        assertEquals(Color.rgb(40, 40, 80), frame.getPixel(10, 1070));
        assertEquals(Color.rgb(230, 200, 255), frame.getPixel(510, 330));
        assertEquals(Color.rgb(230, 30, 50), frame.getPixel(30, 45));
        assertEquals(Color.rgb(143, 0, 255), frame.getPixel(740, 480));
    }
}
