// Stand-in for the AMap 2D map SDK's AMap controller: draws nothing, but keeps the markers added,
// the camera centre and the map-tap listener the app registers, so tests can read them back and
// fire the listener.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    /** Called with the marker tapped; true means the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target;
    private f mapClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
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
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    // Read-back for tests.
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The camera centre, or null while none was set. */
    public LatLng getCameraTarget() {
        return target;
    }

    public f getMapClickListener() {
        return mapClickListener;
    }
}
