package app.lanreno;

// Runnable class for KidsPrivacyActivity
// Navigate to previous activity when posted by the click listener
class BackPressRunnable implements Runnable {

    final PrivacyClickListener clickListener;

    BackPressRunnable(final PrivacyClickListener listener) {

        this.clickListener = listener;
    }

    public void run() {

        // Reaches the activity through the posting listener, so it acts on the screen that
        // received the click.
        this.clickListener.activity.onBackPressed();
    }
}
