/*
 * Packs one of thirty deferred calls into a Runnable. The selector a picks the branch, and b and c
 * hold the two arguments, which run() casts to the types that branch needs before calling the
 * matching static method. Nearly every branch only forwards; selector 16 does inline work,
 * building a three-line date-format error for a text field. The general constructor stores
 * arguments in call order, while the queue constructor stores them swapped, so each branch must
 * read b and c the way its constructor wrote them.
 */
package androidx.camera.core.impl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.View;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.material.datepicker.i_2;
import com.google.android.material.datepicker.m0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.welronix.dmg.R;
import com.netease.nimlib.biz.c.b_2;
import com.netease.nimlib.i.c_2;
import com.netease.nimlib.l.d;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.nimlib.report.model.b;
import com.netease.nimlib.report.model.f;
import com.netease.nimlib.report.n_2;
import com.netease.nimlib.report.u_2;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.future.DelegatingFuture;
import future.SettableResultFuture;

public final class a_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;
    /**
     * First argument for most selectors; under selector 7 it holds the Runnable rather than the
     * queue.
     */
    public final Object b;
    /**
     * Second argument for most selectors; under selector 7 it holds the DispatchQueue.
     */
    public final Object c;

    /**
     * The caller must pair each selector with argument types that match its case, because run()
     * casts without checking and a mismatch surfaces only as a ClassCastException when the task
     * runs.
     */
    public a_2(int id, Object first, Object second) {
        this.a = id;
        this.b = first;
        this.c = second;
    }

    /**
     * Always uses selector 7 and writes the queue to c and the runnable to b, so case 7 passes c
     * first and b second to restore the call order.
     */
    public a_2(DispatchQueue queue, Runnable runnable) {
        this.a = 7;
        this.c = queue;
        this.b = runnable;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Threads.a((Runnable) this.b, (CountDownLatch) this.c);
                return;
            case 1:
                AudioSource.d((AudioSource) this.b, (BufferProvider) this.c);
                return;
            case 2:
                AudioSource.c((AudioSource.AudioSourceCallback) this.b, (Throwable) this.c);
                return;
            case 3:
                AudioSource.f((AudioSource) this.b, (CallbackToFutureAdapter.Completer) this.c);
                return;
            case 4:
                AudioSource.i((AudioSource) this.b, (AudioSource.AudioSourceCallback) this.c);
                return;
            case 5:
                ViewTransition.a((ViewTransition) this.b, (View[]) this.c);
                return;
            case 6:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.b, (Typeface) this.c);
                return;
            case 7:
                DispatchQueue.a((DispatchQueue) this.c, (Runnable) this.b);
                return;
            case 8:
                SimpleBasePlayer.p((SimpleBasePlayer) this.b, (DelegatingFuture) this.c);
                return;
            case 9:
                NetworkTypeObserver.a((NetworkTypeObserver) this.b, (NetworkTypeObserver.Listener) this.c);
                return;
            case 10:
                Util.b((SettableResultFuture) this.b, (DelegatingFuture) this.c);
                return;
            case 11:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.b, (String) this.c);
                return;
            case 12:
                DefaultAudioSink.b((AudioSink.Listener) this.b, (AudioSink.AudioTrackConfig) this.c);
                return;
            case 13:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.b, (SurfaceTexture) this.c);
                return;
            case 14:
                PlayerView.a((PlayerView) this.b, (Bitmap) this.c);
                return;
            case 15:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.b, (Context) this.c);
                return;
            // Selector 16 reports a typed date that failed to parse: b is the watcher holding the
            // text field and the DateFormat, and c is the rejected text.
            case 16:
                i_2 watcher = (i_2) this.b;
                String str = (String) this.c;
                TextInputLayout textInputLayout = watcher.a;
                DateFormat dateFormat = watcher.c;
                // Strings are resolved through the field's own context, so the message comes from
                // that context's resources.
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                Object[] useArgs = new Object[1];
                // Spaces become non-breaking spaces so the echoed input stays together when the
                // error text wraps; for example, an input of "12 34" is shown as one unbreakable
                // token.
                useArgs[0] = str.replace(' ', '\u00a0');
                String useMessage = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), useArgs);
                Object[] exampleArgs = new Object[1];
                // The example line formats the time from m0_2.f() with the same DateFormat the
                // watcher holds, so the sample uses that pattern, again with non-breaking spaces.
                exampleArgs[0] = dateFormat.format(new Date(m0_2.f().getTimeInMillis())).replace(' ', '\u00a0');
                // The error joins three resource-based parts with newlines: the invalid-format
                // heading, the line echoing the input and the example line.
                textInputLayout.setError(string + "\n" + useMessage + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_example), exampleArgs));
                watcher.a();
                return;
            case 17:
                com.netease.nimlib.apm.event.a_2.q((com.netease.nimlib.apm.event.a_2) this.b, (Context) this.c);
                return;
            case 18:
                b_2.a((b_2) this.b, (com.netease.nimlib.biz.e.a_2) this.c);
                return;
            case 19:
                c_2.b0((BlackListChangedNotify) this.b, (ArrayList) this.c);
                return;
            case 20:
                c_2.s0((String) this.b, (V2NIMFriendDeletionType) this.c);
                return;
            case 21:
                d.c((d) this.b, (NotificationFoldStyle) this.c);
                return;
            case 22:
                TraceRoute.b((TraceRoute) this.b, (String[]) this.c);
                return;
            case 23:
                TraceRoute.d((TraceRoute) this.b, (String) this.c);
                return;
            case 24:
                com.netease.nimlib.report.c_2.b((b) this.b, (com.netease.nimlib.report.extension.i_2) this.c);
                return;
            case 25:
                n_2.e((n_2) this.b, (String) this.c);
                return;
            case 26:
                u_2.f((u_2) this.b, (com.netease.nimlib.report.extension.i_2) this.c);
                return;
            case 27:
                u_2.a((u_2) this.b, (f) this.c);
                return;
            case 28:
                u_2.c((u_2) this.b, (String) this.c);
                return;
            // Covers selector 29 and any other value above 28; the Map is handed over as given.
            default:
                V2ConversationDBHelper.a((V2ConversationDBHelper) this.b, (Map) this.c);
                return;
        }
    }
}
