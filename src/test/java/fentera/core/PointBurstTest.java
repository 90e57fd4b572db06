/*
 * Checks that PointBurst adds a TextView showing a number or a text to a RelativeLayout, a
 * LinearLayout or an AbsoluteLayout at the given position. It also checks that the view gets an
 * animation and turns invisible once that animation ends. Frames are held, so runFor advances the
 * clock and steps each animation by hand to reach its end.
 */
package fentera.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dsg.game.pairit.LaunchedGame;

@RunWith(RobolectricTestRunner.class)
public class PointBurstTest {

	/** Lets time pass and steps the bursts' animations, as drawing a frame does. */
	private static void runFor(TextView[] bursts, long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		for (TextView burst : bursts)
			burst.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
	}

	@Test
	public void burstIsAddedAnimatedAndHiddenWhenItEnds() {
		LaunchedGame.holdFrames();
		Context context = RuntimeEnvironment.getApplication();
		RelativeLayout relative = new RelativeLayout(context);
		LinearLayout linear = new LinearLayout(context);
		AbsoluteLayout absolute = new AbsoluteLayout(context);
		ViewGroup[] layouts = {relative, relative, linear, absolute};

		// The first two bursts go into the same RelativeLayout, so the second is its child at
		// index 1. The score 100 shows as the text "100".
		new PointBurst(context, relative, 100, 5, 6, 40);
		new PointBurst(context, relative, "tip", 5, 6, 40);
		new PointBurst(context, linear, "tip", 5, 6, 40);
		new PointBurst(context, absolute, "tip", 5, 6, 40);
		String[] texts = {"100", "tip", "tip", "tip"};
		TextView[] bursts = new TextView[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			bursts[i] = (TextView) layouts[i].getChildAt(i == 1 ? 1 : 0);
			assertEquals(texts[i], bursts[i].getText().toString());
			assertNotNull(bursts[i].getAnimation());
			assertEquals(View.VISIBLE, bursts[i].getVisibility());
		}
		// Position 5, 6 becomes the left margin in a RelativeLayout and the y of the
		// AbsoluteLayout params.
		assertEquals(5, ((RelativeLayout.LayoutParams) bursts[0].getLayoutParams()).leftMargin);
		assertEquals(6, ((AbsoluteLayout.LayoutParams) bursts[3].getLayoutParams()).y);
		// The zero-length run starts each animation at the current time. After 1200 ms the score
		// burst has ended but the text bursts have not; 1000 ms later all have ended.
		runFor(bursts, 0);
		runFor(bursts, 1200);
		assertEquals(View.INVISIBLE, bursts[0].getVisibility());
		assertEquals(View.VISIBLE, bursts[1].getVisibility());
		runFor(bursts, 1000);
		for (TextView burst : bursts)
			assertEquals(View.INVISIBLE, burst.getVisibility());
	}
}
