package picker;

/** An item that shows itself in a picker wheel as a text label. */
public interface LabelProvider {
    String getLabel();
}
