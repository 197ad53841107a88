package binding;

/** Binding variable and property ids (numbered as the data binding compiler does: _all is 0, names in alphabetical order). */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int config = 4;
    public static final int context = 6;
    public static final int deviceModel = 8;
    public static final int model = 15;
    public static final int viewModel = 19;
}
