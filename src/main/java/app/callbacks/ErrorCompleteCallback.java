/*
 * Two-outcome callback: onComplete, or onErrorOccurred carrying an ErrorEnum value.
 */
package app.callbacks;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;

public interface ErrorCompleteCallback {
    void onComplete();

    void onErrorOccurred(ErrorEnum errorEnum);
}
