/*
 * Asks the user for Android runtime permissions on behalf of an activity and reports the outcome
 * through a PermissionCallback. Both request methods store the permissions, rationale text and
 * callback in fields, then either call onGranted at once or launch the system permission request.
 * That result goes to handleMultipleResult, which reports denial, opens the app's settings page,
 * or first shows a dialog offering settings. Returning from settings rechecks every stored
 * permission in handleSingleResult. The launchers are created in onCreate, so this object must
 * observe the activity's lifecycle before any request is made.
 */
package app.util2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.ConfirmCallback
import app.util2.PermissionCallback
import com.torrelia.framwork.R

class PermissionRequester(private val activity: AppCompatActivity) : DefaultLifecycleObserver {

    /**
     * These three fields hold only the latest request, so a second request made before the first
     * returns replaces what the result handlers will read.
     */
    private var callback: PermissionCallback? = null
    private var rationale: String? = null
    private var permissions: Array<String>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The settings screen's own result is not used; on return, the stored permissions are checked
     * again against the system state.
     */
    private fun registerSettingsLauncher() {
        settingsLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleSingleResult(result) }
    }

    private fun registerPermissionLauncher(activity: AppCompatActivity) {
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> handleMultipleResult(activity, result) }
    }

    private fun handleSingleResult(result: ActivityResult) {
        // If permissions is null, deniedPermissions is null too, and isNullOrEmpty treats that as
        // nothing denied, so onGranted is called.
        val deniedPermissions = permissions?.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }?.toTypedArray()

        if (!deniedPermissions.isNullOrEmpty()) {
            callback?.onDenied()
        } else {
            callback?.onGranted()
        }
    }

    /**
     * The map holds one entry per requested permission, with true for granted.
     */
    private fun handleMultipleResult(activity: AppCompatActivity, result: Map<String, Boolean>) {
        for ((permissionName, isGranted) in result) {
            if (isGranted == true) continue

            // A refused permission with rationale allowed only reports onDenied; otherwise the
            // user is sent to settings, directly when rationale is empty or through the dialog.
            // For example, camera refused, rationale false and content "Need camera" shows the
            // dialog.
            when {
                TextUtils.isEmpty(permissionName) || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, permissionName
                ) -> {
                    callback?.onDenied()
                }
                TextUtils.isEmpty(rationale) -> openAppSettings(activity)
                else -> showRationaleDialog(activity, permissionName, rationale, callback)
            }
        }

        // If all permissions are granted
        if (result.values.all { it == true }) {
            // This runs only when every entry is true, so one refusal above means onGranted is not
            // called here.
            callback?.onGranted()
        }
    }

    /**
     * 请求单个权限
     * @param permission
     * @param content
     */
    fun requestPermission(
        permission: String, content: String, serviceCallback: PermissionCallback?
    ) {
        // A one-element array is stored so that handleSingleResult can recheck this permission
        // after a visit to settings.
        this.permissions = arrayOf(permission)
        this.rationale = content
        this.callback = serviceCallback

        if (ContextCompat.checkSelfPermission(
                activity, permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //没有权限-请求权限，回调写入 handleMultipleResult
            permissionLauncher?.launch(arrayOf(permission))
        } else {
            //有权限
            serviceCallback?.onGranted()
        }
    }

    /**
     * 请求多个权限
     * @param permissions
     * @param content
     * @param serviceCallback
     */
    fun requestPermissions(
        permissions: Array<String>, content: String, serviceCallback: PermissionCallback?
    ) {
        this.permissions = permissions
        this.rationale = content
        this.callback = serviceCallback

        // This filter only decides whether to launch; the full array is requested, and already
        // granted permissions come back as true.
        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (deniedPermissions.isNotEmpty()) {
            permissionLauncher?.launch(permissions)
        } else {
            serviceCallback?.onGranted()
        }
    }

    /**
     * 显示单个权限说明
     * @param activity
     * @param permissionName 权限名称
     * @param desc 描述
     */
    private fun showRationaleDialog(
        activity: AppCompatActivity,
        permissionName: String?,
        desc: String?,
        callback: PermissionCallback?
    ) {
        // Returning here calls neither onGranted nor onDenied.
        if (activity.isFinishing || TextUtils.isEmpty(desc)) {
            return
        }
        val utilLayoutDialog = DialogHelper.factory.create()
        // Confirm opens settings, and the outcome then arrives through handleSingleResult; cancel
        // reports onDenied.
        utilLayoutDialog.showUtilLayoutDialog(activity, object : ConfirmCallback {
            override fun onConfirm() {
                redirectToSettings(activity)
                utilLayoutDialog.dismissAll()
            }

            override fun onCancel() {
                utilLayoutDialog.dismissAll()
                callback?.onDenied()
            }
        })
        utilLayoutDialog.setRightButtonColor(R.color.theme_color)
        utilLayoutDialog.setLeftButtonColor(R.color.theme_color)
        val cancelBtn = activity.getString(R.string.cancel_btn)
        val goToSetting = activity.getString(R.string.goto_setting)
        val alertTitle = activity.getString(R.string.alert_title)
        utilLayoutDialog.setLeftButtonText(cancelBtn)
        utilLayoutDialog.setRightButtonText(goToSetting)
        utilLayoutDialog.setTitle(alertTitle)
        // desc cannot be null here because the empty check above returns for null.
        utilLayoutDialog.setContent(desc!!)
    }

    private fun redirectToSettings(activity: AppCompatActivity) {
        openAppSettings(activity)
    }

    private fun openAppSettings(activity: AppCompatActivity) {
        // The package URI points the details screen at this app's own entry.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        settingsLauncher?.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // registerForActivityResult must be called before the activity reaches STARTED, which
        // onCreate satisfies.
        registerPermissionLauncher(activity)
        registerSettingsLauncher()
    }
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // 在生命周期销毁时释放 launcher
        permissionLauncher?.unregister()
        settingsLauncher?.unregister()
    }
}
