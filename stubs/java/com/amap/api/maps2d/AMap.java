// Stand-in for the AMap 2D map SDK's AMap controller: draws nothing, but keeps the markers added,
// the camera position and zoom, and the listeners the app registers, so tests can read them back
// and fire a registered listener.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.parcel.h;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<h> markers = new ArrayList<>();
    private float zoom = 10F;
    private com.amap.api.maps2d.model.LatLng target;
    private f mapClickListener;
    private k markerClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** getUiSettings under its shrunk name. */
    public UiSettings a() {
        return getUiSettings();
    }

    public h addMarker(MarkerOptions options) {
        h marker = new h(options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera: changes the zoom or the centre, whichever the update carries. */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        } else {
            zoom = update.zoom;
        }
    }

    /** Registers the listener called when the map is tapped. */
    public void a(f listener) {
        mapClickListener = listener;
    }

    /** Registers the listener called when a marker is tapped. */
    public void a(k listener) {
        markerClickListener = listener;
    }

    // Read-back for tests.
    public List<h> getMarkers() {
        return markers;
    }

    public float getCameraZoom() {
        return zoom;
    }

    /** The camera centre, or null while none was set. */
    public com.amap.api.maps2d.model.LatLng getCameraTarget() {
        return target;
    }

    public f getMapClickListener() {
        return mapClickListener;
    }

    public k getMarkerClickListener() {
        return markerClickListener;
    }
}
