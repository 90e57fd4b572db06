/*
 * Orders ScoreTime objects in the reverse of their natural compareTo order.
 */
package dsg.game.pairit;

import java.util.Comparator;

public class MyScoreComparator implements Comparator<ScoreTime> {

	@Override
	public int compare(ScoreTime object1, ScoreTime object2) {

		return object2.compareTo(object1);
	}
}
