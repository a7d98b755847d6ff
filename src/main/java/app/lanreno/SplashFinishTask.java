package app.lanreno;

// Runnable class for KidsSplashActivity
// Runs the splash steps, then closes the splash screen
class SplashFinishTask implements Runnable {

    final KidsSplashActivity activity;

    SplashFinishTask(final KidsSplashActivity activity) {

        this.activity = activity;
    }

    public void run() {

        // waitSplash completes first; the splash finishes only after the main screen has been
        // started.
        activity.waitSplash();
        activity.openMainScreen();
        activity.finish();
    }
}
