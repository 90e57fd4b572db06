// Stand-in for the Mobclix SDK (com.mobclix.android.sdk), which can't be had here: a full-screen ad,
// which AdsActivity only names.
package com.mobclix.android.sdk;

public class MobclixFullScreenAdView {
}
