package poker.logparsers;

/**
 * this class is a simple buffer class
 * it stores a String and an index
 * 
 *
 */
public class TextBuffer {
	
	private String text;
	private int index;
	
	public TextBuffer(int index){
		this.index=index;
		text = "";
	}

	/**
	 * @return the text of this buffer
	 */
	public String getText(){
		return text;
	}
				
	/**
	 * @return the index of this buffer
	 */
	public int getIndex(){
		return index;
	}
	
	/**
	 * Appends only while the text is shorter than 4 chars and does not already contain the input;
	 * "ab" plus "b" stays "ab", while "abc" plus "xyz" gives "abcxyz".
	 */
	public void appendText(String inputString){
		if (getText().length()<4){
			if (getText().indexOf(inputString)<0){
		setText(getText()+inputString);
			}	
		}
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

}
