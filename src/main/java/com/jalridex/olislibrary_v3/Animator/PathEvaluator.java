/*
 * Gives the point at fraction t along a cubic Bézier segment that runs from start to end and is
 * shaped by end's two control points.
 */
package com.jalridex.olislibrary_v3.Animator;

/**
 * 由 start 沿 end 的三次貝茲曲線走到 end
 */
public class PathEvaluator {

    public static PathPoint getEvaluate(float t, PathPoint start, PathPoint end) {
        float u = 1 - t;
        // These are the Bernstein weights, which always sum to 1; at t = 0.5, a and d are each
        // 0.125 and b and c are each 0.375.
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        return PathPoint.moveTo(
                a * start.mX + b * end.mControl0X + c * end.mControl1X + d * end.mX,
                a * start.mY + b * end.mControl0Y + c * end.mControl1Y + d * end.mY);
    }
}
