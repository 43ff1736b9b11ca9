package com.lorrotec.taleoficeandfire20;

public class Grass extends GameObject {
    Grass(int r,
          int c,
          char type,
          int screenWidth)
    {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "grass";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(r, c);

        // Must come after the size, screenWidth and location it reads are set.
        this.setRectHitbox();

    }

    @Override
    public void update() {

    }


}
