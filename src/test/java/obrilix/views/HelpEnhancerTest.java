/*
 * Tests HelpEnhancer's static helpers: reading a text asset whole or keyed, zoom buttons that
 * resize one text view or an array within bounds and save the size, placing those buttons in a
 * layout, and the wrapping alpha steps. The target views, font size and alpha are static state
 * shared across calls. readFontSize returns the saved size or the default, and the clicks then
 * start from that size and save under its file and key.
 */
package obrilix.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import atextview.anim.TextViewBackAnim;
import dsg.game.pairit.LaunchedGame;

@RunWith(RobolectricTestRunner.class)
public class HelpEnhancerTest {
	Activity activity;

	@Before
	public void create() {
		LaunchedGame.holdFrames();
		TextViewBackAnim.width = 200;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void click(TextView v, int times) {
		for (int i = 0; i < times; i++) {
			v.performClick();
			LaunchedGame.idle();
		}
	}

	private float saved() {
		return activity.getSharedPreferences("help", 0).getFloat("font", 0);
	}

	@Test
	public void readTxtAssetGivesTheTextTheKeysFirstRunOrNothing() {
		// Every read result ends with five added newlines. With a key, only the first run of lines
		// containing it is kept: "level three" is dropped because "notes" broke the run. A missing
		// asset gives an empty string.
		String end = "\n\n\n\n\n";
		assertEquals("Pair It help\nlevel one: fruit\nlevel two: faces\nnotes\nlevel three: animals\n" + end,
				HelpEnhancer.readTxtAsset(activity, "help.txt"));
		assertEquals("level one: fruit\nlevel two: faces\n" + end, HelpEnhancer.readTxtAsset(activity, "help.txt", "level"));
		assertEquals("", HelpEnhancer.readTxtAsset(activity, "missing.txt"));
		assertEquals("", HelpEnhancer.readTxtAsset(activity, "missing.txt", "level"));
	}

	@Test
	public void zoomButtonsSizeOneTextOrAnArrayWithinBoundsAndSaveIt() {
		TextViewBackAnim out = new TextViewBackAnim(activity);
		TextViewBackAnim in = new TextViewBackAnim(activity);
		HelpEnhancer.AddZoomButtons(out, in);
		TextView text = new TextView(activity);
		HelpEnhancer.SetTextView(text);
		// Nothing is saved yet, so readFontSize returns the default 79, and the clicks start from
		// it.
		assertEquals(79, HelpEnhancer.readFontSize(activity, "help", "font", 79), 0);
		// One zoom-in step adds 2, so 79 would become 81, but the size is held at 80 and a second
		// click leaves it there.
		click(in, 1);
		assertEquals(80, text.getTextSize(), 0.01);
		click(in, 1);
		assertEquals(80, text.getTextSize(), 0.01);
		assertEquals(80, saved(), 0.01);

		TextView[] texts = {new TextView(activity), new TextView(activity)};
		HelpEnhancer.SetTextViewArray(texts);
		assertEquals(80, HelpEnhancer.readFontSize(activity, "help", "font", 0), 0);
		// Thirty-eight steps of 2 down from 80 would reach 4, but the lower bound 5 stops it, and
		// one more click changes nothing. Every view in the array gets the size.
		click(out, 38);
		assertEquals(5, texts[1].getTextSize(), 0.01);
		click(out, 1);
		assertEquals(5, texts[0].getTextSize(), 0.01);
		assertEquals(5, texts[1].getTextSize(), 0.01);
		assertEquals(5, saved(), 0.01);
	}

	@Test
	public void addZoomButtonsPlacesTwoWorkingButtons() {
		RelativeLayout relative = new RelativeLayout(activity);
		LinearLayout linear = new LinearLayout(activity);
		TextView text = new TextView(activity);
		HelpEnhancer.SetTextView(text);
		// Both layouts get two buttons. Child 0 zooms out and takes the first Point's x as its
		// left margin; child 1 zooms in and takes the second Point's y as its top margin. From 20,
		// zooming in gives 22, and zooming out saves 20.
		for (ViewGroup layout : new ViewGroup[] {relative, linear}) {
			if (layout == relative)
				HelpEnhancer.AddZoomButtons(relative, activity, new Point(3, 4), new Point(5, 6));
			else
				HelpEnhancer.AddZoomButtons(linear, activity, new Point(3, 4), new Point(5, 6));
			assertEquals(2, layout.getChildCount());
			assertEquals(3, ((ViewGroup.MarginLayoutParams) layout.getChildAt(0).getLayoutParams()).leftMargin);
			assertEquals(6, ((ViewGroup.MarginLayoutParams) layout.getChildAt(1).getLayoutParams()).topMargin);
			HelpEnhancer.readFontSize(activity, "help", "font", 20);
			click((TextView) layout.getChildAt(1), 1);
			assertEquals(22, text.getTextSize(), 0.01);
			click((TextView) layout.getChildAt(0), 1);
			assertEquals(20, saved(), 0.01);
		}
	}

	@Test
	public void alphaStepsWrapAround() {
		// Stepping down until the value wraps to 255 gives the shared alpha a known start. Steps
		// are 6, and the value wraps between 1 and 255 both ways: 255 up to 1, 1 up to 7, 7 down
		// to 1, 1 down to 255, 255 down to 249.
		while (HelpEnhancer.aplhaDown() != 255)
			;
		assertEquals(1, HelpEnhancer.aplhaUp());
		assertEquals(7, HelpEnhancer.aplhaUp());
		assertEquals(1, HelpEnhancer.aplhaDown());
		assertEquals(255, HelpEnhancer.aplhaDown());
		assertEquals(249, HelpEnhancer.aplhaDown());
	}
}
