// Stand-in for the Smaato SDK (com.smaato.SOMA), which can't be had here: a received banner, blank here.
package com.smaato.SOMA;

public class SOMAReceivedBanner {
}
