/*
 * The eight position values an ImageTile carries, read through getPosition.
 */
package com.soldedor.offlineeclass.direction;

public enum Direction {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BOTTOM_LEFT_TOP,
    BOTTOM_RIGHT_TOP,
    TOP_LEFT_BOTTOM,
    TOP_RIGHT_BOTTOM,
}
