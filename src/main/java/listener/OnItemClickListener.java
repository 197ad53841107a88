package listener;

/** Told the position of the list item tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
