/*
 * Runs a tile-pairing game across three screens: a level menu, a game screen and a score report,
 * plus a help screen. Each screen is built by swapping the content layout and rebinding its views
 * to the single click listener mListeners. The listener routes taps by comparing the clicked view
 * with the stored fields. A game result can unlock the next level, and the result is merged into
 * that level's top list. Unlock flags, the fullscreen choice, sound and per-level scores are all
 * kept in SharedPreferences.
 */
package dsg.game.pairit;

import obrilix.helpers.StringHelper;
import obrilix.log.Log;
import obrilix.views.HelpEnhancer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import atextview.anim.TextViewAnim;
import atextview.anim.TextViewBackAnim;
import atextview.anim.TextViewTitleAnim;

import java.util.ArrayList;
import java.util.Collections;

public class PairItActivity extends PayActivity {
	/**
	 * Size of each level's score table; it matches the ten report view ids in idsReport.
	 */
	final static int TOP_COUNT = 10;
	final String TAG = "PairItActivity";
	private boolean bUseFullscreen = true;
	final String KEY_SCREEN = "KEY_SCREEN";
	public int width;
	public int height;
	boolean isFirst = true;
	RelativeLayout firstLayout;
	TextView title;
	public TextView tvPause;
	TextView tvMain, tvHome1;
	TextView tvHome;	
	PairItView mView;
	TextView tvSound, tvSound1;
	TextView fullscreen;
	TextView help;
	TextView helpText;
	final String KEY_START = "KEY_START";
	TextView gameOver;
	TextView[] tvs = null;
	/**
	 * Unlock flag per level, indexed like tvs and levelBlocks; refilled from preferences by
	 * checkAlphaItem every time the menu is built.
	 */
	boolean[] bStarts = new boolean[7];
	static int[] blocks1 = {R.drawable.png0001, R.drawable.png0002, R.drawable.png0003,
						R.drawable.png0004, R.drawable.png0005, R.drawable.png0006,
						R.drawable.png0007, R.drawable.png0008, R.drawable.png0009,
						R.drawable.png0010, R.drawable.png0011, R.drawable.png0012,  
						R.drawable.png0013, R.drawable.png0014, R.drawable.png0015,
						R.drawable.png0016, R.drawable.png0017, R.drawable.png0018};
	static int[] blocks2 = { R.drawable.audio60star, R.drawable.audio60plus, R.drawable.audio90,
						R.drawable.camera60plus, R.drawable.camera60star, R.drawable.camera90,
						R.drawable.cpblack, R.drawable.cpbrown, R.drawable.cppurple,
						R.drawable.cprose, R.drawable.cproseblack, R.drawable.cpsimple,
						R.drawable.cpwhite, R.drawable.gps90,
						R.drawable.pin4, R.drawable.ppay, R.drawable.satellite60,
						R.drawable.street60, R.drawable.text60plus, R.drawable.text60star,
						R.drawable.text90, R.drawable.traffic60, R.drawable.video60plus,
						R.drawable.video60star, R.drawable.video90, R.drawable.zoomin,
						R.drawable.zoomout};
	static int[] blocks3 = {R.drawable.dear, R.drawable.elephant, R.drawable.goat,
						R.drawable.hippo, R.drawable.leopard, R.drawable.lion,
						R.drawable.monkey, R.drawable.pig, R.drawable.rabbit,
						R.drawable.sheep1, R.drawable.tiger, R.drawable.wolf,  
						R.drawable.h1, R.drawable.h2, R.drawable.h3,
						R.drawable.h4, R.drawable.h5, R.drawable.h6,
						R.drawable.h7, R.drawable.h8, R.drawable.h9};	
	static int[] blocks4 = {R.drawable.apple, R.drawable.apple1, R.drawable.apple2,
						R.drawable.apple3, R.drawable.banana, R.drawable.banana2,
						R.drawable.grape, R.drawable.grape1, R.drawable.huolong,
						R.drawable.peach1, R.drawable.peach2, R.drawable.pear,  
						R.drawable.pear1, R.drawable.pineapple, R.drawable.strawberry, 
						R.drawable.strawberry1, R.drawable.strawberry2, R.drawable.orange101};
	static int[] blocks5 = {R.drawable.aim, R.drawable.ask, R.drawable.bebo,
						R.drawable.betvibes, R.drawable.blinklist, R.drawable.blogger,
						R.drawable.buzz, R.drawable.delicious, R.drawable.deviantart,
						R.drawable.digg, R.drawable.diigo, R.drawable.everynote,  
						R.drawable.facebook, R.drawable.flickr, R.drawable.friendfeed, 
						R.drawable.friendster, R.drawable.furl, R.drawable.google,
						R.drawable.lastfm, R.drawable.linkedin, R.drawable.livejournal,
						R.drawable.mixx, R.drawable.myspace,
						R.drawable.newsvine, R.drawable.orkut, R.drawable.plaxo,
						R.drawable.plurk, R.drawable.posterous, R.drawable.reddit,  
						R.drawable.rss, R.drawable.shoutwire, R.drawable.spurl, 
						R.drawable.squidoo, R.drawable.stumbleupon, R.drawable.technorati,
						R.drawable.tumblr, R.drawable.twitter, R.drawable.vimeo,
						R.drawable.wordpress, R.drawable.xanga,
						R.drawable.yahoo, R.drawable.youtube};
	static int[] blocks6 = {R.drawable.americanexpress, R.drawable.americanexpress02, R.drawable.cirrus,
						R.drawable.delta, R.drawable.dinersclub, R.drawable.directdebit,
						R.drawable.discover, R.drawable.egold, R.drawable.maestro,
						R.drawable.mastercard, R.drawable.paypal, R.drawable.solo,  
						R.drawable.switch1, R.drawable.visa, R.drawable.visa02, 
						R.drawable.visaelectron, R.drawable.westernunion, R.drawable.westernunion02,
						R.drawable.westernunion03, R.drawable.wirecard,
						R.drawable.worldpay};
	static int[] blocks7 = {R.drawable.basketempty, R.drawable.basketfull, R.drawable.chatsupport,
						R.drawable.checklist, R.drawable.checkout, R.drawable.contact,
						R.drawable.creditcards, R.drawable.delivery, R.drawable.downloads,
						R.drawable.emptycart, R.drawable.fullcart, R.drawable.gifts,  
						R.drawable.loadedtruck, R.drawable.search, R.drawable.securepayment, 
						R.drawable.shopclosed, R.drawable.shopopen, R.drawable.shoppingbag,
						R.drawable.telephone, R.drawable.wallet};
	/**
	 * Image sets per level: index i is both the preview on menu button i and the tile set played
	 * when that button is chosen.
	 */
	static int[][] levelBlocks = {blocks1, blocks2, blocks3, blocks4, blocks5, blocks6, blocks7};	
	int[][] idsTitle = {{R.drawable.pairitch}, {R.drawable.pairiten}};
	int[] typesHelp = {R.drawable.help90};
	int[] typesWEmail = {R.drawable.email90};
	int[] typesExit = {R.drawable.exit90};
	TextView exit;
	TextView write;
	boolean isPlay = false;			
	/**
	 * Working copy of the current level's top list, reloaded from storage by readScore before each
	 * use.
	 */
	private ArrayList<ScoreTime> listTop = new ArrayList<ScoreTime>();
	private static final String PREFS_NAME = "MyPrefsFile";
	private static final String TOP_SCORE = "SCORE_TOP";
	private static final String TOP_TIME = "TIME_TOP";
	TextView[] reports = new TextView[TOP_COUNT];
	int[] idsReport = {R.id.report1, R.id.report2, R.id.report3, R.id.report4, R.id.report5,
							R.id.report6, R.id.report7, R.id.report8, R.id.report9, R.id.report10};
	MyScoreComparator myComparator = new MyScoreComparator();	
	public int[] blocks = null;

	/**
	 * Shared by every clickable view on all screens. Views from layouts not currently shown are
	 * stale or null, so the identity checks just fail for them.
	 */
	public View.OnClickListener mListeners = new View.OnClickListener(){
		@Override
		public void onClick(View v) {		
			// On the game screen the home buttons ask through a dialog instead of leaving at once.
			// Elsewhere they rebuild the menu directly.
			if (v == tvMain || v == tvHome || v == tvHome1){
				if (isPlay)
					homePlay();
				else{												
					isFirst = true;
					gotoMain();
				}
			}else if (v == help){
				isFirst = false;
				gotoHelp();
			}else if (v == tvSound || v == tvSound1){
				// The new value is committed to its own preferences file, and setSoundIcons then
				// reads it back, so isSound always mirrors storage. tvSound only exists once
				// gamePlay has run.
				isSound = !isSound;
				SharedPreferences settings = getSharedPreferences(
				    PREFS_NAME + SOUND_FILE, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean(SOUND_KEY, isSound);
				editor.commit();
				setSoundIcons();
			}else if (v == fullscreen){
				// Applied to the window immediately and saved under KEY_SCREEN, which onCreate
				// reads on the next launch (default true).
				bUseFullscreen = !bUseFullscreen;
				updateFullscreenStatus(bUseFullscreen);
				SharedPreferences settings = getSharedPreferences(
				    PREFS_NAME, Context.MODE_PRIVATE);
				settings.edit().putBoolean(KEY_SCREEN, bUseFullscreen)
					.commit();
			}else if (v == tvPause){
				// Clears the pause that gamePlay sets, hides and disables this view, and asks the
				// game view to redraw.
				isPause = false;
				tvPause.setEnabled(false);
				tvPause.setVisibility(View.INVISIBLE);
				mView.invalidate();			
			}else if (v == write){
				sendEmail();
			}else if (v == exit){								
				quit();
			}else{
				// level buttons carry their index as tag
				String strPos = ((TextView)v).getTag().toString();
				level = Integer.parseInt(strPos);
				// A locked level only shows a toast; nothing else changes.
				if (!bStarts[level]){
					Toast.makeText(PairItActivity.this, R.string.playfirst,
							Toast.LENGTH_LONG).show();
				}
				else{
					blocks = levelBlocks[level];
					gamePlay();
				}
			}
		}
		
		// Three-way choice: the positive button ends the game and shows the report, the neutral
		// one returns to the menu without recording a score, and the negative one just dismisses
		// the dialog.
		private void homePlay(){
			AlertDialog alertDialog = new AlertDialog.Builder(PairItActivity.this).create();
			alertDialog.setTitle(R.string.options);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.gameover), new DialogInterface.OnClickListener() {				
			public void onClick(DialogInterface dialog, int id) {
		        	isPlay = false;
		        	gotoGameOver();
		        }
			});

			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.mainscreen), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
		            isFirst = true;
		            isPlay = false;
		        	gotoMain();
		        }
		    });

			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
		            return;
		        } 
		    });

			alertDialog.show();
		}
	}; 
	
	int level = 0;
	final String SOUND_FILE = "SOUND_FILE";
	final String SOUND_KEY = "SOUND_KEY";
	/**
	 * Set to the most recently created instance of this activity in onCreate, so getContext
	 * returns null before the first onCreate.
	 */
	private static Context CONTEXT;

	public boolean isSound = true;

	public static Context getContext(){
		return CONTEXT;
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CONTEXT = this;
        // Window features must be requested before any setContentView call, so this runs ahead of
        // the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bUseFullscreen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SCREEN, true);
        // FLAG_FULLSCREEN is the mask, so the flag is set when the saved choice is true and
        // cleared when it is false.
        getWindow().setFlags(bUseFullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        TextViewBackAnim.width = (int) (width * 0.8f);
        // The three subtractions lower height by 120 in total. Font sizes derived from it later
        // use this reduced value: for an 800-pixel display, height becomes 680, giving a title
        // size of 45 and a button size of 27 under integer division.
        height = height - 50;
        height = height - 50;
        height = height - 20;
        setContentView(R.layout.first);
        isFirst = true;
        setFullscreenButton();
        setIdsAdsActivity(R.id.LinearLayoutadMobclixView, R.id.LinearLayoutadSmaatoView, 
        		R.id.bannerViewSmaato, R.id.advertising_banner_view, R.string.smaatoId, R.id.LinearLayoutadView, R.id.adView);
        init();        
    }

	/**
	 * Every layout used here must contain a TextViewBackAnim with id fullscreen. Only the menu
	 * screen (isFirst true) gives it an image; the other screens clear it.
	 */
	private void setFullscreenButton(){
    	fullscreen = (TextView)findViewById(R.id.fullscreen);
        fullscreen.setOnClickListener(mListeners);
        if (isFirst)
        	((TextViewBackAnim)fullscreen).setTypes(new int[]{R.drawable.fullscreen});
        else
        	((TextViewBackAnim)fullscreen).setTypes(null); 
	}
    
	/**
	 * Level 0 defaults to unlocked and the others to locked. Unlocked buttons are drawn fully
	 * opaque (255), locked ones faded (80).
	 */
	private void checkAlphaItem(int pos){
		tvs[pos].setTag(pos);
		if (pos == 0)
    		bStarts[pos] = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_START + pos, true);
    	else
    		bStarts[pos] = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_START + pos, false);
    	((TextViewBackAnim)tvs[pos]).stopAnimation();
    	if (bStarts[pos])
    		((TextViewBackAnim)tvs[pos]).onSetAlpha(255);
    	else
    		((TextViewBackAnim)tvs[pos]).onSetAlpha(80);
		
	}
	
    private void init(){    	
    	firstLayout = (RelativeLayout) findViewById(R.id.firstLayout);
        title = (TextView)findViewById(R.id.title);
        // Integer division happens before conversion to float, so sizes are whole numbers.
        title.setTextSize(height / 15);
        ((TextViewTitleAnim)title).setText("");
        String titleStr = getString(R.string.app_name);
        // Selects the first or second title image depending on what TextViewAnim.ifExistNonLetter
        // reports for the app name.
        if (TextViewAnim.ifExistNonLetter(titleStr))        	
        	((TextViewTitleAnim)title).setTypes(idsTitle[0]);
        else
        	((TextViewTitleAnim)title).setTypes(idsTitle[1]);
        
        float size = height / 25;
    	// Seven button ids whose positions become the level indices 0..6, so their count must
    	// match levelBlocks and bStarts.
    	int[] startIds = {R.id.start, R.id.start0, R.id.start1, R.id.start2,
    			R.id.start3, R.id.start4, R.id.start5}; 
        tvs = new TextView[startIds.length];
        for (int i = 0; i < tvs.length; i++){	        			  		
        	tvs[i] = (TextView)findViewById(startIds[i]);
        	tvs[i].setTextSize(size);        	        	
        	tvs[i].setOnClickListener(mListeners);
        	tvs[i].setText("");
        	((TextViewBackAnim)tvs[i]).setTypes(levelBlocks[i]);
        	((TextViewBackAnim)tvs[i]).stopAnimation();
        	checkAlphaItem(i);
        }	    
        
        help = (TextView)findViewById(R.id.help);
        help.setTextSize(size);
        help.setOnClickListener(mListeners);
        
        write = (TextView)findViewById(R.id.write);
        write.setTextSize(size);
        write.setOnClickListener(mListeners);
        
        exit = (TextView)findViewById(R.id.exit);
        exit.setTextSize(size);
        exit.setOnClickListener(mListeners);
        
        exit.setText("");
    	((TextViewBackAnim)exit).setTypes(typesExit);
        
        write.setText("");
    	((TextViewBackAnim)write).setTypes(typesWEmail);
        
        help.setText("");
    	((TextViewBackAnim)help).setTypes(typesHelp);        
    }
    
    /**
     * readScore loads the top list for the level chosen in the listener. requestFullScreen,
     * refreshAds and isPause come from PayActivity.
     */
    private void gamePlay(){
    	isPlay = true;
    	readScore();
    	isFirst = false;
    	setContentView(R.layout.second);
    	requestFullScreen();
    	setFullscreenButton();
    	refreshAds();
    	mView = (PairItView) findViewById(R.id.view1);
    	mView.setFocusable(true);		
		float fontSize = 16.0f;
		tvMain = (TextView)findViewById(R.id.mainscreen);
		tvMain.setOnClickListener(mListeners); 
		tvMain.setTextSize(fontSize);
		tvSound = (TextView) findViewById(R.id.sound);
		tvSound.setOnClickListener(mListeners);			
		tvPause = (TextView) findViewById(R.id.pause);
		tvPause.setOnClickListener(mListeners);		
		tvHome = (TextView) findViewById(R.id.home);
		tvHome.setOnClickListener(mListeners);      
    	// The game opens paused; the pause view's click handler clears this.
    	isPause = true;
    	mView.setTextViews(findViewById(R.id.time), findViewById(R.id.score));
		setSoundIcons();
    }
    
	/**
	 * Linear search. Entries count as the same when ScoreTime.compareTo returns 0, not by
	 * reference.
	 */
	boolean isExist(ScoreTime st, ArrayList<ScoreTime> listTop){		
		boolean ret = false;
		for (int i = 0; i < listTop.size(); i++){
			ScoreTime st1 = listTop.get(i);
			Log.v("st1", "" + st1.score);
			if (st1.compareTo(st) == 0){
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	
    /**
     * Keeps the first of each group of equal entries and preserves the original order, which is
     * quadratic in the list size.
     */
    private void removeDuplicateItems(){
    	ArrayList<ScoreTime> listTop1 = new ArrayList<ScoreTime>();
    	for (int i = 0; i < listTop.size(); i++){
    		ScoreTime st = listTop.get(i);
    		if (!isExist(st, listTop1)){
    			listTop1.add(st);
    		}
    	}
    	
    	listTop.clear();
    	listTop.addAll(listTop1);    	
    }
    
	/**
	 * The unlock flag for the next level is written only when the score is strictly above 500. For
	 * example, a score of 501 on level 2 commits KEY_START3 = true, and the next menu build shows
	 * level 3 opaque.
	 */
	public void gotoGameOver() {
    	isPlay = false;
		if (mView.mBlocks.getScore() > 500)
    		getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_START + (level + 1), true).commit();
		
	    // Reloads the stored list before adding, so the new result merges with what is on disk for
	    // this level.
	    readScore();
	    ScoreTime st = new ScoreTime(mView.mBlocks.getScore(), (int)mView.getTimeSeconds());
		listTop.add(st);
		removeDuplicateItems();
		// Sorting happens after duplicate removal so the written order and the displayed ranks
		// follow myComparator.
		Collections.sort(listTop, myComparator);
		// All list entries are written. With ten stored plus one new result, eleven slots are
		// saved, but readScore reads back only the first TOP_COUNT of them.
		writeScore();
    	setContentView(R.layout.third);
    	requestFullScreen();
    	setFullscreenButton();
    	gameOver = (TextView)findViewById(R.id.gameover);
    	gameOver.setTextSize(width / 20);
    	gameOver.setText(getString(R.string.level_report) + mView.mBlocks.getScore() + "\n" +
    			level + "-" + getString(R.string.scorelist) + ":");
    	for (int i = 0; i < listTop.size(); i++){
			// Guards against lists longer than the ten report views.
			if (i <= idsReport.length - 1){
				reports[i] = (TextView)findViewById(idsReport[i]);
				reports[i].setTextSize(width/25);
				reports[i].setText((i + 1) + ". " + getString(R.string.score) + listTop.get(i).score.toString() +
					" " + getString(R.string.time) + listTop.get(i).time.toString()
					);
			}
		}
    	
    	refreshAds();
		tvHome = (TextView) findViewById(R.id.home);
		tvHome.setOnClickListener(mListeners);
    }

	
	/**
	 * Scores live in a preferences file per level (PREFS_NAME plus the level number), with slots
	 * TOP_SCORE0.., TOP_TIME0... A slot is kept only when both score and time are positive, so
	 * empty or default slots are skipped.
	 */
	private void readScore(){
		SharedPreferences settings = getSharedPreferences(PREFS_NAME + level, Context.MODE_PRIVATE);		
		listTop.clear();
		for (int i = 0; i < TOP_COUNT; i++){
			int score = settings.getInt(TOP_SCORE + i, 0);
			if (score > 0){
				int time = settings.getInt(TOP_TIME + i, 0);
				if (time > 0){
					ScoreTime st = new ScoreTime(score, time);
					listTop.add(st);
				}
			}
		}
		
		removeDuplicateItems();
	}
	
	private void writeScore(){
		SharedPreferences settings = getSharedPreferences(PREFS_NAME + level, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	for (int i = 0; i < listTop.size(); i++){
    		editor.putInt(TOP_SCORE + i, listTop.get(i).score);
    		editor.putInt(TOP_TIME + i, listTop.get(i).time);
    	}		        		        		       
	    editor.commit();
	}
	
    public void gotoMain() {
    	CheckGotoMain();
    }    

	/**
	 * Rebuilds the menu from scratch. init reruns checkAlphaItem, so levels unlocked by the last
	 * game appear unlocked. It always returns false.
	 */
	public boolean CheckGotoMain() {
    	setContentView(R.layout.first);
        isFirst = true;
        setFullscreenButton();
        refreshAds();
        init();
        return false;
    }
    
	private void setSoundIcons(){    	    	
		// Defaults to sound on when nothing has been saved yet. Needs tvSound, so it is called
		// only after the game layout is bound.
		isSound = getSharedPreferences(PREFS_NAME + SOUND_FILE, Context.MODE_PRIVATE).getBoolean(SOUND_KEY, true);
		if (isSound){	
			tvSound.setBackgroundResource(R.drawable.sound1);
		}else{	
			tvSound.setBackgroundResource(R.drawable.sound2);
		}
    }

    private void gotoHelp(){ 
    	setContentView(R.layout.help);
    	requestFullScreen();
    	setFullscreenButton();
    	refreshAds();
    	helpText = (TextView)findViewById(R.id.helpText);
    	// HelpEnhancer supplies the saved help font size under HELPFONT, falling back to height /
    	// 20.
    	helpText.setTextSize(HelpEnhancer.readFontSize(this, PREFS_NAME, "HELPFONT", height / 20));	
    	helpText.setText(StringHelper.FormatHelpText(this, R.string.helpText));   
    	
		tvHome = (TextView) findViewById(R.id.home);
		tvHome.setOnClickListener(mListeners);
		
		addZoomButtons();		
		HelpEnhancer.SetTextView(helpText);
    }
    
    /**
     * Needs the help layout to be inflated first, since it looks up the zoom views in it.
     */
    public void addZoomButtons(){
    	TextView tOut = (TextView) findViewById(R.id.zoomout);
    	TextView tIn = (TextView) findViewById(R.id.zoomin);
    	tOut.setBackgroundResource(R.drawable.zoomout);
    	tIn.setBackgroundResource(R.drawable.zoomin);
    	HelpEnhancer.AddZoomButtons(tOut, tIn);
    }
    
    @Override
    public void onPause() {
    	// mView is null until the first game starts; after that, its sounds are stopped whenever
    	// the activity pauses.
    	if (mView != null)
    		mView.mBlocks.mSound.stopAll();
        super.onPause();
    }  

    @Override
    public void onResume() {
    	super.onResume();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
    // the back key is ignored
    @Override
    public void onBackPressed() {
    }
}
