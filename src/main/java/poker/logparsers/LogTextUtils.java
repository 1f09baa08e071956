package poker.logparsers;

import com.pelnorio.utils.StreamUtils;

import java.io.BufferedInputStream;

/**
 * this modul contains functions for basic text handling.
 * 
 *
 */
public class LogTextUtils {
	
	public static String removeApostrophes(String inputString){
        for(int i = 0; i < inputString.length(); i++) {
            if(inputString.charAt(i) == '\'') {
                inputString = inputString.substring(0, i) + inputString.substring(i + 1);
                // Steps back so the character that moves into position i is checked too; "a''b"
                // becomes "ab".
                i--;
                
            }			
        }
		
        return inputString;
    }
	
	public static String removeCommas(String inputString){
	   for(int i = 0; i < inputString.length(); i++) {
           if(inputString.charAt(i) == ',') {
               // Drops the comma and the character after it, so "1, 000" becomes "1000"; a comma
               // as the last character throws StringIndexOutOfBoundsException.
               inputString = inputString.substring(0, i) + inputString.substring(i + 2);
           }
       }

       return inputString;
   }
	
	public static String removeSpaces(String inputString){
		for(int i = 0; i < inputString.length(); i++) {
            if(inputString.charAt(i) == ' ') {
                inputString = inputString.substring(0, i) + inputString.substring(i + 1);
                i--;
            }
        }
		
        return inputString;
    }	
	
	/** removes $ signs; if the string contains a space, only those from the first space on
	 * 
	 * @param inputString the string where the $ should be removed
	 * @return the String without $ signs
	 */
	public static String removeDollarSigns(String inputString){
		// Example: "$5 to $10" becomes "$5 to 10".
		if (inputString.indexOf(" ")>-1){
			//do not remove the $ signs in the beginning of the string
			for(int i = inputString.indexOf(" "); i < inputString.length(); i++) {
	            if(inputString.charAt(i) == '$') {
	            	inputString = inputString.substring(0, i) + inputString.substring(i + 1);
	                i--;
	                
	            }			
	        }
		}else{
			for(int i = 0; i < inputString.length(); i++) {
	            if(inputString.charAt(i) == '$') {
	            	inputString = inputString.substring(0, i) + inputString.substring(i + 1);
	                i--;
	                
	            }			
	        }
		}
        return inputString;
    }

	public static String readLine(BufferedInputStream bs){
		StringBuffer buff = new StringBuffer();
		char theChar = (char) -1;
		
		while(true){
			// Returns "" only when the stream is already at its end.
			if (StreamUtils.isAtEnd(bs))return "";
			buff.setLength(0);
		
			while(true){
				theChar = StreamUtils.readChar(bs);
				// A '\r' before the '\n' stays in the line.
				if(theChar=='\n')break;
				if (!Character.isDefined(theChar))break;
				buff.append(theChar);
			
			}
		
			// Blank lines and lines with none of the keywords are skipped by this loop, so one call
			// can consume many lines.
			if (buff.toString().trim().length()>0){
				// lines without any of these keywords are skipped
				if (buff.indexOf(" folded")<=-1 && buff.indexOf(" checked")<=-1 && buff.indexOf("#EOG.")<=-1 && buff.indexOf(" called for ")<=-1 && buff.indexOf(" bet for ")<=-1 && buff.indexOf(" shows ")<=-1 && buff.indexOf(" raised for ")<=-1 && buff.indexOf("Dealing the Flop")<=-1 && buff.indexOf("Dealing the turn")<=-1 && buff.indexOf("Dealing the river")<=-1 && buff.indexOf("Dealing Hole Cards")<=-1 && buff.indexOf("posted small blind")<=-1 && buff.indexOf("posted the ante")<=-1 && buff.indexOf("posted big blind")<=-1 && buff.indexOf(" wins ")<=-1 && buff.indexOf(" mucked ")<=-1 && buff.indexOf(" went all-in for ")<=-1 && buff.indexOf("Game #")<=-1 && buff.indexOf("posted to play")<=-1 && buff.indexOf(" has left the tournament in ")<=-1 && buff.indexOf(" posted a penalty of ")<= -1 && buff.indexOf("Extra chips returned to ")<=-1){
					continue;
				}
		
				return LogTextUtils.removeApostrophes(buff.toString());
			}
		}
	}

}
