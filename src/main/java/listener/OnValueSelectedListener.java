package listener;

/** Told the value picked in a selection dialog. */
public interface OnValueSelectedListener {
    void onValueSelected(int value);
}
