/*
 * Taps three start-screen buttons under Robolectric and checks the effect of each: exit confirms
 * before finishing, write opens a chooser over an email intent, and fullscreen flips both the
 * window flag and a saved setting.
 */
package wellario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import dsg.game.pairit.LaunchedGame;
import dsg.game.pairit.R;

/** Exit, write and fullscreen, from PairItActivity's start screen. */
@RunWith(RobolectricTestRunner.class)
public class BackActivityTest extends LaunchedGame {

	@Test
	public void exitAsksAndYesFinishes() {
		tap(R.id.exit);
		assertEquals(activity.getString(R.string.you_sure),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		// Declining must leave the activity running, so the dialog is opened again with a second
		// tap before it is accepted.
		assertEquals(activity.getString(R.string.no), answer(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(activity.isFinishing());
		tap(R.id.exit);
		assertEquals(activity.getString(R.string.yes), answer(AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void writeOffersTheGameByEmail() {
		tap(R.id.write);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent itself travels inside the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.tell), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fullscreenTogglesTheWindowAndTheSetting() {
		// The first tap is expected to turn fullscreen off and the second to turn it back on, so
		// the activity must start in fullscreen.
		for (boolean on : new boolean[] {false, true}) {
			tap(R.id.fullscreen);
			int flags = activity.getWindow().getAttributes().flags;
			assertEquals(on, (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
			// The default is the opposite of the expected value, so a missing KEY_SCREEN entry
			// fails the check.
			assertEquals(on, prefs("MyPrefsFile").getBoolean("KEY_SCREEN", !on));
		}
	}
}
