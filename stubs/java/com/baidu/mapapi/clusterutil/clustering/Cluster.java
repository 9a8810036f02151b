// Working replacement for the clustering helper that ships with Baidu's map samples (in no artifact).
// Own code, written from the callers: items ClusterManager shows as one marker, at its first item.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Cluster<T extends ClusterItem> {
    final LatLng position;
    final List<T> items = new ArrayList<>();

    Cluster(LatLng position) {
        this.position = position;
    }

    public int getSize() {
        return items.size();
    }
}
