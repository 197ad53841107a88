package com.evlevio.smarthome.viewer.internal.bean;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

/** The timeline's own copy of an event, linked to the face event nearest above it (nearFaceEvent). */
public class LocalEventBean extends EventBean {
}
