/*
 * Bridges KsFeedAd render callbacks to an AdRenderHolder: failures pass straight through, and
 * success swaps in the SDK's feed view and then shows the holder.
 */
package ad.draw;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {

    public final AdRenderHolder holder;

    public FeedRenderListener(AdRenderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        holder.notifyRenderFailed(code, msg);
    }

    @Override
    public final void onAdRenderSuccess(View v) {
        AdRenderHolder holder = this.holder;
        View view = v;
        // Prefers the holder's stored context and falls back to the rendered view's context; if
        // neither exists or feedAd is null, the holder's feedView is left unchanged.
        Context context = (Context) holder.contextRef.get();
        if (context == null && v != null) {
            context = v.getContext();
        }
        KsFeedAd feedAd = holder.feedAd;
        if (feedAd != null && context != null) {
            view = feedAd.getFeedView(context);
            holder.feedView = view;
        }
        holder.show(-1.0F, -2.0F);
    }
}
