/*
 * Static scenery, 2 tall and 1 wide, drawn with tree; its constructor sets no hitbox, and update
 * does nothing.
 */
package com.lorrotec.taleoficeandfire20;

public class Tree extends GameObject {

    Tree(int x, int y, char t, int screenWidth){
        this.screenWidth = screenWidth;

        setHeight(2);
        setWidth(1);
        setType(t);
        setBitmapName("tree");
        setWorldLocation(x, y);
    }

    @Override
    public void update() {

    }
}
