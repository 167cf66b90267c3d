// Stand-in for the JShare SDK's cn.jiguang.share.android.api.Platform (not served by Maven
// Central): the share platform a listener result belongs to.
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
