package listener;

/** Told which repeat count was tapped. */
public interface CycleItemListener<T> extends callback.CycleItemListener<T> {
}
