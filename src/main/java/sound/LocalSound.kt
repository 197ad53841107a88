package sound

import android.net.Uri

/** An audio file on the phone: its name without extension and where it is. */
data class LocalSound(val name: String, val uri: Uri)
