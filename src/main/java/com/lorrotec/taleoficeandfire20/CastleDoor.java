/*
 * Builds a two-by-two tile drawn with "castle_doors" that also stores a target Location, which
 * callers read through getTarget.
 */
package com.lorrotec.taleoficeandfire20;

public class CastleDoor extends GameObject{
    Location target;
    CastleDoor(int x, int y, char type, int screenWidth,Location t) {
        this.screenWidth = screenWidth;
        this.setHeight(2);
        this.setWidth(2);
        // A new Location is built from t's level, x and y, so the door does not hold t itself.
        target= new Location(t.level, t.x, t.y);
        setType(type);

        String bitmapName = "castle_doors";
        this.setBitmapName(bitmapName);

        this.setWorldLocation(x, y);

        this.setRectHitbox();
    }

    public Location getTarget(){
        return target;
    }
    @Override
    public void update() {

    }
}
