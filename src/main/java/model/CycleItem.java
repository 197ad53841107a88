package model;

import androidx.databinding.BaseObservable;

/** One choice of the alarm loop-count list ("1" to "5"); the title shown is the cycle number. */
public class CycleItem extends BaseObservable {
    private String cycleNum;
    private boolean selected;

    public String getCycleNum() { return cycleNum; }

    public void setCycleNum(String cycleNum) { this.cycleNum = cycleNum; }

    public String getTitle() { return cycleNum; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }
}
