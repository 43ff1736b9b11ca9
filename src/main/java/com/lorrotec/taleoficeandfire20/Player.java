/*
 * Moves the player from joystick input and keeps four hitboxes around its sprite. update(Joystick)
 * scales the joystick into velocities, sets facing, updates the staff, moves, then rebuilds the
 * feet, head, left and right boxes from the new location; checkCollisions tests those boxes
 * against an obstacle and pushes the player back out. Sizes are in units of screenWidth/32 pixels,
 * so on a 2400-pixel screen one unit is 75 and the 1-by-2-unit player is 75 by 150.
 */
package com.lorrotec.taleoficeandfire20;

public class Player extends GameObject {


    /**
     * Joystick actuator values are multiplied by these: 0.5 gives 5 at first, and 7 after one
     * increase to 15, since the int cast truncates 7.5.
     */
    int MAX_X_VELOCITY = 10;
    int MAX_Y_VELOCITY = 10;
    public WizardStaff firelord;
    RectHitbox rectHitboxFeet;
    RectHitbox rectHitboxHead;
    RectHitbox rectHitboxLeft;
    RectHitbox rectHitboxRight;

    Player(int initX, int initY, int screenWidth, int screenHeight) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        setWidth(1);
        setHeight(2);
        firelord = new WizardStaff(screenWidth);
        // What type of object is this?
        setType('p');

        setBitmapName("caliban");

        setWorldLocation(initX, initY);

        setxVelocity(0);
        setyVelocity(0);
        setFacing(RIGHT);
        setMoves(true);
        setActive(true);
        setVisible(true);

        // Initialize the hitboxes
        rectHitboxFeet = new RectHitbox();
        rectHitboxHead = new RectHitbox();
        rectHitboxLeft = new RectHitbox();
        rectHitboxRight = new RectHitbox();
    }


    @Override
    public void update() {
    }
    /**
     * The hitboxes are rebuilt after move(), so they match the position this frame ends at.
     */
    public void update(Joystick joystick) {
        // Set the speeds
        setxVelocity((int) (joystick.getActuatorX()*MAX_X_VELOCITY));
        setyVelocity((int)(joystick.getActuatorY()*MAX_Y_VELOCITY));

        // At zero horizontal speed the previous facing is kept.
        if (getxVelocity() > 0) {
            setFacing(RIGHT);
        } else if (getxVelocity() < 0){
            setFacing(LEFT);
        }

        firelord.update();

        move();

        // getHeight()*screenWidth/32 is integer math before the float factor; at 2400 wide the
        // feet box spans 142.5 to 147 down and 26.25 to 42 across from the top-left corner.
        Vector2Point5D location = getWorldLocation();
        int left = location.x;
        int top = location.y;

        // Top of feet hitbox

       rectHitboxFeet.top = top + (getHeight()*screenWidth/32) * 0.95f;

        // Left of feet hitbox

       rectHitboxFeet.left = left+ (getWidth()*screenWidth/32) * 0.35f;

        // Bottom of feet hitbox

        rectHitboxFeet.bottom =top + (getHeight()*screenWidth/32) * 0.98f;

        // Right of feet hitbox

        rectHitboxFeet.right =left + (getWidth()*screenWidth/32) * 0.56f;

        // Head hitbox (for player it is just the whole top)

        rectHitboxHead.top =top;

        rectHitboxHead.left =left + (getWidth()*screenWidth/32) * 0.4f;

        rectHitboxHead.bottom =top + (getHeight()*screenWidth/32) * 0.2f;

        rectHitboxHead.right =left + (getWidth()*screenWidth/32) * 0.6f;

        // Left hitbox

        rectHitboxLeft.top =top + (getHeight()*screenWidth/32)  * 0.2f;

        rectHitboxLeft.left =left + (getWidth()*screenWidth/32) * 0.2f;

        rectHitboxLeft.bottom =top +(getHeight()*screenWidth/32)* 0.8f;

        rectHitboxLeft.right =left + (getWidth()*screenWidth/32)  * 0.3f;

        // Right hitbox
        rectHitboxRight.top =top + (getHeight()*screenWidth/32) * 0.2f;

        rectHitboxRight.left =left + (getWidth()*screenWidth/32)  * 0.8f;

        rectHitboxRight.bottom =top + (getHeight()*screenWidth/32)  * 0.8f;

        rectHitboxRight.right =left + (getWidth()*screenWidth/32)  * 0.7f;
    }

    /**
     * Applies the same scaling as update(Joystick) but skips move() and the hitboxes.
     */
    public void restorePreviousVelocity(Joystick joystick){
        // Set the speeds
        setxVelocity((int) (joystick.getActuatorX()*MAX_X_VELOCITY));
        setyVelocity((int)(joystick.getActuatorY()*MAX_Y_VELOCITY));
    }

    // Returns 0 for no hit, 1 for a side hit, 2 for the feet and 3 for the head
    public int checkCollisions(RectHitbox rectIce) {

        // Each later check overwrites type, so when several boxes hit, head beats feet and feet
        // beats sides.
        int type = 0;
        // Left side hit
        if (rectHitboxLeft.intersects(rectIce)) {
            // Correct position
                setxVelocity(0);
                // Puts the left box's edge (x + 0.2 unit) on the obstacle's right side: right =
                // 300 with 75-pixel units gives x = 285.
                setWorldLocationX((int) Math.floor(rectIce.right - (getWidth()*screenWidth/32) * 0.20f));
                type = 1;
        }

        // Right side hit
        if (rectHitboxRight.intersects(rectIce)) {
                // Puts the 0.7-unit point on the obstacle's left edge: left = 600 gives x =
                // floor(547.5) = 547.
                setWorldLocationX((int) Math.floor(rectIce.left - (getWidth()*screenWidth/32) * 0.7f));
                setxVelocity(0);
                type = 1;
        }

        // Feet hit
        if (rectHitboxFeet.intersects(rectIce)) {
                // Stands the player's full height on the obstacle: top = 600 with a 150-pixel
                // height gives y = 450.
                setWorldLocationY((int) Math.floor(rectIce.top - ((getHeight()*screenWidth/32))));
                setyVelocity(0);
                type = 2;
        }

        // Head hit
        if (rectHitboxHead.intersects(rectIce)) {
                // Moves the player's top down to the obstacle's bottom edge.
                setWorldLocationY((int) rectIce.bottom);
                setyVelocity(0);
                type = 3;
        }
        return type;

    }

    /**
     * Returns whatever firelord.shoot reports for the current position, facing and size.
     */
    public Boolean isCasting(){
        return firelord.shoot(getWorldLocation().x, getWorldLocation().y,
                getFacing(), getHeight(), getWidth());
    }

    public void increaseMAX_X_VELOCITY(){

        MAX_X_VELOCITY += 5;
    }

    public void increaseMAX_Y_VELOCITY(){

        MAX_Y_VELOCITY += 5;
    }

}
