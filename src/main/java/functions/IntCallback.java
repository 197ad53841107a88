package functions;

import io.reactivex.functions.Consumer;

/** Receives each value (e.g. timer tick) of a subscription. */
public interface IntCallback<T> extends Consumer<T> {
}
