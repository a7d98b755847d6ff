/*
 * A fullscreen splash screen that hands further work to SplashFinishTask on a new thread, so the
 * UI thread stays free. waitSplash gives a fixed blocking delay, and openMainScreen starts
 * KidsMainActivity.
 */
package app.lanreno;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class KidsSplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_kids_splash);

        new Thread(new SplashFinishTask(this)).start();
    }

    /**
     * Blocks for about two seconds: waited goes 0, 50, 100, so the loop sleeps 1000 ms twice, and
     * it must not run on the UI thread.
     */
    void waitSplash(){
        int waited=0;

        while(waited<100){

            try {

                Thread.sleep(1000);
            } catch (Exception e) {

                e.printStackTrace();
            }
            waited+=50;
        }
    }

    void openMainScreen(){
        startActivity(new Intent(getApplicationContext(), KidsMainActivity.class));
    }
}
