package com.torrelia.calrevel.bean;

import org.litepal.crud.LitePalSupport;

import java.util.Objects;

/**
 * An alarm tone the user recorded, kept in the local database per account: its file name, size
 * text (e.g. "12.5k") and the id it was uploaded under. Tones are the same tone when their file
 * names are equal.
 */
public class CalreVelBean extends LitePalSupport implements java.io.Serializable {
    public String uuid;
    public String fileName;
    public String fileSize;
    private String account;
    private boolean select;

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getFileSize() { return fileSize; }

    public void setFileSize(String fileSize) { this.fileSize = fileSize; }

    public String getAccount() { return account; }

    public void setAccount(String account) { this.account = account; }

    /** A tone the device ships with; it cannot be renamed or deleted. */
    private boolean isDefault;
    /** The name shown for the tone when it differs from the file name. */
    private String showFileName;

    public boolean isDefault() { return isDefault; }

    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }

    public String getShowFileName() { return showFileName; }

    public void setShowFileName(String showFileName) { this.showFileName = showFileName; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalreVelBean && Objects.equals(fileName, ((CalreVelBean) o).fileName);
    }

    @Override
    public int hashCode() { return Objects.hashCode(fileName); }
}
