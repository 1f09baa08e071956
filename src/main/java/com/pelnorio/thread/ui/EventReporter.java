/*
 * Builds one line, "title: table", adding ", with HUD" when xray is true, and sends it to standard
 * output and to the main window's status line.
 */
package com.pelnorio.thread.ui;

import poker.MainWindowApi;

/**
 * Reports an event of a live table (e.g. "Live Window Closed") on the main window's status line
 * and on the console.
 */
public class EventReporter {

	/**
	 * @param sessionInfo the table the event happened at
	 * @param xray whether that table showed the overlay HUD
	 */
	public void report(MainWindowApi main, Object sessionInfo, String title, boolean xray) {
		String text = title + ": " + sessionInfo + (xray ? ", with HUD" : "");
		System.out.println(text);
		main.setStatus(text);
	}
}
