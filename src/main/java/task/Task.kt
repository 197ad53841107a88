package task

import app.callbacks.SimpleResultCallback

/**
 * Work that runs once its device is ready: DeviceManager.prepareDeviceAndRun calls run() after
 * the device has been prepared.
 */
abstract class Task : SimpleResultCallback() {
    abstract fun run()

    override fun onSucceeded() {
        run()
    }
}
