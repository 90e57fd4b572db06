/*
 * Tests TouchImageView's asset loading, its zoom methods and its touch handling by reading the
 * view's matrix values after each step. The event helper builds a MotionEvent with one pointer for
 * each x, y pair, with pointer ids counting from 0.
 */
package obrilix.views.Touch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dsg.game.pairit.LaunchedGame;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
	TouchImageView view;

	@Before
	public void create() {
		view = new TouchImageView(Robolectric.buildActivity(Activity.class).setup().get());
	}

	private static MotionEvent event(int action, float... xy) {
		PointerProperties[] props = new PointerProperties[xy.length / 2];
		PointerCoords[] coords = new PointerCoords[xy.length / 2];
		for (int i = 0; i < props.length; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private float value(int index) {
		float[] values = new float[9];
		view.matrix.getValues(values);
		return values[index];
	}

	@Test
	public void loadBitmapShowsTheAssetAndZoomScalesIt() {
		view.loadBitmap("picture.png");
		LaunchedGame.idle();
		assertEquals(8, view.getDrawable().getIntrinsicWidth());
		assertEquals(4, view.getDrawable().getIntrinsicHeight());
		// zoomIn sets the scale to 1.1, and zoomOut then scales by 0.9, giving 1.1 × 0.9 = 0.99.
		view.zoomIn();
		assertEquals(1.1f, value(Matrix.MSCALE_X), 1e-4);
		view.zoomOut();
		assertEquals(0.99f, value(Matrix.MSCALE_Y), 1e-4);
	}

	@Test
	public void dragMovesAndPinchScales() {
		// A one-finger drag from 10,10 to 30,50 translates the matrix by the difference, 20 and
		// 40.
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 50));
		assertEquals(20, value(Matrix.MTRANS_X), 1e-4);
		assertEquals(40, value(Matrix.MTRANS_Y), 1e-4);
		view.onTouchEvent(event(MotionEvent.ACTION_UP, 30, 50));

		// The second finger goes down 100 apart, and moving it to 200 apart doubles the spread.
		// The scale of 2 is about the midpoint 50,0, so translate x becomes 20 × 2 − 50 = −10.
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 200, 0));
		assertEquals(2, value(Matrix.MSCALE_X), 1e-4);
		assertEquals(2, view.scale, 1e-4);
		assertEquals(20 * 2 - 50, value(Matrix.MTRANS_X), 1e-4);
	}
}
