// Plain stand-in for the NetEase Artemis network-diagnosis SDK: a websocket probe task.
package com.netease.yunxin.artemis.ArtemisTask;

public class YXArtemisWebsocket {
    /** 0 when the probe succeeded, else the failing event's code. */
    public int mCode;
    /** The probe's log lines, joined. */
    public String rawData;
}
