/*
 * Wraps one sample bean with list state: three independent flags (selectable, selected, default)
 * and a bitmap that is set later. Only the bean is fixed at construction, and every other field
 * can change afterwards through its setter.
 */
package com.torrelia.face_manage.model;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;

/** One face photo (sample) of a label, its picture once loaded, and its selection state. */
public class FaceSampleModel {
    private final FaceSampleBean sampleBean;
    private boolean selectable;
    private boolean selected;
    private boolean isDefault;
    /**
     * Null until a picture is loaded and handed in through setBitmap.
     */
    private Bitmap bitmap;

    public FaceSampleModel(FaceSampleBean sampleBean) {
        this.sampleBean = sampleBean;
    }

    public FaceSampleBean getSampleBean() { return sampleBean; }
    /**
     * Returns the same bean as getSampleBean.
     */
    public FaceSampleBean bean() { return sampleBean; }
    public boolean isSelectable() { return selectable; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
