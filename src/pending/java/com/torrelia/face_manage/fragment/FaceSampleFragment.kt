package com.torrelia.face_manage.fragment

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import com.torrelia.face_manage.model.FaceSampleModel
import java.util.Comparator

class FaceSampleFragment {
            // Newest samples first
            class CreateTimeComparator : Comparator<Any> {
                override fun compare(paramL: Any?, paramR: Any?): Int {
                    val a = (paramL as FaceSampleModel).bean()!!.getCreateTime()
                    val b = (paramR as FaceSampleModel).bean()!!.getCreateTime()
                    // The arguments are swapped so larger create times come first. A null bean()
                    // throws.
                    return compareValues(b, a)
                }
            }

            /**
             * Confirm shows the loading indicator and passes the still-open dialog to
             * deleteSamples. Only cancel closes it here.
             */
            inner class SampleDeleteListener(private val dialog: DialogHelper) : ConfirmCallback{

                override fun onConfirm() {
                    loadingDialog.showLoading(activity!!)
                    deleteSamples(dialog)
                }

                override fun onCancel() {
                    dialog.dismissAll()
                }
            }
            class SampleDismissListener(private val dialog: DialogHelper) : ConfirmCallback {
                override fun onConfirm() {
                dialog.dismissAll()
                }

                override fun onCancel() {
                }
            }
}
