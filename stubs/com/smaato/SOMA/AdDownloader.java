// Stand-in for the Smaato SDK (com.smaato.SOMA), which can't be had here: the kinds of ad media to ask for.
package com.smaato.SOMA;

public interface AdDownloader {
	enum MediaType {
		ALL
	}
}
