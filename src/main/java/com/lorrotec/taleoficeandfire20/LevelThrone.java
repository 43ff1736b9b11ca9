/*
 * Supplies the throne-room level: 15 rows of 21 tile letters and one background; it has no 'w'
 * tiles, so no locations are read.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelThrone extends LevelData {
    LevelThrone() {
        super();
        tiles = new ArrayList<String>();
        tiles.add(".....................");
        tiles.add(".....................");
        // The 'r' here becomes an ice launcher in LevelManager, positioned by its own constructor
        // rather than this cell.
        tiles.add("pr........d.......t..");
        tiles.add("d.g.................d");
        tiles.add("..h...............h..");
        tiles.add("l...................l");
        tiles.add("..........s..........");
        tiles.add(".......c......c......");
        tiles.add("l....d..........d...l");
        tiles.add(".......c......c......");
        tiles.add(".......c......c......");
        tiles.add(".......cccccccc......");
        tiles.add("l.................g.l");
        tiles.add(".....................");
        tiles.add("d.t.......d.......s.d");
        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("throne_room"));
    }
}
