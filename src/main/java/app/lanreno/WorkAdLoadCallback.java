package app.lanreno;

/**
 * Callback for the work screen's interstitial.
 */
class WorkAdLoadCallback extends com.google.android.gms.ads.b_2 {

    final KidsWorkActivity activity;

    WorkAdLoadCallback(KidsWorkActivity kidsWorkActivity) {
        this.activity = kidsWorkActivity;
    }

    @Override
    public void a() {
        // Each call builds a new request object.
        activity.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }
}
