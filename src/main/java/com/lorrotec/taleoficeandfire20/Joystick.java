/*
 * Tracks a virtual thumb stick as a fixed outer circle and a movable inner knob. isPressed tests a
 * touch against the outer circle. setActuator turns a touch into a direction of length at most 1,
 * and update moves the knob to match. update must therefore run after setActuator or resetActuator
 * before the knob position changes.
 */
package com.lorrotec.taleoficeandfire20;

public class Joystick {

    private int outerCircleX;
    private int outerCircleY;
    private int innerCircleX;
    private int innerCircleY;
    private int innerCircleR;
    private int outerCircleR;
    private double actuatorX;
    private double actuatorY;

    boolean pressed;

    public Joystick(int cX, int cY, int oR, int iR) {
        outerCircleX = cX;
        outerCircleY = cY;
        innerCircleX = cX;
        innerCircleY = cY;
        innerCircleR = iR;
        outerCircleR = oR;
    }

    public int getInnerCircleX() {
        return innerCircleX;
    }

    public int getInnerCircleY() {
        return innerCircleY;
    }

    public int getOuterCircleX() {
        return outerCircleX;
    }

    public int getOuterCircleY() {
        return outerCircleY;
    }

    public int getInnerCircleR() {
        return innerCircleR;
    }

    public int getOuterCircleR() {
        return outerCircleR;
    }

    public boolean getPressed() {
        return pressed;
    }

    public void setPressed(boolean p) {
        pressed = p;
    }

    public double getActuatorX() {
        return actuatorX;
    }

    public double getActuatorY() {
        return actuatorY;
    }

    /**
     * True only strictly inside the outer radius; a touch exactly on the rim does not count.
     */
    public boolean isPressed(double x, double y) {
        return Math.sqrt(Math.pow(outerCircleX - x, 2) +
                Math.pow(outerCircleY - y, 2)) < outerCircleR;
    }

    /**
     * Inside the circle the offset is divided by the outer radius; outside it is divided by its
     * own length, which clamps it to a unit vector. With radius 100, offset (30, 40) gives (0.3,
     * 0.4), and offset (300, 400) has length 500 and gives (0.6, 0.8).
     */
    public void setActuator(double x, double y) {
        double deltaX = x - outerCircleX;
        double deltaY = y - outerCircleY;
        double deltaH = Math.sqrt(Math.pow(deltaX, 2) +
                Math.pow(deltaY, 2));

        if (deltaH < outerCircleR) {
            actuatorX = deltaX / outerCircleR;
            actuatorY = deltaY / outerCircleR;
        } else {
            actuatorX = deltaX / deltaH;
            actuatorY = deltaY / deltaH;
        }
    }

    public void resetActuator(){

        actuatorX = 0;
        actuatorY = 0;

    }

    public void update() {
        // An actuator of length 1 puts the knob's centre on the outer rim.
        innerCircleX = (int)(outerCircleX + actuatorX * outerCircleR);
        innerCircleY = (int)(outerCircleY + actuatorY * outerCircleR);
    }
}
