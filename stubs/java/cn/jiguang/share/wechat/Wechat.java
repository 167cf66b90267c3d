// Stand-in for the JShare SDK's cn.jiguang.share.wechat.Wechat (not served by Maven Central):
// the WeChat share platform.
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";

    /** Package of the WeChat client app. */
    public static final String PACKAGE_NAME = "com.tencent.mm";

    private Wechat() {
    }
}
