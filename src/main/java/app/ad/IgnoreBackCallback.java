/*
 * While enabled, consumes back presses and only logs them; the constructor flag sets whether it
 * starts enabled.
 */
package app.ad;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public final class IgnoreBackCallback extends OnBackPressedCallback {
  public IgnoreBackCallback(boolean paramBoolean) {
    super(paramBoolean);
  }

  @Override
  public final void handleOnBackPressed() {
    Log.d("[DMGAd]", "chatAdDialog back ignored");
  }
}
