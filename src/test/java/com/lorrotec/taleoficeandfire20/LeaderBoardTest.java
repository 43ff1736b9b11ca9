/*
 * Checks that LeaderBoard shows the four scores from the "savedScores" preferences with their
 * labels, finishes on the back key, and starts GameActivity from its play button.
 */
package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

    private static String text(LeaderBoard activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsScoresAndPlayStartsNewGame() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("savedScores", Context.MODE_PRIVATE).edit()
                .putFloat("HiScore", 300f).putFloat("2HiScore", 200f)
                .putFloat("3HiScore", 100f).putFloat("yourScore", 150f).commit();
        LeaderBoard activity = Robolectric.buildActivity(LeaderBoard.class).setup().get();

        // Each float is shown with one decimal place, so 300f reads "300.0".
        assertEquals("High Score: 300.0", text(activity, R.id.textHighScore));
        assertEquals("Second Highest Score: 200.0", text(activity, R.id.text2HighScore));
        assertEquals("Third Highest Score: 100.0", text(activity, R.id.text3HighScore));
        assertEquals("Your Score: 150.0", text(activity, R.id.yourScore));

        // onKeyDown returns true for back, showing that it handled the key, and the activity is
        // then finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());

        // The click is made after the back key, and the play button still starts a new game.
        activity.findViewById(R.id.playNowButton).performClick();
        assertEquals(GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
