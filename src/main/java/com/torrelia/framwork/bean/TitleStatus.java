/*
 * Plain holder of title-bar state, with one getter and one setter per field and no logic between
 * them. It extends BaseObservable, the data-binding base class, so a layout binding can take it.
 */
package com.torrelia.framwork.bean;

import androidx.databinding.BaseObservable;

/**
 * State of a screen's title bar: title, back button, right text (with its colour and whether it is enabled) and the next-step button.
 */
public class TitleStatus extends BaseObservable {
    /**
     * Text fields start as empty strings rather than null, so a reader that never set them still
     * gets text it can display.
     */
    private String title = "";
    private boolean titleVisible = true;
    private boolean titleImageVisible;
    private boolean backVisible = true;
    private String rightText = "";
    /**
     * Colour ints stay 0 until a setter gives them a value, and rightBtnTextColor does the same.
     */
    private int rightTextColor;
    /**
     * The right text starts enabled, and the title and back button start visible. The title image
     * and the next-step button start hidden.
     */
    private boolean rightEnable = true;
    private boolean nextStepVisible;
    private String rightBtnText = "";
    private int rightBtnTextColor;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isTitleVisible() { return titleVisible; }

    public void setTitleVisible(boolean titleVisible) { this.titleVisible = titleVisible; }

    public boolean isTitleImageVisible() { return titleImageVisible; }

    public void setTitleImageVisible(boolean titleImageVisible) { this.titleImageVisible = titleImageVisible; }

    public boolean isBackVisible() { return backVisible; }

    public void setBackVisible(boolean backVisible) { this.backVisible = backVisible; }

    public String getRightText() { return rightText; }

    public void setRightText(String rightText) { this.rightText = rightText; }

    public int getRightTextColor() { return rightTextColor; }

    public void setRightTextColor(int rightTextColor) { this.rightTextColor = rightTextColor; }

    public boolean isRightEnable() { return rightEnable; }

    public void setRightEnable(boolean rightEnable) { this.rightEnable = rightEnable; }

    public boolean isNextStepVisible() { return nextStepVisible; }

    public void setNextStepVisible(boolean nextStepVisible) { this.nextStepVisible = nextStepVisible; }

    public String getRightBtnText() { return rightBtnText; }

    public void setRightBtnText(String rightBtnText) { this.rightBtnText = rightBtnText; }

    public int getRightBtnTextColor() { return rightBtnTextColor; }

    public void setRightBtnTextColor(int rightBtnTextColor) { this.rightBtnTextColor = rightBtnTextColor; }

}
