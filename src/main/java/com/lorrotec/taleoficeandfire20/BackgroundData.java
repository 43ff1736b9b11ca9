/*
 * Holds the drawable name that Background looks up and decodes.
 */
package com.lorrotec.taleoficeandfire20;

public class BackgroundData {
    String bitmapName;

    BackgroundData(String bitmapName) {
        this.bitmapName = bitmapName;
    }
}
