/*
 * Shows a short-lived bold text label at a position inside a layout, plays a view animation on it,
 * and removes the label from its parent when the animation ends. Each constructor builds the
 * label, takes the next palette color, attaches the end listener and starts the animation at once.
 * The four variants differ only in the layout type, the width rule and the animation resource they
 * load.
 */
package fentera.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

 public class PointBurst {
	 
	 /**
	  * The palette is cycled across all instances through the static index: the first label is
	  * blue, the second red, and the eighth blue again.
	  */
	 static int colors[]={Color.BLUE,Color.RED,Color.YELLOW,
		 Color.GREEN,Color.CYAN,Color.MAGENTA,Color.WHITE};
	 static int index=0;
	 
	 TextView tv;
	 public PointBurst(Context context,RelativeLayout rl,int point,int x,int y,int textsize){

		 tv=new TextView(context);
		 tv.setText(""+point);
		 tv.setTypeface(Typeface.DEFAULT_BOLD);
		 // The size argument is scaled down, so 40 gives 12 in the default sp unit of setTextSize.
		 tv.setTextSize(textsize*0.3f);
		 tv.setTextColor(colors[(index++)%colors.length]);
		 // mAnimationListener is already set at this point, because field initializers run before
		 // the constructor body even though the field is declared further down.
		 fadeIn = AnimationUtils.loadAnimation(context, R.anim.scalealpha);
			
		 fadeIn.setAnimationListener(mAnimationListener);
		 
		 
	     // Unlike the other variants, this one fills the parent's width and uses the scalealpha
	     // animation; the margins place its top-left corner at x, y.
	     RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		 params.leftMargin=x;
		 params.topMargin=y;
		 rl.addView(tv,params);
		 tv.startAnimation(fadeIn);		 
		 
	 }
	 
	 public PointBurst(Context context,RelativeLayout rl,String text,int x,int y,int textsize){

		 tv=new TextView(context);
		 tv.setText(text);
		 tv.setTypeface(Typeface.DEFAULT_BOLD);
		 tv.setTextSize(textsize*0.3f);
		 tv.setTextColor(colors[(index++)%colors.length]);
		 fadeIn = AnimationUtils.loadAnimation(context, R.anim.scalealphatip);
		 fadeIn.setAnimationListener(mAnimationListener);
	     RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 params.leftMargin=x;
		 params.topMargin=y;
		 rl.addView(tv,params);
		 tv.startAnimation(fadeIn);
		 
		 
	 }
	 
	 public PointBurst(Context context,LinearLayout rl,String text,int x,int y,int textsize){

		 tv=new TextView(context);
		 tv.setText(text);
		 tv.setTypeface(Typeface.DEFAULT_BOLD);
		 tv.setTextSize(textsize*0.3f);
		 tv.setTextColor(colors[(index++)%colors.length]);
		 fadeIn = AnimationUtils.loadAnimation(context, R.anim.scalealphatip);
		 fadeIn.setAnimationListener(mAnimationListener);
	     LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 params.leftMargin=x;
		 params.topMargin=y;
		 rl.addView(tv,params);
		 tv.startAnimation(fadeIn);
		 
		 
	 }
	 
	 public PointBurst(Context context,AbsoluteLayout rl,String text,int x,int y,int textsize){

		 tv=new TextView(context);
		 tv.setText(text);
		 tv.setTypeface(Typeface.DEFAULT_BOLD);
		 tv.setTextSize(textsize*0.3f);
		 tv.setTextColor(colors[(index++)%colors.length]);
		 fadeIn = AnimationUtils.loadAnimation(context, R.anim.scalealphatip);
		 fadeIn.setAnimationListener(mAnimationListener);
		 
	     // AbsoluteLayout takes the position directly in its params rather than through margins.
	     AbsoluteLayout.LayoutParams params=new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,x,y);
		
		 rl.addView(tv,params);
		 tv.startAnimation(fadeIn);
		 
		 
		 
		 
	 }
	 
	// Animation
	  Animation fadeIn;
	 private LocalAnimationListener mAnimationListener=new LocalAnimationListener();
	 
			
			private class LocalAnimationListener implements AnimationListener {
				@Override
				public void onAnimationEnd(Animation arg0) {

					// Runs once per label: it hides the label, detaches it from the parent the
					// constructor added it to, and drops the reference so the view can be
					// collected.
					tv.setEnabled(false);
				      tv.setVisibility(View.INVISIBLE);
				      ((ViewGroup) tv.getParent()).removeView(tv);
					 
				        tv=null;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}
			}

}
