/*
 * Builds a one-by-one tile drawn with "icebarrier"; setRectHitbox comes last because it reads the
 * location and screenWidth set before it.
 */
package com.lorrotec.taleoficeandfire20;

public class IceBarrier extends GameObject {
    IceBarrier(int x,
              int y,
              char type,
              int screenWidth) {
        this.screenWidth = screenWidth;
        this.setHeight(1);
        this.setWidth(1);
        setType(type);

        String bitmapName = "icebarrier";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();

    }

    @Override
    public void update() {

    }
}
