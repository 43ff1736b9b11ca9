/*
 * Builds one playable level: the constructor picks a LevelData by level name, turns its grid of
 * tile letters into GameObjects placed on a screen-sized grid, prepares one shared Bitmap per
 * letter and creates the backgrounds. gameObjects holds every placed object in grid order, player
 * points into that list, and iceLaunchers holds the same 'r' and 'g' objects a second time. The
 * class also keeps a pause flag and sums the milliseconds spent paused, which getTotalPauseTime
 * returns.
 */
package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class LevelManager {


    /**
     * Set by the constructor from the level name; it supplies tiles, backgroundDataList and, for
     * 'w' tiles, locations.
     */
    LevelData levelData;
    ArrayList<Background> backgrounds;
    private boolean playing;
    private long totalPauseTime;
    private long pauseTimeStart;

    /**
     * Filled through getBitmapIndex with one bitmap per letter, shared by every object of that
     * letter.
     */
    Bitmap[] bitmapsArray;
    private ArrayList<GameObject> iceLaunchers;
    ArrayList<GameObject> gameObjects;
    /**
     * Position of the player in gameObjects; player is that same object cast to Player.
     */
    int playerIndex;
    Player player;

    public String level;

    /**
     * Only the seven listed names set levelData. Screen size goes to LevelCastle and
     * LevelCourtyard, and below it sets the tile grid and the bitmap scale.
     */
    public LevelManager(Context context, String level, int playerInitX, int playerInitY, int screenWidth, int screenHeight) {
        this.level = level;
        switch (level) {
            case "LevelTundra":
                this.levelData = new LevelTundra();
                break;
            case "LevelForest":
                this.levelData = new LevelForest();
                break;
            case "LevelCastle":
                this.levelData = new LevelCastle( screenWidth, screenHeight);
                break;
            case "LevelShop":
                this.levelData = new LevelShop();
                break;
            case "LevelThrone":
                this.levelData = new LevelThrone();
                break;
            case "LevelCourtyard":
                this.levelData = new LevelCourtyard(screenWidth, screenHeight);
                break;
            case "LevelSchool":
                this.levelData = new LevelSchool();
                break;
        }
        // The lists and bitmap slots must exist before loadMapData, which fills them;
        // loadBackgrounds needs only levelData.
        iceLaunchers = new ArrayList<GameObject>();
        gameObjects = new ArrayList<GameObject>();
        bitmapsArray = new Bitmap[25];
        loadMapData(context, playerInitX, playerInitY, screenWidth, screenHeight);
        loadBackgrounds(context);
        totalPauseTime = 0;
        // playing starts false, so this timestamp counts as a pause start: the first
        // switchPlayingStatus call adds the time since construction to totalPauseTime.
        pauseTimeStart = System.currentTimeMillis();
    }

    private void loadBackgrounds(Context context) {
        backgrounds = new ArrayList<>();
        for (BackgroundData backgroundData : levelData.backgroundDataList) {
            backgrounds.add(new Background(context, backgroundData));
        }
    }

    /**
     * Pausing stamps the start time and resuming adds the gap, e.g. a pause at 10000 ms resumed at
     * 12500 ms adds 2500 to totalPauseTime.
     */
    public void switchPlayingStatus() {
        if (playing) {
            playing = false;
            pauseTimeStart = System.currentTimeMillis();
        } else {
            playing = true;
            totalPauseTime += System.currentTimeMillis() - pauseTimeStart;
        }
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public long getTotalPauseTime() {
        return this.totalPauseTime;
    }

    /**
     * Returns the field itself, so callers see and change the same list.
     */
    public ArrayList<GameObject> getIceLaunchers(){
        return iceLaunchers;
    }

    /**
     * Returns the shared bitmap for a tile letter, or slot 0 for any unlisted letter. Slots for
     * letters absent from the level stay null.
     */
    public Bitmap getBitmap(char c){
        int index = 0;
        switch (c){
            case 'p':
                index = 1;
                break;
        case 's':
                index = 2;
                break;
        case 't':
                index = 3;
                break;
        case 'h':
            index = 4;
            break;
        case 'd':
            index = 5;
            break;
        case 'c':
            index = 6;
            break;
        case 'g':
            index = 7;
            break;
        case 'b':
            index = 8;
            break;
        case 'k':
            index = 9;
            break;
        case 'l':
            index = 10;
            break;
        case 'w':
            index = 11;
            break;
        case 'r':
            index = 12;
            break;
        case 'e':
            index = 13;
            break;
        case 'f':
            index = 14;
            break;
        case 'z':
            index = 15;
            break;
        case 'u':
            index = 16;
            break;
        }
        return bitmapsArray[index];
    }

    /**
     * Walks the grid row by row, left to right, creating one object for each listed letter at (col
     * * tileWidth, row * tileHeight) pixels unless a case says otherwise.
     */
    private void loadMapData(Context context, int playerInitX, int playerInitY, int screenWidth, int screenHeight) {
        char blockType;
        // What is each blocks type

        // First set the initial size
        // of the block
        int tileHeight = screenHeight / levelData.tiles.size();
        // Tile width comes from the first row alone. For LevelSchool's 13 rows of 25 letters on a
        // 2400x1080 screen, tileHeight = 1080/13 = 83 and tileWidth = 2400/25 = 96 after integer
        // division, so its 's' at row 2, column 15 lands at (1440, 166).
        int tileWidth = screenWidth / levelData.tiles.get(0).toCharArray().length;
        // Each case that adds an object increments index first, so it names the newest entry of
        // gameObjects; playerIndex, iceLaunchers and the bitmap step read the list through it.
        int index = -1;
        // Counts 'w' tiles in reading order, so the first door takes levelData.locations entry 0,
        // the second entry 1; the list needs at least as many entries as there are 'w' tiles.
        int doorIndex = -1;
        for (int row = 0; row < levelData.tiles.size(); row++) {
            char[] line = levelData.tiles.get(row).toCharArray();
            for (int col = 0; col < line.length; col++) {
                // Empty tiles hold no object
                if (line[col] != '.') {
                    switch (line[col]) {
                        case 'p':
                            index++;
                            blockType = 'p';
                            // The player ignores its tile cell and starts at playerInitX,
                            // playerInitY; with more than one 'p', player and playerIndex end on
                            // the last one.
                            gameObjects.add(new Player(playerInitX, playerInitY, screenWidth, screenHeight));
                            playerIndex = index;
                            player = (Player) gameObjects.get(playerIndex);
                            break;
                        case 's':
                            index++;
                            blockType = 's';
                            gameObjects.add(new ShieldCoin(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 't':
                            index++;
                            blockType = 't';
                            gameObjects.add(new TripleFireCoin(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'h':
                            index++;
                            blockType = 'h';
                            gameObjects.add(new ExtraLife(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'd':
                            index++;
                            blockType = 'd';
                            gameObjects.add(new IceDemon(col * tileWidth, row * tileHeight, blockType, screenWidth, screenHeight));
                            break;
                        case 'r':
                            index++;
                            blockType = 'r';
                            // Radagast gets no tile coordinates, so the 'r' cell's position is not
                            // passed on.
                            gameObjects.add(new Radagast(blockType, screenWidth, screenHeight));
                            // The same object is now referenced from both gameObjects and
                            // iceLaunchers.
                            iceLaunchers.add(gameObjects.get(index));
                            break;
                        case 'c':
                            index++;
                            blockType = 'c';
                            gameObjects.add(new ConcreteSlab(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'b':
                            index++;
                            blockType = 'b';
                            gameObjects.add(new IceBarrier(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'g':
                            index++;
                            blockType = 'g';
                            gameObjects.add(new IceGiant(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            iceLaunchers.add(gameObjects.get(index));
                            break;
                        case 'k':
                            index++;
                            blockType = 'k';
                            gameObjects.add(new Key(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'l':
                            index++;
                            blockType = 'l';
                            gameObjects.add(new Torch(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'w':
                            index++;
                            doorIndex++;
                            blockType = 'w';
                            gameObjects.add(new CastleDoor(col * tileWidth, row * tileHeight, blockType, screenWidth, levelData.locations.get(doorIndex)));
                            break;
                        case 'z':
                            index++;
                            blockType = 'z';
                            gameObjects.add(new CastleBlock(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'e':
                            index++;
                            blockType = 'e';
                            gameObjects.add(new Grass(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'f':
                            index++;
                            blockType = 'f';
                            gameObjects.add(new Tree(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        case 'u':
                            index++;
                            blockType = 'u';
                            gameObjects.add(new SpeedBoost(col * tileWidth, row * tileHeight, blockType, screenWidth));
                            break;
                        default:
                            index++;
                            blockType = line[col];
                            break;
                    }
                    // A bitmap is prepared only for the first object of each letter; later objects
                    // share that slot. The scale is screenWidth/32, so 2400 gives 75.
                    if (bitmapsArray[getBitmapIndex(line[col])] == null) {

                        bitmapsArray[getBitmapIndex(blockType)] = gameObjects.get(index).prepareBitmap(context,
                                gameObjects.get(index).getBitmapName(), screenWidth / 32);
                    }
                }
            }
        }
    }
    /**
     * Same letter-to-slot table as getBitmap; bitmapsArray has 25 slots, of which 0 to 16 are
     * used. The two tables must change together, or getBitmap reads a different slot from the one
     * loadMapData filled.
     */
    public int getBitmapIndex(char c){
        int index = 0;
        switch (c){
            case 'p':
                index = 1;
                break;
            case 's':
                index = 2;
                break;
            case 't':
                index = 3;
                break;
            case 'h':
                index = 4;
                break;
            case 'd':
                index = 5;
                break;
            case 'c':
                index = 6;
                break;
            case 'g':
                index = 7;
                break;
            case 'b':
                index = 8;
                break;
            case 'k':
                index = 9;
                break;
            case 'l':
                index = 10;
                break;
            case 'w':
                index = 11;
                break;
            case 'r':
                index = 12;
                break;
            case 'e':
                index = 13;
                break;
            case 'f':
                index = 14;
                break;
            case 'z':
                index = 15;
                break;
            case 'u':
                index = 16;
                break;
        }
        return index;
    }
}
