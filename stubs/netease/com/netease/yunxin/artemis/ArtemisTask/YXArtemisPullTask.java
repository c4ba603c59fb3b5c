// Plain stand-in for the NetEase Artemis network-diagnosis SDK: the task that pulls the probe task list.
package com.netease.yunxin.artemis.ArtemisTask;

import android.util.Log;
import java.util.Date;

public class YXArtemisPullTask implements Runnable {
    /** The pull task scheduled while no probe task is due. */
    public static final YXArtemisPullTask mIdlePullTask = new YXArtemisPullTask();
    private volatile Date nextFetchTime;

    public static YXArtemisPullTask getInstance() {
        return mIdlePullTask;
    }

    public void setNextFetchTime(Date time) {
        nextFetchTime = time;
    }

    @Override
    public void run() {
        Log.d("Artemis", "pull task idle, next fetch " + nextFetchTime);
    }
}
