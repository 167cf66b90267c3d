package com.dorsario.lock.sdk;

/**
 * Constants of the SDK.
 */
public class TslConstants {

    /**
     * Remote control commands of the open platform.
     */
    public enum RemoteControlCmd {
        CMD_OPEN_REMOTE,
        CMD_PASSTHROUGH,
        CMD_OTHER
    }
}
