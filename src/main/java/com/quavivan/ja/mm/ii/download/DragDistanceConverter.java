/*
 * Damps the drag distance for the pull-to-refresh layout.
 */
package com.quavivan.ja.mm.ii.download;

public class DragDistanceConverter implements com.dinuscxj.refresh.IDragDistanceConverter {

    private final float resistance;

    public DragDistanceConverter(float resistance) {
        this.resistance = resistance;
    }

    // 拖动越远阻力越大,结果趋近于 resistance
    @Override
    public float convert(float distance, float difference) {
        // With resistance 1000, distance 0 gives 0 and distance 1000 gives about 333.
        return resistance - resistance * resistance * 2 / (distance + resistance * 2);
    }
}
