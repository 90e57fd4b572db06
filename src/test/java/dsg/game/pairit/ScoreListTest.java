/*
 * Checks the top-list rules. MyScoreComparator orders by higher score, then shorter time. The
 * saved list drops empty and repeated entries. Only a score above 500 opens the next level, and
 * each level keeps its own preferences file. endGame plays a level, writes the score straight into
 * mCurrentScore and confirms the home dialog's game-over button, so no cards need turning.
 */
package dsg.game.pairit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the top lists and of opening levels. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListTest extends LaunchedGame {

	private void endGame(int level, int score) {
		play(level);
		activity.mView.mBlocks.mCurrentScore = score;
		tap(R.id.home);
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	private String report(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void higherScoreFirstThenShorterTime() {
		ArrayList<ScoreTime> list = new ArrayList<ScoreTime>(Arrays.asList(new ScoreTime(100, 9),
				new ScoreTime(300, 5), new ScoreTime(300, 3), new ScoreTime(200, 1)));
		Collections.sort(list, new MyScoreComparator());
		int[][] expected = {{300, 3}, {300, 5}, {200, 1}, {100, 9}};
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], (int) list.get(i).score);
			assertEquals(expected[i][1], (int) list.get(i).time);
		}
	}

	@Test
	public void savedListSkipsEmptyEntriesAndDuplicates() {
		// The saved entries are a duplicate 300/5, a zero-score entry and a zero-time entry. The
		// shown list keeps 300/5 once, then 100/9, then the new 0/0 game, so {0, 4} and {200, 0}
		// are both dropped.
		int[][] saved = {{300, 5}, {300, 5}, {0, 4}, {200, 0}, {100, 9}};
		for (int i = 0; i < saved.length; i++)
			prefs("MyPrefsFile0").edit().putInt("SCORE_TOP" + i, saved[i][0]).putInt("TIME_TOP" + i, saved[i][1]).commit();
		endGame(0, 0);
		assertEquals("1. Score: 300 Time: 5", report(R.id.report1));
		assertEquals("2. Score: 100 Time: 9", report(R.id.report2));
		assertEquals("3. Score: 0 Time: 0", report(R.id.report3));
		assertEquals("", report(R.id.report4));
		// The rewritten list is saved back, so 100 now sits in the second slot.
		assertEquals(100, prefs("MyPrefsFile0").getInt("SCORE_TOP1", 0));
	}

	@Test
	public void onlyAScoreAboveFiveHundredOpensTheNextLevel() {
		// A score of 500 is not enough: KEY_START1 stays false and start0 stays dimmed at 80. A
		// score of 505 opens it.
		endGame(0, 500);
		assertFalse(prefs("MyPrefsFile").getBoolean("KEY_START1", false));
		tap(R.id.home);
		assertEquals(80, activity.findViewById(R.id.start0).getBackground().getAlpha());
		endGame(0, 505);
		assertTrue(prefs("MyPrefsFile").getBoolean("KEY_START1", false));
	}

	@Test
	public void eachLevelReadsAndWritesOnlyItsOwnList() {
		endGame(0, 1800);
		tap(R.id.home);
		endGame(1, 0);
		// Level 1's list holds only its own 0/0 game, and level 0's 1800 in MyPrefsFile0 is
		// untouched.
		assertEquals("1. Score: 0 Time: 0", report(R.id.report1));
		assertEquals("", report(R.id.report2));
		assertEquals(0, prefs("MyPrefsFile1").getInt("SCORE_TOP0", -1));
		assertEquals(1800, prefs("MyPrefsFile0").getInt("SCORE_TOP0", -1));
	}
}
