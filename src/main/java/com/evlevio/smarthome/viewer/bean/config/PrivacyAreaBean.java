package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

public class PrivacyAreaBean implements Serializable {

}
