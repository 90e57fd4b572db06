/*
 * Shows a background image chosen in turn from a list of drawable ids, scaled either to a quarter
 * of the shared static width or to a set unit size, and advanced by a handler on each tick. Each
 * processTypes call shows the next id and, when there is more than one id, posts the next tick, so
 * the cycle keeps going only while images exist. Attaching to a window restarts the tick and
 * detaching cancels it, and alpha changes are applied to the text colours and the background
 * image.
 */
package atextview.anim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.util.Random;

/**
 * TextView can add a background picture.
 * If there are multiple images to switch.
 */
public class TextViewBackAnim extends TextViewAnim {

    /**
     * Get Real Width
     */
    public static int width = 0;
    /**
     * Drawable ids to cycle through. It must hold at least one id, because the current one is
     * index modulo its length; for example, index 5 with three ids picks the third.
     */
    private int[] types = null;
    /**
     * Zero means the width / 4 square size is used; otherwise the image is scaled to uWidth by
     * uHeight.
     */
    private int uWidth = 0;
    private int uHeight = 0;
    Random rand = new Random();
    private int MILLIS_PER_TICK = 2 * 1000;
    private RefreshHandlerText mHandler = new RefreshHandlerText();

    public TextViewBackAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct();
    }

    public TextViewBackAnim(Context context) {
        super(context);
        construct();
    }

    /**
     * If you not want to use the general way of Width,
     * then fill in your own number of Height
     */
    public void SetUnitWidthAndHeight(int w, int h) {
        uWidth = w;
        uHeight = h;
        processTypes();
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Each call also advances to the next image, since processTypes increments index.
        this.alpha = alpha;
        this.setTextColor(getTextColors().withAlpha(alpha));
        this.setHintTextColor(getHintTextColors().withAlpha(alpha));
        this.setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        processTypes();
        return true;
    }

    public void setTypes(int[] types) {
        this.types = types;
        // processTypes runs in onPostExecute, on the UI thread, once the background step returns.
        new LongOperation().execute("");
    }

    private void construct() {
        // The first tick fires after 2 s. If types is still null then, processTypes neither draws
        // nor posts again, so ticking pauses until an attach, a SetTick or new images.
        mHandler.sleep(MILLIS_PER_TICK);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sleep(MILLIS_PER_TICK);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Values of 100 ms or less only cancel the pending tick, as sleep posts nothing for them.
     */
    public void SetTick(int tick) {
        MILLIS_PER_TICK = tick;
        mHandler.sleep(MILLIS_PER_TICK);
    }

    public int index = 0;

    private void processTypes() {
        if (types != null) {
            Bitmap b = null;

            if (uWidth == 0) {
                int id = types[index++ % types.length];
                b = BitmapFactory.decodeResource(getResources(), id);
                // Requires width above zero; for example, width 480 gives a 120 by 120 image.
                b = Bitmap.createScaledBitmap(b, width / 4, width / 4, true);
                BitmapDrawable bd = new BitmapDrawable(getResources(), b);
                bd.setAlpha(alpha);
                setBackgroundDrawable(bd);
            } else {
                int id = types[index++ % types.length];
                b = BitmapFactory.decodeResource(getResources(), id);
                b = Bitmap.createScaledBitmap(b, uWidth, uHeight, true);
                BitmapDrawable bd = new BitmapDrawable(getResources(), b);
                bd.setAlpha(alpha);
                setBackgroundDrawable(bd);
            }// if
            
            // A single image is drawn once and not rescheduled.
            if (types.length > 1) {
                mHandler.sleep(MILLIS_PER_TICK);
            }
        }
    }// processTypes

    @SuppressLint("HandlerLeak")
    class RefreshHandlerText extends Handler {

        @Override
        public void handleMessage(Message msg) {
            processTypes();
        }

        public void sleep(long delayMillis) {
            this.removeMessages(0);
            if (delayMillis > 100) {
                sendMessageDelayed(obtainMessage(0), delayMillis);
            }
        }
    };

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // We can't update the UI from inside this thread
            String response = "test";
            if (params == null || params.length == 0) {
                return response;
            }
            if (params.length != 0)
                return params[0];
            else
                return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // do some UI update here.
            processTypes();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}
