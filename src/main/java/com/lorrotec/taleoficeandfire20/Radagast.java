/*
 * Boss enemy that bobs up and down at a screen edge, jumps to the opposite edge on teleport, and
 * fires ice balls that it stores and advances itself. update reverses the vertical velocity at the
 * top and bottom, moves the boss and updates each ice ball. shoot writes into a ring of
 * maxIceBalls slots, which the index getters read. teleport, shoot and respawnIceCreatures each
 * check the wall clock themselves.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.concurrent.CopyOnWriteArrayList;

public class Radagast extends GameObject {

    private final int MAX_Y_VELOCITY = -12;


    private int numIceBalls;
    private int maxIceBalls = 20;
    private long lastSpawntime;
    private CopyOnWriteArrayList<IceBall> iceBalls;
    private int rateOfFire = 3;
    private long lastShotTime;
    /**
     * Slot index of the last ball fired; it starts at -1, so the first shot lands in slot 0.
     */
    private int nextIceBall;

    private int speed = 25;

    private long lastTeleportTime;

    Radagast(char type, int screenWidth, int screenHeight){

        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;

        setWidth(1);
        setHeight(2);

        setType(type);

        setBitmapName("radagast");

        setMoves(true);
        setActive(true);
        setVisible(true);


        // One world unit is screenWidth / 32 pixels, so with screenWidth 1280 the start is x 1240,
        // flush with the right edge, and y -2, above the top.
        setWorldLocation(
                screenWidth - (getWidth() * screenWidth) / 32,
                0 - getHeight()
        );

        setFacing(LEFT);

        iceBalls = new CopyOnWriteArrayList<>();

        lastShotTime = -1;
        nextIceBall = -1;
    }

    @Override
    public void update(){
        // The downward turn needs y to equal exactly -height, the start value; the upward turn
        // fires at or past the bottom edge less one scaled height.
        if (getWorldLocation().y == 0 - getHeight()){
            setyVelocity(Math.abs(MAX_Y_VELOCITY));
        }
        else if(getWorldLocation().y >= (screenHeight - ((getHeight() * screenWidth) / 32))){
            setyVelocity(MAX_Y_VELOCITY);
        }

        for(IceBall iceBall : iceBalls) {
            iceBall.update();
        }

        move();
        setRectHitbox();
    }

    // Switch to the opposite edge of the screen at most once every 15 seconds
    public void teleport(){
        // lastTeleportTime starts at 0, so the first call always teleports.
        if(System.currentTimeMillis() > (lastTeleportTime + 15000L)) {
            lastTeleportTime = System.currentTimeMillis(); //update the teleportTime
            if(getWorldLocation().x <= 0){
                setWorldLocationX(screenWidth - (getWidth() * screenWidth) / 32);
                setFacing(LEFT);
            }
            else{
                setWorldLocationX(0);
                setFacing(RIGHT);
            }
        }
    }

    public int getnumIceBalls(){
        return numIceBalls;
    }

    public int getIceBallX(int i){
        if(iceBalls != null && i < numIceBalls)
            return iceBalls.get(i).getX();
        else
            return -1;
    }

    public int getIceBallY(int i){
        if(iceBalls != null && i < numIceBalls)
            return iceBalls.get(i).getY();
        else
            return -1;
    }

    public IceBall getIceBall(int i){
        return iceBalls.get(i);
    }

    public void hideIceBall(int i){
        iceBalls.get(i).hideIceBall();
    }

    public boolean shoot(){
        boolean shot = false;

        Vector2Point5D location = this.getWorldLocation();
        int x = location.x;
        int y = location.y;
        int facing = this.getFacing();
        int h = this.getHeight();
        int w = this.getWidth();

        // Are we ready to shoot a iceBall, check against the clock and rateOfFire
        if (System.currentTimeMillis() - lastShotTime > 1000 / rateOfFire) {
            nextIceBall++; // get the next iceBall

            if (nextIceBall == maxIceBalls) {
                // We have used the last one in shooter
                nextIceBall = 0;
            }

            lastShotTime = System.currentTimeMillis();

            // For the first maxIceBalls shots nextIceBall equals size, so add appends; after that
            // the slot is removed and refilled at the same index.
            if (nextIceBall < iceBalls.size()) {
                // Every slot has been used: the new ball takes the place of the oldest.
                iceBalls.remove(nextIceBall);
            }

            // With the 1x2 size set in the constructor, h / 3 and w / 2 are 0 in integer division,
            // so both offsets are 0 and the ball starts at the boss's own location.
            if (facing == LEFT) {
                iceBalls.add(nextIceBall,
                        new IceBall(x,
                                y + h / 3 * screenWidth / 32,
                                speed, facing));
            } else {
                iceBalls.add(nextIceBall,
                        new IceBall(x + w / 2 * screenWidth / 32,
                                y + h / 3 * screenWidth / 32,
                                speed, facing));
            }
            numIceBalls = iceBalls.size();
            shot = true;
        }

        return shot;
    }

    /**
     * Returns true at most once per 35 seconds, the first call included since lastSpawntime starts
     * at 0; the caller does the spawning.
     */
    public boolean respawnIceCreatures(){
        if(System.currentTimeMillis() > (lastSpawntime + 35000L)) {
            lastSpawntime = System.currentTimeMillis();
            return true;
        }
        else
            return false;

    }
}
