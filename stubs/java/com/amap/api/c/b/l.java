// Stand-in for the AMap search SDK's OnPoiSearchListener (shrunk name c.b.l): gets a search's
// result with its result code (0 = success), and, for a detail search, the place's detail.
package com.amap.api.c.b;

import com.amap.api.services.poisearch.PoiResult;

public interface l {
    void a(PoiResult result, int rCode);

    void a(g detail, int rCode);
}
