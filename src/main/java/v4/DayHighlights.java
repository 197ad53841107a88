package v4;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a month view that fall in a range, by cell index: all highlighted cells, the first
 * cell of the month in the range, and the range's start and end cells (-1 when not in view).
 */
public class DayHighlights {
    private final List<Integer> highlights = new ArrayList<>();
    private int firstIndex = -1;
    private int startIndex = -1;
    private int endIndex = -1;

    public void addHighlight(int index) {
        highlights.add(index);
    }

    public List<Integer> getHighlights() {
        return highlights;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
