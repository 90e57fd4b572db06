/*
 * Tests the atextview.anim views under Robolectric. It covers TextViewAnim's letter check and its
 * dim and undim animations, and TextViewBackAnim's timed cycling of background images at a set
 * alpha. It also covers that cycling stopping while the view is detached from a window, and
 * TextViewTitleAnim's sized title image. Before each test the Choreographer is held and the static
 * TextViewBackAnim.width is set to 200, so time moves only when the main looper is idled.
 */
package atextview.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dsg.game.pairit.LaunchedGame;
import dsg.game.pairit.R;

@RunWith(RobolectricTestRunner.class)
public class TextViewAnimTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void pause() {
		LaunchedGame.holdFrames();
		// The title image's 100-pixel width checked below is half of this static width.
		TextViewBackAnim.width = 200;
	}

	@Test
	public void nonLettersAreFoundButSpacesAndDashesPass() {
		// Spaces, the dash, the digit and non-Latin letters all pass; only the '!' makes the check
		// true.
		assertFalse(TextViewAnim.ifExistNonLetter("Pair It-2"));
		assertFalse(TextViewAnim.ifExistNonLetter("配对"));
		assertTrue(TextViewAnim.ifExistNonLetter("Pair It!"));
	}

	/**
	 * Samples an animation's alpha at a time counted from a start of 0, without drawing any frame.
	 */
	private static float alphaAt(Animation a, long time) {
		Transformation t = new Transformation();
		a.setStartTime(0);
		a.getTransformation(time, t);
		return t.getAlpha();
	}

	@Test
	public void disableDimsForeverAndEnableRestores() {
		TextViewAnim view = new TextViewAnim(context);
		view.disableIt();
		// At 150 ms the dim animation already holds 0.3 and repeats forever. enableIt replaces it
		// with one that holds full alpha and runs once.
		assertEquals(0.3f, alphaAt(view.getAnimation(), 150), 1e-4);
		assertEquals(Animation.INFINITE, view.getAnimation().getRepeatCount());
		view.enableIt();
		assertEquals(1f, alphaAt(view.getAnimation(), 150), 1e-4);
		assertEquals(0, view.getAnimation().getRepeatCount());
	}

	@Test
	public void backImagesCycleEveryTickAtTheAlphaSet() {
		TextViewBackAnim view = new TextViewBackAnim(context);
		view.setTypes(new int[] {R.drawable.p0, R.drawable.ptrans});
		// The first image, p0, is in place once the looper has run past a frame.
		LaunchedGame.idle();
		assertEquals(R.drawable.p0, LaunchedGame.drawnFrom(view.getBackground()));
		assertEquals(50, view.getBackground().getIntrinsicWidth());
		// No looper time passes between the p0 check and the next one, so the switch to ptrans
		// comes with the onSetAlpha call itself.
		view.onSetAlpha(120);
		assertEquals(120, view.alpha);
		assertEquals(R.drawable.ptrans, LaunchedGame.drawnFrom(view.getBackground()));
		// Two seconds of ticks bring the cycle back round to p0, and the new drawable carries the
		// alpha of 120 set above.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(R.drawable.p0, LaunchedGame.drawnFrom(view.getBackground()));
		assertEquals(120, view.getBackground().getAlpha());
	}

	@Test
	public void imagesStopCyclingWhileDetachedAndGoOnOnceAttached() {
		FrameLayout frame = new FrameLayout(context);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(frame);
		TextViewBackAnim back = new TextViewBackAnim(context);
		back.setTypes(new int[] {R.drawable.p0, R.drawable.ptrans});
		TextViewTitleAnim title = new TextViewTitleAnim(context);
		title.setTypes(new int[] {R.drawable.pairitch, R.drawable.pairiten});
		TextView[] views = {back, title};
		for (TextView view : views)
			frame.addView(view);
		LaunchedGame.idle();
		// Replacing the content detaches frame and both views. Ten seconds later each view still
		// shows the very same drawable object.
		activity.setContentView(new FrameLayout(context));
		Drawable[] shown = {back.getBackground(), title.getBackground()};
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		for (int i = 0; i < views.length; i++)
			assertSame(shown[i], views[i].getBackground());
		// Attaching frame again resumes the cycling, so within five seconds each background is a
		// new drawable.
		activity.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		for (int i = 0; i < views.length; i++)
			assertNotSame(shown[i], views[i].getBackground());
	}

	@Test
	public void titleShowsItsImageAtHalfTheWidth() {
		TextViewTitleAnim view = new TextViewTitleAnim(context);
		view.setTypes(new int[] {R.drawable.pairitch});
		// A single type still sets a background: a bitmap made from pairitch, 100 by 50.
		BitmapDrawable image = (BitmapDrawable) view.getBackground();
		assertEquals(R.drawable.pairitch, LaunchedGame.drawnFrom(image));
		assertEquals(100, image.getBitmap().getWidth());
		assertEquals(50, image.getBitmap().getHeight());
	}
}
