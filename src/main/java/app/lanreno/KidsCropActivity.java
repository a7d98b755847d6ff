/*
 * Loads the picture chosen on the main screen, lets the user rotate it in quarter turns and crop
 * it, then passes the crop to the category screen through the static croppedBitmap. Rotations
 * always start from originalBitmap, with rotationStep recording which angle comes next.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lyft.android.scissors.CropView;

import java.io.File;

import app.lanreno.UtilsClasses.TitleTypefaceSpan;

public class KidsCropActivity extends AppCompatActivity {

    /**
     * Builds a new bitmap turned by the given degrees with filtering on; for 90 and 270 the width
     * and height swap.
     */
    Bitmap rotateBitmap(Bitmap source, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    CropView cropView;
    public static Bitmap croppedBitmap;
    Bitmap originalBitmap;
    Menu menu;

    /**
     * Next angle to apply: 1 means 90, 2 means 180, 3 means 270 and 4 means 360, after which it
     * wraps back to 1.
     */
    int rotationStep = 1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_crop);

        //--Initiate Tool bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            SpannableString s = new SpannableString("Crop Image");
            s.setSpan(new TitleTypefaceSpan(this, KidsMainActivity.fontFileName), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        cropView = findViewById(R.id.cropview);
        try {
            File pictureFile = new File(KidsMainActivity.selectedImagePath);
            // Compressor decodes the file at KidsMainActivity.selectedImagePath into a compressed
            // bitmap; any read or decode failure lands in the catch below.
            originalBitmap = new id.zelory.compressor.Compressor(this).compressToBitmap(pictureFile);
            cropView.setImageBitmap(originalBitmap);
        } catch (Exception e) {
            // An unreadable or undecodable picture leaves nothing to crop, so the screen closes.
            e.printStackTrace();
            Toast.makeText(this, "Could not open this picture", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        menu.findItem(R.id.save_colormenu).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            // Clearing savedBitmap makes the category screen show this new crop instead of an
            // older edit; croppedBitmap is filled before that screen is created, since its
            // onCreate reads it.
            KidsCatagoryActivity.savedBitmap = null;
            Intent intent = new Intent(this, KidsCatagoryActivity.class);
            croppedBitmap = cropView.crop();
            startActivity(intent);
            return true;
        }

        if (item.getItemId() == R.id.save_rotateImage) {
            // Each tap rotates the original by the next angle instead of turning the shown image
            // again, so four taps give 90, 180, 270 and 360, the last being upright, and the cycle
            // restarts.
            switch (rotationStep) {
                case 1:
                    Bitmap rotated90 = rotateBitmap(originalBitmap, 90);
                    cropView.setImageBitmap(rotated90);
                    rotationStep = 2;
                    break;
                case 2:
                    Bitmap rotated180 = rotateBitmap(originalBitmap, 180);
                    cropView.setImageBitmap(rotated180);
                    rotationStep = 3;
                    break;
                case 3:
                    Bitmap rotated270 = rotateBitmap(originalBitmap, 270);
                    cropView.setImageBitmap(rotated270);
                    rotationStep = 4;
                    break;
                case 4:
                    Bitmap rotated360 = rotateBitmap(originalBitmap, 360);
                    cropView.setImageBitmap(rotated360);
                    rotationStep = 1;
                    break;
            }

        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
