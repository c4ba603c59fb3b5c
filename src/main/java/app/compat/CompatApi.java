/*
 * Wraps single calls into newer Android framework APIs in static methods. Each method takes its
 * target object and applies one fixed setting or lookup.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;
import android.widget.TextView;

public abstract class CompatApi {

  public static Typeface createTypeface(int weight, boolean italic) {
    // Derives from the default typeface and passes weight straight through, so 700 with italic set
    // to true gives a bold italic default face.
    return Typeface.create(Typeface.DEFAULT, weight, italic);
  }

  public static int getMinVolume(AudioManager am) {
    // Reads the minimum for the music stream only.
    return am.getStreamMinVolume(AudioManager.STREAM_MUSIC);
  }

  public static void applyLineHeight(TextView tv) {
    // Fixed line height of 10 px
    tv.setLineHeight(10);
  }

  public static void disableAnimationRepeat(AnimatedImageDrawable animationDrawable) {
    // play the animation once, without repeating
    animationDrawable.setRepeatCount(0);
  }

  public static void castToImageSource(Object sourceObj) {
    // Throws ClassCastException if the object is not an ImageDecoder.Source
    ImageDecoder.Source source = (ImageDecoder.Source) sourceObj;
  }
}
