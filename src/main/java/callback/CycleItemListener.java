package callback;

/** Told which row of a choice list was tapped. */
public interface CycleItemListener<T> {
    void onItemClick(T item);
}
