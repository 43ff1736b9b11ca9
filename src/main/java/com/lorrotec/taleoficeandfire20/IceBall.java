/*
 * A one-by-one projectile drawn with "iceball" that keeps its own x and y, apart from the
 * inherited world location, and moves x by xVelocity each update.
 */
package com.lorrotec.taleoficeandfire20;

public class IceBall extends GameObject {
    int x;
    int y;
    private int direction;

    private float xVelocity;

    IceBall(int x, int y, int speed, int direction){
        this.setWidth(1);
        this.setHeight(1);
        this.direction = direction;
        this.x = x;
        this.y = y;
        // The direction sign picks the way: speed 4 with direction 1 adds 4 to x on each update.
        xVelocity = speed * direction;
        String bitmapName = "iceball";
        this.setBitmapName(bitmapName);
    }

    @Override
    public void update(){
        x = (int) (x + xVelocity);
    }

    public void hideIceBall(){
        // Zero velocity keeps x at -100 on later updates.
        x= -100;
        xVelocity = 0;

    }

    //Getters
    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }
}
