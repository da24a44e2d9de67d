/*
 * Starts playback as soon as MediaPlayer reports the source prepared; AudioPlayer.prepare relies
 * on this to begin playing.
 */
package unnamed;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer player;

    PlayerPreparedListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.player.start();
    }
}
