// Stand-in for the Smaato SDK (com.smaato.soma), which can't be had here: the callbacks AdsActivity implements.
package com.smaato.soma;

import com.smaato.SOMA.SOMAReceivedBanner;

public interface AdListenerInterface {
	void onReceiveAd(AdDownloader sender, SOMAReceivedBanner banner);

	void onFailedToReceiveAd(AdDownloader sender, ErrorCode errorCode);
}
