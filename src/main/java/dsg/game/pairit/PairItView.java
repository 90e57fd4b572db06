/*
 * Draws the Blocks game board, passes touches to it, and shows elapsed time and score in two text
 * views. Each onDraw draws the blocks and then calls updateBlocks, which advances them and
 * invalidates, so drawing repeats frame after frame until the game is paused. A RefreshHandler
 * rewrites the time every 500 ms; setTextViews starts it and detaching stops it. Elapsed time is
 * uptimeMillis minus the start mark timePast. setTextViews must run before any time or score
 * update, since those write to mTime and mScore.
 */
package dsg.game.pairit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class PairItView extends View{
	
	private PairItActivity activity;
	private Paint mPaint;
	private TextView mTime;
	private TextView mScore;
	private static final int MILLIS_PER_TICK = 500;
	public Blocks mBlocks;
	long timePast=0;
	private RefreshHandler mHandler = new RefreshHandler();
	long timePastOffset=0;
	boolean isTouchDown=false;
	float downX;
	float downY;
	int MOVE_UNIT=1;
	float fontSize;
	
	public PairItView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (PairItActivity)context;
		mPaint = new Paint();
		mBlocks=new Blocks(activity);
	}
	
	public void setTextViews(View time, View score) {
		fontSize=16;
		 
		 mTime = (TextView)time;
	     mScore = (TextView)score;
		 
		 mTime.setTextSize(fontSize);
		 mScore.setTextSize(fontSize);
		 
		 timePast=SystemClock.uptimeMillis();
		 updateTime();
		 updateScore();
	     mHandler.sleep(MILLIS_PER_TICK);
	 }
	
	public void updateTime(){
		mTime.setText(activity.getString(R.string.time)+getTime());
	}
	
	/**
	 * Splits seconds into minutes and zero-padded seconds, e.g. 125 gives 2 and 5, returned as
	 * 2:05.
	 */
	public String getTimeString(long seconds) {
		long nMin=seconds/60;
		long nSec=seconds%60;
		return new StringBuilder(""+nMin).append(nSec<10 ? ":0" : ":").append(nSec).toString();
	}
	
	public long getTimeSeconds(){
		return timePastOffset/1000;
	}
	public String getTime(){
		// while paused the start moves on, so the time shown stands still
		if(activity.isPause)
			timePast=SystemClock.uptimeMillis()-timePastOffset;
		// Stores elapsed milliseconds; getTimeSeconds truncates it, so 1999 ms shows as 0:01.
		timePastOffset=SystemClock.uptimeMillis()-timePast;
		return getTimeString(getTimeSeconds());
	}
	
	public void updateScore(){
		mScore.setText(activity.getString(R.string.score)+mBlocks.getScore());
	}
	  
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Get the bounds for laying out
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		// Reports 66 pixels less than the parent's height while keeping its full width.
		setMeasuredDimension(parentWidth, parentHeight-50-16);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the tick loop so no queued message touches the text views after detaching.
		mHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// This is called whenever the view changes size
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	// Shows the pause label once the game has been paused
	public void updatePause(){
		if(activity.isPause && activity.tvPause.getVisibility()!=View.VISIBLE){
			activity.tvPause.setEnabled(true);
			activity.tvPause.setVisibility(View.VISIBLE);
		}
	}
	
	public void updateBlocks(){
		updatePause();
		if(!activity.isPause){
			mBlocks.update();
			invalidate();
		}
	}
	
	@Override
	public  boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		// While paused touches are dropped, yet still reported as handled by returning true.
		if(!activity.isPause)
	      mBlocks.touch(event);
	      return true;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		
	      mBlocks.draw(canvas, mPaint);
	      
	      updateBlocks();
	      
		}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		return super.onKeyUp(keyCode, msg);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);  
	}
	
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateTime();
			mHandler.sleep(MILLIS_PER_TICK);
		}

		public void sleep(long delayMillis) {
			// Clearing the pending tick first keeps one refresh queued, so repeated sleep calls
			// never double the tick rate.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

}
