/*
 * Carries a row's values, with one getter and setter per field and no logic. Unset fields keep
 * Java defaults: false, null and 0.
 */
package com.torrelia.scene_mode.model;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/** A row of the protection-mode device editor: a title row, or a hub device and whether it is in the mode. */
public class EditHubIotModel {
    private boolean title;
    private String name;
    private int id;
    private String ioTName;
    /**
     * The SDK's IoT type enum; null until set.
     */
    private AIIoTTypeEnum ioTType;
    /**
     * A long, unlike the int id above; the two are set and read separately.
     */
    private long ioTId;
    private boolean status;

    public boolean isTitle() { return title; }
    public void setTitle(boolean title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getIoTName() { return ioTName; }
    public void setIoTName(String ioTName) { this.ioTName = ioTName; }
    public AIIoTTypeEnum getIoTType() { return ioTType; }
    public void setIoTType(AIIoTTypeEnum ioTType) { this.ioTType = ioTType; }
    public long getIoTId() { return ioTId; }
    public void setIoTId(long ioTId) { this.ioTId = ioTId; }
    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
}
