// Stand-in for the AMap location SDK's location listener (shrunk name f): an Android
// LocationListener that also gets the SDK's own result through a(e).
package com.amap.api.a;

import android.location.LocationListener;

public interface f extends LocationListener {
    void a(e location);
}
