package listener;

/** Told the position of the list item picked. */
public interface OnItemSelectListener {
    void onItemSelected(int position);
}
