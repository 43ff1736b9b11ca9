package com.lorrotec.taleoficeandfire20;

public class ConcreteSlab extends GameObject {
    ConcreteSlab(int r,
                 int c,
                 char type,
                 int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "castle_walkway";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(r, c);

        // The hitbox is fixed here; with screenWidth 1280 a one-tile slab spans 40 pixels each
        // way.
        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
