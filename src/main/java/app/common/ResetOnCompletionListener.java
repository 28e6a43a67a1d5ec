/*
 * Resets a player once playback ends, returning it to its idle state.
 */
package app.common;

import android.media.MediaPlayer;

public final class ResetOnCompletionListener implements MediaPlayer.OnCompletionListener {
   @Override
   public final void onCompletion(MediaPlayer it) {
      it.reset();
   }
}
