// Plain stand-in for the Pangle/CSJ ad SDK reward video: shows a placeholder "Ad" dialog and reports the reward when it is closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class TTRewardVideoAd {
    private final AdSlot slot;
    private final MediationAdManager manager = new MediationAdManager(false);
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean valid, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing() || !manager.isReady()) {
            if (listener != null) listener.onVideoError();
            return;
        }
        manager.setReady(false);
        // The ad shows as a dialog over the caller's activity, whereas the SDK opens its own
        // full-screen activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.END);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        root.addView(PlaceholderAd.view(activity, Color.rgb(0x6A, 0x1B, 0x9A), 240, null,
                () -> { if (listener != null) listener.onAdVideoBarClick(); }),
                new LinearLayout.LayoutParams(-1, 0, 1f));
        dialog.setContentView(root);
        // The placeholder "video" counts as watched: closing it reports completion and the reward, then close.
        dialog.setOnDismissListener(d -> {
            RewardAdInteractionListener l = listener;
            if (l == null) return;
            l.onVideoComplete();
            // Reward values are constant here (verified, amount 1, name "reward", no error),
            // whereas the SDK reports the reward set up for the ad.
            l.onRewardVerify(true, 1, "reward", 0, "");
            Bundle extra = new Bundle();
            extra.putString("codeId", slot.codeId);
            l.onRewardArrived(true, 0, extra);
            l.onAdClose();
        });
        dialog.show();
        if (listener != null) listener.onAdShow();
    }
}
