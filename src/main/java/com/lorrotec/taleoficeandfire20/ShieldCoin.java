/*
 * Stationary 1x1 pickup drawn with shield_coin; its hitbox is set once in the constructor, and
 * update does nothing.
 */
package com.lorrotec.taleoficeandfire20;

public class ShieldCoin extends GameObject {

    ShieldCoin(int x, int y, char t, int screenWidth){
        this.screenWidth = screenWidth;

        setHeight(1);
        setWidth(1);
        setType(t);
        setBitmapName("shield_coin");
        setWorldLocation(x, y);

        setRectHitbox();
    }

    @Override
    public void update() {

    }
}
