/*
 * requestLocation passes a listener to the object from g.a(context), wrapped in a
 * LocationUpdateAdapter. launchAmapNavigation sends a navi view intent with a destination name and
 * coordinates to the com.autonavi.minimap package.
 */
package com.elmeza.findparking.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.a.g;

public class NavigationHelper {
    public static void requestLocation(Context context, LocationResultListener listener) {
        g locationProxy = g.a(context);
        // The listener is reached only through the adapter. The arguments "lbs", -1L and 15.0F are
        // passed as they stand, and a(false) follows the registration.
        locationProxy.a("lbs", -1L, 15.0F, new LocationUpdateAdapter(listener));
        locationProxy.a(false);
    }

    public static void launchAmapNavigation(Context context, String poiName, double lat, double lon) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        // poiName is inserted as given, while lat and lon use Java's double-to-string form.
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=findparking&poiname=" + poiName +
                "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2");
        intent.setData(uri);
        context.startActivity(intent);
    }

}
