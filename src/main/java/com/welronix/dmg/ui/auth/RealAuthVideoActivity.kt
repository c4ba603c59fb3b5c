/*
 * Records a short front-camera video with CameraX and plays it back in a looping ExoPlayer before
 * upload. onCreate wires six buttons to one listener class by index and checks for camera and
 * microphone access. It then fetches the camera provider asynchronously and binds a preview plus
 * HD video capture. sessionId is a counter bumped on every reset and teardown, so late callbacks
 * tied to an older value are ignored by playPreview. releaseResources is shared by back-press
 * teardown and onDestroy; on a second call it finds the fields null and only bumps the counter.
 */
package com.welronix.dmg.ui.auth

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ui.binding.ActivityRealAuthVideoBinding
import app.auth.video.RealAuthVideoClickListener
import app.auth.video.RealAuthVideoCallbacks
import app.auth.video.PermissionRationaleLambda
import app.auth.video.PreviewPlayerListener
import app.dialog.ImageLoader
import java.io.File

class RealAuthVideoActivity : AppCompatActivity() {

    companion object {
        const val TAG = "[DMGRealAuthVideo]"
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    lateinit var binding: ActivityRealAuthVideoBinding

    /**
     * Created in a field initializer because activity-result launchers must be registered before
     * the activity reaches STARTED.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        RealAuthVideoCallbacks(this)
    )

    var cameraProvider: ProcessCameraProvider? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var recording: Recording? = null
    var recordFile: File? = null
    /**
     * Written by stopRecording just before the recording is stopped: true keeps the take for the
     * preview and upload, false drops it.
     */
    var stopRequestedByUser = false

    var recordProgress = 0f
    var player: ExoPlayer? = null
    var previewFile: File? = null

    /**
     * Compared by playPreview against the value its caller captured, so a preview from a discarded
     * recording is dropped.
     */
    var sessionId = 0L

    /**
     * Set once by teardownAndFinish so repeated back presses release and finish only once.
     */
    var tearingDown = false

    /**
     * Runs on the main looper; releaseResources removes timeoutTask so it cannot fire after
     * teardown.
     */
    val handler = Handler(Looper.getMainLooper())
    val timeoutTask: Runnable = com.bumptech.glide.m_2(3, this)
    var recordStartMs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityRealAuthVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImageLoader.loadDmgRes(this, "dmg_back_white.png", binding.btnBack)

        // FILL_CENTER crops the camera frame to fill the view, and COMPATIBLE mode renders through
        // a TextureView.
        binding.previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
        binding.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, RealAuthVideoCallbacks(this))
        ViewCompat.requestApplyInsets(binding.root)

        // All six buttons share one listener class and differ only by the index 0 to 5.
        binding.btnBack.setOnClickListener(RealAuthVideoClickListener(this, 0))

        binding.btnStartRecord.setOnClickListener(RealAuthVideoClickListener(this, 1))

        binding.btnCancelRecord.setOnClickListener(RealAuthVideoClickListener(this, 2))
        binding.btnCompleteRecord.setOnClickListener(RealAuthVideoClickListener(this, 3))
        binding.btnRetake.setOnClickListener(RealAuthVideoClickListener(this, 4))
        binding.btnUpload.setOnClickListener(RealAuthVideoClickListener(this, 5))

        // Back goes through teardownAndFinish so the camera, recording and player are released
        // before finishing.
        onBackPressedDispatcher.addCallback(this) {
            teardownAndFinish()
        }

        // The camera is set up only when both CAMERA and RECORD_AUDIO are already granted;
        // otherwise the request goes out with two callbacks, index 0 and 1.
        val granted = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            setupCameraProvider()
        } else {
            ImageLoader.requestWithPurpose(
                this,
                REQUIRED_PERMISSIONS,
                PermissionRationaleLambda(this, 0),
                PermissionRationaleLambda(this, 1)
            )
        }
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy release resources")
        releaseResources()
        super.onDestroy()
    }

    fun resetRecordingState() {
        // Bumped first so a preview callback still pending for the old file fails its session
        // check.
        sessionId++
        releasePlayer()
        previewFile = null
        binding.btnStartRecord.visibility = View.VISIBLE
        binding.tvRecordTime.visibility = View.GONE
        binding.layoutRecordControls.visibility = View.GONE
        binding.layoutPreviewControls.visibility = View.GONE
        binding.tvPreviewTitle.visibility = View.GONE
        binding.playerView.visibility = View.GONE
        binding.previewView.visibility = View.VISIBLE
        recordFile = null
        recordProgress = 0f
    }

    /**
     * getInstance returns a future, and its listener runs on the main executor; startCamera
     * returns early until cameraProvider has been stored.
     */
    fun setupCameraProvider() {
        ProcessCameraProvider.getInstance(this).let { future ->
            future.addListener(
                com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(3, this, future),
                ContextCompat.getMainExecutor(this)
            )
        }
    }

    fun startCamera() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder()
            .build()
            .also { it.setSurfaceProvider(binding.previewView.surfaceProvider) }
        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HD))
            .build()
        val capture = VideoCapture.withOutput(recorder)
        videoCapture = capture

        // Unbinding first stops repeated calls from stacking use cases, and bindToLifecycle ties
        // the camera to this activity's lifecycle.
        provider.unbindAll()
        provider.bindToLifecycle(
            this,
            CameraSelector.DEFAULT_FRONT_CAMERA,
            preview,
            capture
        )
    }

    fun playPreview(file: File, sessionId: Long) {
        // Checked again after releasePlayer so a player is created only if the session is still
        // current, e.g. a preview for session 3 arriving after a reset to 4 is dropped.
        if (sessionId != this.sessionId) return
        releasePlayer()
        if (sessionId != this.sessionId) return
        val exo = ExoPlayer.Builder(this).build()
        player = exo
        binding.playerView.player = exo
        exo.repeatMode = Player.REPEAT_MODE_ONE
        exo.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        // The listener receives this sessionId and file, so its callbacks can be matched to this
        // playback.
        exo.addListener(PreviewPlayerListener(sessionId, this, file))
        exo.prepare()
        exo.play()
    }

    fun releasePlayer() {
        // The view is detached before the player is released so it does not keep a released
        // player.
        binding.playerView.player = null
        player?.apply {
            stop()
            clearMediaItems()
            release()
        }
        player = null
    }

    /**
     * Scales by screen density and truncates, e.g. 16 dp at density 2.75 gives 44 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun stopRecording(upload: Boolean) {
        // The flag is stored before stop so the stop handling can read it; with no active
        // recording only the flag changes.
        stopRequestedByUser = upload
        recording?.stop()
    }

    fun teardownAndFinish() {
        if (tearingDown) return
        tearingDown = true
        Log.i(TAG, "teardownAndFinish")
        releaseResources()
        finish()
    }

    fun releaseResources() {
        // Order matters: stale callbacks are invalidated first, then the timeout, recording,
        // player, temporary file and camera bindings are released; exceptions from stopping the
        // recording are swallowed.
        sessionId++
        handler.removeCallbacks(timeoutTask)
        try {
            recording?.stop()
        } catch (ignored: Exception) {
        }
        recording = null
        releasePlayer()
        recordFile?.delete()
        recordFile = null
        previewFile = null
        cameraProvider?.unbindAll()
        cameraProvider = null
        videoCapture = null
    }
}
