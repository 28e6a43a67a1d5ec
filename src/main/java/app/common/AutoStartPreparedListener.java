/*
 * Starts playback on the given player as soon as it reports being prepared.
 */
package app.common;

import android.media.MediaPlayer;

public final class AutoStartPreparedListener implements MediaPlayer.OnPreparedListener {
   @Override
   public final void onPrepared(MediaPlayer it) {
      it.start();
   }
}
