/*
 * One Runnable that hands its stored target, payload and int argument to one of four static
 * handlers chosen by kind, so a single class can serve several kinds of posted task. The DRM
 * constructor always sets kind 2; the general one takes kind from its caller.
 */
package app.ad;

import android.content.Context;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
  // 0: ad SDK readiness retry, 1: listener set event, 2: DRM event, other: profile write.
  public final int kind;
  public final Object target;
  public final Object payload;
  public final int arg;

  public DispatchTask(DrmSessionEventListener.EventDispatcher target, DrmSessionEventListener payload, int arg) {
    this.kind = 2;
    this.target = target;
    this.payload = payload;
    this.arg = arg;
  }

  /**
   * run() casts target and payload by kind, so the kind given here must match their real types, or
   * the task throws ClassCastException when it runs.
   */
  public DispatchTask(Object target, int arg, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Passes arg reduced by one, e.g. 3 becomes 2, to AdSdkInit.runWhenReady.
        AdSdkInit.runWhenReady((Context) target, arg - 1, (FeedLoadCallback) payload);
        return;
      case 1:
        ListenerSet.a((CopyOnWriteArraySet) target, arg, (ListenerSet.Event) payload);
        return;
      case 2:
        DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) payload, arg);
        return;
      default:
        DeviceProfileWriter.a((DeviceProfileWriter) target, arg, payload);
    }
  }
}
