/*
 * Defines the forest level as 15 rows of 25 tile characters with a single background named
 * "forest_bg".
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

/**
 * Takes no screen size and never sets locations, so that list stays null.
 */
public class LevelForest extends LevelData{

    LevelForest(){

        // 25  characters wide
        // 15  high

        tiles = new ArrayList<>();
        tiles.add(".........................");
        tiles.add(".........................");
        // The 'f' cells run along the third row and down column zero of the rows below it, edging
        // the grid's top and left sides.
        tiles.add(".fffffffffffffffffffffff.");
        tiles.add("f.p......................");
        tiles.add("f............f......e...d");
        tiles.add("f.............f....h.e..d");
        tiles.add("f.....................e.d");
        tiles.add("f......................e.");
        tiles.add("f...........f............");
        tiles.add("f............f.......g...");
        tiles.add("f.............f..........");
        tiles.add("f......................e.");
        tiles.add("f.........e...........e.d");
        tiles.add("f.......es.e.........e..d");
        tiles.add("f.t.....e..e........e...d");

        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("forest_bg"));
    }
}
