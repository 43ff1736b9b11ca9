/*
 * Holds the player's running progress: restart point, lives, shield, power-ups, key, boss hit
 * points, score and a speed value. It starts at 3 lives, 9 boss hit points and speed 10; nothing
 * here bounds the counters, so loseLife or loseShield can go below zero.
 */
package com.lorrotec.taleoficeandfire20;

import android.graphics.Point;

public class PlayerState {

    private int restartX;
    private int restartY;

    private int lives = 3;
    private boolean trippleFire = false;
    private int castingRate = 0;
    private int shieldHP = 0;
    private boolean hasKey = false;
    private int bossHitPoints = 9;
    private int points = 0;
    private int speedUp = 10;

    PlayerState() {
    }

    /**
     * Copies x and y out of p, so later changes to p don't move the restart point.
     */
    public void saveLocation(Point p) {
        restartX = p.x;
        restartY = p.y;
    }

    /**
     * Builds a new Point each call; before any saveLocation it is (0, 0).
     */
    public Point loadLocation() {
        return new Point(restartX, restartY);
    }

    public int getLives() {
        return lives;
    }

    public int getCastingRate(){
        return castingRate;
    }

    public void increaseShieldHP() {
        shieldHP++;
    }

    public void loseShield(){
        shieldHP--;
    }

    public int getShieldHP(){
        return shieldHP;
    }

    public void setTripleFire() {
        trippleFire = true;
    }

    public void loseLife() {
        lives--;
    }

    public void addLife() {
        lives++;
    }

    public void increaseCastRate() {
        castingRate++;
    }

    public void keyPickUp() {
        hasKey = true;
    }

    /**
     * Returns 1 once a key has been picked up, otherwise 0.
     */
    public int getNumKeys() {
        if (hasKey) {
            return (1);
        } else {
            return 0;
        }
    }

    public boolean hasKey() { return hasKey; }

    public void removeBossHitPoint() {
        bossHitPoints--;
    }

    public int getBossHitPoints() {
        return bossHitPoints;
    }

    public void addPoints(int p) {
        points += p;
    }

    public int getPoints() {
        return points;
    }

    public int getSpeedUp(){
        return speedUp;
    }

    /**
     * Adds 5 per call: 10, 15, 20.
     */
    public void increaseSpeed() {
        speedUp += 5;
    }

    public boolean hasTriple(){
        return trippleFire;
    }
}
