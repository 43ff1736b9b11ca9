package com.lorrotec.taleoficeandfire20;

public class IceBarrier extends GameObject {
    IceBarrier(int r,
              int c,
              char type,
              int screenWidth) {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "icebarrier";
        this.setBitmapName(bitmapName);

        // The first argument becomes x and the second y in the world location.
        this.setWorldLocation(r, c);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
