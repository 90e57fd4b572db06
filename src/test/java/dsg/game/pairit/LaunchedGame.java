package dsg.game.pairit;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

import asound.lib.MinSound;

/** PairItActivity launched by Robolectric, and what the tests that play it share. */
public abstract class LaunchedGame {
	/**
	 * Index 0 is the first, open level. play(level) indexes this order.
	 */
	public static final int[] LEVELS = {R.id.start, R.id.start0, R.id.start1, R.id.start2,
			R.id.start3, R.id.start4, R.id.start5};
	protected ActivityController<PairItActivity> controller;
	protected PairItActivity activity;

	/**
	 * Pauses the Choreographer, whose clock the forever-repeating flash animation would otherwise
	 * keep moving, and runs AsyncTask work in line.
	 */
	public static void holdFrames() {
		ShadowChoreographer.setPaused(true);
		// AsyncTask work runs at once, on the calling thread, so loads finish before the next
		// step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Before
	public void launch() {
		holdFrames();
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(PairItActivity.class).setup();
		activity = controller.get();
	}

	protected void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Runs the main looper past the next frame, which lifts a new window's layout barrier. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Clicks a button of the dialog on show and gives its text. */
	public static String answer(int button) {
		Button b = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button);
		b.performClick();
		idle();
		return b.getText().toString();
	}

	protected SharedPreferences prefs(String name) {
		// Mode 0 is private.
		return activity.getSharedPreferences(name, 0);
	}

	/** Opens a level and taps the pause label, so that the board takes touches. */
	protected void play(int level) {
		tap(LEVELS[level]);
		tap(R.id.pause);
	}

	/** Taps the card in column i, row j. */
	protected void touch(int i, int j) {
		// DOWN then UP at the centre of the card's rect, as a finger tap.
		Rect r = activity.mView.mBlocks.rects[i][j];
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			activity.mView.onTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
	}

	/** Taps both cards of the pair with this image index. */
	protected void touchPair(int idx) {
		// c / 6 is the column and c % 6 the row of the 6 by 6 board. For example, c = 7 gives {1,
		// 1}.
		for (int c = 0; c < 36; c++)
			if (activity.mView.mBlocks.bmpIdxs[c / 6][c % 6] == idx)
				touch(c / 6, c % 6);
	}

	/** The cell {i, j} of the first face-down card whose image index is not idx. */
	protected int[] faceDown(int idx) {
		for (int c = 0; c < 36; c++)
			if (activity.mView.mBlocks.states[c / 6][c % 6] == 0 && activity.mView.mBlocks.bmpIdxs[c / 6][c % 6] != idx)
				return new int[] {c / 6, c % 6};
		// Null when every face-down card has image index idx.
		return null;
	}

	public static SoundPool pool(MinSound sound) throws Exception {
		// soundPool is private. This name must match the field in MinSound.
		Field f = MinSound.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return (SoundPool) f.get(sound);
	}

	/** The drawable resource that a view's background image was made from. */
	public static int drawnFrom(Drawable d) {
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		ShadowBitmap s = Shadow.extract(b);
		// Follows the chain of bitmaps made from other bitmaps back to the decoded one, which
		// holds the resource id.
		while (s.getCreatedFromBitmap() != null)
			s = Shadow.extract(s.getCreatedFromBitmap());
		return s.getCreatedFromResId();
	}
}
