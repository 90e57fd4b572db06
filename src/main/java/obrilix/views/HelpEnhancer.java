/*
 * Reads GBK-encoded text assets, either whole or as the first run of lines holding a key, and pads
 * them with blank lines. It also drives a pair of zoom buttons that change the text size of one
 * TextView or of an array of them. All state is static and shared: readFontSize records the
 * context, profile and key that writeFontSize later needs, so it must run before any zoom click is
 * saved. Zoom buttons are either created inside a layout or adopted from existing views, and all
 * of them share mListeners. The listener starts a LongOperationZoom task whose onPostExecute steps
 * the size, applies it and stores it.
 */
package obrilix.views;

import obrilix.log.Log;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import atextview.anim.TextViewBackAnim;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class HelpEnhancer {
	public static Random Rand = new Random();

	/**
	 * These three are set by readFontSize and read by writeFontSize; context stays null until
	 * readFontSize has run.
	 */
	static Context context = null;
	static String profileName = "";
	static String keyName = "";
	
	/**
	 * Public copy updated by every writeFontSize call; the zoom steps themselves change the
	 * private fontSize.
	 */
	public static float FontSize = 20;
	/**
	 * Chooses the zoom target: tvText when true, tvTexts when false; whichever setter ran last
	 * decides.
	 */
	static boolean isSingle = false;
	static int alpha = 255;

	/**
	 * Keeps every line with its '\n' and then adds five more newlines; any IOException, from
	 * opening or from reading, returns "" instead.
	 */
	public static String readTxtAsset(Activity activity, String sFile) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(sFile), "GBK"));
			StringBuilder buffer = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				buffer.append(line).append('\n');
			}
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');

			return buffer.toString();
		} catch (IOException e) {
			return "";
		} finally {
			closeStream(in);
		}
	}
	/**
	 * With the lines "a1", "a2", "b", "a3" and key "a", this returns "a1\na2\n" plus five
	 * newlines, since reading stops at "b"; if no line holds the key, only the five newlines come
	 * back.
	 */
	public static String readTxtAsset(Activity activity, String sFile, String sKey) {
		BufferedReader in = null;
		try {
			boolean iRead=false;
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(sFile), "GBK"));
			StringBuilder buffer = new StringBuilder();
			String line;
			// collects the first run of lines containing the key; stops at the first line after it without the key
			while ((line = in.readLine()) != null) {
				if (line.indexOf(sKey) != -1) {
					iRead=true;
					buffer.append(line).append('\n');
				} else if (iRead) {
					break;
				}
			}
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');
			buffer.append('\n');

			return buffer.toString();
		} catch (IOException e) {
			return "";
		} finally {
			closeStream(in);
		}
	}

	/**
	 * The null check covers an open that failed before in was assigned; a failing close is ignored
	 * so it cannot replace the result.
	 */
	private static void closeStream(Closeable stream) {
		if (null != stream) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Row 0 is given to the zoom-out view and row 1 to the zoom-in view through setTypes.
	 */
	static int[][] types = {{R.drawable.zoomout}, {R.drawable.zoomin}};


	/**
	 * mListeners compares clicked views against these by identity; each add call replaces them, so
	 * only the latest pair responds.
	 */
	static TextViewBackAnim tvOut=null;
	static TextViewBackAnim tvIn=null;


	/**
	 * Both ids must refer to TextViewBackAnim views, because AddZoomButtons casts them.
	 */
	public static void addZoomButtons(Activity ctx , int idOut , int idIn){
		TextView tOut = (TextView)ctx.findViewById(idOut);
		TextView tIn = (TextView)ctx.findViewById(idIn);
		tOut.setBackgroundResource(R.drawable.zoomout);
		tIn.setBackgroundResource(R.drawable.zoomin);
		AddZoomButtons(tOut , tIn);
	}

	public static void AddZoomButtons(RelativeLayout layout, Context ctx, Point ptOut , Point ptIn) {
		addZoomOut(layout, ctx, ptOut);
		addZoomIn(layout, ctx, ptIn);
	}
	public static void AddZoomButtons(TextView tZoomout , TextView tZoomin){
		addZoomOut((TextViewBackAnim)tZoomout);
		addZoomIn((TextViewBackAnim)tZoomin);
	}

	public static void AddZoomButtons(LinearLayout layout, Context ctx, Point ptOut , Point ptIn) {
		addZoomOut(layout, ctx, ptOut);
		addZoomIn(layout, ctx, ptIn);
	}
	/**
	 * Loads the saved size into the private fontSize, so the next zoom step starts from it; the
	 * views and the public FontSize are not touched here.
	 */
	public static float readFontSize(Context ctx , String profile , String key , float defValue){
		context=ctx;
		profileName = profile;
		keyName=key;
		SharedPreferences settings = ctx.getSharedPreferences(profile,
				Context.MODE_PRIVATE);
		fontSize = settings.getFloat(key, defValue);
		return fontSize;
	}
	/**
	 * Dereferences context, so readFontSize must have been called first; commit writes
	 * synchronously.
	 */
	private static  void writeFontSize(float val ) {
		FontSize=val;
		SharedPreferences settings = context.getSharedPreferences(profileName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(keyName, val);
		editor.commit();

	}

	/**
	 * Zoom steps keep this value between 5 and 80, moving 2 at a time.
	 */
	private static float fontSize = 20;
	private static float fontSizeStep = 2;
	private static TextView tvText = null;
	public static void SetTextView(TextView tv){
		isSingle=true;
		tvText=tv;	
	}
	/**
	 * Steps down by 6 and wraps below 0: 255, 249, …, 3, then -3 wraps to 255.
	 */
	public static int aplhaDown(){
		alpha-=6;
		if (alpha<0) {
			alpha=255;
		}
		return alpha;
	}
	/**
	 * Steps up by 6 and wraps above 255 to 1: 255 gives 1, then 7, …, 253, and 259 wraps to 1
	 * again.
	 */
	public static int aplhaUp(){
		alpha+=6;
		if (alpha>255) {
			alpha=1;
		}
		return alpha;
	}
	private static TextView[] tvTexts = null;
	/**
	 * The zoom handler reads element 0 before looping, so the array must hold at least one element
	 * and element 0 must not be null, or no view changes.
	 */
	public static void SetTextViewArray(TextView[] tvs){
		isSingle=false;
		tvTexts=tvs;	
	}
	
	/**
	 * A view that is neither tvIn nor tvOut is ignored.
	 */
	public static  View.OnClickListener mListeners = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == tvIn) {
				new LongOperationZoom().execute("zoomin");

			}
			if (v == tvOut) {
				new LongOperationZoom().execute("zoomout");	


			}


		}
	};


	/**
	 * With a RelativeLayout and no rules, the margins place the view at pt, in pixels, from the
	 * parent's top-left corner.
	 */
	private static void addZoomOut(RelativeLayout layout, Context ctx, Point pt) {
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvOut = new TextViewBackAnim(ctx);	
		tvOut.setTypes(types[0]);
		lay.leftMargin = pt.x;
		lay.topMargin = pt.y;
		tvOut.setOnClickListener(mListeners);


		layout.addView(tvOut, lay);


	}
	private static void addZoomOut(TextViewBackAnim ta) {
		tvOut=ta;
		tvOut.setOnClickListener(mListeners);

	}

	/**
	 * In a LinearLayout the margins offset the view from its neighbours rather than placing it
	 * absolutely.
	 */
	private static void addZoomOut(LinearLayout layout, Context ctx, Point pt) {
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvOut = new TextViewBackAnim(ctx);	
		tvOut.setTypes(types[0]);	
		lay.leftMargin = pt.x;
		lay.topMargin = pt.y;

		tvOut.setOnClickListener(mListeners);
		layout.addView(tvOut, lay);


	}

	/**
	 * The RelativeLayout constants equal the LinearLayout ones, since both are inherited from
	 * ViewGroup.LayoutParams.
	 */
	private static void addZoomIn(LinearLayout layout, Context ctx, Point pt) {
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvIn = new TextViewBackAnim(ctx);	
		tvIn.setTypes(types[1]);	
		lay.leftMargin = pt.x;
		lay.topMargin = pt.y;
		tvIn.setOnClickListener(mListeners);

		layout.addView(tvIn, lay);

	}
	private static void addZoomIn(TextViewBackAnim ta) {
		tvIn=ta;
		tvIn.setOnClickListener(mListeners);

	}
	private static void addZoomIn(RelativeLayout layout, Context ctx, Point pt) {
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvIn = new TextViewBackAnim(ctx);	
		tvIn.setTypes(types[1]);	
		lay.leftMargin = pt.x;
		lay.topMargin = pt.y;
		tvIn.setOnClickListener(mListeners);

		layout.addView(tvIn, lay);

	}
	/**
	 * doInBackground only echoes the first argument, or "test" if there is none; all view and
	 * preference work happens in onPostExecute on the UI thread.
	 */
	private static class LongOperationZoom extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String response = "test";
			if (params == null || params.length == 0) {
				Log.v("result", "We got nothing");
			} else {
				response = params[0];
			}
			return response;
		}



		@Override
		protected void onPostExecute(String result) {
			Log.v("result", "result = " + result);
			// Reference comparison matches because execute is given the same string literal that
			// doInBackground returns unchanged.
			if (result == "zoomin") {


				if (isSingle) {
					// For example, 79 + 2 = 81 exceeds 80, so the size becomes 80; 78 steps to
					// exactly 80.
					if (fontSize + fontSizeStep > 80) {
						fontSize = 80;
					} else {
						fontSize += fontSizeStep;
					}
					if (tvText != null) {
						tvText.setTextSize(fontSize);
					}
					writeFontSize(fontSize);
				} else {
					if (fontSize + fontSizeStep > 80) {
						fontSize = 80;
					} else {
						fontSize += fontSizeStep;
					}
					// Only element 0 is checked first; if it is null the whole array is skipped,
					// and other null entries are passed over.
					if (tvTexts[0] != null) {
						for (int i = 0; i < tvTexts.length; i++) {
							if (tvTexts[i] != null) {
								tvTexts[i].setTextSize(fontSize);
							}
						}
					}
					writeFontSize(fontSize);
				}
			} else if (result == "zoomout") {


				if (isSingle) {
					Log.v("gggggggg", fontSize+"");
					// For example, 6 - 2 = 4 is below 5, so the size becomes 5; 7 steps to exactly
					// 5.
					if (fontSize - fontSizeStep < 5) {
						fontSize = 5;
					} else {
						fontSize -= fontSizeStep;
					}
					if (tvText != null) {
						tvText.setTextSize(fontSize);
					}
					writeFontSize(fontSize);
				} else {
					if (fontSize - fontSizeStep < 5) {
						fontSize = 5;
					} else {
						fontSize -= fontSizeStep;
					}
					if (tvTexts[0] != null) {
						for (int i = 0; i < tvTexts.length; i++) {
							if (tvTexts[i] != null) {
								tvTexts[i].setTextSize(fontSize);
							}
						}
					}
					writeFontSize(fontSize);
				}
			}
		}


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}
	
}
