// Stand-in for the WeChat SDK's API object (shrunk name com.d.a.b.g.a_2): a(appId) registers the
// app with WeChat and says whether that worked.
package com.d.a.b.g;

public interface a_2 {
    boolean a(String appId);
}
