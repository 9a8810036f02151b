// Working replacement for the clustering helper that ships with Baidu's map samples (in no artifact).
// Own code, written from the callers. On cluster() it groups its items by their distance on screen at
// the map's current zoom (an item joins the first group whose first item lies within 100 dp), shows
// each group as one marker, groups again when the zoom changes, and turns a click on one of its
// markers into onClusterItemClick (a group of one) or onClusterClick.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final float maxDistancePx;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Cluster<T>> shown = new HashMap<>();
    private float clusteredZoom = -1;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        maxDistancePx = 100 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        for (Marker marker : shown.keySet()) {
            marker.remove();
        }
        shown.clear();
        MapStatus status = map.getMapStatus();
        clusteredZoom = status.zoom;
        Projection projection = map.getProjection();
        List<Cluster<T>> clusters = new ArrayList<>();
        List<Point> centres = new ArrayList<>();
        for (T item : items) {
            Point p = projection.toScreenLocation(item.getPosition());
            Cluster<T> target = null;
            for (int i = 0; i < clusters.size() && target == null; i++) {
                if (Math.hypot(p.x - centres.get(i).x, p.y - centres.get(i).y) <= maxDistancePx) {
                    target = clusters.get(i);
                }
            }
            if (target == null) {
                target = new Cluster<>(item.getPosition());
                clusters.add(target);
                centres.add(p);
            }
            target.items.add(item);
        }
        for (Cluster<T> c : clusters) {
            MarkerOptions options = new MarkerOptions().position(c.position)
                    .icon(c.items.get(0).getBitmapDescriptor());
            shown.put((Marker) map.addOverlay(options), c);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> c = shown.get(marker);
        if (c == null) {
            return false;
        }
        if (c.getSize() == 1) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(c.items.get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(c);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
