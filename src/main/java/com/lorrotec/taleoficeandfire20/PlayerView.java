/*
 * Runs the game's play screen as a SurfaceView with its own thread. resume starts a loop that
 * calls update, draw and a 17 ms sleep, and it keeps going until pause clears the running flag and
 * joins the thread. update works on the objects held by the current LevelManager: collisions,
 * shots, pickups, level exits, the win check and life loss. draw paints those objects, the HUD and
 * the shop, win or pause screens onto a locked canvas. loadLevel is the only place lm is assigned,
 * and progress and scores live in the "savedScores" SharedPreferences file.
 */
package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

//This class is responsible for handling the playing aspects of the game
public class PlayerView extends SurfaceView implements Runnable {


    /**
     * Written by pause and resume on the caller's thread but read by the game loop on gameThread,
     * so volatile is needed for the loop to see the change and stop.
     */
    private volatile boolean running;
    /**
     * A fresh Thread is made on every resume, because a Java Thread cannot be started a second
     * time.
     */
    private Thread gameThread = null;


    /**
     * Only used to round the final score to two decimals, e.g. 2022.9508 is formatted as "2022.95"
     * and parsed back to 2022.95f.
     */
    private DecimalFormat df;

    LevelManager lm;
    /**
     * The level the player is in or heading to. While the shop is shown, lm.level is "LevelShop"
     * but this still holds the destination, which nextLevel and saveLevel rely on.
     */
    private String level = "";

    private Context context;

    private SurfaceHolder ourHolder;
    SoundManager sm;
    private Canvas canvas;
    private Paint paint;


    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Read once in the constructor. The win check compares against and shifts these values, but
     * never writes the new ones back into these fields.
     */
    private float highestScore, secondHighestScore, thirdHighestScore;
    /**
     * Both are in milliseconds. savedTime is the time carried over from a saved game, and
     * timeTaken is the running total shown on the HUD and used for the score.
     */
    private float savedTime, timeTaken;
    private float totalPoints;
    private PlayerState ps;
    /**
     * Set once per PlayerView and not reset by loadLevel, so the clock keeps running across level
     * changes.
     */
    private long timeStarted;

    /**
     * Set by loadLevel so the next update reapplies the purchased power-ups to the new
     * PlayerState, then cleared in that same update.
     */
    private boolean firstUpdate;

    /**
     * Points banked from earlier levels. loadLevel adds the current PlayerState's points here
     * before replacing it, and the HUD and the score add ps.getPoints() on top.
     */
    int totalPointsForDestruction;


    private String levelFromSave;
    /**
     * A ';'-separated list of single-letter codes, decoded in update. It is saved and restored
     * through the "SavedPowerUps" key.
     */
    String purchasedPowerUps = "";

    int screenX, screenY;

    /**
     * Rebuilt on every loadLevel, so the joystick and button rects always match the current screen
     * size.
     */
    InputController ic;

    /**
     * loadGame picks between resuming the saved level with its banked points, time and power-ups,
     * and starting "LevelSchool" from scratch. The starting spot differs: centre of screen for a
     * loaded game, a quarter of each dimension for a new one.
     */
    public PlayerView(Context context, int screenX, int screenY, Boolean loadGame) {
        super(context);

        this.context = context;
        this.screenX = screenX;
        this.screenY = screenY;

        ourHolder = getHolder();
        paint = new Paint();
        sm = new SoundManager();
        sm.loadSound(context);
        //fixed symbols so the formatted score can always be parsed back
        df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

        // MODE_PRIVATE keeps the file to this app. The same editor is reused for every save and
        // score write below.
        prefs = context.getSharedPreferences("savedScores", Context.MODE_PRIVATE);
        editor = prefs.edit();

        highestScore = prefs.getFloat("HiScore", 0);
        secondHighestScore = prefs.getFloat("2HiScore", 0);
        thirdHighestScore = prefs.getFloat("3HiScore", 0);

        ps = new PlayerState();
        timeStarted = System.currentTimeMillis();


       //If we saved the game, set levels to what is saved, and saved time as time stored in shared pref file, and set power ups to shops purchased items
        if (loadGame) {

            // With no saved level, the key falls back to "LevelSchool", which then takes the zero
            // branch below.
            levelFromSave = prefs.getString("level", "LevelSchool");

            // A save that points at the first level starts with no points, no time and no
            // power-ups, even if other values were stored.
            if (levelFromSave.equals("LevelSchool")) {
                totalPointsForDestruction = 0;
                savedTime = 0.0f;
            }
            else{
                totalPointsForDestruction = prefs.getInt("SavedPoints", 0);
                savedTime = prefs.getFloat("TimeTaken",0);
                purchasedPowerUps = prefs.getString("SavedPowerUps","");
            }

            // e.g. a 1920x1080 screen gives a spawn of (960, 540). loadLevel halves this again for
            // "LevelForest".
            loadLevel(levelFromSave, screenX / 2, screenY / 2, false);

        } else
            //If not, set level to school module default values, with timer starting at 0
            loadLevel("LevelSchool", screenX / 4, screenY / 4, false);


        // For a new game savedTime is still its default 0, so the clock starts from zero.
        timeTaken = savedTime;


        sm.playSound("start");
        sm.playSound("bg");
    }

    /**
     * Leaves the shop by building the real level stored in level. It is a non-shop load at screen
     * centre, so firstUpdate reapplies the power-ups just bought.
     */
    public void nextLevel(){
        sm.playSound("start");
        loadLevel(level, screenX / 2, screenY / 2, false);
    }
    //LoadLevel Is responsible for creating the level based on the level and screen passed in
    public void loadLevel(String level, int x, int y, boolean shopLevel) {
        // Must run before ps is replaced, or the points earned in the level being left would be
        // lost.
        totalPointsForDestruction += ps.getPoints();
        // Lives, shield, keys and boss hit points start fresh per level. Bought upgrades come back
        // through firstUpdate.
        ps = new PlayerState();
        this.level = level;

        ic = new InputController(screenX, screenY);

        // A shop load builds "LevelShop" while this.level keeps the target. The Forest spawn is
        // halved, e.g. (960, 540) becomes (480, 270), but the respawn point saved below keeps the
        // unhalved (x, y).
        if(shopLevel)
            lm= new LevelManager(context, "LevelShop", x, y, screenX, screenY);
        else if(level.equals("LevelForest"))
            lm = new LevelManager(context, level, x/2, y/2, screenX, screenY);
        else
            lm = new LevelManager(context, level, x, y, screenX, screenY);


        // The power-up pass in update only runs when this flag is set.
        firstUpdate = true;
        Point point = new Point(x,y);
        // This is the point loadLocation returns whenever the player loses a life in this level.
        ps.saveLocation(point);
    }


    //storing level/time/score
    public void saveLevel() {

        // If called from the shop, level already names the next level, so resuming starts there.
        editor.putString("level", level);
        editor.putInt("SavedPoints", totalPointsForDestruction);
        editor.putFloat("TimeTaken",timeTaken);
        editor.putString("SavedPowerUps",purchasedPowerUps);
        // apply writes to disk asynchronously, but later reads through prefs in this process
        // already see the values.
        editor.apply();
        exitGame();
    }
    /**
     * Pauses the sounds, stops and joins the game thread, then opens MainActivity.
     */
    public void exitGame(){
        Intent i = new Intent(context, MainActivity.class);
        // autoPause stops every active stream in the pool, including the looping "bg" started in
        // the constructor.
        sm.soundPool.autoPause();
        pause();
        context.startActivity(i);
    }
    //go to leaderboard activity
    public void goLeaderBoards(){
        Intent i = new Intent(context, LeaderBoard.class);
        sm.soundPool.autoPause();
        pause();
        context.startActivity(i);
    }

    //running loop, once started it will continue to loop making updates
    @Override
    public void run() {
        // Each pass is one frame: state is updated before it is drawn, and control sleeps to limit
        // the rate. The loop ends only when pause clears running.
        while (running) {
            update();
            draw();
            control();
        }
    }

    //update method is used to update all objects in a level
    private void update() {

        //iterate through purchased power up list, and apply power ups to current instance
        if(firstUpdate) {
            // A limit of 0 drops trailing empty strings, e.g. "h;s;t;" gives ["h","s","t"]. An
            // empty list gives [""], which falls to default and applies nothing.
            String[] splitList = purchasedPowerUps.split(";", 0);
            for(int i = 0; i < splitList.length; i++){
                // Duplicates stack: "h;h" calls addLife twice. Codes "t" and "u" also upgrade the
                // player's own object, not just the PlayerState.
                switch(splitList[i]){
                    case "h":
                        ps.addLife();
                        break;
                    case "s":
                        ps.increaseShieldHP();
                        break;
                    case "t":
                        ps.setTripleFire();

                        ps.increaseCastRate();
                        lm.player.firelord.setTripleFire();
                        lm.player.firelord.upgradeStaff();
                        break;
                    case "u":
                        //increase player speed

                        ps.increaseSpeed();
                        lm.player.increaseMAX_X_VELOCITY();
                        lm.player.increaseMAX_Y_VELOCITY();
                        break;
                    default:
                        break;
                }
            }
        }

        // Cleared before the object loop. A loadLevel during the loop sets it again, so the new
        // level gets its power-ups on the next frame.
        firstUpdate = false;

        // The for-each holds the list it started with. If a door or exit calls loadLevel mid-loop,
        // the rest of this frame still walks the old level's objects.
        for (GameObject object: lm.gameObjects) {
            if (object.isActive()) {
                object.setVisible(true);

                if(object.getType() == 'g'){
                    IceGiant giantToCheckForShot = (IceGiant) object;
                    // Giants left of screen centre are turned right; others keep their facing.
                    if(giantToCheckForShot.getWorldLocation().x < screenX/2)
                        giantToCheckForShot.setFacing(giantToCheckForShot.RIGHT);
                    giantToCheckForShot.shoot();
                }
                if(object.getType() == 'r'){
                    Radagast bossToCheckForShot = (Radagast) object;

                    bossToCheckForShot.shoot();
                }

                //If The Player Collides with object, execute action corresponding to type of object the player collided with
                if (lm.player.checkCollisions(object.getHitbox()) > 0) {

                    // The player's hitbox against this object. Hazards ('d', 'g') cost shield or a
                    // life, pickups are removed and applied, and 'w' changes level when a key is
                    // held.
                    switch(object.getType()){
                        case 'd':
                            // With no shield the player respawns at the saved point with
                            // horizontal speed zeroed. With any shield, one shield point melts the
                            // object for 50 points.
                            if(ps.getShieldHP() <= 0) {
                                sm.playSound("hit");
                                ps.loseLife();
                                Point point = ps.loadLocation();
                                lm.player.setWorldLocationX(point.x);
                                lm.player.setWorldLocationY(point.y);
                                lm.player.setxVelocity(0);
                            }
                            else {
                                sm.playSound("melt");
                                ps.loseShield();
                                ps.addPoints(50);
                                object.setActive(false);
                                object.setVisible(false);
                            }
                            break;
                        case 'g':
                            // The outcome depends on shield HP. At 0 or less the player loses a
                            // life and respawns. At exactly 1 the giant loses a hit point and the
                            // shield drops to 0. At 2 or more the giant is melted for 100 points.
                            if(ps.getShieldHP() <= 1) {
                                if(ps.getShieldHP() == 1){
                                    //with one shield hp left, the giant and the shield both take a hit
                                    IceGiant giantCollided = (IceGiant) object;
                                    giantCollided.reduceHitPoints();
                                    ps.loseShield();
                                }
                                else {
                                    ps.loseLife();
                                    Point point = ps.loadLocation();
                                    lm.player.setWorldLocationX(point.x);
                                    lm.player.setWorldLocationY(point.y);
                                    lm.player.setxVelocity(0);
                                }
                            }

                            else {
                                sm.playSound("melt");
                                ps.addPoints(100);
                                object.setActive(false);
                                object.setVisible(false);
                            }
                            break;
                        case 'k':
                            sm.playSound("key");
                            ps.keyPickUp();
                            object.setActive(false);
                            object.setVisible(false);
                            // Only pickups call restorePreviousVelocity with the current joystick;
                            // hazard contacts do not.
                            lm.player.restorePreviousVelocity(ic.joyStick);
                            break;
                        case 's':
                            sm.playSound("shield");
                            object.setActive(false);
                            object.setVisible(false);

                            ps.increaseShieldHP();
                            lm.player.restorePreviousVelocity(ic.joyStick);
                            break;
                        case 'h':
                            sm.playSound("heart_pickup");
                            object.setActive(false);
                            object.setVisible(false);

                            ps.addLife();
                            lm.player.restorePreviousVelocity(ic.joyStick);
                            break;
                        case 't':
                            sm.playSound("triple");

                            object.setActive(false);
                            object.setVisible(false);

                            ps.setTripleFire();

                            ps.increaseCastRate();

                            lm.player.firelord.setTripleFire();
                            lm.player.firelord.upgradeStaff();

                            lm.player.restorePreviousVelocity(ic.joyStick);
                            break;

                        // Without a key, touching the door does nothing. With one, CastleDoor's
                        // target gives the level and spawn point, and the condition below decides
                        // whether the shop comes first.
                        case 'w':
                            if(ps.hasKey()) {
                                //if key collected, load the level the castle door leads to
                                Location target = ((CastleDoor) object).getTarget();
                                //the throne, and the castle when entered from the courtyard, go through the shop first
                                if(target.level.equals("LevelThrone") || (target.level.equals("LevelCastle") && lm.level.equals("LevelCourtyard"))){
                                    sm.playSound("start");
                                    loadLevel(target.level,target.x, target.y, true);
                                }
                                else {
                                    sm.playSound("loss");
                                    loadLevel(target.level, target.x, target.y, false);
                                }
                            }
                            break;
                    }
                }
                //logic checking to see if the player's fire balls collide with the object
                for(int i = 0; i < lm.player.firelord.getnumFireBalls(); i++) {
                    RectHitbox bb = new RectHitbox();
                    bb.setLeft(lm.player.firelord.getFireBallX(i));
                    bb.setTop(lm.player.firelord.getFireBallY(i));
                    bb.setRight(lm.player.firelord.getFireBallX(i) + lm.player.firelord.getFireBall(i)
                            .getWidth() * screenX/32);
                    bb.setBottom(lm.player.firelord.getFireBallY(i) + lm.player.firelord.getFireBall(i)
                            .getHeight() * screenX/32);

                    if (object.getHitbox().intersects(bb)) {

                        // The fireball is hidden on any hit, whatever the object's type.
                        lm.player.firelord.getFireBall(i).hideFireBall();

                        if(object.getType() == 'g') {
                            IceGiant giant = (IceGiant) object;
                            giant.reduceHitPoints();

                            if(giant.getHitPoints()>0){
                                sm.playSound("fireballHit");
                            }
                            else {
                                sm.playSound("melt");
                                object.setVisible(false);
                                object.setActive(false);
                                ps.addPoints(100);
                            }

                        }

                        else if(object.getType() == 'r'){

                            Radagast boss = (Radagast) object;

                            // Boss health lives in ps, not in the Radagast object, so it resets
                            // whenever loadLevel makes a new PlayerState.
                            ps.removeBossHitPoint();

                            sm.playSound("fireballHit");

                            if(ps.getBossHitPoints() <= 0) {
                                boss.setVisible(false);
                                boss.setActive(false);
                                ps.addPoints(10000);
                                sm.playSound("win");
                            }

                        }

                        else if(object.getType() == 'd') {
                            sm.playSound("melt");

                            object.setVisible(false);
                            object.setActive(false);
                            ps.addPoints(50);
                        }
                        else
                            sm.playSound("fireballHit");

                    }
                }
                // Runs once for every active object. Each giant or boss ice ball is tested against
                // this object, against every player fireball and against the player.
                for(GameObject launcher: lm.getIceLaunchers()){
                    if(launcher.getType() == 'g'){
                        IceGiant giant  = (IceGiant) launcher;
                        if(giant.isVisible()){
                            //executes the following actions if the object is an ice giant
                            for(int i = 0; i < giant.getnumIceBalls(); i++)
                            {
                                RectHitbox bb = new RectHitbox();
                                bb.setLeft(giant.getIceBallX(i));
                                bb.setTop(giant.getIceBallY(i));
                                bb.setRight(giant.getIceBallX(i) + giant.getIceBall(i)
                                        .getWidth() * screenX/32);
                                bb.setBottom(giant.getIceBallY(i) + giant.getIceBall(i)
                                        .getHeight() * screenX/32);

                                // A giant's ice balls stop on any object except type 'g', so they
                                // pass through giants.
                                if(bb.intersects(object.getHitbox()) && object.getType() != 'g'){//Left and right recs intersected by object
                                    giant.hideIceBall(i);
                                }
                                for(int j = 0; j < lm.player.firelord.getnumFireBalls(); j++) {
                                    RectHitbox fireBall = new RectHitbox();
                                    fireBall.setLeft(lm.player.firelord.getFireBallX(j));
                                    fireBall.setTop(lm.player.firelord.getFireBallY(j));
                                    fireBall.setRight(lm.player.firelord.getFireBallX(j) + lm.player.firelord.getFireBall(j)
                                            .getWidth() * screenX/32);
                                    fireBall.setBottom(lm.player.firelord.getFireBallY(j) + lm.player.firelord.getFireBall(j)
                                            .getHeight() * screenX/32);
                                    // A fireball and an ice ball that overlap cancel each other,
                                    // and both are hidden.
                                    if(fireBall.intersects(bb)){
                                        giant.hideIceBall(i);
                                        lm.player.firelord.getFireBall(j).hideFireBall();
                                    }
                                }
                                // On a hit the ice ball is hidden and shield is spent before
                                // lives. Unlike contact with 'd', velocity is not zeroed on
                                // respawn.
                                if( lm.player.checkCollisions(bb)!=0){
                                    //collided
                                    giant.hideIceBall(i);

                                    sm.playSound("hit");

                                    if(ps.getShieldHP() <= 0) {
                                        ps.loseLife();
                                        Point point = ps.loadLocation();
                                        lm.player.setWorldLocationX(point.x);
                                        lm.player.setWorldLocationY(point.y);
                                    }
                                    else
                                        ps.loseShield();

                                }

                            }

                        }
                    }
                    else{
                        // Any launcher not of type 'g' is cast to Radagast, so getIceLaunchers
                        // must hold only those two kinds.
                        Radagast boss  = (Radagast) launcher;
                        if(boss.isVisible()){
                            //executes the following actions if the object is the boss
                            for(int i = 0; i < boss.getnumIceBalls(); i++)
                            {
                                RectHitbox bb = new RectHitbox();
                                bb.setLeft(boss.getIceBallX(i));
                                bb.setTop(boss.getIceBallY(i));
                                bb.setRight(boss.getIceBallX(i) + boss.getIceBall(i)
                                        .getWidth() * screenX/32);
                                bb.setBottom(boss.getIceBallY(i) + boss.getIceBall(i)
                                        .getHeight() * screenX/32);

                                // Boss ice balls pass through type 'r' objects only.
                                if(bb.intersects(object.getHitbox()) && object.getType() != 'r'){//Left and right recs intersected by object
                                    boss.hideIceBall(i);
                                }
                                for(int j = 0; j < lm.player.firelord.getnumFireBalls(); j++) {
                                    RectHitbox fireBall = new RectHitbox();
                                    fireBall.setLeft(lm.player.firelord.getFireBallX(j));
                                    fireBall.setTop(lm.player.firelord.getFireBallY(j));
                                    fireBall.setRight(lm.player.firelord.getFireBallX(j) + lm.player.firelord.getFireBall(j)
                                            .getWidth() * screenX/32);
                                    fireBall.setBottom(lm.player.firelord.getFireBallY(j) + lm.player.firelord.getFireBall(j)
                                            .getHeight() * screenX/32);
                                    if(fireBall.intersects(bb)){
                                        boss.hideIceBall(i);
                                        lm.player.firelord.getFireBall(j).hideFireBall();
                                    }
                                }
                                if( lm.player.checkCollisions(bb)!=0){
                                    //collided
                                    boss.hideIceBall(i);

                                    sm.playSound("hit");

                                    if(ps.getShieldHP() <= 0) {
                                        ps.loseLife();
                                        Point point = ps.loadLocation();
                                        lm.player.setWorldLocationX(point.x);
                                        lm.player.setWorldLocationY(point.y);
                                    }
                                    else
                                        ps.loseShield();

                                }

                            }

                        }

                    }
                }


                //update the player with the joystick, every other object by itself
                if (lm.isPlaying()) {
                    // Movement only happens while the level is playing. The player takes the
                    // joystick, and every other object moves itself.
                    if (object.getType() == 'p')
                    {
                        lm.player.update(ic.joyStick);

                    }
                    else {
                        object.update();
                    }

                    //if boss or ice demon, update their respective properties (moving around the level/teleporting)
                    if(object.getType() == 'd'){
                        IceDemon demon = (IceDemon) object;

                        // The demon's waypoint is moved to the player's current spot every frame,
                        // so it keeps heading toward the player.
                        demon.setWaypoint(lm.player.getWorldLocation().x, lm.player.getWorldLocation().y);
                    }

                    //the boss teleports and can bring the ice creatures back
                    if(object.getType() == 'r'){
                        Radagast boss = (Radagast) object;
                        boss.teleport();

                        // When the boss says so, every 'd' and 'g' object is made active and
                        // visible again, including ones already melted.
                        if(boss.respawnIceCreatures()){

                            for (GameObject creature: lm.gameObjects) {
                                if(creature.getType() == 'd' || creature.getType() == 'g') {
                                    creature.setActive(true);
                                    creature.setVisible(true);
                                }
                            }
                        }
                    }
                }
            } else object.setVisible(false);
        }

        //if the level is still being played, update the time playing
        if(lm.isPlaying()) {
            // e.g. 90000 ms since start, 10000 ms paused and 30000 ms from the save give 110000
            // ms, shown as "110.0s".
            timeTaken =  (System.currentTimeMillis() - timeStarted) - lm.getTotalPauseTime() + savedTime;

            //If the player goes to courtyard level from tundra level module
            if (lm.player.getWorldLocation().x >= (screenX - (lm.player.getWidth() * screenX/32) * 3) && ((ps.hasKey())
                    && (level.equals("LevelTundra")))) {
                // Exits trigger when the player's x reaches three player-widths from the right
                // edge, e.g. 1920 − 3×60 = 1740. The checks run Tundra, Forest, School, so after
                // one level change the later checks never match the new level in the same frame.
                sm.playSound("start");
                loadLevel("LevelCourtyard", screenX / 2, screenY / 2, true);
            }

            //If the player goes to TUNDRA level from FOREST level module
            if (lm.player.getWorldLocation().x >= (screenX - (lm.player.getWidth() * screenX/32) * 3) &&
                    level.equals("LevelForest")) {
                // Forest and School exits need no key. Each first opens the shop with level set to
                // the next stage.
                sm.playSound("start");
                loadLevel("LevelTundra", screenX / 2, screenY / 2, true);
            }
            //If the player goes to FOREST level from School level module
            if (lm.player.getWorldLocation().x >= (screenX - (lm.player.getWidth() * screenX/32) * 3) &&
                    level.equals("LevelSchool")) {
                sm.playSound("start");
                loadLevel("LevelForest", screenX / 2, screenY / 2, true);
            }
            //once game completed, reset the saved game and save score if achieving a high score
            if(level.equals("LevelThrone") && (ps.getBossHitPoints() <= 0)){
                //win condition met, set score to save number of points divided by total time
                //invert playing and pause status of lm by switching playing status
                lm.switchPlayingStatus();
                // The save is reset to a new game on winning, so continuing after this starts from
                // "LevelSchool" with nothing carried over.
                editor.putString("level","LevelSchool");
                editor.putInt("SavedPoints", 0);
                editor.putFloat("TimeTaken", 0 );
                editor.putString("SavedPowerUps","");
                editor.apply();
                // Points per second times 100. e.g. 1234 points in 61000 ms give 1234/61×100 ≈
                // 2022.95.
                totalPoints = ((float) (totalPointsForDestruction + ps.getPoints())/(timeTaken/1000))*100;
                totalPoints = Float.parseFloat(df.format(totalPoints));
                // Entries shift down, e.g. with 300, 200, 100 a score of 250 writes 2HiScore=250
                // and 3HiScore=200. Ties with an existing score do not enter, since the tests are
                // strict.
                if(totalPoints > highestScore){
                    editor.putFloat("HiScore",totalPoints);
                    editor.putFloat("2HiScore",highestScore);
                    editor.putFloat("3HiScore",secondHighestScore);
                }
                else if(totalPoints > secondHighestScore){
                    editor.putFloat("2HiScore",totalPoints);
                    editor.putFloat("3HiScore",secondHighestScore);
                }
                else if (totalPoints > thirdHighestScore)
                    editor.putFloat("3HiScore",totalPoints);
                // The latest score is stored apart from the table, whether or not it placed.
                editor.putFloat("yourScore", totalPoints);
                editor.apply();
            }
            // ps is replaced before loadLevel adds its points, so the level restarts at centre
            // with only the points banked before it.
            if(ps.getLives()<=0) {
                ps = new PlayerState();
                sm.playSound("loss");
                loadLevel(level, screenX/2, screenY/2, false);
            }
        }
    }

    private void draw() {
        // Drawing is skipped while the surface is not valid, e.g. before it is created. update
        // still runs in that case.
        if (ourHolder.getSurface().isValid()) {
            //Lock the screen for use
            canvas = ourHolder.lockCanvas();

            //Set the background colour
            paint.setColor(Color.argb(255, 0, 0, 0));
            // The solid fill is painted over at once by the full-screen background below.
            canvas.drawColor(Color.argb(255, 221, 245, 255));
            drawBackground();


            // The player's sprite is flipped when not facing RIGHT. Giants and the boss are
            // flipped when not facing LEFT, and all other types are drawn unflipped.
            for (GameObject gameObject : lm.gameObjects) {
                if (gameObject.isVisible()) {

                    if (gameObject.getType() == 'p') {
                        if(gameObject.getFacing() == gameObject.RIGHT) {
                            canvas.drawBitmap(lm.bitmapsArray[lm.getBitmapIndex(gameObject.getType())],
                                    gameObject.getWorldLocation().x, gameObject.getWorldLocation().y, paint);
                        }
                        else{
                            Bitmap bmp = lm.bitmapsArray[lm.getBitmapIndex(gameObject.getType())];
                            Matrix matrix = new Matrix();
                            // Mirrors the sprite about its centre. The player art is drawn as-is
                            // facing right, while giants and the boss are drawn as-is facing left.
                            matrix.postScale(-1.0f,1.0f,bmp.getWidth()/2,bmp.getHeight()/2);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),
                                    bmp.getHeight(), matrix, true);
                            canvas.drawBitmap(rotatedBitmap,
                                    gameObject.getWorldLocation().x, gameObject.getWorldLocation().y, paint);
                        }
                    }
                    else {
                        if(gameObject.getType() == 'g' || gameObject.getType() == 'r'){
                            if(gameObject.getFacing() == gameObject.LEFT)
                                canvas.drawBitmap(lm.bitmapsArray[lm.getBitmapIndex(gameObject.getType())],
                                        gameObject.getWorldLocation().x, gameObject.getWorldLocation().y, paint);
                            else {
                                Bitmap bmp = lm.bitmapsArray[lm.getBitmapIndex(gameObject.getType())];
                                Matrix matrix = new Matrix();
                                matrix.postScale(-1.0f,1.0f,bmp.getWidth()/2.0f,bmp.getHeight()/2.0f);
                                Bitmap rotatedBitmap = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),
                                        bmp.getHeight(), matrix, true);
                                canvas.drawBitmap(rotatedBitmap,
                                        gameObject.getWorldLocation().x, gameObject.getWorldLocation().y, paint);
                            }
                            if(gameObject.getType() == 'g'){
                                IceGiant giant = (IceGiant) gameObject;
                                for(int i = 0; i < giant.getnumIceBalls(); i++)
                                {
                                    // Each ice ball's bitmap is prepared at screenX/32 scale at
                                    // the ball's own position. This matches the size used for its
                                    // hitbox in update.
                                    IceBall ball = giant.getIceBall(i);
                                    //draw bitmap
                                    canvas.drawBitmap(ball.prepareBitmap(context, ball.getBitmapName(),screenX/32), giant.getIceBallX(i), giant.getIceBallY(i), paint);
                                }
                            }
                            else if(gameObject.getType() == 'r'){
                                Radagast boss = (Radagast) gameObject;
                                for(int i = 0; i < boss.getnumIceBalls(); i++)
                                {
                                    IceBall ball = boss.getIceBall(i);
                                    //draw bitmap
                                    canvas.drawBitmap(ball.prepareBitmap(context, ball.getBitmapName(),screenX/32), boss.getIceBallX(i), boss.getIceBallY(i), paint);
                                }
                            }
                        }
                        else
                            canvas.drawBitmap(lm.bitmapsArray[lm.getBitmapIndex(gameObject.getType())],
                                    gameObject.getWorldLocation().x, gameObject.getWorldLocation().y, paint);
                    }
                }
            }
            // Fireballs are drawn after every object, so they appear on top.
            for(int i = 0; i < lm.player.firelord.getnumFireBalls(); i++)
            {
                FireBall ball = lm.player.firelord.getFireBall(i);
                //draw bitmap
                canvas.drawBitmap(ball.prepareBitmap(context, ball.getBitmapName(), screenX/32),
                        lm.player.firelord.getFireBallX(i), lm.player.firelord.getFireBallY(i), paint);
            }

            // e.g. a 1920x1080 screen gives h1=60, h2=15, h3=60, h4=12, x1=10. The bar is then 90
            // pixels tall, with lives, shield and cast rate icons at x 0, 162 and 312 and their
            // counts at 72, 234 and 384.
            int h1, h2, h3, h4, x1;
            h1 = screenY/18;
            h2 = h1/4;
            h3 = screenX/32;
            h4 = h3/5;
            x1 = h1/6;

            paint.setTextSize(h1/2);
            paint.setTextAlign(Paint.Align.CENTER);


            paint.setColor(Color.argb(200,0,0,0));
            // The bar height h3 + 2*h2 matches the icons drawn h2 below the top.
            canvas.drawRect(0,0,screenX,h3 + (2 * h2), paint);
            paint.setColor(Color.argb(255,255,165,0));

            canvas.drawBitmap(lm.getBitmap('h'),0,h2,paint);
            canvas.drawText("" + ps.getLives(),h3 + h4,h3-x1,paint);
            canvas.drawBitmap(lm.getBitmap('s'),2.5f*h3 + h4, h2, paint);
            canvas.drawText("" + ps.getShieldHP(),3.5f*h3 + 2 * h4, h3 - x1, paint);
            canvas.drawBitmap(lm.getBitmap('t'),5.0f*h3 + h4, h2, paint);
            canvas.drawText("" + ps.getCastingRate(),6.0f*h3 + 2 * h4, h3 - x1, paint);
            // The shop shows no fourth HUD slot. School and Forest show nothing there (the empty
            // if), the throne shows boss hit points, and other levels show the key count.
            if(!lm.level.equals("LevelShop")) {
                if (lm.level.equals("LevelForest") || lm.level.equals("LevelSchool"));
                else if(level.equals("LevelThrone")){
                    //radagast.png
                    Bitmap radagast = Bitmap.createScaledBitmap(lm.getBitmap('r'),screenX/64, screenX/32, false);
                    // The boss icon is scaled to screenX/64 by screenX/32, e.g. 30x60 on a
                    // 1920-wide screen, to fit the slot.
                    canvas.drawBitmap(radagast,7.0f*h3+h4, h2, paint);
                    canvas.drawText(""+ps.getBossHitPoints(),8.5f*h3+2*h4, h3-x1, paint);
                }
                else {
                    canvas.drawBitmap(lm.getBitmap('k'), 7.0f * h3 + h4, h2 / 4, paint);
                    canvas.drawText("" + ps.getNumKeys(), 8.5f * h3 + 2 * h4, h3 - x1, paint);
                }
            }

            paint.setColor(Color.argb(255,255,165,0));

            // The total is banked points plus this level's points, the same sum the final score
            // uses.
            canvas.drawText("Points: " + (totalPointsForDestruction+ps.getPoints()), screenX/2,h3-x1, paint);
            // The time is drawn even while paused. It stops advancing because update only
            // recomputes timeTaken while playing.
            canvas.drawText("Time: " + (timeTaken/1000f) + "s", screenX*3/4,h3-x1, paint);

            // Screens pick rects by index: play draws indices 0 and 1, pause draws 2 and 3, win
            // draws only 3, and shop draws 4 onward. The text labels are placed separately, so
            // they must line up with the rects InputController builds.
            ArrayList<Rect> buttons = ic.getButtons();
            if(!((lm.level).equals("LevelShop"))) {


                // The joystick is updated from draw, on the game thread, before its circles are
                // read.
                ic.joyStick.update();
                paint.setColor(Color.argb(80, 0, 0, 0));
                canvas.drawCircle(ic.joyStick.getOuterCircleX(), ic.joyStick.getOuterCircleY(), ic.joyStick.getOuterCircleR(), paint);
                paint.setColor(Color.argb(200, 184, 61, 186));
                canvas.drawCircle(ic.joyStick.getInnerCircleX(), ic.joyStick.getInnerCircleY(), ic.joyStick.getInnerCircleR(), paint);

                paint.setColor(Color.argb(80, 0, 0, 0));
                int i = 0;

                for (Rect rect : buttons) {
                    if(i<2){
                        RectF rectHitbox = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                        canvas.drawRoundRect(rectHitbox, 15, 15, paint);
                    }
                    i++;
                }
            }



            // A stopped level shows one of three screens. The shop is checked first, then a
            // defeated boss, then pause.
            if (!lm.isPlaying()) {

               if(lm.level.equals("LevelShop")){//shop screen with the upgrades to buy
                    paint.setColor(Color.argb(255, 143, 0, 255));
                    int i = 0;
                    for(Rect rect : buttons)
                    {
                        if(i>3){
                            RectF rectangle = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                            canvas.drawRoundRect(rectangle, 15, 15, paint);
                        }
                        i++;
                    }
                    paint.setTextSize(80);
                    paint.setColor(Color.argb(255,255,165,0));
                    canvas.drawText("Use Points To Buy Upgrades For The Next Level", screenX/2, screenY/2, paint);
                    paint.setTextSize(60);
                    paint.setColor(Color.argb(255,255,255,255));
                    canvas.drawText("Continue Game", screenX/2, screenY/2+ screenY/4, paint);
                    // Prices are drawn at 1/5 to 4/5 of the width and a third of the height. They
                    // are plain text, independent of the rects.
                    canvas.drawText("50", screenX/5, screenY/3, paint);
                    canvas.drawText("100", (screenX/5)*2, screenY/3, paint);
                    canvas.drawText("250", (screenX/5)*3, screenY/3, paint);
                    canvas.drawText("500", (screenX/5)*4, screenY/3, paint);
                }
                else if(ps.getBossHitPoints() <= 0){
                    //You Win, End Screen Representative Of This
                    paint.setColor(Color.argb(255, 143, 0, 255));
                    // The win screen is chosen whenever the level is stopped, not the shop, and
                    // boss hit points are at or below zero.
                    int i = 0;
                    for(Rect rect : buttons)
                    {
                        if(i>2 && i<4){
                            RectF rectangle = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                            canvas.drawRoundRect(rectangle, 15, 15, paint);
                        }
                        i++;
                    }
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(60);
                    paint.setColor(Color.argb(255,255,255,255));
                    canvas.drawText("HighScore: " + highestScore,
                            screenX/2, screenY/4, paint);
                    canvas.drawText("Your Score: " + totalPoints,
                            screenX/2, screenY/2+ screenY/32, paint);
                    canvas.drawText("Go Leaderboards" , screenX/2, screenY/2+ screenY/4, paint);

                }
                else { //Paused is true, so paused screen
                    paint.setColor(Color.argb(255, 143, 0, 255));
                    // The pause screen draws index 2 as well as 3, which the win screen leaves
                    // out.
                    int i = 0;
                    for(Rect rect : buttons)
                    {
                        if(i>1&&i<4){
                            RectF rectangle = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                            canvas.drawRoundRect(rectangle, 15, 15, paint);
                        }
                        i++;
                    }
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.argb(255,255,255,255));
                    paint.setTextSize(120);
                    canvas.drawText("Paused", screenX / 2, screenY / 4, paint);

                    paint.setTextSize(60);
                    // On the first level the middle button is labelled "Play Now!", and on later
                    // ones "Save and Quit".
                    if(level.equals("LevelSchool"))
                        canvas.drawText("Play Now!", screenX/2, screenY/2+ screenY/32, paint);
                    else
                        canvas.drawText("Save and Quit", screenX/2, screenY/2+ screenY/32, paint);


                    // "Play!" sits where "Pause" is drawn during play.
                    canvas.drawText("Play!", screenX - (screenX/13), screenY/8, paint);
                    canvas.drawText("Exit Game" , screenX/2, screenY/2+ screenY/4, paint);
                }


            } else {
                //Paused is false so play default levels, with default layout existing
                paint.setColor(Color.argb(255, 255, 255, 255));
                //Labels for the pause and shoot buttons
                paint.setTextSize(60);
                canvas.drawText("Pause", screenX - (screenX/13), screenY/8, paint);
                canvas.drawText("Shoot", screenX - (screenX/13), screenY-(screenY/14), paint);

            }
            //Unlock and draw the scene
            ourHolder.unlockCanvasAndPost(canvas);
        }

    }

    /**
     * A fixed 17 ms sleep after each frame caps the loop at about 58 frames a second, fewer when
     * update and draw take longer. An interrupt just ends the sleep early.
     */
    private void control() {

        try {
            Thread.sleep(17);
            //prevents game from going too fast
        } catch (InterruptedException e) {

        }

    }

    /**
     * join blocks the caller until run has left its loop, so no frame is mid-draw once this
     * returns. gameThread must have been started by resume first.
     */
    public void pause() {
        //Before onPause is completed set playing to false
        //which stops the while loop in run
        running = false;
        try {

            //Stop the thread
            gameThread.join();
        } catch (InterruptedException e) {
        }

    }

    /**
     * Must follow any pause, since each call starts a new thread running run.
     */
    public void resume() {
        //When the game starts(again) reset the boolean
        running = true;
        //start the gameThread (again))
        gameThread = new Thread(this);
        gameThread.start();

    }

    /**
     * Every touch is consumed by returning true. lm, sm, ps and this view are passed so the
     * InputController can act on the current level and state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(lm!=null)
            ic.handleInput(motionEvent, lm, sm, ps, this);
        return true;
    }
    /**
     * The first background of the current level is stretched to the full screen, with no
     * filtering, every frame.
     */
    private void drawBackground() {

        Bitmap current = lm.backgrounds.get(0).bitmap;
        // createScaledBitmap makes a new bitmap on each call, so this allocates one screen-sized
        // bitmap per frame.
        current = Bitmap.createScaledBitmap(current,screenX, screenY, false);

        canvas.drawBitmap(current,0,0,paint);



    }
}
