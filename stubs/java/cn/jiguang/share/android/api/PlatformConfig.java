// Stand-in for the JShare SDK's cn.jiguang.share.android.api.PlatformConfig (not served by Maven
// Central): holds the app id/secret of each share platform.
package cn.jiguang.share.android.api;

public class PlatformConfig {

    private String wechatAppId;
    private String wechatAppSecret;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }
}
