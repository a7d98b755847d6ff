/*
 * Shows a finished picture and attaches click listeners, each given this activity, to the back,
 * share, wallpaper and delete buttons. onCreate reads the image path from the launching intent, or
 * the file path when that is absent, and records which one was used in static flags. Back presses
 * open a rate dialog whose counters live in the rateuspref shared preferences. Once those counters
 * pass their limits, the dialog is skipped and returnToWork opens the works screen, and for
 * image-path launches the main screen too.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

public class ShareKidsImageActivity extends androidx.appcompat.app.AppCompatActivity {

    private ImageView backButton;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView wallpaperButton;
    private ImageView generalShareButton;
    private ImageView deleteButton;

    private ImageView shareImageView;


    String filePath;
    String imagePath;

    /**
     * Static, so its value outlives this instance. It is true when no image path came in, and then
     * returnToWork does not open the main screen.
     */
    static boolean fromFilePath;

    androidx.appcompat.app.AlertDialog.Builder builder;

    androidx.appcompat.app.AlertDialog deleteDialog;

    Dialog rateDialog;

    /**
     * Keys of the two counters in the rateuspref preferences; neverCount and rateNowCount hold the
     * values read in showRateDialog.
     */
    final public String neverKey = "never_key";
    final public String rateNowKey = "rate_now_key";
    int neverCount = 0;
    int rateNowCount = 0;
    public static int galleryPosition = 0;
    public static boolean navigatingToWork = false;
    public static boolean reloadRequired = false;
    private AdView adView;

    // Shares the image with the first SEND target whose package or activity name contains the given text
    void shareToApp(String str) {
        boolean found = false;
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/jpeg");
        final PackageManager pm = getPackageManager();
        // Lists every activity that accepts an image/jpeg SEND; with an empty list the method
        // returns without sharing or showing any message.
        final List<ResolveInfo> matches = pm.queryIntentActivities(share, 0);
        if (!matches.isEmpty()) {
            Iterator<ResolveInfo> it = matches.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ResolveInfo curInfo = it.next();
                // Only the candidate names are lowercased, so str must be lowercase to match, e.g.
                // "insta" matches a package name containing "Insta" but "Insta" would not.
                if (curInfo.activityInfo.packageName.toLowerCase().contains(str) || curInfo.activityInfo.name.toLowerCase().contains(str)) {
                    share.putExtra("android.intent.extra.TEXT", "Elevator Express");
                    share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imagePath != null ? imagePath : filePath)));
                    share.setPackage(curInfo.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(getApplicationContext(), "Facebook not installed in your phone!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Even with the target package set, the intent is wrapped in a chooser titled Select.
            startActivity(Intent.createChooser(share, "Select"));
        }
    }

    final void showRateDialog() {
        rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so back presses and outside touches do not close it; only its buttons
        // do.
        rateDialog.setCancelable(false);
        TextView textViewNever = rateDialog.findViewById(R.id.text_btn_never);
        TextView textViewLater = rateDialog.findViewById(R.id.text_btn_later);
        TextView textViewRateNow = rateDialog.findViewById(R.id.text_btn_ratenow);
        SharedPreferences prefsRate = getSharedPreferences("rateuspref", MODE_PRIVATE);
        SharedPreferences.Editor rateeditor = prefsRate.edit();
        // Both counters default to 0 when they have never been stored.
        neverCount = prefsRate.getInt(neverKey, 0);
        rateNowCount = prefsRate.getInt(rateNowKey, 0);
        // This listener is replaced below whenever the dialog is actually shown.
        textViewNever.setOnClickListener(new EmptyClickListener(this));
        // Past the limits the dialog never appears, e.g. neverCount 6 or rateNowCount 2: the
        // activity finishes and returnToWork still runs. neverCount 5 with rateNowCount 1 still
        // shows the dialog.
        if (neverCount > 5 || rateNowCount >= 2) {
            finish();
            returnToWork();
            return;
        }
        // The one editor is handed to the never and rate-now listeners so they can write the
        // counters; the later listener gets no editor.
        textViewNever.setOnClickListener(new SharePrefsDismissListener(this, rateeditor));
        textViewLater.setOnClickListener(new RateLaterClickListener(this, textViewLater));
        textViewRateNow.setOnClickListener(new RateClickListener(this, textViewRateNow, rateeditor));
        rateDialog.show();
    }

    final void shareToInstagram() {
        // The app counts as installed when the package manager returns a launch intent for
        // com.instagram.android.
        if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            try {
                // insertImage copies the picture into the MediaStore and returns a content URI
                // string. On FileNotFoundException only the stack trace is printed, and the intent
                // is still started without a stream.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), imagePath != null ? imagePath : filePath, "Man Photo Editor", "Share happy !")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            shareIntent.setType("image/jpeg");
            startActivity(shareIntent);
        } else {
            Toast.makeText(this, "Instagram not installed in your phone!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; closing happens through the rate dialog or its
        // skip path in showRateDialog.
        showRateDialog();
    }

    @Override
    @SuppressLint("WrongThread")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_kids_image);
        com.google.android.gms.ads.MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        shareImageView = findViewById(R.id.imageShare);
        imagePath = getIntent().getStringExtra("imagepath");
        filePath = getIntent().getStringExtra("filepath");
        // getExtras() must be non-null here; a missing position reads as 0.
        galleryPosition = getIntent().getExtras().getInt("position");

        // Without an image path the picture is read from the file path
        String sourcePath = imagePath;
        // An image path sets both static flags to false; without one, both become true and the
        // file path is decoded instead.
        if (sourcePath != null) {
            navigatingToWork = false;
            fromFilePath = false;
        } else {
            navigatingToWork = true;
            fromFilePath = true;
            sourcePath = filePath;
        }
        // decodeFile returns null when the path cannot be read or decoded, and the compress call
        // below would then fail on it.
        Bitmap bitmapImage = BitmapFactory.decodeFile(sourcePath);

        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, System.out);
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(getApplicationContext()).load(bitmapImage);
        request.thumbnail(0.01f);
        request.into(shareImageView);
        shareImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        backButton = findViewById(R.id.image_back);
        builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        backButton.setOnClickListener(new ShareBackClickListener(this));

        facebookButton = findViewById(R.id.img_facebook);
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        instagramButton = findViewById(R.id.img_instagram);
        instagramButton.setOnClickListener(new InstagramClickListener(this));
        wallpaperButton = findViewById(R.id.image_wallpaper);
        wallpaperButton.setOnClickListener(new WallpaperClickListener(this));
        generalShareButton = findViewById(R.id.img_generalShare);
        generalShareButton.setOnClickListener(new ShareClickListener(this));

        deleteButton = findViewById(R.id.delete_image);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharephoto_menu, menu);
        return true;
    }

    protected void returnToWork() {
        // navigatingToWork is true only while the works screen is being started and is false again
        // once startActivity returns.
        ShareKidsImageActivity.navigatingToWork = true;

        Intent workIntent = new Intent(this, KidsWorkActivity.class);

        // CLEAR_TOP reuses an existing works screen in the task and removes any activities above
        // it.
        workIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(workIntent);

        ShareKidsImageActivity.navigatingToWork = false;

        // For image-path launches the main screen is started after the works screen, so it ends up
        // in front, and the result is set to RESULT_CANCELED.
        if (!ShareKidsImageActivity.fromFilePath) {

            Intent mainIntent = new Intent(this, KidsMainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(mainIntent);

            ShareKidsImageActivity.fromFilePath = false;
            setResult(RESULT_CANCELED);
        }
    }
}
