/*
 * Row model for a multi-type list adapter: getItemType returns type, and the adapter uses it to
 * pick the row layout. All fields are plain mutable state with getters and setters. The three
 * texts start as "", so reading one that was never set gives "" rather than null, unless a setter
 * stored null.
 */
package app.settings;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a settings list: its id, row type (selects the layout), texts, switch state and
 * styling (-1 means default colour or arrow).
 */
public class SettingActionItem implements MultiItemEntity {
    private int id;
    private int type;
    private int actionType;
    private String title = "";
    private String subTitle = "";
    private String value = "";
    private boolean checked;
    private int titleStyle;
    /**
     * -1 in valueColor and arrowRes marks the default. titleStyle has no such marker and starts at
     * 0.
     */
    private int valueColor = -1;
    private int arrowRes = -1;

    public SettingActionItem() {
    }

    /**
     * Leaves actionType, checked and the styling at their defaults, and subTitle and value as "".
     */
    public SettingActionItem(int id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    @Override
    public int getItemType() { return type; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getTitleStyle() { return titleStyle; }
    public void setTitleStyle(int titleStyle) { this.titleStyle = titleStyle; }
    public int getValueColor() { return valueColor; }
    public void setValueColor(int valueColor) { this.valueColor = valueColor; }
    public int getArrowRes() { return arrowRes; }
    public void setArrowRes(int arrowRes) { this.arrowRes = arrowRes; }
}
