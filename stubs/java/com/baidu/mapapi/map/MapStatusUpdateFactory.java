// Plain stand-in for Baidu's MapStatusUpdateFactory (the map SDK is a native renderer, not served).
// Own code, written from the callers: moves and zooms of the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return newLatLngZoom(target, Float.NaN);
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(target, Float.isNaN(zoom) ? current.zoom : clamp(zoom), null);
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(status.target != null ? status.target : current.target,
                        status.zoom > 0 ? clamp(status.zoom) : current.zoom, null);
            }
        };
    }

    /** Centres the bounds and takes the highest zoom at which they fit into width x height px. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
                if (bounds == null) {
                    return current;
                }
                float zoom = current.zoom;
                if (width > 0 && height > 0) {
                    double spanX = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
                    double spanY = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
                    double scale = Math.min(width / Math.max(spanX, 1e-9), height / Math.max(spanY, 1e-9));
                    zoom = clamp((float) (Math.log(scale) / Math.log(2)));
                }
                return new MapStatus(bounds.getCenter(), zoom, null);
            }
        };
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
