/*
 * Builds a one-by-one tile drawn with "castle_walkway" whose update does nothing; the hitbox is
 * set last because it needs the location and screenWidth.
 */
package com.lorrotec.taleoficeandfire20;

public class ConcreteSlab extends GameObject {
    ConcreteSlab(int x,
                 int y,
                 char type,
                 int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "castle_walkway";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
