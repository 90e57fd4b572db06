// Stand-in for the Smaato SDK (com.smaato.SOMA), which can't be had here: a banner view that
// serves a blank banner on each load and reports it received to its listener.
package com.smaato.SOMA;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smaato.soma.AdListenerInterface;

public class SOMABanner extends View implements com.smaato.soma.AdDownloader {
	private AdListenerInterface listener;

	public SOMABanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListenerInterface listener) {
		this.listener = listener;
	}

	public void setAutoRefresh(boolean autoRefresh) {
	}

	public void setMediaType(AdDownloader.MediaType mediaType) {
	}

	public void setAdSpaceId(int adSpaceId) {
	}

	public void setPublisherId(int publisherId) {
	}

	public void setLocationUpdateEnabled(boolean enabled) {
	}

	public void asyncLoadNewBanner() {
		if (listener != null)
			listener.onReceiveAd(this, new SOMAReceivedBanner());
	}
}
