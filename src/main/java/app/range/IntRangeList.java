/*
 * Wheel data source over the inclusive integer range from start to end, producing each value on
 * demand.
 */
package app.range;

import app.wheel.WheelDataSource;

public class IntRangeList implements WheelDataSource {

    public int start;
    public int end;

    public IntRangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes give 0. With start 5 and end 9 there are five items, and index 2
        // gives 7.
        if (index >= 0 && index < getItemCount()) {
            return start + index;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return end - start + 1;
    }
}
