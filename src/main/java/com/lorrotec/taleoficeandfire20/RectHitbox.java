package com.lorrotec.taleoficeandfire20;

/**
 * Collision rectangle in screen pixels. Player sets its edges directly.
 */
public class RectHitbox {
    float left;
    float top;
    float right;
    float bottom;

    /**
     * True where the two rectangles overlap; edges that only touch do not count.
     */
    boolean intersects(RectHitbox other) {
        return left < other.right && other.left < right
                && top < other.bottom && other.top < bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
