package app;

/** Binding variable and property ids (numbered as the data binding compiler does: _all is 0, names in alphabetical order). */
public class BR {
    public static final int DEFAULT_VALUE = 0;
    public static final int connectBean = 5;
    public static final int deviceInfo = 7;
}
