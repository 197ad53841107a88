package callback;

/** An RxJava consumer of each emitted value (e.g. the ticks of an interval). */
public interface IntCallback<T> extends io.reactivex.functions.Consumer<T> {
}
