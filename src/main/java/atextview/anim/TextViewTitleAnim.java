/*
 * Like its sibling, it cycles background images from drawable ids on a handler tick, but it sizes
 * them from half of TextViewBackAnim.width, applies no alpha and ticks at a random period. The
 * handler reposts itself before each redraw, so ticking continues even while types is null or the
 * width is zero.
 */
package atextview.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.util.Random;

/**
 * Like TextViewAnim
 *
 */
public class TextViewTitleAnim extends TextViewAnim {

    /**
     * Get RealHeight
     */
    public static int height = 0;
    private int[] types = null;
    int uWidth = 0;
    Random rand = new Random();
    private int MILLIS_PER_TICK = 2 * 1000;
    private RefreshHandlerText mHandler = new RefreshHandlerText();

    public TextViewTitleAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct();
    }

    public TextViewTitleAnim(Context context) {
        super(context);
        construct();
    }

    private int index = 0;

    private void processTypes() {
        if (types != null) {
            Bitmap b = null;
            // Recomputed each time from the shared width; for example, 480 gives 240 by 120, and 0
            // skips drawing.
            uWidth = TextViewBackAnim.width / 2;
            if (uWidth != 0) {
                int id = types[index++ % types.length];
                b = BitmapFactory.decodeResource(getResources(), id);
                b = Bitmap.createScaledBitmap(b, uWidth, uWidth / 2, true);
                BitmapDrawable bd = new BitmapDrawable(getResources(), b);
                setBackgroundDrawable(bd);
            }
        }// if

    }// processTypes

    public void setTypes(int[] types) {
        this.types = types;
        // Draws the first image at once, on the calling thread.
        processTypes();
    }

    private void construct() {
        mHandler.sleep(MILLIS_PER_TICK);
        // The first tick still uses 2000 ms; later ticks use 600 to 4599 ms, as nextInt(4000)
        // returns 0 to 3999.
        MILLIS_PER_TICK = rand.nextInt(MILLIS_PER_TICK + 2000) + 600;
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

    class RefreshHandlerText extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Reposting first keeps the cycle going whatever processTypes does.
            mHandler.sleep(MILLIS_PER_TICK);
            processTypes();
        }

        public void sleep(long delayMillis) {
            this.removeMessages(0);
            if (delayMillis > 100) {
                sendMessageDelayed(obtainMessage(0), delayMillis);
            }
        }
    };

}
