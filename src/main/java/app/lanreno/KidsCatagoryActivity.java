/*
 * Hub screen that shows the current edited picture and sends the user to the style, accessories,
 * clothes and frames editors. The picture comes from static fields shared between screens:
 * savedBitmap holds the latest applied edit and KidsCropActivity.croppedBitmap holds the fresh
 * crop, and savedBitmap wins when set. Saving snapshots the on-screen layout to a JPEG, registers
 * it with the media scanner and opens the share screen. An interstitial ad is requested on
 * creation and shown after a save or some card taps, but only if it has finished loading by then.
 */
package app.lanreno;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import app.lanreno.UtilsClasses.TitleTypefaceSpan;

public class KidsCatagoryActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView photoView;
    private CardView manStyleCard,accessoriesCard,clothesCard,framesCard;
   /**
    * Latest edited result; editors store into it and the crop screen resets it to null, so null
    * means no edit has been applied since the last crop. Being static, it outlives any single
    * instance of this screen.
    */
   public static Bitmap savedBitmap;
   /**
    * Absolute path of the most recent saved JPEG, overwritten on every save.
    */
   public static String imagePath;
    RelativeLayout frameLayout;
    AlertDialog.Builder dialogBuilder;
    InterstitialAd interstitialAd;
    Boolean adPending =false;
    private void initCards() {
        // One builder serves every back-press dialog; each onBackPressed call replaces its message
        // and buttons before creating a new dialog.
        dialogBuilder = new AlertDialog.Builder(this);

        manStyleCard = findViewById(R.id.card_viewmanstyle);
        manStyleCard.setOnClickListener(this);
        accessoriesCard = findViewById(R.id.card_viewaccessories);
        accessoriesCard.setOnClickListener(this);
        clothesCard = findViewById(R.id.card_view_clothes);
        clothesCard.setOnClickListener(this);
        framesCard = findViewById(R.id.card_view_frames);
        framesCard.setOnClickListener(this);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_catagory);
        MobileAds.initialize(this, getString(R.string.app_id));

        //interstitial ad initialization
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        // The request goes out at creation so the ad has time to load before a save or card tap
        // checks isLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new CategoryAdLoadCallback(this));

        //--Initiate Tool bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            SpannableString s = new SpannableString("Categories");
            s.setSpan(new TitleTypefaceSpan(this, KidsMainActivity.fontFileName), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        frameLayout = findViewById(R.id.frame_imageview);
        photoView = findViewById(R.id.photoEditorView);
        // Show the latest applied edit if there is one, otherwise the untouched crop; right after
        // cropping savedBitmap is null, so the crop is displayed.
        if (savedBitmap == null) {
            photoView.setImageBitmap(KidsCropActivity.croppedBitmap);
        } else {
            photoView.setImageBitmap(savedBitmap);
        }

        initCards();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.catagory_menu, menu);
        // The menu resource also holds a colour item, which is hidden here so only save shows.
        menu.findItem(R.id.save_image).setVisible(true);
        menu.findItem(R.id.save_colormenu).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save_image) {
            // Saving is refused until some editor has stored a result in savedBitmap.
            if (savedBitmap==null){
                Toast.makeText(this,"Please apply some changes",Toast.LENGTH_SHORT).show();
            }
            else {
                saveImage();

                // The ad appears only if its load has completed; otherwise the save still happens
                // and a debug line is logged.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
            return  true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveImage() {
        try {
            // Pictures go into a folder named after the app-name string at the root of external
            // storage, created with any missing parents on the first save.
            File pictureFileDir = new File(Environment.getExternalStorageDirectory() + "/"+getResources().getString(R.string.app_name));

            if (!pictureFileDir.exists()) {
                pictureFileDir.mkdirs();
            }

            Random r = new Random();

            // The name gets a random number from 0 to 9999; a draw of 4821 gives
            // KidsStyle-4821.jpg in that folder.
            int newInt = r.nextInt(10000);
            imagePath = pictureFileDir.getAbsolutePath() + "/KidsStyle" + "-"
                    + newInt + ".jpg";

            // The drawing cache renders what frameLayout shows now; createBitmap copies it before
            // the cache is disabled, since disabling releases the cached bitmap.
            frameLayout.setDrawingCacheEnabled(true);
            Bitmap savebm = Bitmap.createBitmap(frameLayout.getDrawingCache());
            frameLayout.setDrawingCacheEnabled(false);

            try {

                FileOutputStream out = new FileOutputStream(imagePath);
                try {
                    // Quality 100 is the highest JPEG setting; the finally block closes the stream
                    // even when compress or flush throws.
                    savebm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }

                // Scanning makes the new file visible to gallery apps; the result only goes to
                // MediaScanLogger.
                MediaScannerConnection.scanFile(this,
                        new String[]{imagePath}, null, new MediaScanLogger(this));

                Toast.makeText(this, "Kids style image saved", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(this, ShareKidsImageActivity.class);
                intent.putExtra("imagepath", imagePath);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("savepicexception",e.getMessage()+"=");
                e.printStackTrace();
            }

        } catch (Throwable e) {
            // Catching Throwable means errors such as running out of memory while copying the
            // snapshot are printed instead of ending the app.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        Intent intent = null;
        // The style card finishes this screen after starting the next one, while the other cards
        // leave it on the back stack; the accessories card never shows the ad.
        switch (view.getId()) {
            case R.id.card_viewmanstyle:
                adPending=true;
                intent = new Intent(getApplicationContext(), KidsStyleActivity.class);
                startActivity(intent);
                finish();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                break;

            case R.id.card_viewaccessories:
                adPending=true;
                intent = new Intent(getApplicationContext(), KidsAccessoriesActivity.class);
                startActivity(intent);
                break;
            case R.id.card_view_frames:
                adPending=true;
                intent = new Intent(getApplicationContext(), KidsFramesActivity.class);
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                break;
            case R.id.card_view_clothes:
                adPending=true;
                intent = new Intent(getApplicationContext(), KidsClothesActivity.class);
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        dialogBuilder.setMessage("Do you want to go back?");
        // Not cancelable, so the user must choose Yes or No.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes", new CategoryHomeClickListener(this));

        dialogBuilder.setNegativeButton("No", new CategoryDialogDismissListener(this));
        dialogBuilder.create().show();
    }

}
