/*
 * A Runnable that refreshes an AdVideoView's progress while its video plays.
 */
package com.vungle.ads.internal.ui.view

import java.lang.ref.WeakReference

class VideoProgressTicker(adVideoView: AdVideoView) : Runnable {
   /**
    * With a weak reference the view can still be collected; once it is gone, run does nothing and
    * stops rescheduling.
    */
   private val viewRef: WeakReference<AdVideoView> = WeakReference(adVideoView)

   // Updates the progress and re-posts itself every second while the video keeps playing
   override fun run() {
      val adVideoView = viewRef.get()
      if (adVideoView != null) {
         adVideoView.updateProgress()
         if (adVideoView.playbackStarted.get()) {
            val mediaPlayer = adVideoView.mediaPlayer
            // Rescheduling stops if the player is missing, stopped or paused; a new post is needed
            // to resume.
            if (mediaPlayer != null && mediaPlayer.isPlaying == true && !adVideoView.paused) {
               adVideoView.handler.postDelayed(this, 1000L)
            }
         }
      }
   }
}
