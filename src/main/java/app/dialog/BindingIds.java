package app.dialog;

/** Binding variable ids of the dialog bindings (DEFAULT_VALUE is the whole-object id, 0). */
public final class BindingIds {
    private BindingIds() {}

    public static final int DEFAULT_VALUE = 0;
    public static final int content = 1;
    public static final int dialogModel = 2;
    public static final int presenter = 3;
    public static final int rightField = 4;
    public static final int titleModel = 5;
}
