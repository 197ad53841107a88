package app.callbacks;

/** Told that the dialog's action button was tapped. */
public interface ClickListener {
    void onClick();
}
