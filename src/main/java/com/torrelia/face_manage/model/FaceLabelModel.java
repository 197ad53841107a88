package com.torrelia.face_manage.model;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

/** A face label (person) in the face list, whether it is selected, and when it was last seen. */
public class FaceLabelModel {
    private final FaceLabelBean labelBean;
    private boolean selected;
    private final long time;

    public FaceLabelModel(FaceLabelBean labelBean, boolean selected, long time) {
        this.labelBean = labelBean;
        this.selected = selected;
        this.time = time;
    }

    public FaceLabelBean getLabelBean() { return labelBean; }
    public FaceLabelBean bean() { return labelBean; }
    public String labelName() { return labelBean == null ? null : labelBean.getFaceLabelName(); }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /** A label marked in the list: the one a "delete labels" request removes. */
    public boolean isDefault() { return selected; }
    public long getTime() { return time; }
}
