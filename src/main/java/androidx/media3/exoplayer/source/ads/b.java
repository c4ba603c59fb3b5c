/*
 * Runnable that, when run, hands its three stored objects to one of two static methods picked by
 * a; nothing is computed here, and the casts decide what each kind must hold.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.IOException;

import periods.PeriodRef;

// Runnable that forwards its stored arguments to the target selected by a.
public final class b implements Runnable {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  public b(int kind, Object target, Object period, Object payload) {
    this.a = kind;
    this.b = target;
    this.c = period;
    this.d = payload;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) b, (MediaSource.MediaPeriodId) c,
            (IOException) d);
        break;
      // Any kind but 0 lands here, so c must then be a PeriodRef and d a Timeline.
      default:
        ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) b, (PeriodRef) c, (Timeline) d);
        break;
    }
  }
}
