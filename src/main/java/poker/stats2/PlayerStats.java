/*
 * Tallies one player's poker actions (checks, calls, bets, raises, folds, showdowns, wins), hands
 * played, hands that saw the flop, money won and an adjustment, under a text label. Most counters
 * can be grown by an add method or replaced outright by a setter, so callers can either count
 * events one at a time or load totals worked out elsewhere; no rates or percentages are computed
 * here.
 */
package poker.stats2;

public class PlayerStats
{
	float moneyWon=0;
	int checkCount, handCount=0, sawFlopCount=0, callCount,  betCount, showdownCount, wonCount, raiseCount,foldCount;
	private int adjustment;
	
	String label="";

	public PlayerStats(){
		// Every counter starts at zero, including the ones the field declarations do not
		// initialise.
		checkCount = callCount = betCount = showdownCount = wonCount = raiseCount = foldCount=adjustment=0;
	}

	public void addFolds(int a){
		foldCount+=a;
	}
	
	public void addRaises(int a){
		raiseCount+=a;
	}
	
	public void addWins(int a){
		wonCount += a;
	}
    
	public void addShowdowns(int a){
		showdownCount+=a;
	}
	
	public void addBets(int a){
		betCount+=a;
	}
	
	public void addCalls(int a){
		callCount+=a;
	}
	
	public void addChecks(int a){
		checkCount+=a;
	}
	
	public void addMoney(float a){
		moneyWon+=a;
	}
	
	public void incrementHands(){
		handCount++;
	}
	
	public int getHands(){
		return handCount;
	}

	public int getSawFlopCount() {
		return sawFlopCount;
	}

	public float getMoneyWon() {
		return moneyWon;
	}

	public void setHands(int c) {
		handCount = c;
	}

	/**
	 * The flop count has no add method, so callers can only set it as a total.
	 */
	public void setSawFlopCount(int c) {
		sawFlopCount = c;
	}

	public void setMoneyWon(float m) {
		moneyWon = m;
	}

	public int getBets() {
		return betCount;
	}
	
	public int getRaises() {
		return raiseCount;
	}
	
	public int getFolds() {
		return foldCount;
	}
	
	public int getCalls() {
		return callCount;
	}

	public int getShowdowns() {
		return showdownCount;
	}

	public int getWins() {
		return wonCount;
	}

	public int getChecks()
	{
        return checkCount;
    }
	 
	 public void setBets(int a) {
		    betCount = a;
		  }

	 public void setRaises(int a) {
		    raiseCount = a;
		  }

	 public void setFolds(int a) {
		    foldCount = a;
		  }
	  
	  public void setCalls(int a) {
	    callCount = a;
	  }
	  
	  public void setShowdowns(int a) {
	    showdownCount = a;
	  }
	  
	  public void setWins(int a) {
	    wonCount = a;
	  }

	  public void setChecks(int a){
	    checkCount = a;
	  }
	  
	  public String getLabel(){
	  	return label;
	  }
	  
	  public void setLabel(String s){
	  	label=s;
	  }

	  public int getAdjustment() {
    	return adjustment;
    }
    
    /**
     * The adjustment has no setter and changes only through this method.
     */
    public void addAdjustment(int a){
    	adjustment+=a;
    }
}
