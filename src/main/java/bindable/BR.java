package bindable;

/** Binding variable and property ids (numbered as the data binding compiler does: _all is 0, names in alphabetical order). */
public class BR {
    public static final int activity = 1;
    public static final int fragment = 14;
}
