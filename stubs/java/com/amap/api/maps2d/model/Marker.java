// Stand-in for the AMap 2D map SDK's model.Marker: a marker AMap.addMarker placed, with the
// position it was given.
package com.amap.api.maps2d.model;

public class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
