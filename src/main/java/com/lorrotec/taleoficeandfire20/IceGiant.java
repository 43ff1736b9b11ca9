/*
 * Models an enemy that stands in the level facing left and throws ice balls from a pool of up to
 * ten. shoot is limited by wall-clock time and writes each new ball into a slot index that wraps
 * round, so once the pool is full the oldest ball is replaced. update advances every ball, and the
 * index-based getters read them back. Hit points start at two and are restored whenever setActive
 * is called.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.concurrent.CopyOnWriteArrayList;

public class IceGiant extends GameObject {

    /**
     * Pool size: slot indices run from 0 to 9 before wrapping back to 0.
     */
    private int maxIceBalls = 10;
    /**
     * numIceBalls copies the list size after each shot. nextIceBall is the slot last written; it
     * starts at -1 so the first shot uses slot 0.
     */
    private int numIceBalls, nextIceBall, hitPoints;
    /**
     * Shots per second: a value of 2 means at least 1000 / 2 = 500 ms must pass between shots.
     */
    private int rateOfFire = 2;
    private int speed = 25;
    /**
     * A copy-on-write list, so the loop in update walks a snapshot and is not disturbed when shoot
     * removes or inserts balls.
     */
    private CopyOnWriteArrayList<IceBall> iceBalls;
    private long lastShotTime;

    IceGiant(int x, int y, char type, int screenWidth){
        // screenWidth scales the ice ball spawn offsets in shoot.
        this.screenWidth = screenWidth;

        setHeight(4);
        setWidth(2);

        setType(type);

        setBitmapName("ice_giant");
        setWorldLocation(x,y);
        setRectHitbox();

        setFacing(LEFT);

        iceBalls = new CopyOnWriteArrayList<>();
        // Starting at -1 makes the first elapsed-time check in shoot pass at once.
        lastShotTime = -1;
        nextIceBall = -1;

        hitPoints = 2;
    }

    public void reduceHitPoints(){
        hitPoints--;
    }

    public int getHitPoints() {
        return hitPoints;
    }

    public int getnumIceBalls(){
        return numIceBalls;
    }

    /**
     * Returns -1 when i is not below numIceBalls.
     */
    public int getIceBallX(int i){
        if(iceBalls != null && i < numIceBalls)
            return iceBalls.get(i).getX();
        return -1;
    }

    public int getIceBallY(int i){
        if(iceBalls != null && i < numIceBalls)
            return iceBalls.get(i).getY();
        return -1;
    }

    @Override
    public void setActive(boolean active){
        hitPoints = 2;
        super.setActive(active);
    }

    public IceBall getIceBall(int index){
        return iceBalls.get(index);
    }

    @Override
    public void update(){
        // Only the balls are advanced; the giant's own position is not changed here.
        for(IceBall iB: iceBalls){
            iB.update();
        }
    }

    public void hideIceBall(int i){
        iceBalls.get(i).hideIceBall();
    }

    public boolean shoot(){

        boolean shot = false;

        Vector2Point5D  location = getWorldLocation();
        int x = location.x;
        int y = location.y;
        int heading = getFacing();
        int h = getHeight();
        int w = getWidth();

        // The check is strict. If a shot is fired at t = 10000, calls up to t = 10500 return false
        // and the first call after that fires.
        if (System.currentTimeMillis() - lastShotTime > 1000 / rateOfFire) {
            nextIceBall++;

            if (nextIceBall == maxIceBalls) {
                nextIceBall = 0;
            }

            lastShotTime = System.currentTimeMillis();

            if (nextIceBall < iceBalls.size()) {
                // Every slot has been used: the new ball takes the place of the oldest.
                iceBalls.remove(nextIceBall);
            }

            if (heading == LEFT) {
                // The arithmetic is integer and runs left to right. Height 4 gives 4 / 3 = 1, so
                // with screenWidth 1280 the ball spawns 1 * 1280 / 32 = 40 pixels below the
                // giant's y. Facing right, it is also shifted by 2 / 2 * 1280 / 32 = 40 in x.
                iceBalls.add(nextIceBall,new IceBall(
                        x, y + h / 3 * screenWidth / 32, speed, heading));
            } else {
                iceBalls.add(nextIceBall,new IceBall(
                        x + w / 2 * screenWidth / 32,
                        y + h / 3 * screenWidth / 32,
                        speed, heading));
            }

            numIceBalls = iceBalls.size();
            shot = true;
        }

        return shot;
    }
}
