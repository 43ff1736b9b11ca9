/*
 * Supplies the tundra level: 15 rows of 25 tile letters and one background.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelTundra extends LevelData {
    LevelTundra() {
        // Java still runs LevelData's no-argument constructor first even without super(). With 15
        // rows, a 1080-pixel-tall screen gives tiles 72 pixels tall.
        tiles = new ArrayList<String>();
        tiles.add(".........................");
        tiles.add(".........................");
        tiles.add("pbg...............s...d..");
        tiles.add("b......................b.");
        tiles.add("h..............d.........");
        tiles.add("bbbb.................h...");
        tiles.add("..t........bbbb.........d");
        tiles.add("...........b..b.......g..");
        tiles.add("...b.......b..b..........");
        tiles.add("...b.......b..b..........");
        tiles.add("...b.....................");
        tiles.add(".........................");
        tiles.add(".b.g................t...h");
        tiles.add("dkb..d...................");
        tiles.add("bbb....................s.");
        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("background"));
    }
}
