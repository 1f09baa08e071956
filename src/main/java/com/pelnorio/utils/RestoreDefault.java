package com.pelnorio.utils;

import java.io.File;

/**
 * This class restores the default settings by copying defset.conf to settings.conf
 */
public class RestoreDefault {

    /**
     * Building an instance already performs the copy; main calls restoreDefaults again, so it
     * copies twice.
     */
    public RestoreDefault() {
        restoreDefaults();
    }

    /**
     * This method handles the copying. It will return true if the copy was successful and false if not
     */
    private boolean restoreDefaults() {
        
    	System.out.println("restoring defaults now jadajdajdajdajdajdajdajdjadjajdajdjajdajdjadjajd");
    	
    	try {
            // Paths are relative to the working directory; any exception is printed and the method
            // returns false.
            FileUtil.copyFile(new File("settings/defset.conf"),new File(
                    "settings/settings.conf"));
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Entry point; restores the default settings
     */
    public static void main(String[] args) {
        new RestoreDefault().restoreDefaults();
    }
}
