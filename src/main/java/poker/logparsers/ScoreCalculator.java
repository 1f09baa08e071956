/*
 * Turns big blind, seat count and pfr into a score: 0 without a database, tiered values when the
 * comment is empty, and otherwise pfr truncated and scaled by 0.05, capped by seat count.
 */
package poker.logparsers;

public class ScoreCalculator {
	
	public static float calculateScore(boolean db_available, float bb, int seats, float pfr, String comment){
		
		float score=0;
		
		if(!db_available){
			return 0;
		}else if(comment.equalsIgnoreCase("")){
			if(bb<0.25){

				score=0;

			}else if(bb<2){

				if(pfr>=20){
					score=1;

				}else if(pfr>=15){
					score=0.75f;
				}else if(pfr>=10){
					score=0.5f;

				}else if(pfr>=5){
					score=0.25f;

				}else{
					score=0;

				}

			}else{

				// Below two seats no branch matches and the score stays 0.
				if(seats>=6){

					if(pfr>=70){
						score=3;

					}else if(pfr>=40){
						score=2;

					}else if(pfr>=20){
						score=1;

					}else{
						score=0;
					}
				}else if(seats>=4){
					if(pfr>=40){
						score=2;

					}else if(pfr>=20){
						score=1;

					}else{
						score=0;

					}

				}else if(seats>=2){
					if(pfr>=40){
						score=1;

					}else if(pfr>=20){
						score=0.5f;

					}else{
						score=0;

					}
				}
			}
		}else{
			
			// The cast applies to pfr before scaling: 67.8 becomes 67 times 0.05, 3.35, which with
			// six seats gives 3.
			pfr=(int)pfr * 0.05f;

			//6H+ H
			if (seats>=6 && pfr>=3){
				score = 3;
				
			}else if((seats==4 || seats==5) && pfr>=2){
				score = 2;
				
			}else if((seats==2 || seats==3) && pfr>=1){
				score = 1;
				
			}else if(pfr<0.1){
				score=0.0f;
				
			}else{
				score=pfr;
			}
		}

		return score;
	}
}
