/*
 * A one-by-one projectile drawn with "fireball" that tracks its own x and y, apart from the
 * inherited world location, and moves x on each update.
 */
package com.lorrotec.taleoficeandfire20;

public class FireBall extends GameObject {
    private int x;
    private int y;
    private int direction;

    private float xVelocity;

    FireBall(int x, int y, int speed, int direction){
        this.setWidth(1);
        this.setHeight(1);
        this.direction = direction;
        this.x = x;
        this.y = y;
        // With speed 5 and direction -1, xVelocity is -5, so each update lowers x by 5.
        xVelocity = speed * direction;
        String bitmapName = "fireball";
        this.setBitmapName(bitmapName);
    }

    @Override
    public void update(){
        x = (int) (x + xVelocity);
    }

    public void hideFireBall(){
        // With x at -100 and zero velocity, later updates leave it there.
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
