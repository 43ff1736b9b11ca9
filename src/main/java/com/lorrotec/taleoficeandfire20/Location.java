/*
 * Pairs a level name with an x and y position.
 */
package com.lorrotec.taleoficeandfire20;

public class Location {
    String level;
    int x, y;

    Location(String level, int x, int y){
        this.level = level;
        this.x = x;
        this.y = y;
    }
}
