/*
 * Two callbacks a dialog calls for its cancel and confirm buttons.
 */
package dialog

interface DialogStatusListener {
    fun onButtonCancel()
    fun onButtonConfirm()
}
