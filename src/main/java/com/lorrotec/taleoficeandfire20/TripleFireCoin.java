/*
 * Stationary 1x1 pickup drawn with triple_fire_coin; its hitbox is set once in the constructor,
 * and update does nothing.
 */
package com.lorrotec.taleoficeandfire20;

public class TripleFireCoin extends GameObject{

    TripleFireCoin(int x, int y, char t, int screenWidth){
        this.screenWidth = screenWidth;
        setHeight(1);
        setWidth(1);
        setType(t);
        setBitmapName("triple_fire_coin");
        setWorldLocation(x, y);

        setRectHitbox();
    }

    @Override
    public void update() {

    }
}
