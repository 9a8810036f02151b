// Plain stand-in for Baidu's MapStatusUpdate (the map SDK is a native renderer, not served). Own
// code, written from the callers: a change of the map's status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    /** The status after this change, from the current one, for a map view of width x height px. */
    abstract MapStatus apply(MapStatus current, int width, int height);
}
