/*
 * Text view that, after a text appearance is applied, also reads a line height from that
 * appearance and sets it. A theme flag is checked first; the style array is then read, recycled
 * and only after that applied.
 */
package n4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welronix.dmg.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class a_2 extends AppCompatTextView {
    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        // The lookup is skipped when resolveBoolean gives false for the theme attribute, with true passed as
        // its fallback.
        if (!MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        Context viewContext = getContext();
        int lineHeight = -1;
        // Styleable indices, tried in order until one yields a line height.
        int[] attrs = new int[]{1, 2};

        // The loop stops at the first non-negative value; since -1 is the default, index 2 is read
        // only when index 1 gives a negative result.
        for (int i = 0; i < attrs.length && lineHeight < 0; i++) {
            lineHeight = MaterialResources.getDimensionPixelSize(viewContext, a, attrs[i], -1);
        }

        a.recycle();

        // Zero counts as a valid height; only a negative result leaves the current line height
        // unchanged.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
}
