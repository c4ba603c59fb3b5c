// Plain stand-in for the NetEase Artemis network-diagnosis SDK: an HTTP probe task.
package com.netease.yunxin.artemis.ArtemisTask;

public class YXArtemisHttp {
    public int mCode;
    public String url;
    public long startMill = System.currentTimeMillis();
    public String mReportAddr;
}
