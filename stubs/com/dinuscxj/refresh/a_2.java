/*
 * Stand-in for the pull-to-refresh layout's drag distance converter (shrunk name).
 */
package com.dinuscxj.refresh;

public interface a_2 {
    /** Converts the finger's drag distance into the distance the list moves. */
    float a(float distance, float difference);
}
