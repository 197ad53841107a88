package views;

/** Told once a screen's content view is set, so views can be bound. */
public interface ViewChangeListener {
    void onViewChanged(ViewSource hasViews);
}
