// Stand-in for the AMap 2D map SDK's MapView: a plain view that shows a solid placeholder colour
// instead of map tiles, takes the activity lifecycle calls and hands out its AMap controller.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    /** Light grey-green, so the placeholder reads as "map area" on a screenshot. */
    private static final int PLACEHOLDER_COLOUR = 0xFFDDE8D4;

    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOUR);
    }

    /** The controller of this map; the same object for the whole life of the view. */
    public AMap getMap() {
        return map;
    }

    // Lifecycle calls. The placeholder loads no tiles, so there is nothing to create, pause or
    // release; they are accepted so the activities can forward their lifecycle as they do.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
