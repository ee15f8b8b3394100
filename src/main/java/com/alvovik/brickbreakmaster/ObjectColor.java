/*
 * Collects the colour values used for game objects as packed ARGB ints, mixing Android's Color
 * constants with a few literal ARGB values.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Color;

public class ObjectColor
{
    public static final int RED = Color.RED;
    public static final int GREEN1 = Color.GREEN;
    public static final int GREEN2 = 0xFF007F00;
    public static final int BLUE = Color.BLUE;
    public static final int CYAN = Color.CYAN;
    public static final int MAGENTA = Color.MAGENTA;
    public static final int WHITE = Color.WHITE;
    public static final int BLACK = Color.BLACK;
    public static final int YELLOW = Color.YELLOW;
    public static final int GRAY = Color.GRAY;
    public static final int ORANGE = 0xFFFF7F00;
    public static final int PURPLE = 0xFF7F007F;
    public static final int BROWN = 0xFF964B00;
}
