/*
 * Supplies a rounded-rectangle outline with a fixed corner radius. The mode picks a full-size
 * shape, a shape that waits for the view to have a size, or one with only the bottom corners
 * rounded.
 */
package app.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import report.AdReportHelper;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final float $radius;

    public RoundRectOutlineProvider(float f, int mode) {
        this.mode = mode;
        this.$radius = f;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Modes 0, 1, 2, 4 and any value outside 0 to 5 all draw the same shape, from (0,0) to the
        // resolveWidth result and the view height.
        switch (this.mode) {
            case 0:
                outline.setRoundRect(0, 0, AdReportHelper.resolveWidth(view, "v", outline, "outline"), view.getHeight(), this.$radius);
                return;
            case 1:
                outline.setRoundRect(0, 0, AdReportHelper.resolveWidth(view, "view", outline, "outline"), view.getHeight(), this.$radius);
                return;
            case 2:
                outline.setRoundRect(0, 0, AdReportHelper.resolveWidth(view, "v", outline, "outline"), view.getHeight(), this.$radius);
                return;
            case 3:
                // Shifted up by the radius so only the bottom corners are rounded.
                if (AdReportHelper.resolveWidth(view, "view", outline, "outline") > 0 && view.getHeight() > 0) {
                    // The (int) cast truncates, so a radius of 12.7 gives a top of -12 and, for a
                    // height of 100, the shape spans -12 to 100. The guard leaves the outline
                    // unset until width and height are both positive.
                    outline.setRoundRect(0, -(int) this.$radius, view.getWidth(), view.getHeight(), this.$radius);
                }
                return;
            case 4:
                outline.setRoundRect(0, 0, AdReportHelper.resolveWidth(view, "v", outline, "outline"), view.getHeight(), this.$radius);
                return;
            case 5:
                if (AdReportHelper.resolveWidth(view, "v", outline, "outline") > 0 && view.getHeight() > 0) {
                    // Here the right edge is getWidth(); resolveWidth only feeds the size check.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.$radius);
                }
                return;
            default:
                outline.setRoundRect(0, 0, AdReportHelper.resolveWidth(view, "view", outline, "outline"), view.getHeight(), this.$radius);
                return;
        }
    }
}
