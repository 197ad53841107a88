package app.reactive;

/**
 * Common base of the app's reactive sources (a connectable source in app.rx.ReactiveSourceBase,
 * a single-value source in app.rx.ValueWrapper); it adds no state of its own.
 */
public abstract class ReactiveBase {
}
