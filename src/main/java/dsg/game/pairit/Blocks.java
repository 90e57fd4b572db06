/*
 * Runs a 6x6 pair-matching board. The constructor picks 18 distinct face images, places each on
 * two random cells and sizes square cells from the activity's width and height. touch() turns taps
 * into card picks, scores matches and misses, and ends the game once every pair is found. draw()
 * renders each cell by its state on every frame. For a flipping cell, draw() calls flip(), which
 * advances flipStep until the cell settles face-up or face-down, so touch() and draw() share the
 * states, flipStep and bmpIdxs grids.
 */
package dsg.game.pairit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import asound.lib.MinSound;

import java.util.ArrayList;
import java.util.Random;

public class Blocks {

	// constants
	final static int MATCH_SCORE_UNIT = 100;
	final static int MISS_SCORE_UNIT = -5;
	
	public static final int SID_FIRST_CARD = 0x01;
	public static final int SID_MATCH = 0x02;
	public static final int SID_MISS = 0x03;

	/**
	 * Two cells per image must fill COL_NUM * ROW_NUM, so 18 pairs exactly cover the 36 cells.
	 */
	final static int BLOCK_NUM = 18;
	
	final static int COL_NUM = 6;
	final static int ROW_NUM = 6;

	final static int STEP_UNIT = 10;
	
	final static int X_PADDING = 1;
	final static int Y_PADDING = 1;
	/**
	 * A flip-back starts at 20; flip() counts it down, shrinking the face image until step 10
	 * turns the cell face-down.
	 */
	final static int STEP_UNIT_BACK = STEP_UNIT * 2;

	private Bitmap[] mImgBlocks = new Bitmap[BLOCK_NUM];
	private Bitmap mImgBack;
	private Bitmap mImgTrans;
	
	public MinSound mSound;

	Random rand = new Random();
	public int mCurrentScore ;

	final static int SHOW_BACK = 0;
	final static int SHOW_FLIP = 1;
	final static int SHOW_SHOW = 2;
	final static int SHOW_NONE = -1;


	/**
	 * SHOW_NONE marks a matched cell drawn transparent, and SHOW_FLIP marks a cell still
	 * animating.
	 */
	int[][] states = new int[COL_NUM][ROW_NUM]; // -1, 0, 1, 2
	Rect[][] rects = new Rect[COL_NUM][ROW_NUM];

	/**
	 * Each value indexes mImgBlocks, and each index appears in exactly two cells.
	 */
	int[][] bmpIdxs = new int[COL_NUM][ROW_NUM];

	private ArrayList<Integer> mFlagList = new ArrayList<Integer>();
	private ArrayList<Integer> mSelectedList = new ArrayList<Integer>();
	
	final static int NUM_POS = 4;
	/**
	 * Holds column and row of the first pick, then column and row of the second.
	 */
	int[] backPositions = new int[NUM_POS];

	private int nMatch = 0;


	
	ArrayList<Integer> list = new ArrayList<Integer>();

	/**
	 * Counts the picked cards still face-up; it stays at 2 after a miss until the next press.
	 */
	int nCount = 0;
	int firstId = -1;
	int secondId = -1;

	
	PairItActivity activity;

	public Blocks(Activity act) {
		activity = (PairItActivity) act;
		mCurrentScore = 0 ;
		
		initSounds();
		mImgBack = BitmapFactory.decodeResource(act.getResources(), R.drawable.p0);
		mImgTrans = BitmapFactory.decodeResource(act.getResources(), R.drawable.ptrans);
		int len = activity.blocks.length;
		list.clear();
		
		// Draws random indices until unused, so activity.blocks needs at least 18 entries or this
		// loop never ends.
		for (int i = 0; i < BLOCK_NUM; i++) {
			int idx = rand.nextInt(len);
			while (list.indexOf(idx) != -1)
				idx = rand.nextInt(len);
			
			list.add(idx);
			mImgBlocks[i] = BitmapFactory.decodeResource(act.getResources(),
					activity.blocks[idx]);
			// Adding each index twice gives [0,0,1,1,...,17,17], one entry per cell.
			mFlagList.add(i);
			mFlagList.add(i);
		}

		initStates();
		initBmps();
		initRects();
	}

	public int getScore() {
		return mCurrentScore;
	}
	
	protected void initSounds() {

		mSound = new MinSound(activity);
		mSound.initSounds();

		mSound.loadSfx(R.raw.firstcard, SID_FIRST_CARD);
		mSound.loadSfx(R.raw.match, SID_MATCH);
		mSound.loadSfx(R.raw.miss, SID_MISS);
	}
	
	private void initStates() {
		int i, j;

		for (i = 0; i < COL_NUM; i++)
			for (j = 0; j < ROW_NUM; j++)
				states[i][j] = SHOW_BACK;
	}

	private void initBmps() {

		int nSize = mFlagList.size();
		int nIdx;

		for (int i = 0; i < COL_NUM; i++) {
			for (int j = 0; j < ROW_NUM; j++) {
				// mSelectedList makes each of the 36 entries land on exactly one cell; it is never
				// cleared, so this runs once per instance.
				nIdx = rand.nextInt(nSize);
				while (mSelectedList.contains(nIdx))
					nIdx = rand.nextInt(nSize);

				mSelectedList.add(nIdx);

				bmpIdxs[i][j] = mFlagList.get(nIdx);
			}
		}

	}

	private void initRects() {
		int i, j;

		int w = activity.width;
		int h = activity.height;

		w /= COL_NUM;
		h /= ROW_NUM;

		// Cells are squares sized by the smaller share, e.g. 720x1200 gives 120 and 200, so 120.
		int t = w > h ? h : w;
		w = t;
		h = t;

		for (i = 0; i < COL_NUM; i++)
			for (j = 0; j < ROW_NUM; j++)
				rects[i][j] = new Rect(w * i + X_PADDING, h * j + Y_PADDING,
						w * (i + 1) - X_PADDING, h * (j + 1) - Y_PADDING);
	}

	public void touch(MotionEvent e) {

		// 틀린 두 장이 열려 있으면 새 터치 시 두 장을 다시 뒤집음
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// A press on any face-down cell while a missed pair is showing starts flipping both
			// back; the tap itself is handled on ACTION_UP.
			for (int i = 0; i < COL_NUM; i++) {
				for (int j = 0; j < ROW_NUM; j++) {
					if (rects[i][j].contains((int) e.getX(), (int) e.getY())
							&& states[i][j] == SHOW_BACK && nCount == 2) {
						nCount = 0;
						states[backPositions[0]][backPositions[1]] = SHOW_FLIP;
						states[backPositions[2]][backPositions[3]] = SHOW_FLIP;
						firstId = -1;
						secondId = -1;
						flipStep[backPositions[0]][backPositions[1]] = STEP_UNIT_BACK;
						flipStep[backPositions[2]][backPositions[3]] = STEP_UNIT_BACK;
					}
				}
			}
		}

		if (e.getAction() == MotionEvent.ACTION_UP) {

			for (int i = 0; i < COL_NUM; i++) {
				for (int j = 0; j < ROW_NUM; j++) {

					if (rects[i][j].contains((int) e.getX(), (int) e.getY())
							&& states[i][j] == SHOW_BACK) {
						if (firstId == -1) {

							if (activity.isSound)
								mSound.play(SID_FIRST_CARD);

							firstId = bmpIdxs[i][j];
							states[i][j] = SHOW_FLIP;
							// Starting at 10, flip() counts down to 0, where the face shows.
							flipStep[i][j] = STEP_UNIT;

							backPositions[0] = i;
							backPositions[1] = j;

							nCount++;

						} else if (secondId == -1) {
							secondId = bmpIdxs[i][j];
							states[i][j] = SHOW_FLIP;

							flipStep[i][j] = STEP_UNIT;
							backPositions[2] = i;
							backPositions[3] = j;
							nCount++;

							// On a match both cells are cleared at once, even if the second is
							// still mid-flip.
							if (secondId == firstId) {

								if (activity.isSound)
									mSound.play(SID_MATCH);

								nCount = 0;
								states[backPositions[0]][backPositions[1]] = SHOW_NONE;
								states[backPositions[2]][backPositions[3]] = SHOW_NONE;

								firstId = -1;
								secondId = -1;

								mCurrentScore += MATCH_SCORE_UNIT;
								activity.mView.updateScore();
								
								nMatch++;
								
								// 18 matches means every cell has been cleared.
								if( nMatch >= BLOCK_NUM ){
									
									activity.gotoGameOver();
								}
								
							} else {

								// On a miss both cards stay up and the picks are kept, so later
								// taps are ignored until the next press flips them back.
								if (activity.isSound)
									mSound.play(SID_MISS);

								// 틀릴경우 점수 감소
								mCurrentScore += MISS_SCORE_UNIT;
								activity.mView.updateScore();
								
							}
						}
					}
				}
			}
		}

	}

	int[][] flipStep = new int[COL_NUM][ROW_NUM];

	final long FLIP_DELAY = 30;

	// 뒤집기
	private void flip(Canvas canvas, Paint paint, int i, int j) {
		// Runs once per draw() frame, so the animation speed follows the frame rate.
		flipStep[i][j]--;

		if (flipStep[i][j] > STEP_UNIT) {
			Matrix mtx = new Matrix();
			// From 20, step 19 gives scale 0.8 and step 11 gives 0; a zero-width bitmap fails and
			// is skipped by the catch.
			float v = (float) ((flipStep[i][j] - (STEP_UNIT + 1)) * 0.1);

			mtx.postScale(v, 1);
			Bitmap rotatedBitmap;
			try {
				rotatedBitmap = Bitmap.createBitmap(mImgBlocks[bmpIdxs[i][j]],
						0, 0, mImgBlocks[bmpIdxs[i][j]].getWidth(),
						mImgBlocks[bmpIdxs[i][j]].getHeight(), mtx, false);
				canvas.drawBitmap(rotatedBitmap, null, rects[i][j], paint);

			} catch (Exception ex) {
			}
		} else {
			Matrix mtx = new Matrix();
			// From 10, step 9 gives scale 0.1 and step 0 gives the full 1.0.
			float v = (float) ((STEP_UNIT - flipStep[i][j]) * 0.1);

			mtx.postScale(v, 1);

			Bitmap rotatedBitmap;
			try {
				rotatedBitmap = Bitmap.createBitmap(mImgBlocks[bmpIdxs[i][j]],
						0, 0, mImgBlocks[bmpIdxs[i][j]].getWidth(),
						mImgBlocks[bmpIdxs[i][j]].getHeight(), mtx, false);
				canvas.drawBitmap(rotatedBitmap, null, rects[i][j], paint);

			} catch (Exception ex) {
			}

		}

		// Step 10 ends a flip-back and step 0 ends a reveal.
		if (flipStep[i][j] == STEP_UNIT) {
			states[i][j] = SHOW_BACK;
		}
		if (flipStep[i][j] == 0) {
			states[i][j] = SHOW_SHOW;
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < COL_NUM; i++) {
			for (int j = 0; j < ROW_NUM; j++) {
				if (states[i][j] == SHOW_BACK) {
					canvas.drawBitmap(mImgBack, null, rects[i][j], paint);
				} else if (states[i][j] == SHOW_FLIP) {
					flip(canvas, paint, i, j);
				} else if (states[i][j] == SHOW_SHOW) {
					canvas.drawBitmap(mImgBlocks[bmpIdxs[i][j]], null,
							rects[i][j], paint);
				} else {
					canvas.drawBitmap(mImgTrans, null, rects[i][j], paint);
				}
			}
		}

	}

	public void update() {

	}
}
