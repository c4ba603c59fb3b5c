/*
 * One object serving two roles, fixed by the constructor used: a bandwidth-sample eviction test
 * built from a window length and a Clock, or an id transform bound to a source object and a long.
 */
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.Clock;

import com.netease.nimlib.o.f;

import java.util.Deque;

// Holds a long value and a target object and serves two callback interfaces with them.
public final class a_2 implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction,
    f.b {
  public final long a;
  public final Object b;

  public a_2(long windowMs, Clock clock) {
    this.a = windowMs;
    this.b = clock;
  }

  @Override
  public final boolean shouldEvictSample(Deque deque) {
    // Needs the first constructor, since b is cast to Clock here.
    return SlidingWeightedAverageBandwidthStatistic.getAgeBasedEvictionFunction(this.a, (Clock) this.b).shouldEvictSample(deque);
  }

  @Override
  public Object transform(Object id) {
    // Needs the second constructor, since b is cast to the source type, and id must be a String.
    return com.netease.nimlib.biz.d.i.a_2.e((com.netease.nimlib.biz.d.i.a_2) this.b, this.a, (String) id);
  }

  public a_2(com.netease.nimlib.biz.d.i.a_2 source, long value) {
    this.b = source;
    this.a = value;
  }
}
