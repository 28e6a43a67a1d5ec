/*
 * Plays short sounds through one shared static MediaPlayer. load releases the current player and
 * builds a new one, from the assets for the two built-in beep names and otherwise from a
 * downloaded file under the current language's storage path. play loads and starts it, and release
 * stops and frees the player and clears the field.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import json.JsonParser;
import logging.Logger;
import text.TextJoin;

public abstract class SoundPlayer {
   public static MediaPlayer player;

   static {
      new JsonParser();
   }

   public static boolean soundFileExists(String fileName) {
      // The file name is appended to the storage path with no separator added.
      String path = TextJoin.concat(AppUtils.getStoragePath(1, AppUtils.languageCode), fileName);
      Logger.d(new Object[0]);
      return new File(path).exists();
   }

   public static boolean isPlaying() {
      MediaPlayer current = player;
      // Reports false when no player is loaded.
      return current != null ? current.isPlaying() : false;
   }

   // Built-in beeps are read from the assets, other sounds from the downloaded files.
   public static void load(Context context, String soundName) throws IOException {
      // Releasing first means each load discards the previous sound, even one still playing.
      release();
      Logger.d(new Object[0]);
      if (!Intrinsics.areEqual(soundName, "single_beep") && !Intrinsics.areEqual(soundName, "beep_for_speech_recognizaer")) {
         String path = TextJoin.concat(AppUtils.getStoragePath(1, AppUtils.languageCode), soundName);
         Logger.d();
         (player = new MediaPlayer()).setDataSource(path);
         MediaPlayer prepared = player;
         if (prepared != null) {
            // prepare() runs synchronously, and its IOException, for example for a missing file,
            // reaches the caller.
            prepared.prepare();
         }
         MediaPlayer withVolume = player;
         if (withVolume != null) {
            withVolume.setVolume(1.0F, 1.0F);
         }
         MediaPlayer withPreparedListener = player;
         if (withPreparedListener != null) {
            withPreparedListener.setOnPreparedListener(new AutoStartPreparedListener());
         }
         MediaPlayer withCompletionListener = player;
         if (withCompletionListener != null) {
            // When playback ends, the completion listener resets the player, so it cannot be
            // restarted without loading again.
            withCompletionListener.setOnCompletionListener(new ResetOnCompletionListener());
         }
      } else {
         // A built-in sound is the asset named soundName plus ".mp3"; the descriptor is closed
         // once the player has been given its source.
         AssetFileDescriptor descriptor = context.getAssets().openFd(soundName.concat(".mp3"));
         Intrinsics.checkNotNullExpressionValue(descriptor, "context.assets.openFd(\"$\u2026e${AppConstant.EXT_MP3}\")");
         (player = new MediaPlayer())
               .setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
         descriptor.close();
         MediaPlayer prepared = player;
         if (prepared != null) {
            prepared.prepare();
         }
         if (Intrinsics.areEqual(soundName, "single_beep")) {
            MediaPlayer quiet = player;
            if (quiet != null) {
               // The single beep plays at a tenth of full volume, and the other built-in sound
               // plays at full volume.
               quiet.setVolume(0.1F, 0.1F);
            }
         } else {
            MediaPlayer loud = player;
            if (loud != null) {
               loud.setVolume(1.0F, 1.0F);
            }
         }
      }
   }

   public static void release() {
      MediaPlayer current = player;
      if (current != null) {
         if (current.isPlaying()) {
            current.pause();
            current.stop();
         }

         current.reset();
         current.release();
         player = null;
      }

   }

   /** Loads the named sound (as load does) and starts it; a sound that cannot be opened is logged. */
   public static void play(Context context, String soundName) {
      try {
         load(context, soundName);
         if (player != null) {
            player.start();
         }
      } catch (IOException e) {
         // Only IOException is caught here; other exceptions from the player propagate.
         Logger.d(e);
      }
   }
}
