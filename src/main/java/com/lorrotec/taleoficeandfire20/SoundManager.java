/*
 * Loads a fixed set of raw sound resources into one SoundPool and plays them by string key.
 * loadSound must run before playSound, which otherwise calls play on a null pool.
 */
package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
    SoundPool soundPool;
    /**
     * Each id stays -1 until loadSound stores the id returned by SoundPool.load.
     */
    int shootFire = -1;
    int win = -1;
    int shield = -1;
    int triple_pickup = -1;
    int melt = -1;
    int loss = -1;
    int start = -1;
    int fireballHit = -1;
    int hit = -1;
    int extra_life = -1;
    int keyPickup = -1;
    int bg = -1;

    public void loadSound(Context context){
        // Allows 10 simultaneous streams on the music stream type; the last argument is the
        // sample-rate quality, 0 for the default.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        start = soundPool.load(context, R.raw.start,0);
        win = soundPool.load(context, R.raw.win,0);
        loss = soundPool.load(context, R.raw.loss,0);
        hit = soundPool.load(context, R.raw.hit, 0);
        shootFire = soundPool.load(context, R.raw.shoot,0);
        shield = soundPool.load(context, R.raw.shieldpickup, 0);
        triple_pickup = soundPool.load(context, R.raw.triplepickup, 0);
        melt = soundPool.load(context, R.raw.melt, 0);
        extra_life = soundPool.load(context, R.raw.healthpickup, 0);
        fireballHit = soundPool.load(context, R.raw.fireballhit, 0);
        keyPickup = soundPool.load(context, R.raw.key, 0);
        bg = soundPool.load(context, R.raw.bg, 0);
    }

    public void playSound(String sound){
        // Keys do not all match field names: "triple" plays triple_pickup and "heart_pickup" plays
        // extra_life; an unknown key plays nothing.
        switch (sound){
            case "start":
                // The arguments are left and right volume 1, priority 0, loop 0 (play once) and
                // rate 1 (normal speed).
                soundPool.play(start, 1, 1, 0, 0, 1);
                break;

            case "win":
                soundPool.play(win, 1, 1, 0, 0, 1);
                break;

            case "loss":
                soundPool.play(loss, 1, 1, 0, 0, 1);
                break;

            case "hit":
                soundPool.play(hit, 1, 1, 0, 0, 1);
                break;

            case "shootFire":
                soundPool.play(shootFire, 1, 1, 0, 0, 1);
                break;

            case "shield":
                soundPool.play(shield, 1, 1, 0, 0, 1);
                break;

            case "triple":
                soundPool.play(triple_pickup, 1, 1, 0, 0, 1);
                break;

            case "melt":
                soundPool.play(melt, 1, 1, 0, 0, 1);
                break;

            case "heart_pickup":
                soundPool.play(extra_life, 1, 1, 0, 0, 1);
                break;

            case "fireballHit":
                soundPool.play(fireballHit, 1, 1, 0, 0, 1);
                break;

            case "key":
                soundPool.play(keyPickup, 1, 1, 0, 0, 1);
                break;

            case "bg":
                // Loop -1 repeats the background track until it is stopped.
                soundPool.play(bg, 1, 1, 0, -1, 1);
        }
    }

}
