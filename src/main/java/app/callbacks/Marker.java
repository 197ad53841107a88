/*
 * Empty interface with no methods, so it can serve only as a type tag.
 */
package app.callbacks;

public interface Marker {
}
