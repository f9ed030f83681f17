// Stand-in for the AMap search SDK's PoiSearch.Query (shrunk name c.b.m_2): keyword, type filter,
// city, and the page wanted (b(int) = page size, a(int) = page number, from 0).
package com.amap.api.c.b;

public class m_2 {
    final String keyword;
    final String category;
    final String city;
    int pageSize = 20;
    int pageNum = 0;

    public m_2(String keyword, String category, String city) {
        this.keyword = keyword;
        this.category = category;
        this.city = city;
    }

    public void b(int pageSize) {
        this.pageSize = pageSize;
    }

    public void a(int pageNum) {
        this.pageNum = pageNum;
    }
}
