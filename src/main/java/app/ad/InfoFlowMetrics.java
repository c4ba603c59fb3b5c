/*
 * Immutable value holding a feed cell's width in pixels, image height in pixels and width in dp,
 * with value-based equality, hashing and text.
 */
package app.ad;

import androidx.camera.core.impl.h_2;

import util.ViewUtils;

public final class InfoFlowMetrics {

    public final int widthPx;

    public final int imageHeightPx;

    public final float widthDp;

    public InfoFlowMetrics(int widthPx, int imageHeightPx, float widthDp) {
        this.widthPx = widthPx;
        this.imageHeightPx = imageHeightPx;
        this.widthDp = widthDp;
    }

    @Override
    public final boolean equals(Object obj) {
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // in line with Float.hashCode.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoFlowMetrics)) {
            return false;
        }
        InfoFlowMetrics other = (InfoFlowMetrics) obj;
        // expressHeightDp is always 0.0
        return this.widthPx == other.widthPx && this.imageHeightPx == other.imageHeightPx && Float.compare(this.widthDp, other.widthDp) == 0 && Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain: the hash of widthPx times 31 is combined with
        // imageHeightPx through ViewUtils.combineHash, then widthDp's hash is added, the sum
        // multiplied by 31, and the constant hash of 0.0f added.
        int hash = ViewUtils.combineHash(this.imageHeightPx, Integer.hashCode(this.widthPx) * 31, 31);
        return Float.hashCode(0.0f) + (Float.hashCode(this.widthDp) + hash) * 31;
    }

    @Override
    public final String toString() {
        // The text always ends with expressHeightDp=0.0, written as a literal, not read from a
        // field.
        StringBuilder sb = h_2.t("InfoFlowMetrics(widthPx=", this.widthPx, ", imageHeightPx=", this.imageHeightPx, ", widthDp=");
        sb.append(this.widthDp);
        sb.append(", expressHeightDp=0.0)");
        return sb.toString();
    }
}
