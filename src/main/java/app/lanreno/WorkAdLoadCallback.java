/*
 * Ad listener for the work screen that requests a new interstitial as soon as the current one
 * closes, so a fresh ad starts loading for the next show.
 */
package app.lanreno;

class WorkAdLoadCallback extends com.google.android.gms.ads.AdListener {

    final KidsWorkActivity activity;

    WorkAdLoadCallback(KidsWorkActivity kidsWorkActivity) {
        this.activity = kidsWorkActivity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
