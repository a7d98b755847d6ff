package app.lanreno;

/**
 * Callback for the category screen's interstitial.
 */
class CategoryAdLoadCallback extends com.google.android.gms.ads.b_2 {

    final KidsCatagoryActivity activity;

    CategoryAdLoadCallback(KidsCatagoryActivity kidsCatagoryActivity) {
        this.activity = kidsCatagoryActivity;
    }

    @Override
    public void a() {
        // Each call hands the interstitial a freshly built request.
        activity.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }
}
