/*
 * Empty class with no fields and no behaviour beyond Object's.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AlleDorVideoBean {

}
