/*
 * Turns MediaPlayer errors into the player's error report; returning true marks the error as
 * handled, so no completion callback follows.
 */
package unnamed;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener { 
    final AudioPlayer player;

    PlayerErrorListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        player.notifyError();
        return true;
    }
}
