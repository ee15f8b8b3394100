/*
 * Contract for objects painted with a shared Canvas and Paint.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawObject {

    void draw(Canvas canvas, Paint paint);

}
