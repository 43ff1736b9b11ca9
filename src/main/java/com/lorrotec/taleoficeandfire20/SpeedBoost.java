/*
 * Stationary 2x2 pickup drawn with speed_up; its hitbox is fixed in the constructor, and update
 * leaves it unchanged.
 */
package com.lorrotec.taleoficeandfire20;

public class SpeedBoost extends GameObject{

    SpeedBoost(int x, int y, char t, int screenWidth){
        this.screenWidth = screenWidth;
        setHeight(2);
        setWidth(2);
        setType(t);
        setBitmapName("speed_up");
        setWorldLocation(x, y);

        setRectHitbox();
    }

    @Override
    public void update() {

    }
}
