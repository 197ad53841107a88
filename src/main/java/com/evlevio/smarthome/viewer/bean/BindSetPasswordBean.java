package com.evlevio.smarthome.viewer.bean;

/**
 * Result of binding an account that still needs a password; the server sends no fields the app reads.
 */
public class BindSetPasswordBean {
}
