/*
 * Item click listener that receives the clicked item as an Object along with an int.
 */
package app.callbacks;

public interface ItemClickListener<T> {
    void onItemClick(Object item, int i);
}
