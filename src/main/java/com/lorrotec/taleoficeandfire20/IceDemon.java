package com.lorrotec.taleoficeandfire20;

/**
 * Enemy that walks toward its waypoint, which PlayerView sets to the player's position every
 * frame.
 */
public class IceDemon extends GameObject {

    private final int MAX_VELOCITY = 4;
    private int waypointX;
    private int waypointY;

    IceDemon(int x, int y, char type, int screenWidth, int screenHeight) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        setWidth(1);
        setHeight(2);
        setType(type);

        setBitmapName("ice_demon");

        setWorldLocation(x, y);
        // Stands still until it is given a waypoint.
        setWaypoint(x, y);
        setMoves(true);
        setRectHitbox();
    }

    public void setWaypoint(int x, int y) {
        waypointX = x;
        waypointY = y;
    }

    @Override
    public void update() {
        // Steps toward the waypoint, at most MAX_VELOCITY pixels on each axis.
        int dx = waypointX - getWorldLocation().x;
        int dy = waypointY - getWorldLocation().y;
        setxVelocity(Math.max(-MAX_VELOCITY, Math.min(MAX_VELOCITY, dx)));
        setyVelocity(Math.max(-MAX_VELOCITY, Math.min(MAX_VELOCITY, dy)));

        move();
        setRectHitbox();
    }
}
