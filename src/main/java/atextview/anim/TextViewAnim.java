/*
 * Extends an alpha-aware text view with a repeating flash: the constructor loads the flash
 * animation set, gives it a random duration and starts it at once. The same set is restarted on
 * click and when the view becomes visible, and it is cleared when the view is hidden or stopped.
 * disableIt and enableIt swap in a plain alpha set instead. A static helper checks strings for
 * characters other than letters, digits, whitespace and hyphens.
 */
package atextview.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

/**
 * Animation and some other tools
 *
 */
public class TextViewAnim extends AlphaTextView implements View.OnClickListener {

    FlashAnimationListener myAnimationListener = new FlashAnimationListener();
    AnimationSet flashAnimation = null;

    public TextViewAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context);
    }

    public TextViewAnim(Context context) {
        super(context);
        construct(context);
    }

    public void stopAnimation() {
        this.clearAnimation();
    }

    public void startAnimation() {
        this.startAnimation(flashAnimation);

    }

    /**
     * Replaces any running animation with a set that holds alpha at 0.3 and repeats forever, so
     * the view stays dimmed until another animation starts.
     */
    public void disableIt() {
        Animation myanim = new AlphaAnimation(0.3f, 0.3f);
        this.clearAnimation();
        AnimationSet temp = new AnimationSet(false);
        temp.addAnimation(myanim);
        myanim.setDuration(300);
        temp.setRepeatCount(Animation.INFINITE);
        startAnimation(temp);
    }
    
    /**
     * Holds full alpha for 300 ms once, with no repeat, so after it ends the view draws as normal.
     */
    public void enableIt() {
        Animation myanim = new AlphaAnimation(1.0f, 1.0f);
        this.clearAnimation();
        AnimationSet temp = new AnimationSet(false);
        temp.addAnimation(myanim);
        myanim.setDuration(300);

        startAnimation(temp);
    }

    private void construct(Context context) {
        flashAnimation = (AnimationSet) AnimationUtils.loadAnimation(context,
                R.anim.flash);
        flashAnimation.setRepeatMode(Animation.REVERSE);
        // Math.random() lies in [0, 1), so the cast gives 0 to 4999 and the sum a duration of 1 to
        // 5000 ms.
        flashAnimation.setDuration((long) (Math.random() * 5000) + 1);

        clearAnimation();
        startAnimation(flashAnimation);

        flashAnimation.setAnimationListener(myAnimationListener);
    }

    /**
     * Only GONE, INVISIBLE and VISIBLE change the animation; any other value is just passed on.
     */
    public void setVisibility(int value) {
        switch (value) {
        case View.GONE:
        case View.INVISIBLE:
            this.clearAnimation();
            break;
        case View.VISIBLE:
            this.startAnimation(flashAnimation);
            break;
        }
        super.setVisibility(value);
    }

   /**
    * Is the string have non letters
    */
    public static boolean ifExistNonLetter(String mystring) {

        // Whitespace and hyphens are skipped, so "a-b c" gives false while "a_b" gives true; an
        // empty string gives false.
        for (int i = 0; i < mystring.length(); i++) {
            if (Character.isSpace(mystring.charAt(i))
                    || mystring.charAt(i) == '-')
                continue;
            if (!Character.isLetterOrDigit(mystring.charAt(i))) {
                return true;
            }
        }
        return false;
    }

  

    private class FlashAnimationListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    public void onClick(View v) {
        startAnimation(flashAnimation);
    }

}
