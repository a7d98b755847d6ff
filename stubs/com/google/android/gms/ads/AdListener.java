// Stand-in for the Google Mobile Ads SDK, which is not served on Maven Central: ads never load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
