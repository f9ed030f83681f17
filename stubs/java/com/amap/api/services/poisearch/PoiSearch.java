// Stand-in for the AMap search SDK's PoiSearch, a web service replaced by a search of the small
// place list in Places: searchPOIAsyn() finds the places whose name or address contains the
// query's keyword (and whose type contains its type filter, when one is given), cuts out the page
// asked for, and answers the registered listener with code 0 on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.c.a.c;
import com.amap.api.c.b.l;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private l listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(l listener) {
        this.listener = listener;
    }

    /** Searches asynchronously: the listener is called later, on the main thread. */
    public void searchPOIAsyn() {
        final l target = listener;
        final PoiResult result = new PoiResult(search(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.a(result, 0);
                }
            }
        });
    }

    /** Every place in the list is in Beijing (city code 010), so the city is not checked. */
    private static ArrayList<c> search(Query query) {
        ArrayList<c> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (keyword.isEmpty()) {
            return found;
        }
        for (c place : Places.ALL) {
            String address = place.b() + place.a() + place.f();
            boolean typeMatches = query.category == null || query.category.isEmpty()
                    || place.c().contains(query.category);
            if (typeMatches && (place.e().contains(keyword) || address.contains(keyword))) {
                found.add(place);
            }
        }
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        int to = Math.min(from + query.pageSize, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    /** A search: keyword, type filter, city, and the page wanted (page numbers from 0). */
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 0;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
