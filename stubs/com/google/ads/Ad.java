// Stand-in for the AdMob SDK (com.google.ads), which can't be had here: an ad served to a listener.
package com.google.ads;

public interface Ad {
}
