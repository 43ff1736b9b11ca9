/*
 * Builds a one-by-one tile drawn with "grass", with type, location and hitbox fixed in the
 * constructor and an empty update.
 */
package com.lorrotec.taleoficeandfire20;

public class Grass extends GameObject {
    Grass(int x,
          int y,
          char type,
          int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "grass";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }


}
