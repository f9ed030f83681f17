// Stand-in for the AMap search SDK's PoiSearch under its plain name (com.amap.api.c.b.j is the
// same search under its shrunk name, which does the work): plain-named calls onto the shrunk ones.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.c.b.j;
import com.amap.api.c.b.l;
import com.amap.api.c.b.m_2;

public class PoiSearch extends j {
    public PoiSearch(Context context, Query query) {
        super(context, query);
    }

    public void setOnPoiSearchListener(l listener) {
        a(listener);
    }

    public void searchPOIAsyn() {
        b();
    }

    /** The query under its plain name (shrunk name com.amap.api.c.b.m_2). */
    public static class Query extends m_2 {
        public Query(String keyword, String category, String city) {
            super(keyword, category, city);
        }

        public void setPageSize(int pageSize) {
            b(pageSize);
        }

        public void setPageNum(int pageNum) {
            a(pageNum);
        }
    }
}
