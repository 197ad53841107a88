package camera.motion

import android.content.Context
import android.content.Intent
import com.torrelia.scene_mode.AKeyProtectionActivity

/** Opens the one-key protection (arm/disarm) screen for a device. */
class ProtectionStarter(private val context: Context, private val deviceId: String?) {
    fun start() {
        val intent = Intent(context, AKeyProtectionActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        context.startActivity(intent)
    }
}
