/*
 * Builds a one-by-one tile drawn with "dungeon" whose update does nothing; setRectHitbox runs last
 * because it reads the location and screenWidth set above.
 */
package com.lorrotec.taleoficeandfire20;

public class CastleBlock extends GameObject {
    CastleBlock(int x,
                int y,
                char type,
                int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "dungeon";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
