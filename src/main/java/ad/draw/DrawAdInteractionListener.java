/*
 * Forwards playback and interaction callbacks from a loaded draw ad to its DrawAdWrapper. Most
 * events map to a matching notify method. Pause and resume instead build an event map through
 * AdReportHelper.reportEvent and apply the wrapper's callback to it directly, doing nothing when
 * that callback is null.
 */
package ad.draw;

import android.util.SparseArray;

import com.kwad.sdk.api.KsDrawAd;

import report.AdReportHelper;

import java.util.function.Function;

public final class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawAdWrapper drawAd;

    public DrawAdInteractionListener(DrawAdWrapper drawAd) {
        this.drawAd = drawAd;
    }

    @Override
    public void onAdClicked() {
        drawAd.notifyAdClicked();
    }

    @Override
    public void onAdShow() {
        drawAd.notifyAdShow();
    }

    @Override
    public void onVideoPlayEnd() {
        drawAd.notifyVideoEnd();
    }

    @Override
    public void onVideoPlayError() {
        // The SDK callback carries no error detail, so a fixed code and message are passed on.
        drawAd.notifyVideoError(80004, "no msg");
    }

    @Override
    public void onVideoPlayPause() {
        Function callback = drawAd.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            // The same SparseArray goes to reportEvent and then to callback, so whatever
            // reportEvent puts into it reaches the callback; resume uses the same layout with 8150
            // in place of 8146.
            AdReportHelper.reportEvent(8146, event, -99999987, -99999985, Void.class);
            callback.apply(event);
        }
    }

    @Override
    public void onVideoPlayResume() {
        Function callback = drawAd.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdReportHelper.reportEvent(8150, event, -99999987, -99999985, Void.class);
            callback.apply(event);
        }
    }

    @Override
    public void onVideoPlayStart() {
        drawAd.notifyVideoStart();
    }
}
