/*
 * Immutable point that carries two control points, so a path is a chain of these. PathEvaluator
 * reads the previous point's position and the next point's controls to trace each segment.
 */
package com.jalridex.olislibrary_v3.Animator;

/**
 * 路徑上的一點; curveTo 帶兩個控制點 (三次貝茲曲線)
 */
public class PathPoint {

    public final float mX, mY;
    public final float mControl0X, mControl0Y;
    public final float mControl1X, mControl1Y;

    private PathPoint(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        mControl0X = c0X;
        mControl0Y = c0Y;
        mControl1X = c1X;
        mControl1Y = c1Y;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        // Both controls equal the point, so as the end of a segment PathEvaluator gives a*start +
        // (1 - a)*end, which is a straight line from start.
        return new PathPoint(x, y, x, y, x, y);
    }

    public static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        return new PathPoint(c0X, c0Y, c1X, c1Y, x, y);
    }
}
