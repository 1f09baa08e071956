/*
 * Carries the user, serial and build given at launch. All three are set once in the constructor
 * and have no setters; AppStarter reads them and copies them onto the main window.
 */
package com.pelnorio.security;

/**
 * Holds the user, the serial (or password) and the build (or connection id) given at start.
 */
public class AppSession {
    private String user;
    private String serial;
    private int build;

    public AppSession(String user, String serial, int build) {
        this.user = user;
        this.serial = serial;
        this.build = build;
    }

    public String getUser() {
        return user;
    }

    public String getSerial() {
        return serial;
    }

    public int getBuild() {
        return build;
    }
}
