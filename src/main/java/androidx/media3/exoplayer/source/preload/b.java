/*
 * Predicate over DefaultPreloadManager.Status values: one of the two stage checks of
 * SourcePreloadControl, chosen once by a at construction.
 */
package androidx.media3.exoplayer.source.preload;

import functions.DynamicCallbacks;

// Status predicate: has the source got past the stage selected by a (0: prepared, else: tracks selected)?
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
          status.getStage() > DefaultPreloadManager.Status.STAGE_SOURCE_PREPARED;
      default ->
          status.getStage() > DefaultPreloadManager.Status.STAGE_TRACKS_SELECTED;
    };
  }
}
