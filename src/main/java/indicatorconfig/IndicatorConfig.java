package indicatorconfig;

/** What a page indicator shows: how many pages and which one is current. */
public class IndicatorConfig {
    private int indicatorSize;
    private int currentPosition;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }
}
