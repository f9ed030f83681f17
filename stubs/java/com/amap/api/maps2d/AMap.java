// Stand-in for the AMap 2D map SDK's AMap controller: draws nothing, but keeps the markers added,
// the camera centre and the map-tap listener the app registers, so tests can read them back and
// fire the listener.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.parcel.h;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<h> markers = new ArrayList<>();
    private com.amap.api.maps2d.model.LatLng target;
    private f mapClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public h addMarker(MarkerOptions options) {
        h marker = new h(options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera centre when the update carries one (a zoom changes nothing here). */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    /** Registers the listener called when the map is tapped. */
    public void a(f listener) {
        mapClickListener = listener;
    }

    /** The listener for marker taps: the placeholder map is never tapped, so it is not kept. */
    public void a(k listener) {
    }

    // Read-back for tests.
    public List<h> getMarkers() {
        return markers;
    }

    /** The camera centre, or null while none was set. */
    public com.amap.api.maps2d.model.LatLng getCameraTarget() {
        return target;
    }

    public f getMapClickListener() {
        return mapClickListener;
    }
}
