/*
 * Shows a centered dialog offering three ways to add a device and passes the chosen one to an
 * AddDeviceEntryListener. One lazily created instance holds the current dialog and listener.
 * addedDevicePopupWindow inflates the layout, wires the clicks through initView, then shows the
 * view with DialogHelper. dismissPopup closes the dialog and clears both references, so later
 * clicks reach no listener until the dialog is shown again.
 */
package com.torrelia.care.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import listener.AddDeviceEntryListener
import app.util2.DialogHelper
import com.torrelia.care.viewer.R

/**
 * The private constructor means getInstances is the only way to get an instance.
 */
class AddDevicePopupwindow private constructor() : View.OnClickListener {
    private var popupWindow: DialogHelper? = null
    private var addDeviceEntryLisener: AddDeviceEntryListener? = null

    companion object {
        private var instances: AddDevicePopupwindow? = null

        @JvmStatic
        fun getInstances(): AddDevicePopupwindow {
            if (instances == null) {
                synchronized(AddDevicePopupwindow::class.java) {
                    if (instances == null) {
                        instances = AddDevicePopupwindow()
                    }
                }
            }
            return instances!!
        }
    }

    /**
     * Each call inflates a fresh view and replaces the stored listener and dialog reference.
     */
    fun addedDevicePopupWindow(context: Activity, parentView: View, addDeviceEntryLisener: AddDeviceEntryListener) {
        this.addDeviceEntryLisener = addDeviceEntryLisener
        val view = LayoutInflater.from(context).inflate(R.layout.add_device_popupwindow_layout_new, null)
        initView(view)
        popupWindow = DialogHelper.getInstance().showCenteredDialog(context, view)
    }

    /**
     * Does nothing when no dialog is being held.
     */
    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismissAll()
        }
        // Both references are cleared even when no dialog was held, so the long-lived instance
        // stops holding the dialog and the listener.
        popupWindow = null
        addDeviceEntryLisener = null
    }

    private fun initView(contentView: View) {
        val addDeviceByUUID = contentView.findViewById<View>(R.id.add_device_text_layout)
        val addDeviceByQRCode = contentView.findViewById<View>(R.id.add_device_layout)
        val addDeviceByAPDirectly = contentView.findViewById<View>(R.id.ap_directly_connected_layout)
        // The AP-direct entry is made visible whatever the layout's default is.
        addDeviceByAPDirectly.visibility = View.VISIBLE
        // Taps on the root view outside the three entries close the dialog.
        contentView.setOnClickListener{
            dismissPopup()
        }
        addDeviceByUUID.setOnClickListener(this)
        addDeviceByQRCode.setOnClickListener(this)
        addDeviceByAPDirectly.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, and after dismissPopup the null listener
        // turns every branch into a no-op.
        when (v?.id) {
            R.id.add_device_text_layout -> {
                addDeviceEntryLisener?.onAddByUuid()
            }
            R.id.add_device_layout -> {
                addDeviceEntryLisener?.onAddByQrCode()
            }
            R.id.ap_directly_connected_layout -> {
                addDeviceEntryLisener?.onAddByApDirectly()
            }
        }
    }
}
