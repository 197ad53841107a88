/*
 * Declares one method, format, that maps an item object to a String.
 */
package app.wheel;

public interface ItemFormatter {
    String format(Object item);
}
