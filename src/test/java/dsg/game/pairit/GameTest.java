/*
 * Drives PairItActivity through LaunchedGame's launch, tap and touch helpers. It checks the start
 * screen and level locking, the 6-by-6 board of eighteen pairs, and scoring and card flips with
 * their sounds. It also checks the game's end with its top list and the opening of the next level,
 * the home dialog, the sound toggle, help zoom and the lifecycle. Cards are reached through
 * activity.mView.mBlocks, and the assertions read its states, bmpIdxs, flipStep and rects arrays
 * directly.
 */
package dsg.game.pairit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import asound.lib.MinSound;

/** The game's jobs, each from PairItActivity as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends LaunchedGame {

	@Test
	public void startScreenShowsTitleAndLevelsWithOnlyTheFirstOpen() {
		// The title image comes from pairiten. The first level button is at full alpha 255 and
		// every other level is dimmed to 80.
		assertEquals(R.drawable.pairiten, drawnFrom(activity.findViewById(R.id.title).getBackground()));
		for (int i = 0; i < LEVELS.length; i++)
			assertEquals(i == 0 ? 255 : 80, activity.findViewById(LEVELS[i]).getBackground().getAlpha());
		int[] ids = {R.id.help, R.id.write, R.id.exit, R.id.fullscreen};
		int[] images = {R.drawable.help90, R.drawable.email90, R.drawable.exit90, R.drawable.fullscreen};
		for (int i = 0; i < ids.length; i++)
			assertEquals(images[i], drawnFrom(activity.findViewById(ids[i]).getBackground()));
	}

	@Test
	public void dimmedLevelShowsPlayFirstAndStaysOnTheStartScreen() {
		// start0 is the second entry of LEVELS and is locked on a fresh launch, so the tap only
		// shows a toast and no board view1 appears.
		tap(R.id.start0);
		assertEquals(activity.getString(R.string.playfirst), ShadowToast.getTextOfLatestToast());
		assertNull(activity.findViewById(R.id.view1));
	}

	@Test
	public void openLevelShowsAPausedBoardOfEighteenPairs() {
		tap(R.id.start);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Blocks b = activity.mView.mBlocks;
		assertEquals(PairItActivity.blocks1, activity.blocks);
		// Each image index from 0 to 17 must appear exactly twice among the 36 cells.
		int[] counts = new int[18];
		for (int[] column : b.bmpIdxs)
			for (int idx : column)
				counts[idx]++;
		for (int count : counts)
			assertEquals(2, count);
		// Among b.list's entries, exactly eighteen distinct values are valid indices into
		// activity.blocks.
		assertEquals(18, b.list.stream().distinct().filter(i -> i < activity.blocks.length).count());
		TextView time = activity.findViewById(R.id.time);
		assertEquals("Time: 0:00", time.getText().toString());
		assertEquals("Score: 0", ((TextView) activity.findViewById(R.id.score)).getText().toString());
		// The board opens paused: the pause label is visible and a touch leaves the card at state
		// 0. Tapping the label hides it, and the same touch then turns the card to state 1.
		assertEquals(View.VISIBLE, activity.tvPause.getVisibility());
		touch(0, 0);
		assertEquals(0, b.states[0][0]);
		tap(R.id.pause);
		assertEquals(View.INVISIBLE, activity.tvPause.getVisibility());
		touch(0, 0);
		assertEquals(1, b.states[0][0]);
		// The three seconds idled before unpausing do not count, so two more seconds read 0:02.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Time: 0:02", time.getText().toString());
	}

	@Test
	public void matchScoresAndClearsMissCostsAndTurnsBackWithSounds() throws Exception {
		play(0);
		Blocks b = activity.mView.mBlocks;
		// Marking the three effects loaded lets the shadow record their plays.
		ShadowSoundPool sounds = shadowOf(pool(b.mSound));
		for (int res : new int[] {R.raw.firstcard, R.raw.match, R.raw.miss})
			sounds.notifyResourceLoaded(res, true);
		int idx = b.bmpIdxs[0][0];
		// A matched pair scores 100 and plays firstcard and match. Touching one of its cards
		// afterwards leaves it at state -1.
		touchPair(idx);
		assertEquals(100, b.getScore());
		assertEquals("Score: 100", ((TextView) activity.findViewById(R.id.score)).getText().toString());
		assertTrue(sounds.wasResourcePlayed(R.raw.firstcard));
		assertTrue(sounds.wasResourcePlayed(R.raw.match));
		touch(0, 0);
		assertEquals(-1, b.states[0][0]);

		// faceDown(-1) returns any face-down card, since no index is -1. The second call skips the
		// first card's image, so the two cards surely miss.
		int[] first = faceDown(-1);
		int[] miss = faceDown(b.bmpIdxs[first[0]][first[1]]);
		touch(first[0], first[1]);
		touch(miss[0], miss[1]);
		// A miss costs 5 points, taking the score from 100 to 95.
		assertEquals(95, b.getScore());
		assertTrue(sounds.wasResourcePlayed(R.raw.miss));
		// The missed cards turn back only when the next card is touched, which sets their flipStep
		// to STEP_UNIT_BACK.
		int[] next = faceDown(-1);
		touch(next[0], next[1]);
		assertEquals(Blocks.STEP_UNIT_BACK, b.flipStep[first[0]][first[1]]);
		assertEquals(Blocks.STEP_UNIT_BACK, b.flipStep[miss[0]][miss[1]]);
		// Each draw call advances the flips. After STEP_UNIT draws both missed cards are back at
		// state 0, while the newly touched card ends at state 2.
		Canvas canvas = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
		for (int k = 0; k < Blocks.STEP_UNIT; k++)
			b.draw(canvas, new Paint());
		assertEquals(0, b.states[first[0]][first[1]]);
		assertEquals(0, b.states[miss[0]][miss[1]]);
		assertEquals(2, b.states[next[0]][next[1]]);
	}

	@Test
	public void eighteenthPairEndsTheGameWithTheTopListAndOpensTheNextLevel() {
		play(0);
		// Seven idled seconds make the recorded time 7.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		for (int idx = 0; idx < 18; idx++)
			touchPair(idx);
		// Eighteen pairs at 100 each give 1800. The report joins level_report, the score, "\n0-"
		// and the scorelist label.
		assertEquals(activity.getString(R.string.level_report) + 1800 + "\n0-" + activity.getString(R.string.scorelist) + ":",
				((TextView) activity.findViewById(R.id.gameover)).getText().toString());
		assertEquals("1. Score: 1800 Time: 7", ((TextView) activity.findViewById(R.id.report1)).getText().toString());
		// Level 0's list is kept in MyPrefsFile0, with its first entry under SCORE_TOP0 and
		// TIME_TOP0.
		assertEquals(1800, prefs("MyPrefsFile0").getInt("SCORE_TOP0", 0));
		assertEquals(7, prefs("MyPrefsFile0").getInt("TIME_TOP0", 0));
		tap(R.id.home);
		// After an 1800 score, the second level is at full alpha back home, and tapping it opens a
		// board.
		assertEquals(255, activity.findViewById(R.id.start0).getBackground().getAlpha());
		tap(R.id.start0);
		assertNotNull(activity.findViewById(R.id.view1));
	}

	@Test
	public void homeDuringPlayOffersGameOverMainScreenAndNo() {
		play(0);
		// home on the board opens a dialog, and the mainscreen button on the board opens it too.
		// No keeps the board, the neutral button returns to the start layout, and the positive
		// button ends the game on the gameover screen, from which home goes back to the start
		// layout.
		tap(R.id.home);
		assertEquals(activity.getString(R.string.no), answer(AlertDialog.BUTTON_NEGATIVE));
		assertNotNull(activity.findViewById(R.id.view1));
		tap(R.id.mainscreen);
		assertEquals(activity.getString(R.string.mainscreen), answer(AlertDialog.BUTTON_NEUTRAL));
		assertNotNull(activity.findViewById(R.id.firstLayout));
		play(0);
		tap(R.id.home);
		assertEquals(activity.getString(R.string.gameover), answer(AlertDialog.BUTTON_POSITIVE));
		assertNotNull(activity.findViewById(R.id.gameover));
		tap(R.id.home);
		assertNotNull(activity.findViewById(R.id.firstLayout));
	}

	@Test
	public void soundToggleSwitchesTheIconSavesItAndSilencesTheGame() throws Exception {
		play(0);
		ShadowSoundPool sounds = shadowOf(pool(activity.mView.mBlocks.mSound));
		sounds.notifyResourceLoaded(R.raw.firstcard, true);
		assertEquals(R.drawable.sound1, shadowOf(activity.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
		// The toggle swaps the icon from sound1 to sound2 and stores false under SOUND_KEY. A card
		// touch then plays no firstcard; toggling again restores the icon and true.
		tap(R.id.sound);
		assertEquals(R.drawable.sound2, shadowOf(activity.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
		assertFalse(prefs("MyPrefsFileSOUND_FILE").getBoolean("SOUND_KEY", true));
		touch(0, 0);
		assertFalse(sounds.wasResourcePlayed(R.raw.firstcard));
		tap(R.id.sound);
		assertEquals(R.drawable.sound1, shadowOf(activity.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
		assertTrue(prefs("MyPrefsFileSOUND_FILE").getBoolean("SOUND_KEY", false));
	}

	@Test
	public void helpShowsTheTextAtTheSavedSizeZoomsBySteps() {
		// The saved HELPFONT of 30 becomes the help text size. Each zoom step is 2, so 30, 32 and
		// then 28, and the last size is written back.
		prefs("MyPrefsFile").edit().putFloat("HELPFONT", 30).commit();
		tap(R.id.help);
		TextView text = activity.findViewById(R.id.helpText);
		assertTrue(text.getText().toString().startsWith(activity.getString(R.string.helpText)));
		assertEquals(30, text.getTextSize(), 0.01);
		tap(R.id.zoomin);
		assertEquals(32, text.getTextSize(), 0.01);
		tap(R.id.zoomout);
		tap(R.id.zoomout);
		assertEquals(28, text.getTextSize(), 0.01);
		assertEquals(28, prefs("MyPrefsFile").getFloat("HELPFONT", 0), 0.01);
		tap(R.id.home);
		assertNotNull(activity.findViewById(R.id.firstLayout));
	}

	@Test
	public void pausingStopsTheSoundsBackDoesNothingAndClosingStopsTheClock() {
		play(0);
		boolean[] stopped = {false};
		// A MinSound whose stopAll only sets a flag shows that pausing the activity calls stopAll.
		activity.mView.mBlocks.mSound = new MinSound(activity) {
			@Override
			public void stopAll() {
				stopped[0] = true;
			}
		};
		// Back neither finishes the activity nor leaves the board.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertNotNull(activity.findViewById(R.id.view1));
		controller.pause();
		assertTrue(stopped[0]);
		TextView time = activity.findViewById(R.id.time);
		// After stop and destroy, two more seconds leave the time label unchanged, so the clock no
		// longer ticks.
		controller.stop().destroy();
		CharSequence shown = time.getText();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(shown, time.getText());
	}
}
