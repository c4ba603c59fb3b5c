/*
 * Wraps one of many small deferred actions in a single Runnable, chosen by an integer type and fed
 * three untyped argument slots. run switches on type and casts first, second and third to what
 * that branch needs, so the caller must pair the type with the matching argument order or a
 * ClassCastException follows. Types 0 and 24 set view layout params, and types 1 to 23 run one
 * step of a library or SDK on the slots. Any other type removes a scoop overlay and resumes the
 * home wave. The secondary constructors reorder their arguments into the slots.
 */
package app.dialog

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.databinding.ScoopOverlayBinding
import app.ui.CornerIconHelper
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.ui.home.HomeActivity
import com.netease.nimlib.push.b_2
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper
import com.netease.yunxin.kit.common.ui.utils.ToastUtils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * The slots are held as Any?, so a wrong type only surfaces when run executes, not at
 * construction.
 */
class DeferredCall(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {

    /**
     * Maps the arguments to first = text, second = extra, third = context, which is the layout
     * types 12 and 20 read back by passing third first.
     */
    constructor(context: Context, text: String, extra: Any?, type: Int) : this(type, text, extra, context)

    /**
     * owner is never stored; the instance is fixed to type 24 with ivLeft, ivRight and context as
     * first, second and third.
     */
    constructor(owner: CornerIconHelper, context: Context, ivLeft: ImageView, ivRight: ImageView) :
        this(24, ivLeft, ivRight, context)

    override fun run() {
        when (type) {
            0 -> {
                val view = first as View
                val textView = second as TextView
                val context = third as Context
                // Takes 70 percent of the view's current width, truncated: 400 px gives 280, while
                // an unmeasured view of width 0 gives 0, which the next line raises to 1.
                val width = (view.width * 0.7f).toInt()
                val safeWidth = if (width < 1) 1 else width
                // 44 is converted through TypedValue.applyDimension with the display metrics and
                // then truncated to whole pixels.
                val height = TypedValue.applyDimension(1, 44f, context.resources.displayMetrics).toInt()
                // A new LinearLayout.LayoutParams replaces whatever params the text view had,
                // including any margins or weight.
                textView.layoutParams = LinearLayout.LayoutParams(safeWidth, height)
            }
            // Types 1 to 23 run one step of a library (the body of a lambda inside it) on the three
            // slots; where the library keeps the step private it is reached by reflection.
            1 -> {
                // executeSafely: the task runs unless the processor is already released, else the
                // failure callback runs.
                val released = DefaultSurfaceProcessor::class.java.getDeclaredField("mIsReleased")
                    .apply { isAccessible = true }.getBoolean(first as DefaultSurfaceProcessor)
                (if (released) second as Runnable else third as Runnable).run()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = third as CallbackToFutureAdapter.Completer<Any?>
                try {
                    completer.set((first as InternalImageProcessor).safeProcess(second as ImageProcessor.Request))
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            // Sends the output surface of one entry again after the input edge was invalidated.
            3 -> SurfaceProcessorNode::class.java
                .getDeclaredMethod("createAndSendSurfaceOutput", SurfaceEdge::class.java, Map.Entry::class.java)
                .apply { isAccessible = true }.invoke(first as SurfaceProcessorNode, second as SurfaceEdge, third as Map.Entry<*, *>)
            4 -> (first as AudioSource).setAudioSourceCallback(second as Executor, third as AudioSource.AudioSourceCallback)
            5 -> (first as BufferedAudioStream).setCallback(second as AudioStream.AudioStreamCallback?, third as Executor?)
            6 -> {
                // transformFutureAsync: once the input future is done, the output future follows
                // the transformed one, or takes the input's cancellation or failure.
                @Suppress("UNCHECKED_CAST")
                val output = second as SettableFuture<Any?>
                val input = try {
                    Futures.getDone(first as ListenableFuture<*>)
                } catch (e: CancellationException) {
                    output.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    output.setException(e.cause ?: e)
                    return
                } catch (e: Throwable) {
                    output.setException(e)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                try {
                    output.setFuture((third as AsyncFunction<Any?, Any?>).apply(input))
                } catch (e: Throwable) {
                    output.setException(e)
                }
            }
            7 -> {
                // postOrRunWithCompletion: runs the step unless the future was cancelled, then
                // completes it with third, the success value.
                @Suppress("UNCHECKED_CAST")
                val output = first as SettableFuture<Any?>
                try {
                    if (!output.isCancelled) {
                        (second as Runnable).run()
                        output.set(third)
                    }
                } catch (e: Throwable) {
                    output.setException(e)
                }
            }
            8 -> (first as AudioRendererEventListener.EventDispatcher).inputFormatChanged(
                second as Format,
                third as DecoderReuseEvaluation?,
            )
            9 -> {
                val dispatcher = first as DrmSessionEventListener.EventDispatcher
                (second as DrmSessionEventListener).onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, third as Exception)
            }
            10 -> {
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                (second as MediaSourceEventListener).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, third as MediaLoadData)
            }
            11 -> DmgServerConfigManager.runUserDataIntegrityCheck(
                first as FragmentActivity,
                second as SharedPreferences,
                third as String,
            )
            // Here the order differs from the slots: third goes first, then first and second.
            12 -> com.netease.nimlib.database.a_2.c(
                third as Context?,
                first as String?,
                second as com.netease.nimlib.database.g_2?,
            )
            13 -> com.netease.nimlib.i.c_2.T(
                first as com.netease.nimlib.sdk.v2.message.V2NIMMessage?,
                second as V2NIMMessageSendingState?,
                third as V2NIMMessageAttachmentUploadState?,
            )
            14 -> com.netease.nimlib.i.c_2.O(
                first as V2NIMDataSyncType?,
                second as V2NIMDataSyncState?,
                third as V2NIMError?,
            )
            15 -> b_2.e(
                first as b_2?,
                second as LoginInfo?,
                third as com.netease.nimlib.push.a.c.d?,
            )
            16 -> com.netease.nimlib.push.net.lbs.c_2.d(
                first as String?,
                second as com.netease.nimlib.push.net.lbs.c_2.a_2?,
                third as Array<Boolean?>?,
            )
            17 -> com.netease.nimlib.report.u_2.d(
                first as com.netease.nimlib.report.u_2?,
                second as String?,
                third as com.netease.nimlib.push.net.lbs.d.b?,
            )
            18 -> com.netease.nimlib.report.u_2.b(
                first as com.netease.nimlib.report.u_2?,
                second as String?,
                third as String?,
            )
            19 -> V2ConversationDBHelper.b(
                first as V2ConversationDBHelper?,
                second as String?,
                third as ContentValues?,
            )
            // As with type 12, third is passed first, matching the slot order set by the
            // four-argument constructor.
            20 -> ToastUtils.b(third as Context?, first as String?, second as Array<Any?>?)
            21 -> com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter.forwardStatus(
                first as CopyOnWriteArraySet<*>?,
                second as V2NIMChatroomStatus?,
                third as V2NIMError?,
            )
            22 -> com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter.forwardMemberRole(
                first as CopyOnWriteArraySet<*>?,
                second as V2NIMChatroomMemberRole?,
                third as V2NIMChatroomMember?,
            )
            23 -> com.netease.nimlib.v2.n.f.d(
                first as String?,
                second as V2NIMTeamType?,
                third as V2NIMTeamMessageMuteMode?,
            )
            24 -> {
                val context = third as Context
                val ivLeft = first as ImageView
                val ivRight = second as ImageView
                // Both icons get the same size and margin, computed once through
                // CornerIconHelper.dpToPx.
                val size = CornerIconHelper.dpToPx(context, 10.0f)
                val margin = CornerIconHelper.dpToPx(context, 6.0f)
                // The cast requires the icons to already carry FrameLayout.LayoutParams; the
                // existing object is edited in place and then reassigned so the view requests a
                // new layout.
                val leftParams = ivLeft.layoutParams as FrameLayout.LayoutParams
                // top | start
                leftParams.gravity = 8388659
                leftParams.width = size
                leftParams.height = size
                leftParams.leftMargin = margin
                leftParams.topMargin = margin
                // The opposite margins are zeroed so values left from earlier don't push the icon
                // away from its corner.
                leftParams.rightMargin = 0
                leftParams.bottomMargin = 0
                ivLeft.layoutParams = leftParams
                val rightParams = ivRight.layoutParams as FrameLayout.LayoutParams
                // bottom | end
                rightParams.gravity = 8388693
                rightParams.width = size
                rightParams.height = size
                rightParams.rightMargin = margin
                rightParams.bottomMargin = margin
                // Mirrors the left icon: the margins toward its corner are set and the others are
                // zeroed.
                rightParams.leftMargin = 0
                rightParams.topMargin = 0
                ivRight.layoutParams = rightParams
            }
            else -> {
                // Every type not handled above, 25 for example, lands here. The overlay root is
                // detached from its parent if that parent is a ViewGroup; otherwise nothing is
                // removed.
                val binding = first as ScoopOverlayBinding
                val activity = second as FragmentActivity
                val onRemoved = third as (() -> Unit)?
                val parent = binding.root.parent
                (parent as? ViewGroup)?.removeView(binding.root)
                // State is restored only for a HomeActivity that has a wave controller: the
                // overlay flag is cleared, the layout manager is unpaused if present, and then
                // resumeWave runs. Other activities skip straight to onRemoved.
                val homeActivity = activity as? HomeActivity
                if (homeActivity != null) {
                    val controller = homeActivity.draveNoWaveController
                    if (controller != null) {
                        controller.scoopOverlayShowing = false
                        val layoutManager = controller.waveLayoutManager
                        if (layoutManager != null) {
                            layoutManager.paused = false
                        }
                        controller.resumeWave()
                    }
                }
                // onRemoved runs last, after the wave has resumed, and only if one was given.
                onRemoved?.invoke()
                Log.d("[DMGScoop]", "scoop overlay removed")
            }
        }
    }
}
