/*
 * App-side listener for one CameraX recording, built with its screen and output file; kind 1 is the
 * video auth take. Start logs; Finalize ends the take: a take stopped without upload (cancel, close,
 * too short) is deleted and the screen reset, a kept take is shown in the looping preview, and a
 * take with no data gives the record-failed message and a reset screen.
 */
package androidx.camera.core.internal

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import com.welronix.dmg.R
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import java.io.File

class a_2(private val kind: Int, private val target: Any?, private val file: File) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        val activity = target as RealAuthVideoActivity
        if (event is VideoRecordEvent.Start) Log.i(RealAuthVideoActivity.TAG, "record start path=${file.name}")
        if (event !is VideoRecordEvent.Finalize) return
        activity.handler.removeCallbacks(activity.timeoutTask)
        // A take the screen has already dropped (retake, teardown) only loses its file.
        if (activity.recordFile != file) {
            file.delete()
            return
        }
        activity.recording = null
        if (!activity.stopRequestedByUser) {
            file.delete()
            activity.resetRecordingState()
            return
        }
        if (!file.isFile || file.length() == 0L) {
            Log.e(RealAuthVideoActivity.TAG, "record failed error=${event.error}", event.cause)
            Toast.makeText(activity, R.string.real_auth_video_record_failed, Toast.LENGTH_SHORT).show()
            activity.resetRecordingState()
            return
        }
        Log.i(RealAuthVideoActivity.TAG, "record done path=${file.name} size=${file.length()} progress=${activity.recordProgress}")
        activity.cameraProvider?.unbindAll()
        activity.previewFile = file
        activity.binding.tvRecordTime.visibility = View.GONE
        activity.binding.layoutRecordControls.visibility = View.GONE
        activity.binding.previewView.visibility = View.GONE
        activity.binding.playerView.visibility = View.VISIBLE
        activity.binding.tvPreviewTitle.visibility = View.VISIBLE
        activity.binding.layoutPreviewControls.visibility = View.VISIBLE
        activity.playPreview(file, activity.sessionId)
    }
}
