/*
 * Click callback that hands the clicked item to onClick as a plain Object.
 */
package app.callbacks;

public interface ClickCallback<T> {
    void onClick(Object item);
}
