/*
 * Base of the game's world objects: it holds a drawable name, a size in tiles, a world location, a
 * type char, flags, velocities and a RectHitbox. Subclass constructors set screenWidth, size,
 * type, name and location, then call setRectHitbox, which reads the location and so must come
 * after setWorldLocation. prepareBitmap decodes the named drawable and scales it to the size times
 * pixels per meter. move steps the location by the velocities inside screen bounds, and the
 * velocity setters have effect only once setMoves(true) has been called.
 */
package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class GameObject {
    private String bitmapName;
    /**
     * Sets the tile size used for hitboxes and bounds: one tile is screenWidth / 32 units.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Set only by prepareBitmap, so it stays 0 until that has run.
     */
    float pixelsPerMeter;
    private Vector2Point5D worldLocation;
    private int width;
    private int height;
    private int facing;
    private boolean active = true;
    private boolean visible = true;
    private char type;

    final int LEFT = -1;
    final int RIGHT = 1;

    /**
     * Both velocities stay 0 unless moves is true when a setter is called, because the setters
     * drop the value otherwise.
     */
    private int xVelocity;
    private int yVelocity;
    private boolean moves = false;

    private RectHitbox rectHitbox;

    public GameObject(){
        rectHitbox = new RectHitbox();
    }

    /**
     * The output is width * ppm by height * ppm pixels; a two-by-two object with ppm 40 gives an
     * 80 by 80 bitmap, with the int casts cutting off fractions.
     */
    public Bitmap prepareBitmap(Context c, String s, float ppm) {
        pixelsPerMeter = ppm;

        int resID = c.getResources().getIdentifier(
                s, "drawable", c.getPackageName());

        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), resID);

        bitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (width * pixelsPerMeter),
                (int) (height * pixelsPerMeter),
                false);
        return bitmap;
    }

    public Vector2Point5D getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(int x, int y) {
        // A fresh point is made on each call, so a reference taken earlier from getWorldLocation
        // no longer tracks this object.
        this.worldLocation = new Vector2Point5D();
        this.worldLocation.x = x;
        this.worldLocation.y = y;
    }

    public void setBitmapName(String bitmapName){
        this.bitmapName = bitmapName;
    }

    public String getBitmapName(){
        return bitmapName;
    }

    public void setHeight(int h){
        height = h;
    }

    public void setWidth(int w){
        this.width = w;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setType(char c){
        type = c;
    }

    public char getType(){
        return type;
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getxVelocity() {
        return xVelocity;
    }

    public void setxVelocity(int xVelocity) {
        if(moves) {
            this.xVelocity = xVelocity;
        }
    }

    public float getyVelocity() {
        return yVelocity;
    }

    public void setyVelocity(int yVelocity) {
        if(moves) {
            this.yVelocity = yVelocity;
        }
    }

    public void setMoves(boolean moves){
        this.moves = moves;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    /**
     * Requires setWorldLocation to have run first, since worldLocation starts out null.
     */
    public void setWorldLocationY(int y) {
        worldLocation.y = y;
    }

    public void setWorldLocationX(int x){
        worldLocation.x = x;
    }

    /**
     * Multiplying before dividing keeps precision: with screenWidth 1280 and width 1, right = x +
     * 1280 / 32 = x + 40. The box is not recomputed when the location changes, so callers must
     * call this again after moving.
     */
    public void setRectHitbox(){
        rectHitbox.setTop(worldLocation.y);
        rectHitbox.setLeft(worldLocation.x);
        rectHitbox.setBottom(worldLocation.y + ((height * screenWidth)/32));
        rectHitbox.setRight(worldLocation.x + ((width * screenWidth)/32));

    }
    RectHitbox getHitbox(){
        return rectHitbox;
    }


    /**
     * Each bound is tested against the position before the velocity is added, so a single step can
     * end past the bound.
     */
    void move() {

        // Handle horizontal collisions
        if (this.xVelocity > 0 // Moving right
                && this.worldLocation.x < screenWidth - (this.getWidth() * screenWidth)/32) { // Not touching wall on right
            worldLocation.x = worldLocation.x + this.xVelocity;
        } else if (this.xVelocity < 0 // Moving left
                && this.worldLocation.x > 0) {// Not touching wall on left
            worldLocation.x = worldLocation.x + this.xVelocity;
        }

        // Handle jumping
        if (this.yVelocity < 0 // Jumping
                && this.worldLocation.y > 0 - this.getHeight()) {
            worldLocation.y = worldLocation.y+ this.yVelocity;
        }

        // Handle falling
        else if (this.yVelocity > 0 // Falling
                && this.worldLocation.y < screenHeight- (this.getHeight() * screenWidth)/32) {
            worldLocation.y = this.worldLocation.y + this.yVelocity;
        }
    }

    public abstract void update();
}
