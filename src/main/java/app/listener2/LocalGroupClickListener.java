/*
 * Click callback for a LocalDataGroupBean row, with its view and position.
 */
package app.listener2;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

public interface LocalGroupClickListener {
    /**
     * 列表item点击 方法
     */
    void itemClick(View view, LocalDataGroupBean bean, int position);
}
