// Stand-in for the Mobclix SDK (com.mobclix.android.sdk), which can't be had here: a banner view that
// serves a blank banner on each getAd and reports it loaded to its listeners.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MobclixAdView extends View {
	private ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void getAd() {
		for (MobclixAdViewListener listener : listeners)
			listener.onSuccessfulLoad(this);
	}

	public void pause() {
	}

	public void resume() {
	}
}
