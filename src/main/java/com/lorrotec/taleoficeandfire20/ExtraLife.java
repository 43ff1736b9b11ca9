/*
 * Places a one-by-one tile drawn with "heart", with its type, location and hitbox fixed when it is
 * built and an empty update.
 */
package com.lorrotec.taleoficeandfire20;

public class ExtraLife extends GameObject {
    ExtraLife(int x,
              int y,
              char type,
              int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "heart";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
