/*
 * Checks hitbox overlap, joystick maths and level loading with plain assertions; Robolectric only
 * supplies the application context that LevelManager is built with, and each test builds its own
 * objects.
 */
package com.lorrotec.taleoficeandfire20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the game rests on: hitboxes, the joystick, and a level's tile grid. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Sets the edges through setters in the order left, top, right, bottom, so each case below
     * reads as one rectangle.
     */
    private static RectHitbox box(float left, float top, float right, float bottom) {
        RectHitbox box = new RectHitbox();
        box.setLeft(left);
        box.setTop(top);
        box.setRight(right);
        box.setBottom(bottom);
        return box;
    }

    @Test
    public void hitboxesIntersectOnlyWhereTheyOverlap() {
        RectHitbox box = box(0, 0, 60, 60);
        assertTrue(box.intersects(box(50, 50, 100, 100)));
        assertTrue(box.intersects(box(10, 10, 20, 20)));
        // Run the other way round, so containment counts as overlap from either side.
        assertTrue(box(10, 10, 20, 20).intersects(box));
        // Touching edges, or apart on one axis only.
        assertFalse(box.intersects(box(60, 0, 120, 60)));
        assertFalse(box.intersects(box(0, 60, 60, 120)));
        // Here y overlaps fully but x starts past the right edge at 60, so overlap on one axis is
        // not enough.
        assertFalse(box.intersects(box(70, 10, 80, 20)));
        assertFalse(box.intersects(box(10, 70, 20, 80)));
    }

    @Test
    public void joystickActuatorScalesInsideAndNormalisesOutside() {
        Joystick stick = new Joystick(100, 100, 100, 50);
        assertTrue(stick.isPressed(150, 150));
        // (150, 150) is about 70.7 from the centre, but (200, 100) is exactly 100 away and is not
        // pressed, so the boundary itself does not count.
        assertFalse(stick.isPressed(200, 100));

        stick.setActuator(150, 100);
        assertEquals(0.5, stick.getActuatorX(), 1e-9);
        assertEquals(0, stick.getActuatorY(), 1e-9);
        // Offset (300, 400) has length 500, beyond the reach of 100, so it is scaled to the unit
        // vector (0.6, 0.8) rather than (3, 4).
        stick.setActuator(400, 500);
        assertEquals(0.6, stick.getActuatorX(), 1e-9);
        assertEquals(0.8, stick.getActuatorY(), 1e-9);
        stick.update();
        // The inner circle sits at centre plus actuator times 100: 100 + 0.6 * 100 = 160 and 100 +
        // 0.8 * 100 = 180.
        assertEquals(160, stick.getInnerCircleX());
        assertEquals(180, stick.getInnerCircleY());

        stick.resetActuator();
        stick.update();
        assertEquals(100, stick.getInnerCircleX());
    }

    @Test
    public void tileGridBecomesObjects() {
        LevelManager lm = new LevelManager(RuntimeEnvironment.getApplication(), "LevelCastle", 100, 200, 1920, 1080);
        int tiles = 0;
        for (String row : new LevelCastle(1920, 1080).tiles) {
            // Every character other than a dot is expected to become exactly one game object, so
            // the count of such characters is the expected list size.
            tiles += row.replace(".", "").length();
        }
        assertEquals(tiles, lm.gameObjects.size());
        assertEquals(100, lm.player.getWorldLocation().x);
        assertEquals(200, lm.player.getWorldLocation().y);
        assertSame(lm.player, lm.gameObjects.get(lm.playerIndex));

        // Columns are 1920 / 25 = 76 wide, rows 1080 / 15 = 72 high; the key is at row 12,
        // column 23.
        GameObject key = null;
        int doors = 0;
        String[] targets = {"LevelTundra", "LevelThrone", "LevelCastle"};
        for (GameObject object : lm.gameObjects) {
            if (object.getType() == 'k') {
                key = object;
            } else if (object.getType() == 'w') {
                // Doors take the level's locations in reading order.
                assertEquals(targets[doors++], ((CastleDoor) object).getTarget().level);
            }
            // Both ways of getting a type's bitmap must give the same instance.
            assertSame(lm.getBitmap(object.getType()), lm.bitmapsArray[lm.getBitmapIndex(object.getType())]);
        }
        // 23 * 76 = 1748 and 12 * 72 = 864.
        assertEquals(23 * 76, key.getWorldLocation().x);
        assertEquals(12 * 72, key.getWorldLocation().y);
        assertEquals(3, doors);
        // The castle's two giants fire ice.
        assertEquals(2, lm.getIceLaunchers().size());
        // A freshly built level is not yet playing.
        assertFalse(lm.isPlaying());
    }
}
