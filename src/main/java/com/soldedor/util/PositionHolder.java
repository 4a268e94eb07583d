/*
 * Keeps one process-wide int in a public static field, which starts at 0.
 */
package com.soldedor.util;

public class PositionHolder {


    public static int position=0;

    public static int getPosition() {
        return position;
    }

    public static void setPosition(int position) {
        PositionHolder.position = position;
    }

}
