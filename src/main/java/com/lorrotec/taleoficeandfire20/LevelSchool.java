/*
 * Supplies the school level: 13 rows of 25 tile letters, read by LevelManager in reading order,
 * and one background.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelSchool extends LevelData {
    LevelSchool() {
        super();
        tiles = new ArrayList<String>();
        // Rows keep one length because LevelManager takes the column count from the first row;
        // this level's 'p' only marks that a player exists.
        tiles.add("........................f");
        tiles.add("........................f");
        tiles.add("..p............s........f");
        tiles.add(".......e....e.....e.....f");
        tiles.add(".......e..........e....df");
        tiles.add("........................f");
        tiles.add(".............d.........df");
        tiles.add("............h...........f");
        tiles.add(".............d.........df");
        tiles.add("........................f");
        tiles.add(".......................df");
        tiles.add(".......e..e...e...e.....f");
        tiles.add(".......e.......t..e....df");
        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("wizard_school"));
    }
}
