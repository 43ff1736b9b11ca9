/*
 * Holds and fires the player's fire balls. shoot adds one ball, or three with triple fire, when
 * the rate timer allows, then trims the list to maxFireBalls from the front. update advances every
 * ball each frame. upgradeStaff and setTripleFire affect only later shots.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.concurrent.CopyOnWriteArrayList;

public class WizardStaff extends GameObject {

    private int numFireBalls;
    private int maxFireBalls = 15;
    private CopyOnWriteArrayList<FireBall> fireBalls;
    private int rateOfFire = 1;
    private long lastShotTime;
    int speed = 25;
    /**
     * Pixels per world unit, screenWidth / 32, used to turn the caller's width and height into
     * pixel offsets.
     */
    int scaleFactor;

    /**
     * Once setTripleFire sets this, nothing in this class clears it.
     */
    private boolean tripleFire;


    WizardStaff(int screenWidth){
        this.scaleFactor = screenWidth / 32;

        fireBalls = new CopyOnWriteArrayList<>();
        // -1 lets the first shot pass the timer.
        lastShotTime = -1;
        tripleFire = false;
    }

    @Override
    public void update(){
        for(FireBall fireBall : fireBalls) {
            fireBall.update();
        }
    }

    public int getnumFireBalls(){
        return numFireBalls;
    }

    public int getFireBallX(int i){
        if(fireBalls != null && i < numFireBalls)
            return fireBalls.get(i).getX();
        else
            return -1;
    }

    public int getFireBallY(int i){
        if(fireBalls != null && i < numFireBalls)
            return fireBalls.get(i).getY();
        else
            return -1;
    }

    public boolean hasTriple(){
        return tripleFire;
    }

    public void setTripleFire(){
        tripleFire = true;
    }

    public FireBall getFireBall(int i){
        return fireBalls.get(i);
    }

    public void upgradeStaff(){
        // Each call adds 2 shots per second, so rates of 1, 3 and 5 give gaps of 1000, 333 and 200
        // ms.
        rateOfFire += 2;
    }

    public boolean shoot(int x, int y, int facing, int h, int w){

        // Inside the interval the call changes nothing and returns false.
        boolean shot = false;

        // Are we ready to shoot a fireBall, check against the clock and rateOfFire
        if (System.currentTimeMillis() - lastShotTime > 1000 / rateOfFire) {
            lastShotTime = System.currentTimeMillis();

            // Balls start one caller width, scaled, in front of x: to the left when facing LEFT,
            // otherwise to the right.
            if (facing == LEFT) {
                if(tripleFire){
                    // The balls join the end of the list, newest last, in the order h/2, h, h/3.
                    fireBalls.add(
                            new FireBall(x - (w * scaleFactor),
                                    y + (h / 2 * scaleFactor),
                                    speed, facing));
                    fireBalls.add(
                            new FireBall(x - (w * scaleFactor),
                                    y + (h * scaleFactor),
                                    speed, facing));
                }
                // This is the height of the single shot: with h 3 and scaleFactor 40 it is y + 40,
                // while h 2 gives y + 0, because 2 / 3 is 0 in integer division.
                fireBalls.add(
                        new FireBall(x - (w * scaleFactor),
                                y + (h / 3 * scaleFactor),
                                speed, facing));
            } else {

                if(tripleFire) {
                    fireBalls.add(
                            new FireBall(x + (w * scaleFactor),
                                    y + (h / 2 * scaleFactor),
                                    speed, facing));
                    fireBalls.add(
                            new FireBall(x + (w * scaleFactor),
                                    y + (h * scaleFactor),
                                    speed, facing));
                }
                fireBalls.add(
                        new FireBall(x + (w * scaleFactor),
                                y + (h / 3 * scaleFactor),
                                speed, facing));
            }
            // Past maxFireBalls the oldest balls, at the front, make room for the new ones.
            while (fireBalls.size() > maxFireBalls) {
                // With 14 balls held, a triple shot makes 17, so this runs twice and drops the two
                // oldest.
                fireBalls.remove(0);
            }
            // Counts every ball held, so all three of a triple shot are drawn and collide.
            numFireBalls = fireBalls.size();
            shot = true;
        }

        return shot;
    }
}
