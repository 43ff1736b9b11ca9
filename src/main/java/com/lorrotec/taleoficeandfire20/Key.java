package com.lorrotec.taleoficeandfire20;

/**
 * A 2x2 pickup object that does nothing on update.
 */
public class Key extends GameObject{

    Key(int w, int h, char type, int screenWidth){

        this.screenWidth = screenWidth;
        setHeight(2);
        setWidth(2);

        setType(type);

        setBitmapName("key");
        setWorldLocation(w,h);
        setRectHitbox();

    }

    @Override
    public void update() {

    }
}
