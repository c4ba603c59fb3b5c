/*
 * One object stands in for many single-method callbacks from camera, media, input, accessibility
 * and messaging libraries. Each interface method casts target to the type that call expects and
 * forwards the call's arguments to a helper on or about that target. Only some methods branch on
 * kind; the rest assume a single target type. Both fields are fixed at construction, and nothing
 * else is stored. An instance works only under the interface its kind and target were built for,
 * because a mismatched target fails with ClassCastException when the callback fires.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.netease.nimlib.abtest.a.c_2;
import com.netease.nimlib.biz.c.j.l_2;
import com.netease.nimlib.biz.c.j.m_2;
import com.netease.nimlib.biz.c.j.o_2;
import com.netease.nimlib.chatroom.d_2;
import com.netease.nimlib.network.d;
import com.netease.nimlib.network.j_2;
import com.netease.nimlib.o.f;
import com.netease.nimlib.push.b.b;
import com.netease.nimlib.push.b_2;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageFilter;
import com.netease.nimlib.v2.p.a.y_2;
import com.netease.nimlib.v2.q.g_2;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatRichTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.textSelectionHelper.SelectableOnChangeListener;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileClickListener;

import actions.ClickActionSpec;

// Shared callback implementation: kind selects which target the call is forwarded to.
public final class a_2 implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ProfileClickListener, Consumer, f.b, AccessibilityManagerCompat.TouchExplorationStateChangeListener, com.netease.nimlib.push.b.a_2.a_3, d, IMMessageFilter, SelectableOnChangeListener {
    /**
     * Read by accept, attachCompleter, invoke(Object), onNetworkCheckResult and transform. A value
     * not listed in a method's switch takes that method's default branch, so kind 3 in
     * attachCompleter goes to AudioSource.
     */
    public final int kind;
    /**
     * Receiver or first argument of the forwarded call. Its runtime type must match the cast made
     * by whichever method and kind are used.
     */
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Kind 12 passes the cues to a SubtitleExtractor helper. Every other kind assumes target
        // is a ClickActionSpec and calls its handleCues.
        switch (this.kind) {
            case 12:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                ((ClickActionSpec) this.target).handleCues((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Ignores kind and always treats target as a FragmentedMp4Extractor, returning whatever
        // modifyTrack gives for the track.
        return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kinds 0, 1 and 2 select the repeating-request, camera-repository and live-data helpers.
        // Any other kind goes to AudioSource. The helper's return value becomes the resolver's
        // result unchanged.
        switch (this.kind) {
            case 0:
                return WaitForRepeatingRequestStart.b((WaitForRepeatingRequestStart) this.target, completer);
            case 1:
                return CameraRepository.b((CameraRepository) this.target, completer);
            case 2:
                return LiveDataObservable.a((LiveDataObservable) this.target, completer);
            default:
                return AudioSource.a((AudioSource) this.target, completer);
        }
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] trackSupport) {
        // Ignores kind; target must be DefaultTrackSelector.Parameters, and all three arguments
        // are passed through as given.
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, trackSupport);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Ignores kind and delegates creation of the adaptive selection to the
        // RandomTrackSelection.Factory in target.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public void invoke(Object obj) {
        // ListenerSet supplies each listener as obj. Kind 5 reports the Tracks held in target, and
        // any other kind reports the MediaMetadata held in target.
        switch (this.kind) {
            case 5:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.F((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public void onChange(View view, int position, ChatMessageBean chatMessageBean, CharSequence charSequence, boolean selected) {
        // Passes all five selection-change arguments straight to the view-holder helper.
        ChatRichTextMessageViewHolder.p((ChatRichTextMessageViewHolder) this.target, view, position, chatMessageBean, charSequence, selected);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // target must be the View receiving committed content; the helper's boolean is returned as
        // is.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    @Override
    public void onNetworkCheckResult(boolean available) {
        // Kind 24 sends the availability flag to a j_2 target, and any other kind sends it to an
        // lbs.d target.
        switch (this.kind) {
            case 24:
                j_2.b((j_2) this.target, available);
                return;
            default:
                b_2.d((com.netease.nimlib.push.net.lbs.d) this.target, available);
                return;
        }
    }

    @Override
    public void onNetworkEvent(b.a_2 event) {
        // Ignores kind and forwards every network event to the d_2 target.
        d_2.d((d_2) this.target, event);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.j_2 owner = (com.google.android.material.textfield.j_2) this.target;
        TextView textView = owner.h;
        // With no text view nothing changes. An input type other than 0 (InputType.TYPE_NULL) also
        // returns early, so only a non-editable field is adjusted.
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }
            // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES. For example, touch
            // exploration switching on with input type 0 hides owner.d from accessibility
            // services, and switching off marks it important again.
            ViewCompat.setImportantForAccessibility(owner.d, enabled ? 2 : 1);
        }
    }

    @Override
    public boolean shouldIgnore(IMMessage iMMessage) {
        // The filter helper's answer for this message is returned unchanged.
        return g_2.d((V2NIMMessageFilter) this.target, iMMessage);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Binary search seeking compares target times, so here a microsecond position is turned
        // into a FLAC sample number through the stream metadata.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override
    public Object transform(Object obj) {
        // Kinds 14 to 26 each select one transform helper. Kinds 19 and 23 expect a list as target
        // rather than an owning object. Unlisted values, such as 15, 21 or 25, fall to the y_2
        // branch.
        switch (this.kind) {
            case 14:
                return com.netease.nimlib.abtest.c_2.f((com.netease.nimlib.abtest.a.a_2) this.target, (c_2) obj);
            case 16:
                return com.netease.nimlib.biz.c.j.d.e((com.netease.nimlib.biz.c.j.d) this.target, (MsgDeleteSelfOption) obj);
            case 17:
                return l_2.d((l_2) this.target, (com.netease.nimlib.push.packet.b.c_2) obj);
            case 18:
                return m_2.d((m_2) this.target, (com.netease.nimlib.push.packet.b.c_2) obj);
            case 19:
                return o_2.e((ArrayList) this.target, (com.netease.nimlib.push.packet.b.c_2) obj);
            case 20:
                return com.netease.nimlib.biz.d.k.a_2.d((com.netease.nimlib.biz.d.k.a_2) this.target, (SessionAckInfo) obj);
            case 22:
                return com.netease.nimlib.l.b.c((com.netease.nimlib.l.b) this.target, (SessionAckInfo) obj);
            case 23:
                return com.netease.nimlib.l.j_2.d((List) this.target, (IMMessage) obj);
            case 26:
                return com.netease.nimlib.session.b.d.g((com.netease.nimlib.session.b.d) this.target, (Pair) obj);
            default:
                return y_2.d((y_2) this.target, (com.netease.nimlib.push.packet.b.c_2) obj);
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // This is the iteration-finished event; it ignores kind and hands the listener and its
        // accumulated flags to the SimpleBasePlayer in target.
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }
}
