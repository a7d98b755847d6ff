/*
 * Ad listener for the category screen that requests a new interstitial as soon as the current one
 * closes, so a fresh ad starts loading for the next show.
 */
package app.lanreno;

class CategoryAdLoadCallback extends com.google.android.gms.ads.AdListener {

    final KidsCatagoryActivity activity;

    CategoryAdLoadCallback(KidsCatagoryActivity kidsCatagoryActivity) {
        this.activity = kidsCatagoryActivity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
