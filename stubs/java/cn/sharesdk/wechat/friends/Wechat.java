// Stand-in for ShareSDK's WeChat chat platform (share to a WeChat friend); see Platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
        public ShareParams() {
        }
    }
}
