// Plain stand-in for the NetEase Artemis network-diagnosis SDK: an upload task.
package com.netease.yunxin.artemis.ArtemisTask;

public class YXArtemisFile {
    public enum StorageType { NOS, AWS, OSS }

    public int mCode;
    public String objectName;
    public String bucket;
    public StorageType storageType = StorageType.NOS;
    public long startMill = System.currentTimeMillis();
    public long fileSize;
    public String mReportAddr;
}
