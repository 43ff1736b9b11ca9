/*
 * Plays whole levels through the Game helper: movement and shooting, demons and pickups, the giant
 * and the boss, the order of levels through the shop, purchases, and the high scores after a win.
 * Each case writes a level to the save, starts the activity so that level loads, and stops the
 * thread before placing objects. Game.clock moves Robolectric's clock past the game's time gates.
 * game.play(n) then runs the thread for n frames and stops it again, so object positions can be
 * set between runs without racing the thread.
 */
package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.IntFunction;
import java.util.function.IntSupplier;

/**
 * The game thread running the levels, driven by touches at InputController's places. Each
 * case stops the thread, sets the scene, then lets it run a few frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class GameplayTest {

    /**
     * Centre of the joystick in screen pixels; moving a finger 120 pixels from here pushes the
     * stick fully along one axis.
     */
    private static final int JOYSTICK_X = 274;
    private static final int JOYSTICK_Y = 804;

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("savedScores", Context.MODE_PRIVATE);
    private Game game;

    @After
    public void stop() {
        game.stop();
    }

    /** Starts the game, stopped, on a level loaded from a save. */
    private void start(String level) {
        // Only the level is written. Any other level is loaded through the load extra with no
        // other saved values, while "LevelSchool" starts a new game that ignores the save.
        prefs.edit().putString("level", level).commit();
        game = new Game(!level.equals("LevelSchool"));
        // Stopped at once, so each case can set up its scene before any frame runs.
        game.stop();
    }

    private void play() {
        // Every case starts paused, and this tap on the pause button starts play.
        game.tap(game.view.ic.pause);
    }

    @Test
    public void moveAndShoot() throws Exception {
        start("LevelSchool");
        play();
        game.touch(MotionEvent.ACTION_DOWN, JOYSTICK_X, JOYSTICK_Y);
        game.touch(MotionEvent.ACTION_MOVE, JOYSTICK_X + 120, JOYSTICK_Y);
        // Ten frames carry the player to the right until the grass stops it.
        game.play(10);
        // The grass to the right of the spawn point stops the player.
        assertEquals(490, game.player().getWorldLocation().x);
        // Facing is 1 for right and -1 for left.
        assertEquals(1, game.player().getFacing());

        game.touch(MotionEvent.ACTION_MOVE, JOYSTICK_X - 120, JOYSTICK_Y);
        game.play(3);
        assertTrue(game.player().getWorldLocation().x < 490);
        assertEquals(-1, game.player().getFacing());

        // Grass above, a little to the right, stops the player's head.
        Game.place(game.player(), 902, 320);
        game.touch(MotionEvent.ACTION_MOVE, JOYSTICK_X, JOYSTICK_Y - 120);
        game.play(5);
        assertEquals(902, game.player().getWorldLocation().x);
        // After five frames the head has met the grass, leaving the player at y 309 with x
        // unchanged.
        assertEquals(309, game.player().getWorldLocation().y);

        // A second finger shoots while the first holds the joystick, once a second.
        WizardStaff staff = game.player().firelord;
        MotionEvent.PointerCoords stick = new MotionEvent.PointerCoords();
        stick.x = JOYSTICK_X;
        stick.y = JOYSTICK_Y;
        MotionEvent.PointerCoords shoot = new MotionEvent.PointerCoords();
        shoot.x = game.view.ic.shoot.centerX();
        shoot.y = game.view.ic.shoot.centerY();
        // ACTION_POINTER_DOWN with index 1 in the shifted bits means that pointer 1 went down on
        // the shoot button while pointer 0 stays on the stick.
        MotionEvent twoFingers = MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
                new int[] {0, 1}, new MotionEvent.PointerCoords[] {stick, shoot}, 0, 1, 1, 0, 0, 0, 0);
        game.view.dispatchTouchEvent(twoFingers);
        assertEquals(1, staff.getnumFireBalls());
        // The same event again, with the clock unchanged, adds no ball, because shots must be at
        // least a second apart.
        game.view.dispatchTouchEvent(twoFingers);
        assertEquals(1, staff.getnumFireBalls());
        int x = staff.getFireBallX(0);
        FireBall first = staff.getFireBall(0);
        game.play(2);
        // Two frames later, ball 0 has moved to a lower x.
        assertTrue(staff.getFireBallX(0) < x);

        // The joystick follows its own finger, also when another finger touched first.
        game.touch(MotionEvent.ACTION_UP, JOYSTICK_X, JOYSTICK_Y);
        MotionEvent.PointerCoords elsewhere = new MotionEvent.PointerCoords();
        elsewhere.x = 960;
        elsewhere.y = 300;
        // Pointer 0 goes down away from every button, then pointer 1 goes down on the stick, so
        // the stick must follow pointer 1 and not the first finger.
        game.touch(MotionEvent.ACTION_DOWN, 960, 300);
        game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
                new int[] {0, 1}, new MotionEvent.PointerCoords[] {elsewhere, stick}, 0, 1, 1, 0, 0, 0, 0));
        stick.x = JOYSTICK_X + 120;
        game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2,
                new int[] {0, 1}, new MotionEvent.PointerCoords[] {elsewhere, stick}, 0, 1, 1, 0, 0, 0, 0));
        // The actuator values give the stick's deflection on each axis: 120 pixels to the right
        // gives full deflection 1 on x and none on y.
        assertEquals(1, game.view.ic.joyStick.getActuatorX(), 0);
        assertEquals(0, game.view.ic.joyStick.getActuatorY(), 0);

        // After the triple-fire pickup each shot casts three.
        game.touch(MotionEvent.ACTION_UP, JOYSTICK_X, JOYSTICK_Y);
        game.stepOn(game.first('t'));
        game.play(2);
        assertTrue(staff.hasTriple());
        // Moving the clock 1001 ms passes the one-second gap since the last shot.
        Game.clock(1001);
        game.tap(game.view.ic.shoot);
        // The one earlier ball plus the three from a triple shot make four.
        assertEquals(4, staff.getnumFireBalls());

        // Past fifteen balls the newest take the places of the oldest.
        for (int shot = 0; shot < 5; shot++) {
            Game.clock(1001);
            game.tap(game.view.ic.shoot);
        }
        // Five more triple shots cast 15 more balls, 19 in all, so the 15 slots are full and none
        // of them still holds the first ball.
        assertEquals(15, staff.getnumFireBalls());
        for (int i = 0; i < 15; i++) {
            assertNotSame(first, staff.getFireBall(i));
        }
    }

    @Test
    public void enemiesPickupsAndLives() throws Exception {
        start("LevelSchool");
        play();
        PlayerState ps = game.ps();
        Player player = game.player();

        // A demon chases the player.
        GameObject demon = game.first('d');
        // Only the horizontal gap is compared, so the demon's vertical path does not affect the
        // result.
        int distance = Math.abs(demon.getWorldLocation().x - player.getWorldLocation().x);
        game.play(3);
        assertTrue(Math.abs(demon.getWorldLocation().x - player.getWorldLocation().x) < distance);

        // A fireball destroys a demon for 50 points, in the empty top rows.
        Game.place(player, 200, 20);
        Game.place(demon, 300, 20);
        // Moving the clock past the shot gap makes the tap fire.
        Game.clock(1001);
        game.tap(game.view.ic.shoot);
        game.play(3);
        assertFalse(demon.isActive());
        assertEquals(50, ps.getPoints());

        // The shield pickup gives one shield point; the health pickup then raises lives from 3 to
        // 4.
        game.stepOn(game.first('s'));
        game.play(2);
        assertEquals(1, ps.getShieldHP());
        game.stepOn(game.first('h'));
        game.play(2);
        assertEquals(4, ps.getLives());

        // With a shield a demon touched is destroyed and the shield spent; without, a life is
        // lost and the player returns to the spawn point.
        game.stepOn(demonInTheTopRows());
        game.play(2);
        assertEquals(0, ps.getShieldHP());
        // The shielded touch also scores the demon, adding 50 to the earlier 50.
        assertEquals(100, ps.getPoints());
        assertEquals(4, ps.getLives());
        game.stepOn(demonInTheTopRows());
        game.play(2);
        assertEquals(3, ps.getLives());
        // The player is back at the school's spawn point, 480, 270.
        assertEquals(480, player.getWorldLocation().x);
        assertEquals(270, player.getWorldLocation().y);

        // At no lives the level restarts.
        LevelManager before = game.view.lm;
        // Taking two lives leaves one, which the next touch of a demon spends.
        ps.loseLife();
        ps.loseLife();
        game.stepOn(demonInTheTopRows());
        game.play(2);
        // A different LevelManager, with three lives again, shows that the level was rebuilt.
        assertNotSame(before, game.view.lm);
        assertEquals("LevelSchool", game.view.lm.level);
        assertEquals(3, game.ps().getLives());
    }

    /** An active demon moved where no other object is. */
    private GameObject demonInTheTopRows() {
        // Takes the first demon that is still active, moves it to 300, 150 and refreshes its
        // hitbox, so stepOn can put the player on it before the next update.
        for (GameObject demon : game.view.lm.gameObjects) {
            if (demon.getType() == 'd' && demon.isActive()) {
                Game.place(demon, 300, 150);
                demon.setRectHitbox();
                return demon;
            }
        }
        throw new AssertionError("no demon left");
    }

    @Test
    public void giantShootsAndMeltsAfterTwoHits() throws Exception {
        start("LevelForest");
        play();
        IceGiant giant = (IceGiant) game.first('g');
        game.play(2);
        // Within two frames the giant shoots on its own, and two frames later its ball is at a
        // lower x.
        assertTrue(giant.getnumIceBalls() > 0);
        int x = giant.getIceBallX(0);
        game.play(2);
        assertTrue(giant.getIceBallX(0) < x);
        // Ten slots with a 501 ms clock step: each round lets the giant fire once more, so
        // afterwards every slot holds a new ball.
        shootPastEverySlot(10, 501, giant::getIceBall, giant::getnumIceBalls);

        // Below the giant's ice balls, facing it: two fireballs melt it.
        for (int hit = 1; hit <= 2; hit++) {
            Game.place(game.player(), 1400, giant.getWorldLocation().y + 142);
            Game.clock(1001);
            game.tap(game.view.ic.shoot);
            // Eight frames give each fireball time to reach the giant.
            game.play(8);
        }
        assertFalse(giant.isActive());
        // Melting the giant scores 100 points.
        assertEquals(100, game.ps().getPoints());

        // An ice ball that reaches the player costs a life.
        giant.setActive(true);
        Game.place(game.player(), 1000, giant.getIceBallY(0) - 30);
        Game.clock(1001);
        game.play(30);
        // Three lives minus the one taken by the ice ball leaves two.
        assertEquals(2, game.ps().getLives());
    }

    /** Lets a launcher shoot once per slot more: each new ball takes the place of the oldest. */
    private void shootPastEverySlot(int slots, int gap, IntFunction<IceBall> ball, IntSupplier count)
            throws Exception {
        // ball and count read a launcher's slots and how many are filled. gap must exceed the
        // launcher's delay between shots, so each play(1) fires one ball, and after one shot per
        // slot none of the slots still holds the first ball.
        IceBall first = ball.apply(0);
        for (int shot = 0; shot < slots; shot++) {
            Game.clock(gap);
            game.play(1);
        }
        assertEquals(slots, count.getAsInt());
        for (int i = 0; i < slots; i++) {
            assertNotSame(first, ball.apply(i));
        }
    }

    private void reachRightEdge() throws Exception {
        // At x 1800 in the top row the player is at the right edge, which ends the level within
        // two frames unless the level needs a key.
        Game.place(game.player(), 1800, 0);
        game.play(2);
    }

    /** Goes through a door, and the shop it leads to, to the next level. */
    private void through(GameObject door, String next) throws Exception {
        game.stepOn(door);
        game.play(2);
        assertEquals("LevelShop", game.view.lm.level);
        // Continuing from the shop starts the next level paused, so play() is needed to start it.
        game.tap(game.view.ic.continueGame);
        assertEquals(next, game.view.lm.level);
        play();
    }

    @Test
    public void levelsLeadThroughTheShop() throws Exception {
        start("LevelSchool");
        play();
        game.ps().addPoints(100);
        reachRightEdge();
        assertEquals("LevelShop", game.view.lm.level);
        // The level's points carry into the shop as totalPointsForDestruction.
        assertEquals(100, game.view.totalPointsForDestruction);
        game.tap(game.view.ic.continueGame);
        assertEquals("LevelForest", game.view.lm.level);
        play();
        game.ps().addPoints(20);
        reachRightEdge();
        game.tap(game.view.ic.continueGame);
        assertEquals("LevelTundra", game.view.lm.level);
        // 100 from school plus 20 from the forest: points add up across levels.
        assertEquals(120, game.view.totalPointsForDestruction);
        play();

        // Tundra leads on only with its key.
        reachRightEdge();
        // Without the key, reaching the edge leaves the player on the tundra.
        assertEquals("LevelTundra", game.view.lm.level);
        game.stepOn(game.first('k'));
        game.play(2);
        assertTrue(game.ps().hasKey());
        reachRightEdge();
        game.tap(game.view.ic.continueGame);
        assertEquals("LevelCourtyard", game.view.lm.level);
        play();

        // Each castle door opens with the level's key.
        GameObject door = game.first('w');
        game.stepOn(door);
        game.play(2);
        // Stepping on the door before picking up the key leaves the level unchanged.
        assertEquals("LevelCourtyard", game.view.lm.level);
        game.stepOn(game.first('k'));
        game.play(2);
        through(door, "LevelCastle");

        game.stepOn(game.first('k'));
        game.play(2);
        GameObject throne = null;
        for (GameObject object : game.view.lm.gameObjects) {
            // The throne door is picked by its target level, not by its tile letter.
            if (object instanceof CastleDoor && ((CastleDoor) object).getTarget().level.equals("LevelThrone")) {
                throne = object;
            }
        }
        through(throne, "LevelThrone");
        // No points were earned after the tundra, so the total stays at 120.
        assertEquals(120, game.view.totalPointsForDestruction);
    }

    @Test
    public void shopSellsPowerUpsForTheNextLevel() throws Exception {
        start("LevelSchool");
        play();
        game.ps().addPoints(900);
        reachRightEdge();
        InputController ic = game.view.ic;
        // The totals give the prices: health 50, shield 100, speed 250 and triple fire 500, which
        // is 900 in all.
        game.tap(ic.buyHealth);
        assertEquals(850, game.view.totalPointsForDestruction);
        game.tap(ic.buyShield);
        assertEquals(750, game.view.totalPointsForDestruction);
        game.tap(ic.buySpeed);
        assertEquals(500, game.view.totalPointsForDestruction);
        game.tap(ic.buyTripple);
        assertEquals(0, game.view.totalPointsForDestruction);
        // Not enough points left.
        game.tap(ic.buyHealth);
        assertEquals(0, game.view.totalPointsForDestruction);
        // Each purchase adds its letter and a semicolon, the same form as the save's
        // "SavedPowerUps" string.
        assertEquals("h;s;u;t;", game.view.purchasedPowerUps);

        game.tap(ic.continueGame);
        // After one frame of the next level the purchases apply: a fourth life, a shield point, a
        // top speed of 15 and triple fire.
        game.play(1);
        assertEquals("LevelForest", game.view.lm.level);
        PlayerState ps = game.ps();
        assertEquals(4, ps.getLives());
        assertEquals(1, ps.getShieldHP());
        assertEquals(15, game.player().MAX_X_VELOCITY);
        assertTrue(game.player().firelord.hasTriple());
    }

    /** Plays the throne room until nine fireballs have hit the boss. */
    private void winThrone() throws Exception {
        start("LevelThrone");
        play();
        Radagast boss = (Radagast) game.first('r');
        for (int hit = 0; hit < 9; hit++) {
            // Hits come 1001 ms apart, which also fixes the time taken to 9 × 1001 ms.
            Game.clock(1001);
            // The boss is pinned at 1200, 500 in every round, with a fresh hitbox, so the fireball
            // from 100 pixels to its left finds it.
            Game.place(boss, 1200, 500);
            boss.setRectHitbox();
            // Below the line of the boss's ice balls, which would put the fireball out.
            Game.place(game.player(), 1100, 561);
            game.tap(game.view.ic.shoot);
            game.play(2);
        }
        assertFalse(boss.isActive());
    }

    private void scores(float first, float second, float third) {
        // Seeds the three high scores, first to third.
        prefs.edit().putFloat("HiScore", first).putFloat("2HiScore", second)
                .putFloat("3HiScore", third).commit();
    }

    @Test
    public void bossMovesShootsTeleportsAndNineHitsWin() throws Exception {
        start("LevelThrone");
        play();
        Radagast boss = (Radagast) game.first('r');
        int y = boss.getWorldLocation().y;
        game.play(3);
        // Within three frames the boss has moved down and shot.
        assertTrue(boss.getWorldLocation().y > y);
        assertTrue(boss.getnumIceBalls() > 0);
        // It teleports between the edges every 15 seconds.
        Game.clock(15001);
        game.play(2);
        // The first teleport takes it to the left edge, x 0, and the second to x 1860.
        assertEquals(0, boss.getWorldLocation().x);
        Game.clock(15001);
        game.play(2);
        assertEquals(1860, boss.getWorldLocation().x);
        shootPastEverySlot(20, 334, boss::getIceBall, boss::getnumIceBalls);
        // Stopped here because winThrone starts a new game.
        game.stop();

        scores(3, 2, 1);
        winThrone();
        assertFalse(game.view.lm.isPlaying());
        // The HUD's time stays in milliseconds: nine hits 1001 ms apart.
        float millis = (float) game.field("timeTaken");
        assertEquals(9 * 1001, millis, 0);
        // The expected score is 10000 divided by the seconds taken, times 100, rounded to two
        // places. Locale.US keeps '.' as the decimal point for parseFloat: 9.009 s gives
        // 111000.11.
        float score = Float.parseFloat(String.format(java.util.Locale.US, "%.2f", 10000 / (millis / 1000) * 100));
        // The new score takes first place, the old first and second move down one place, and the
        // old third drops out.
        assertEquals(score, prefs.getFloat("HiScore", 0), 0);
        assertEquals(3, prefs.getFloat("2HiScore", 0), 0);
        assertEquals(2, prefs.getFloat("3HiScore", 0), 0);
        assertEquals(score, prefs.getFloat("yourScore", 0), 0);
        // A win resets the save to a new game at school with no points.
        assertEquals("LevelSchool", prefs.getString("level", null));
        assertEquals(0, prefs.getInt("SavedPoints", -1));

        // Only ACTION_DOWN is sent on the exit button, and that is enough to start the
        // leaderboard.
        game.touch(MotionEvent.ACTION_DOWN, game.view.ic.exitGame.centerX(), game.view.ic.exitGame.centerY());
        Intent next = shadowOf(game.controller.get()).getNextStartedActivity();
        assertEquals(LeaderBoard.class.getName(), next.getComponent().getClassName());
        LeaderBoard board = Robolectric.buildActivity(LeaderBoard.class, next).setup().get();
        // The leaderboard shows the score just stored as "yourScore".
        assertEquals("Your Score: " + score, ((TextView) board.findViewById(R.id.yourScore)).getText().toString());
    }

    @Test
    public void winEntersSecondOrThirdPlace() throws Exception {
        // 1e9 cannot be beaten but 1 can, so the score goes in second and the old second moves to
        // third.
        scores(1e9f, 1, 0.5f);
        winThrone();
        float score = prefs.getFloat("yourScore", 0);
        assertEquals(1e9f, prefs.getFloat("HiScore", 0), 0);
        assertEquals(score, prefs.getFloat("2HiScore", 0), 0);
        assertEquals(1, prefs.getFloat("3HiScore", 0), 0);
        game.stop();

        // This time the score beats only the third place.
        scores(1e9f, 1e8f, 1);
        winThrone();
        assertEquals(1e8f, prefs.getFloat("2HiScore", 0), 0);
        assertEquals(prefs.getFloat("yourScore", 0), prefs.getFloat("3HiScore", 0), 0);
    }
}
