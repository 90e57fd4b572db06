/*
 * An ImageView that draws its bitmap through a matrix, so the user can pan with one finger,
 * pinch-zoom with two, or step the zoom by ten percent. Touch handling copies the matrix when each
 * gesture starts and rebuilds it from that copy on every move. loadBitmap reads an asset bitmap on
 * the handler's thread and keeps it in a static field shared by all instances.
 */
package obrilix.views.Touch;

import obrilix.log.Log;
import obrilix.views.BitmapResizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	static Bitmap bm = null;
	Matrix matrix = new Matrix();
	 Context context;

	// 開始點與中間點
	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * Finger spacing when the pinch began; each ZOOM move divides the new spacing by it.
	 */
	float oldDist = 1f;

	 Handler handler=new Handler();

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		construct(context);
	}

	public TouchImageView(Context context) {
		this(context, null, 0);
		construct(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		construct(context);
	}

	private static final int INVALID_POINTER_ID = -1;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	int premode = NONE;
	float dx, dy;

	/**
	 * Running zoom factor; two zoomIn calls leave it at 1.21.
	 */
	float scale = 1.0f;
	// 放大
	public void zoomIn() {
		scale = scale * 1.1f;
		// postScale without a pivot scales about the view's top-left origin, so the image also
		// shifts.
		matrix.postScale(1.1f, 1.1f);
		setImageMatrix(matrix);
		invalidate();
	}

	// 縮小
	public void zoomOut() {
		scale = scale * 0.9f;
		matrix.postScale(0.9f, 0.9f);
		setImageMatrix(matrix);
		invalidate();
	}

	public void construct(Context context) {
		this.context = context;

		matrix.setTranslate(1f, 1f);
		matrix.setScale(scale, scale);

		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		
	}
	
	String filepath="";
	public void loadBitmap(String path){		
		filepath=path;		
		// The load is posted instead of run inline, so it happens on the handler's looper after
		// the current message; filepath is read only then, so a second call before it runs
		// replaces the path.
		handler.post(loadTask);
	}
	
	public void loadBitmapHandle(){		
			try {
					
				bm = BitmapResizer.readAssetsBitmap(context, filepath);
				setImageBitmap(bm);
				invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		
	}


	 final Runnable loadTask =new Runnable(){		 	 
			@Override
			public void run() {
				loadBitmapHandle();
				
			}		 
	 };

	@Override
	public boolean onTouchEvent(MotionEvent e1) {

	 WrapMotionEvent event = WrapMotionEvent.wrap(e1);

		// save 原先成員是微調參考的變數，若是微調的矩陣變化，修改後就要先備份起來
		// 作為參考用，否則下次微調結果是以最後修改後結果當參考
		// 修改後只是新增這次修改後的變化，但都還是以原矩陣為基本。
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			savedMatrix.set(matrix);

			start.set(event.getX(), event.getY());
			Log.d(TAG, "mode=DRAG");
			premode = mode = DRAG;

			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			Log.d(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_POINTER_DOWN: {
			oldDist = spacing(event);
			Log.d(TAG, "oldDist=" + oldDist);
			// A spacing of 10 pixels or less is ignored, so two fingers almost on top of each
			// other do not start a zoom with a near-zero divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// The offset is measured from the ACTION_DOWN point and applied to the saved
				// matrix, so a finger moved 30 px right gives one 30 px shift however many move
				// events arrive.
				dx = event.getX() - start.x;
				dy = event.getY() - start.y;
				matrix.postTranslate(dx, dy);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				Log.d(TAG, "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Fingers that start 100 px apart and are now 200 px apart give 2, which
					// doubles the saved matrix about the midpoint.
					float scale = newDist / oldDist;
					this.scale *= scale;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		}

		setImageMatrix(matrix);
		return true;
	}

	/** Determine the space between the first two fingers */
	private float spacing(WrapMotionEvent event) {
		// Fingers at (0,0) and (30,40) give a spacing of 50, and midPoint gives (15,20) for the
		// same pair.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, WrapMotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	Matrix savedMatrix = new Matrix();

	
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
	}

	

	final String TAG = "TouchExampleView";

}
