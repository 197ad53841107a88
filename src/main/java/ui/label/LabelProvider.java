package ui.label;

/** An item that shows itself in a wheel as a text label. */
public interface LabelProvider {
    String getLabel();
}
