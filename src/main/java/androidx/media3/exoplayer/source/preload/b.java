/*
 * Predicate over DefaultPreloadManager.Status values that delegates to one of two static checks on
 * SourcePreloadControl, chosen once by a at construction.
 */
package androidx.media3.exoplayer.source.preload;

import functions.DynamicCallbacks;

// Status predicate that forwards to the SourcePreloadControl check selected by a.
public final class b implements DynamicCallbacks {
  public final int a;

  public b(int kind) {
    this.a = kind;
  }

  @Override
  public final boolean apply(Object value) {
    int kind = this.a;
    // The cast throws ClassCastException if apply gets anything but a Status.
    DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) value;
    return switch (kind) {
      case 0 ->
          DefaultPreloadManager.SourcePreloadControl.b(status);
      default ->
          DefaultPreloadManager.SourcePreloadControl.c(status);
    };
  }
}
