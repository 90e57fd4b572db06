package atextview.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that keeps its own alpha for the background picture.
 *
 */
public class AlphaTextView extends TextView {

    protected int alpha = 255;

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context) {
        super(context);
    }
}
