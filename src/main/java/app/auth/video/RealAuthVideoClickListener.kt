/*
 * Routes every tap on the video-auth screen through one listener whose integer action picks the
 * step: close, start recording, cancel, finish, retake or upload. Recording state lives on the
 * activity (recording, recordFile, stopRequestedByUser, recordProgress), so starting a take resets
 * those fields before output begins, and the stop, retake and upload steps read them back. The upload
 * step reads the saved file, uploads it, submits the returned URL for verification, and on any
 * failure closes the loading dialog and replays the preview for the session captured before the
 * upload.
 */
package app.auth.video

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.HostViewRunnable
import app.dialog.LoadingDialog
import app.util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.network.DmgVideoUpload
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The action code is fixed at construction; any value outside 0 to 4 falls into the upload branch.
 */
class RealAuthVideoClickListener(
    val activity: RealAuthVideoActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // While a recording exists, close only stops it without uploading; otherwise the
            // screen is torn down and finished.
            0 -> if (activity.recording != null) activity.stopRecording(upload = false) else activity.teardownAndFinish()
            1 -> {
                // Nothing happens until the camera has bound a video capture output.
                val videoCapture = activity.videoCapture ?: return
                // The millisecond timestamp gives each take its own file in the cache directory.
                val file = File(activity.cacheDir, "videoAuth_${System.currentTimeMillis()}.mp4")
                activity.recordFile = file
                // Both fields are cleared before output starts, so the stop flag and the length
                // check below apply only to this take.
                activity.stopRequestedByUser = false
                activity.recordProgress = 0f
                activity.recording = videoCapture.output
                    .prepareRecording(activity, FileOutputOptions.Builder(file).build())
                    .withAudioEnabled()
                    .start(
                        ContextCompat.getMainExecutor(activity),
                        androidx.camera.core.internal.a_2(1, activity, file),
                    )
                // The start button and title give way to the timer and record controls, and the
                // timer shows zero until progress updates arrive.
                activity.binding.btnStartRecord.visibility = View.GONE
                activity.binding.tvPreviewTitle.visibility = View.GONE
                activity.binding.tvRecordTime.visibility = View.VISIBLE
                activity.binding.layoutRecordControls.visibility = View.VISIBLE
                activity.binding.tvRecordTime.text = activity.getString(R.string.real_auth_video_time_format, 0f)
                // The timer measures the take from here, updating the label every 100 ms and
                // stopping it for upload at ten seconds.
                activity.recordStartMs = System.currentTimeMillis()
                activity.handler.post(activity.timeoutTask)
            }
            2 -> activity.stopRecording(upload = false)
            // Recordings shorter than three seconds are discarded
            3 -> if (activity.recordProgress < 3f) {
                // With recordProgress at 2.5 the take is stopped and dropped with a toast; at
                // exactly 3.0 the else branch stops with upload = true.
                Toast.makeText(activity, R.string.real_auth_video_too_short, Toast.LENGTH_SHORT).show()
                activity.stopRecording(upload = false)
            } else {
                activity.stopRecording(upload = true)
            }
            4 -> {
                // Retake deletes the file and resets state, then rebinds the camera through
                // previewView.post, so the rebinding runs from the view's message queue rather
                // than inside this click.
                activity.recordFile?.delete()
                activity.resetRecordingState()
                activity.binding.previewView.post { activity.setupCameraProvider() }
            }
            else -> {
                // Upload needs a recorded file. The session id is read before releasePlayer, so a
                // failed upload replays the preview for the same session.
                val file = activity.recordFile ?: return
                val session = activity.sessionId
                activity.releasePlayer()
                activity.lifecycleScope.launch {
                    LoadingDialog.show(
                        activity,
                        activity.getString(R.string.real_auth_video_uploading),
                        false,
                    )
                    try {
                        // The whole video is read into memory before it is uploaded.
                        val videoData = file.readBytes()
                        val upload = DmgVideoUpload.uploadVideo(videoData, "3")
                        // A missing first result, a null url or a blank one all become an empty
                        // string. Throwing ApiException then sends that case down the ApiException
                        // path.
                        val videoUrl = upload.firstOrNull()?.url?.trim().orEmpty()
                        if (videoUrl.isEmpty()) {
                            throw ApiException(-1, "empty upload url")
                        }
                        // Only after the verification call returns are the dialog closed and the
                        // activity finished with RESULT_OK.
                        DmgSerInterface.videoRealAuth(videoUrl)
                        // Close the loading dialog
                        val hostView = LoadingDialog.hostView
                        LoadingDialog.hostView = null
                        LoadingDialog.dialog?.dismiss()
                        LoadingDialog.dialog = null
                        if (hostView != null) {
                            // On success the host view gets a HostViewRunnable with 0, while both
                            // failure paths call ViewUtils.reset instead.
                            hostView.post(HostViewRunnable(hostView, 0))
                        }
                        Toast.makeText(activity, R.string.real_auth_video_success, Toast.LENGTH_SHORT).show()
                        activity.setResult(Activity.RESULT_OK)
                        activity.teardownAndFinish()
                    } catch (e: ApiException) {
                        Log.e("[DMGRealAuthVideo]", "upload auth failed resultCode=${e.resultCode}", e)
                        // Close the loading dialog
                        val hostView = LoadingDialog.hostView
                        LoadingDialog.hostView = null
                        LoadingDialog.dialog?.dismiss()
                        LoadingDialog.dialog = null
                        if (hostView != null) {
                            ViewUtils.reset(hostView)
                        }
                        // The server's message is shown when the exception carries one; otherwise
                        // the generic upload-failed string is used.
                        Toast
                            .makeText(
                                activity,
                                e.message ?: activity.getString(R.string.real_auth_video_upload_failed),
                                Toast.LENGTH_SHORT,
                            ).show()
                        // The preview replays only when previewFile is set.
                        activity.previewFile?.let { activity.playPreview(it, session) }
                    } catch (e: Exception) {
                        Log.e("[DMGRealAuthVideo]", "upload auth failed", e)
                        // Close the loading dialog
                        val hostView = LoadingDialog.hostView
                        LoadingDialog.hostView = null
                        LoadingDialog.dialog?.dismiss()
                        LoadingDialog.dialog = null
                        if (hostView != null) {
                            ViewUtils.reset(hostView)
                        }
                        if (e is CancellationException) throw e
                        // Any other exception always shows the generic failure text, since its
                        // message may not be meant for users.
                        Toast.makeText(activity, R.string.real_auth_video_upload_failed, Toast.LENGTH_SHORT).show()
                        activity.previewFile?.let { activity.playPreview(it, session) }
                    }
                }
            }
        }
    }
}
