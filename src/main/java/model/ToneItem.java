/*
 * Holds one alarm tone row's state for data binding. Only setSelected calls notifyChange, so a
 * selection change refreshes bound views and the other setters do not. Some getters fall back to
 * other fields: getName falls back to title, getPath falls back to fileName, and isTitle reads
 * header. setBean fills a custom row from a recorded tone, and copyFrom copies every field from
 * another item.
 */
package model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.torrelia.calrevel.bean.CalreVelBean;

/**
 * One row of the alarm tone list: a section header, the default tone, a built-in tone (key a1/b1/c1)
 * or a custom recorded tone taken from a CalreVelBean.
 */
public class ToneItem extends BaseObservable {
    private boolean header;
    private String title;
    private String key;
    private String name;
    private String fileName;
    private String path;
    private boolean selected;
    private boolean divider;
    private boolean visible = true;
    /**
     * custom and recordItem have no setters, so only setBean or copyFrom changes them.
     */
    private boolean custom;
    private boolean recordItem;
    /**
     * Rows start enabled. enable and disabled have no setters, so only copyFrom changes them.
     */
    private boolean enable = true;
    private boolean disabled;
    private int position;

    public boolean isHeader() { return header; }

    public void setHeader(boolean header) { this.header = header; }

    /**
     * Returns the header flag, not whether a title is set.
     */
    public boolean isTitle() { return header; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    /** The name shown: the set name, else the title. */
    public String getName() { return name != null ? name : title; }

    public void setName(String name) { this.name = name; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    /**
     * Falls back to fileName when no path is set. For example, a new item filled only by setBean
     * has a null path, so this returns its file name.
     */
    public String getPath() { return path != null ? path : fileName; }

    public void setPath(String path) { this.path = path; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // notifyChange refreshes every bound property of this item, not only the selection.
        notifyChange();
    }

    public boolean isDivider() { return divider; }

    public void setDivider(boolean divider) { this.divider = divider; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isCustom() { return custom; }

    public boolean isRecordItem() { return recordItem; }

    public boolean isEnable() { return enable; }

    public boolean isDisabled() { return disabled; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    /** Takes a custom recorded tone: its uuid is the key, its file name the name shown. */
    public void setBean(CalreVelBean bean) {
        custom = true;
        recordItem = true;
        key = bean.getUuid();
        fileName = bean.getFileName();
        name = bean.getFileName();
        selected = bean.isSelect();
        // With no uuid (null or empty), the file name becomes the key. For example, uuid null with
        // file rec.wav gives key rec.wav.
        if (TextUtils.isEmpty(key)) key = fileName;
    }

    /**
     * Copies every field, selected included, but calls no notifyChange, unlike setSelected.
     */
    public void copyFrom(ToneItem other) {
        header = other.header;
        title = other.title;
        key = other.key;
        name = other.name;
        fileName = other.fileName;
        path = other.path;
        selected = other.selected;
        divider = other.divider;
        visible = other.visible;
        custom = other.custom;
        recordItem = other.recordItem;
        enable = other.enable;
        disabled = other.disabled;
        position = other.position;
    }
}
