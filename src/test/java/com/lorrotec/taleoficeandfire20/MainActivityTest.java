/*
 * Checks the title screen: it shows the saved high score, shows the load button only when the save
 * holds a level other than school, and starts GameActivity. Only the load button adds the "load"
 * extra. Saves are seeded in the same "savedScores" preferences that the game writes.
 */
package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Writes the high score and the level before the activity is built, because the screen reads
     * them during setup.
     */
    private MainActivity startWithSave(String level) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("savedScores", Context.MODE_PRIVATE).edit()
                .putFloat("HiScore", 1234.5f).putString("level", level).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsHighScoreAndPlayStartsNewGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing saved, the high score reads 0.0.
        assertEquals("High Score: 0.0",
                ((TextView) activity.findViewById(R.id.textHighScore)).getText().toString());
        // No save: the load button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.loadFromSave).getVisibility());

        activity.findViewById(R.id.playNowButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // Play starts a new game without the load extra, and the title screen finishes.
        assertFalse(next.hasExtra("load"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schoolSaveHidesLoadButton() {
        // A school save is a new game, so there is nothing to load.
        MainActivity activity = startWithSave("LevelSchool");
        assertEquals("High Score: 1234.5",
                ((TextView) activity.findViewById(R.id.textHighScore)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loadFromSave).getVisibility());

        // The back key finishes the title screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadButtonStartsSavedGame() {
        MainActivity activity = startWithSave("LevelTundra");
        View load = activity.findViewById(R.id.loadFromSave);
        // Any level other than school makes the load button visible.
        assertEquals(View.VISIBLE, load.getVisibility());

        load.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // Load starts the game with the "load" extra set to true, which GameActivity passes on to
        // PlayerView.
        assertTrue(next.getBooleanExtra("load", false));
    }
}
