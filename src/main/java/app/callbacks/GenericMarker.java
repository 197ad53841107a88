/*
 * Empty generic interface with no methods, so implementing it only tags a type with T.
 */
package app.callbacks;

public interface GenericMarker<T> {
}
