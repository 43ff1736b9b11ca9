/*
 * Turns Android touch events into game actions. The constructor derives a virtual joystick and all
 * nine button rectangles from the screen size. handleInput then routes each pointer of an event.
 * While the level is playing, touches drive the joystick, the shoot button and pause. While
 * paused, they drive the pause menu or, in the shop level, power-up purchases paid with points.
 * Once the boss has no hit points left, only the exit button acts. Joystick state carries across
 * events in joyStick and joyStickPointer.
 */
package com.lorrotec.taleoficeandfire20;

import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

public class InputController{

    Joystick joyStick;
    // The id of the finger on the joystick, which keeps its id while its index changes.
    int joyStickPointer;

    Rect shoot, pause, buyHealth, buyShield, buyTripple, buySpeed, saveGame, exitGame, continueGame;

    /**
     * Joystick geometry in pixels. For a 1600 x 900 screen: centre (228, 672), inner radius 50,
     * outer radius 100.
     */
    int centerCircleX, centerCircleY, innerCircleR, outerCircleR;

    InputController(int screenX, int screenY){

        centerCircleX = screenX / 7;
        centerCircleY = screenY / 16 * 12;
        innerCircleR = screenX / 32;
        outerCircleR = screenX / 16;

        joyStick = new Joystick(centerCircleX, centerCircleY, outerCircleR, innerCircleR);

        // Buttons keep a screenX / 80 margin from the edges. For 1600 x 900 the shoot button spans
        // (1380, 752) to (1580, 880) at the bottom right, and pause has the same size at the top
        // right, from (1380, 20) to (1580, 148).
        shoot = new Rect(screenX- screenX / 8 - screenX / 80, screenY - screenY / 7 - screenX / 80, screenX - screenX / 80, screenY - screenX / 80);
        pause = new Rect(screenX - screenX / 80 - screenX / 8, screenX / 80, screenX - screenX / 80, screenX / 80 + screenY / 7);

        // saveGame is centred on the screen. exitGame and continueGame share one rectangle below
        // it; which one applies depends on whether the paused level is the shop.
        saveGame = new Rect(screenX / 2 - screenX / 8, screenY / 2 - (screenY / 7) / 2,
                screenX / 2 + screenX / 8, screenY / 2 + (screenY / 7) / 2);
        exitGame = new Rect(screenX / 2 - screenX / 8, screenY / 2 + (screenY / 7 ),
                screenX / 2 + screenX / 8, screenY / 2 + (screenY / 7 ) * 2);
        continueGame = new Rect(screenX / 2 - screenX / 8, screenY / 2 + (screenY / 7 ),
                screenX / 2 + screenX / 8, screenY / 2 + (screenY / 7 ) * 2);

        // The shop buttons are squares of side screenX / 16, centred at one, two, three and four
        // fifths of the width and a third of the height. From left to right they are health,
        // shield, speed and tripple.
        buyHealth = new Rect(screenX / 5 - screenX / 32, screenY / 3 - screenX / 32,
        screenX / 5 + screenX / 32, screenY / 3  + screenX / 32);
        buyShield = new Rect(screenX / 5 * 2 - screenX / 32, screenY / 3 - screenX / 32,
        screenX / 5 * 2 + screenX / 32, screenY / 3  + screenX / 32);
        buySpeed = new Rect(screenX / 5 * 3 - screenX / 32, screenY / 3 - screenX / 32,
        screenX / 5 * 3 + screenX / 32, screenY / 3  + screenX / 32);
        buyTripple = new Rect(screenX / 5 * 4 - screenX / 32, screenY / 3 - screenX / 32,
        screenX / 5 * 4 + screenX / 32, screenY / 3  + screenX / 32);
    }

    /**
     * Builds a new list on each call, holding the same Rect objects as the fields. The order is
     * fixed and differs from the screen order of the shop buttons: tripple comes before speed.
     */
    public ArrayList<Rect> getButtons(){
        ArrayList<Rect> buttons = new ArrayList<>();
        buttons.add(shoot);
        buttons.add(pause);
        buttons.add(saveGame);
        buttons.add(exitGame);
        buttons.add(continueGame);
        buttons.add(buyHealth);
        buttons.add(buyShield);
        buttons.add(buyTripple);
        buttons.add(buySpeed);
        return buttons;
    }

    public void handleInput(MotionEvent event, LevelManager lm, SoundManager sm, PlayerState ps, PlayerView view) {

        // Strips the pointer index bits so ACTION_POINTER_DOWN still matches.
        int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
        // The one masked action is applied to the coordinates of every pointer in the event.
        int total = event.getPointerCount();
        for(int i = 0; i < total; i++){
            int x = (int) event.getX(i);
            int y = (int) event.getY(i);

            if (lm.isPlaying()) {
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN:
                        // Each pointer is tested on its own coordinates, so a second finger can
                        // shoot while the first holds the joystick.
                        if (joyStick.isPressed(x, y)) {
                            joyStick.setPressed(true);
                            joyStickPointer = event.getPointerId(i);
                        }

                        else if(shoot.contains(x, y)) {
                            if (lm.player.isCasting())
                                sm.playSound("shootFire");
                        }

                        else if(pause.contains(x, y)){
                            lm.switchPlayingStatus();
                        }

                        break;
                    // ACTION_UP arrives when the last finger lifts. It releases the joystick and
                    // zeroes the actuator without checking which pointer was on it.
                    case MotionEvent.ACTION_UP:
                        joyStick.setPressed(false);
                        joyStick.resetActuator();

                        break;
                    // A later finger is handled like the first one; a finger landing on the
                    // joystick takes over joyStickPointer.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (joyStick.isPressed(x, y)) {
                            joyStick.setPressed(true);
                            joyStickPointer = event.getPointerId(i);
                        }

                        else if(shoot.contains(x, y)) {
                            if (lm.player.isCasting())
                                sm.playSound("shootFire");
                        }

                        else if(pause.contains(x, y)){
                            lm.switchPlayingStatus();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only the finger recorded on press moves the actuator, so a second finger
                        // dragging elsewhere leaves the stick alone.
                        if (joyStick.getPressed() && event.getPointerId(i) == joyStickPointer){
                            joyStick.setActuator(x, y);
                        }

                        break;
                }
            } else {
                // Menu and shop input is taken only while the boss still has hit points, and only
                // on a first-finger down.
                if (ps.getBossHitPoints() > 0) {
                    if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        if(!lm.level.equals("LevelShop")) {
                            if (pause.contains(x, y)) {
                                if (!lm.level.equals("LevelShop"))
                                    lm.switchPlayingStatus();
                            } else if(saveGame.contains(x, y)){
                                // In LevelSchool the save button resumes play instead of saving.
                                if(lm.level.equals("LevelSchool")){
                                    lm.switchPlayingStatus();
                                }else{
                                    view.saveLevel();
                                }
                            } else if (exitGame.contains(x, y)) {
                                view.exitGame();
                            }
                        }else{
                            // Each purchase needs the full cost, then deducts it and appends a
                            // code ending in ';' to purchasedPowerUps. Costs are speed 250,
                            // tripple 500, health 50 and shield 100. With 300 points, buying speed
                            // leaves 50, then health leaves 0, and a further health tap does
                            // nothing.
                            if (buySpeed.contains(x,y)) {
                                // Buying speed only records "u;" and deducts points; no
                                // PlayerState method is called for it here.
                                if(view.totalPointsForDestruction >= 250) {
                                    view.purchasedPowerUps += "u;";
                                    view.totalPointsForDestruction -= 250;
                                }
                            } else if(buyTripple.contains(x,y)){
                                if(view.totalPointsForDestruction>= 500) {
                                    ps.increaseCastRate();
                                    view.purchasedPowerUps += "t;";
                                    view.totalPointsForDestruction -= 500;
                                }
                            } else if(buyHealth.contains(x, y)){
                                if(view.totalPointsForDestruction>= 50) {
                                    ps.addLife();
                                    view.purchasedPowerUps += "h;";
                                    view.totalPointsForDestruction -= 50;
                                }
                            } else if(buyShield.contains(x, y)){
                                if(view.totalPointsForDestruction>= 100){
                                    ps.increaseShieldHP();
                                    view.purchasedPowerUps += "s;";
                                    view.totalPointsForDestruction -= 100;
                                }
                            }else if(continueGame.contains(x, y)){
                                view.nextLevel();
                            }
                        }
                    }
                } else {
                    // After the boss is beaten the action type is not checked, so any touch event
                    // over the exit rectangle opens the leaderboards.
                    if (exitGame.contains(x, y)) {
                        view.goLeaderBoards();
                    }
                }
            }
        }
    }
}
