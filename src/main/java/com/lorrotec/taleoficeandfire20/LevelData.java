/*
 * Plain holder for a level's tile rows, backgrounds and locations, filled in by subclasses.
 */
package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

public class LevelData {

    ArrayList<String> tiles;
    ArrayList<BackgroundData> backgroundDataList;
    ArrayList<Location> locations;

}
