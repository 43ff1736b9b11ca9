package com.lorrotec.taleoficeandfire20;

import java.util.ArrayList;

/**
 * The shop shown between levels: 15 rows of 25 letters. The items on sale, health 'h', shield
 * 's', speed 'u' and triple fire 't', stand just above their buy buttons at 1/5 to 4/5 of the
 * width.
 */
public class LevelShop extends LevelData {
    LevelShop() {
        tiles = new ArrayList<String>();
        tiles.add("p........................");
        tiles.add(".........................");
        tiles.add(".....h....s...u.....t....");
        for (int row = 3; row < 15; row++) {
            tiles.add(".........................");
        }
        backgroundDataList = new ArrayList<>();
        backgroundDataList.add(new BackgroundData("shop_bg"));
    }
}
