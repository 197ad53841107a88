/*
 * Holds an event's playback mode, duration and total as an immutable value whose equality, hash
 * and debug text are all built from those three fields.
 */
package com.torrelia.care.viewer.msg.view

class EventPlaybackInfo(val mode: EventPlaybackMode, val duration: Int, val total: Int) {
     override fun toString(): String {
         return "{mode:$mode, duration:$duration, total:$total}"
     }
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is EventPlaybackInfo) return false

         if (mode !== other.mode) return false
         if (duration != other.duration) return false
         if (total != other.total) return false
         return true
     }
     override fun hashCode(): Int {
         // Folds each field in with the multiplier 31, so equal objects give equal hashes.
         var result = mode.hashCode()
         result = 31 * result + duration.hashCode()
         result = 31 * result + total.hashCode()
         return result
     }
}
