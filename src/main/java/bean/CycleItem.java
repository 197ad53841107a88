/*
 * Holds one repeat count and whether it is the chosen choice; a new item has count 0 and is not
 * selected.
 */
package bean;

/** One choice of the alarm repeat count. */
public class CycleItem {
    private int cycleNum;
    private boolean selected;

    public int getCycleNum() { return cycleNum; }

    public void setCycleNum(int cycleNum) { this.cycleNum = cycleNum; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
