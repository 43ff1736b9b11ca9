/*
 * Places a 2-by-2 key object with a rectangular hitbox; its update does nothing, so it never
 * moves.
 */
package com.lorrotec.taleoficeandfire20;

public class Key extends GameObject{

    Key(int x, int y, char type, int screenWidth){

        this.screenWidth = screenWidth;
        setHeight(2);
        setWidth(2);

        setType(type);

        setBitmapName("key");
        setWorldLocation(x,y);
        setRectHitbox();

    }

    @Override
    public void update() {

    }
}
