// Stand-in for the AMap 2D map SDK's UiSettings: the map's gesture and control toggles. The
// placeholder map has no gestures or controls to switch, so the toggles are accepted and ignored.
package com.amap.api.maps2d;

public class UiSettings {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }
}
