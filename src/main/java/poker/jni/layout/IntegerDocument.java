package poker.jni.layout;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Each inserted chunk must parse as an int on its own. So "-" typed alone is rejected, and so is
 * "99999999999", which is past int range.
 */
class IntegerDocument extends PlainDocument {

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
	// Only insert the text if it is not null
	if(str == null) {
	    return;
	}
	try {
	    // Parse the string entered to verify that its an integer
	    Integer.parseInt(str);
	    // If it was a number, the super class method is called to insert the string into the document.
	    super.insertString(offs, str, a);
	} catch (Exception e) {
	    // String inserted wasn't a number, it is ignored
	}
    }	

}
