/*
 * Defers one of three four-argument calls as a Runnable. The four Objects are stored in b to e in
 * argument order, and run() casts them by position to the types the chosen branch needs, so
 * callers must pass arguments in exactly that order for their selector. Branch 0 forwards a
 * completer that belongs to a future, so running this task hands that completer to its target.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.NormalChatBaseMessageViewHolder;

public final class f implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Unlike the sibling classes, this constructor takes the selector as its last parameter.
     */
    public f(Object first, Object second, Object third, Object fourth, int id) {
        this.a = id;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.b, (MediaSourceEventListener) this.c, (MediaSource.MediaPeriodId) this.d, (MediaLoadData) this.e);
                return;
            // Handles any selector other than 0 or 1; the two layout-params objects arrive
            // separately in d and e and keep that order.
            default:
                NormalChatBaseMessageViewHolder.l((NormalChatBaseMessageViewHolder) this.b, (ChatMessageBean) this.c, (ConstraintLayout.LayoutParams) this.d, (ConstraintLayout.LayoutParams) this.e);
                return;
        }
    }
}
