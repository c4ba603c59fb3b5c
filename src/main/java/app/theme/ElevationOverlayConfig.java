/*
 * Reads the elevation-overlay settings from the context's theme once, at construction, into
 * immutable fields: whether the overlay is on, three colours and the display density.
 */
package app.theme;

import android.content.Context;

import com.welronix.dmg.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
  /**
   * Math.round gives 5 here, so the constant is the int 5, shared by every instance and never read
   * from the theme.
   */
  public static final int fixedElevation = (int) Math.round(5.1000000000000005);

  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayConfig(Context paramContext) {
    this.overlayEnabled = MaterialAttributes.resolveBoolean(paramContext, R.attr.elevationOverlayEnabled, false);
    this.overlayColor = MaterialColors.getColor(paramContext, R.attr.elevationOverlayColor, 0);
    this.accentColor = MaterialColors.getColor(paramContext, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = MaterialColors.getColor(paramContext, R.attr.colorSurface, 0);
    this.density = paramContext.getResources().getDisplayMetrics().density;
  }
}
