/*
 * Defines the castle level: a 15-row grid of 25-character tile strings, one background named
 * "inside_castle", and a list of named locations.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelCastle extends LevelData {

    LevelCastle(int screenWidth, int screenHeight){

        // Each of the three inherited LevelData fields is given a new list here.
        tiles = new ArrayList<>();

        // 25  characters wide

        tiles.add("......................c..");
        // Each string is one row of the grid and each character one cell.
        tiles.add("....l..l.........l....cd.");
        tiles.add("p...........d.......w.c.t");
        tiles.add("g..s..................cd.");
        tiles.add("......................c..");
        tiles.add("......................cd.");
        tiles.add("..ccccccc..........s..c..");
        tiles.add("d..h....c.............cd.");
        tiles.add("l...w.d.c...............l");
        tiles.add("........c................");
        tiles.add("........c.............ccc");
        tiles.add("g.......................c");
        tiles.add("t......................k.");
        tiles.add(".........w............cd.");
        tiles.add("h...l..l.........l....ccc");

        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("inside_castle"));

        locations = new ArrayList<>();
        // Every location is placed at screenWidth / 2, screenHeight / 2. The list holds three
        // targets, including this level itself.
        locations.add(new Location("LevelTundra",screenWidth/2, screenHeight/2));
        locations.add(new Location("LevelThrone",screenWidth/2, screenHeight/2));
        locations.add(new Location("LevelCastle",screenWidth/2, screenHeight/2));
    }
}
