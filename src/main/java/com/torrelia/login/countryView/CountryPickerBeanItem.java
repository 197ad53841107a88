package com.torrelia.login.countryView;

import androidx.annotation.Keep;

/** One country entry of a country list: name and calling code. */
@Keep
public class CountryPickerBeanItem {
    private String name;
    private String code;

    public String getName() { return name; }
    public String getCode() { return code; }
}
