/*
 * Hands a media player's info events to its listener on the thread that posts them: player pairs
 * the MediaPlayer with the OnInfoListener that receives the events.
 */
package media

import android.media.MediaPlayer

class PlayerEventHandler(val player: Player) {
    class Player(val mediaPlayer: MediaPlayer, val onInfoListener: MediaPlayer.OnInfoListener)
}
