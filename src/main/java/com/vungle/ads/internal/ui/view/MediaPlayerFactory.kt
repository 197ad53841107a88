/*
 * Supplies a fresh MediaPlayer every time it is invoked as a function.
 */
package com.vungle.ads.internal.ui.view

import android.media.MediaPlayer

object MediaPlayerFactory : () -> MediaPlayer {
   override fun invoke(): MediaPlayer {
      return MediaPlayer()
   }
}
