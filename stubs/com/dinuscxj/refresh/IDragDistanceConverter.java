/*
 * Stand-in for the pull-to-refresh layout's drag distance converter.
 */
package com.dinuscxj.refresh;

public interface IDragDistanceConverter {
    /** Converts the finger's drag distance into the distance the list moves. */
    float convert(float distance, float difference);
}
