/*
 * Provides one shared Glide Transformation whose use neither changes the resource nor writes any
 * bytes into the disk cache key digest.
 */
package app.compat;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Transformation that returns the resource unchanged.
 */
public final class IdentityTransformation implements Transformation {
  public static final IdentityTransformation instance = new IdentityTransformation();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
  }

  @Override
  public final Resource transform(
      Context context, Resource resource, int outWidth, int outHeight
  ) {
    // outWidth and outHeight are ignored, and no new Resource is created.
    return resource;
  }
}
