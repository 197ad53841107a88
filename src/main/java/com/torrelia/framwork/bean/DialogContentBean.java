/*
 * Mutable settings object that a dialog reads through getters. Text fields start as empty strings
 * rather than null and colour fields at 0. Content text starts visible and every other switch
 * starts off, so a fresh bean asks for content text and no optional part.
 */
package com.torrelia.framwork.bean;

/**
 * Texts, colours and switches of a two-button dialog (with an optional title image, rename field and loading view). Colours are colour ints; 0 keeps the layout's colour.
 */
public class DialogContentBean {
    /**
     * Starts empty rather than null; a setter can still store null.
     */
    private String title = "";
    /**
     * Stays 0 until set, which by the class rule keeps the layout's colour.
     */
    private int titleTextColor;
    private String content = "";
    /**
     * The only switch that starts on.
     */
    private boolean contentTextVisible = true;
    private boolean titleImageVisible;
    private String leftBtnText = "";
    /**
     * Button colours follow the same 0 rule as the title colour.
     */
    private int leftBtnTextColor;
    private String rightBtnText = "";
    private int rightBtnTextColor;
    /**
     * Public as well as reachable through getFileName and setFileName, so it can be written
     * directly, bypassing the setter.
     */
    public String fileName = "";
    private String editTextHint = "";
    private boolean renameEditVisible;
    private boolean clearVisisble;
    private boolean loadingVisible;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getTitleTextColor() { return titleTextColor; }

    public void setTitleTextColor(int titleTextColor) { this.titleTextColor = titleTextColor; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public boolean isContentTextVisible() { return contentTextVisible; }

    public void setContentTextVisible(boolean contentTextVisible) { this.contentTextVisible = contentTextVisible; }

    public boolean isTitleImageVisible() { return titleImageVisible; }

    public void setTitleImageVisible(boolean titleImageVisible) { this.titleImageVisible = titleImageVisible; }

    public String getLeftBtnText() { return leftBtnText; }

    public void setLeftBtnText(String leftBtnText) { this.leftBtnText = leftBtnText; }

    public int getLeftBtnTextColor() { return leftBtnTextColor; }

    public void setLeftBtnTextColor(int leftBtnTextColor) { this.leftBtnTextColor = leftBtnTextColor; }

    public String getRightBtnText() { return rightBtnText; }

    public void setRightBtnText(String rightBtnText) { this.rightBtnText = rightBtnText; }

    public int getRightBtnTextColor() { return rightBtnTextColor; }

    public void setRightBtnTextColor(int rightBtnTextColor) { this.rightBtnTextColor = rightBtnTextColor; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getEditTextHint() { return editTextHint; }

    public void setEditTextHint(String editTextHint) { this.editTextHint = editTextHint; }

    public boolean isRenameEditVisible() { return renameEditVisible; }

    public void setRenameEditVisible(boolean renameEditVisible) { this.renameEditVisible = renameEditVisible; }

    public boolean isClearVisisble() { return clearVisisble; }

    public void setClearVisisble(boolean clearVisisble) { this.clearVisisble = clearVisisble; }

    public boolean isLoadingVisible() { return loadingVisible; }

    public void setLoadingVisible(boolean loadingVisible) { this.loadingVisible = loadingVisible; }

}
