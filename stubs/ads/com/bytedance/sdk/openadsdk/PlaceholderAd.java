// Plain stand-in for the Pangle/CSJ ad SDK: the placeholder ad view (a coloured "Ad" label) and the main-thread poster.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class PlaceholderAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {}

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A solid-coloured TextView reading "Ad"; onShow runs when it is first attached, onClick on each tap. */
    static TextView view(Context context, int background, int minHeightDp, Runnable onShow, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20f);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setMinHeight((int) (minHeightDp * context.getResources().getDisplayMetrics().density));
        view.setClickable(true);
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        if (onShow != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShow.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });
        }
        return view;
    }
}
