/*
 * Pairs a score with a time; compareTo orders by score, then by time in reverse.
 */
package dsg.game.pairit;

public class ScoreTime {
	public Integer score;
	public Integer time;
	public ScoreTime(int score, int time){
		this.score=score;
		this.time=time;
	}
	// Equal scores are ranked by time
	int compareTo(ScoreTime st){
		return (st.score==score || (st.score!=null && st.score.equals(score)))?(st.time.compareTo(time)):score.compareTo(st.score);
	}
}
