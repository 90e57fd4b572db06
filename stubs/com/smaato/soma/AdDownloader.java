// Stand-in for the Smaato SDK (com.smaato.soma), which can't be had here: what loaded or failed to load an ad.
package com.smaato.soma;

public interface AdDownloader {
}
