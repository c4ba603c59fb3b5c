/*
 * Listens to the preview player for one recorded file, bound to the session id current when the
 * player was created. Once the activity's sessionId moves on, events from this listener are
 * dropped, so an old player cannot log against the current preview or release it.
 */
package app.auth.video

import android.util.Log
import android.widget.Toast
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.welronix.dmg.R
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import java.io.File

class PreviewPlayerListener(
    val session: Long,
    val activity: RealAuthVideoActivity,
    val file: File,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Events from an earlier preview session are ignored
        if (session != activity.sessionId) {
            return
        }
        if (playbackState == Player.STATE_READY) {
            // The ready state only logs the file's name and byte size, which helps check that the
            // preview matches the recorded file.
            Log.i("[DMGRealAuthVideo]", "preview playback ready path=${file.name} size=${file.length()}")
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        if (session != activity.sessionId) {
            return
        }
        // On an error in the current session, the player is released and a toast is shown. The
        // recorded file is left in place.
        Log.e("[DMGRealAuthVideo]", "preview player error path=${file.absolutePath}", error)
        activity.releasePlayer()
        Toast.makeText(activity, R.string.real_auth_video_play_failed, Toast.LENGTH_SHORT).show()
    }
}
