/*
 * Routes each Handler message, with the stored target b, to one of two static handlers chosen by
 * a, and returns that handler's result.
 */
package androidx.media3.exoplayer.offline;

import android.os.Handler;
import android.os.Message;

// Handler callback that forwards each message to the target selected by a.
public final class f implements Handler.Callback {
  public final int a;
  public final Object b;

  public f(int kind, Object target) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final boolean handleMessage(Message message) {
    return switch (a) {
      case 0 ->
          DownloadHelper.MediaPreparer.a((DownloadHelper.MediaPreparer) b, message);
      // Every kind but 0 lands here, so b must then be a DownloadManager.
      default ->
          DownloadManager.b((DownloadManager) b, message);
    };
  }
}
