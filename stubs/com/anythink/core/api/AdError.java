/*
 * Here the platform message simply repeats the description.
 */
package com.anythink.core.api;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's error: a code and the network's message.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformMSG() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
