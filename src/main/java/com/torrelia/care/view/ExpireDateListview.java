/*
 * A vertical LinearLayout that setData rebuilds from scratch with one TextView per package, in
 * list order.
 */
package com.torrelia.care.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;

import java.util.List;

/** The cloud packages of a device, one row each: name and expiry date (none shown when unknown). */
public class ExpireDateListview extends LinearLayout {
    public ExpireDateListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ChargePackageBean> packages) {
        // Old rows are removed first, so repeated calls replace rows instead of appending;
        // packages must not be null.
        removeAllViews();
        for (ChargePackageBean bean : packages) {
            TextView row = new TextView(getContext());
            // A null package name shows as empty text.
            String name = bean.getPackageName() == null ? "" : bean.getPackageName();
            // With an expiry the row reads name, two spaces, expiry; a null or empty expiry shows
            // only the name.
            row.setText(TextUtils.isEmpty(bean.getExpireTime()) ? name : name + "  " + bean.getExpireTime());
            addView(row);
        }
    }
}
