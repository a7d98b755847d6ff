/*
 * Shows a privacy page bundled in the app's assets inside a WebView with JavaScript turned on. The
 * back arrow gets its own click listener, and the system back key ends the screen.
 */
package app.lanreno;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

public class KidsPrivacyActivity extends Activity {



    ImageView backButton;
    WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_kids_privacy);

        backButton = findViewById(R.id.image_back);
        webView = findViewById(R.id.kidswebview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacyoption.html");

        backButton.setOnClickListener(new PrivacyClickListener(this));
    }
}
