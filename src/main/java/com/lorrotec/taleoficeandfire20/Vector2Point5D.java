/*
 * Mutable pair of integer x and y world coordinates with package-level fields.
 */
package com.lorrotec.taleoficeandfire20;

public class Vector2Point5D {
    int x;
    int y;
}
