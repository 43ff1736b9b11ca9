/*
 * Defines the courtyard level: 15 tile rows of 25 characters and one background named
 * "inner_castlewalls". It takes the screen size only to place its single location.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelCourtyard extends LevelData {

    LevelCourtyard(int screenWidth, int screenHeight){

        tiles = new ArrayList<>();

        //25 tiles wide

        tiles.add(".........................");
        tiles.add(".........................");
        tiles.add("p.......d..d.............");
        tiles.add("..................z..h..s");
        tiles.add("h...............g..z..d..");
        tiles.add(".....................z...");
        // The 'z' cells form two vertical runs through the middle rows, at columns 14 and 22.
        tiles.add(".g............z.......z.t");
        tiles.add("..............z.....g.z..");
        tiles.add("..............z.......z..");
        tiles.add(".....d........z...k...z..");
        tiles.add("..............z.....g.z..");
        tiles.add("..............z.......z..");
        tiles.add("..............z..........");
        tiles.add("..d..d....w..............");
        tiles.add("...d.d...................");

        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("inner_castlewalls"));

        locations = new ArrayList<>();
        // The only location leads to "LevelCastle", placed at screenWidth / 2, screenHeight / 2.
        locations.add(new Location("LevelCastle", screenWidth/2, screenHeight/2));
    }
}
