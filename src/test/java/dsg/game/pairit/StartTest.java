/*
 * Checks that the package's launch intent names PairItActivity, then starts the activity with that
 * intent. It then prints the view tree of the first screen: one view per line, showing its class
 * name and any resource entry name, indented two spaces per level.
 */
package dsg.game.pairit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The start: PairItActivity launched as Android launches it, its first screen printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void pauseChoreographer() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void launcherStartsPairItOnTheFirstScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("dsg.game.pairit");
		assertEquals(PairItActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(PairItActivity.class, launch).setup().get();
		View first = activity.findViewById(R.id.firstLayout);
		assertNotNull(first);
		print(first, "");
	}

	private static void print(View v, String indent) {
		// A view with no id prints only its class; a view with an id gets its entry name through
		// getResourceEntryName.
		String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
		System.out.println(indent + v.getClass().getSimpleName() + id);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
