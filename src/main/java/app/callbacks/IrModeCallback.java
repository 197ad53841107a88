/*
 * Callback notified with the new IRModeEnum value through onIrModeChanged.
 */
package app.callbacks;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;

public interface IrModeCallback {
    void onIrModeChanged(IRModeEnum irModeEnum);
}
