/*
 * Frame editor: the user picks a frame family from the bottom bar, and each choice clears the list
 * state and, half a second later, runs a task tied to that family. loadAssets fills the horizontal
 * list with image files from a per-category folder; row taps go to FrameItemListener and the close
 * button to FrameTabClickListener. The user photo comes from the same static fields as the
 * category screen, savedBitmap first and croppedBitmap otherwise. Done snapshots frameCanvas into
 * KidsCatagoryActivity.savedBitmap and returns to the category screen, while back and home use the
 * static framesChanged flag to decide whether to ask before discarding.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.lanreno.UtilsClasses.MultiTouchListener;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;
import app.lanreno.UtilsClasses.TitleTypefaceSpan;

public class KidsFramesActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView assetsList;
    private RelativeLayout frameCanvas;
    /**
     * Set by every category button and cleared by applyFrame; while true, back and home ask before
     * leaving. Being static, it keeps its value across instances of this screen.
     */
    static boolean framesChanged;
    public static ImageView userImageView;
    /**
     * Reset to an empty string on every category tap.
     */
    public static String selectedCategory;
    private HorizontalScrollView frameScroll;
    LinearLayout bottomMenu, assetsContainer;
    ImageView flowerButton, geometricButton, goldenButton, linealButton, loveButton, categoryImage, closeButton;
    /**
     * Absolute paths of the frame files for the current category; loadAssets appends to it, so it
     * is replaced before each load.
     */
    List<String> assetPaths = new ArrayList<String>();
    private AssetManager assetManager;
    ImageAdapter adapter;
    SpannableString titleString;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted after a
     * category switch.
     */
    public static int selectedIndex = -1;
    Menu menu;
    AlertDialog.Builder dialogBuilder;

    /**
     * Returns a horizontally mirrored copy: preScale(-1, 1) negates x, and createBitmap shifts the
     * result back into view, so the copy keeps the source's size.
     */
    private Bitmap flipBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        if (source != null)
            matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_frames);

        titleString = new SpannableString("Frames");
        titleString.setSpan(new TitleTypefaceSpan(this, KidsMainActivity.fontFileName), 0, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleString);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dialogBuilder = new AlertDialog.Builder(this);

        frameScroll = findViewById(R.id.horizontal_scroll_frame);
        frameCanvas = findViewById(R.id.frame_imageview_frames);
        assetsList = findViewById(R.id.assets_list_frames);

        // The list starts hidden because it has no items until a category is chosen.
        assetsList.setVisibility(View.INVISIBLE);

        assetsList.setHasFixedSize(false);
        assetsList.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        bottomMenu = findViewById(R.id.linear_bottommenu_frame);
        categoryImage = findViewById(R.id.image_frame_catagory);
        assetsContainer = findViewById(R.id.linear_assetsRecycler_frames);
        closeButton = findViewById(R.id.img_close_recycle_frames);
        closeButton.setOnClickListener(new FrameTabClickListener(this));

        assetsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), assetsList, new FrameItemListener(this)));

        userImageView = findViewById(R.id.imageview_userimage_frames);
        userImageView.setOnTouchListener(new MultiTouchListener());

        // Start from the latest applied edit if any, otherwise from the fresh crop, matching what
        // the category screen displays.
        if (KidsCatagoryActivity.savedBitmap == null) {
            userImageView.setImageBitmap(KidsCropActivity.croppedBitmap);
        } else {
            userImageView.setImageBitmap(KidsCatagoryActivity.savedBitmap);
        }

        flowerButton = findViewById(R.id.bottomimg_flower);
        flowerButton.setOnClickListener(this);
        geometricButton = findViewById(R.id.bottomimg_geomatric);
        geometricButton.setOnClickListener(this);
        goldenButton = findViewById(R.id.bottomimg_golden);
        goldenButton.setOnClickListener(this);
        linealButton = findViewById(R.id.bottomimg_lineal);
        linealButton.setOnClickListener(this);
        loveButton = findViewById(R.id.bottomimg_love);
        loveButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.cloth_menu, menu);
        // The erase and move items of cloth_menu are hidden, leaving done, flip and home to act on
        // this screen.
        menu.findItem(R.id.save_erase).setVisible(false);
        menu.findItem(R.id.save_move_cloth).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // applyFrame stores the snapshot, starts the category screen and finishes; the steps after
        // it repeat that navigation with the result marked cancelled.
        if (item.getItemId() == R.id.cloth_image_done1) {
            applyFrame();
            Intent intent = new Intent(this, KidsCatagoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        if (item.getItemId() == R.id.save_flip_cloth) {

            // The cast needs the photo view to hold a BitmapDrawable, as set by setImageBitmap in
            // onCreate or by an earlier flip; each flip mirrors the current image, so two flips
            // restore it.
            BitmapDrawable drawable = (BitmapDrawable) userImageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();

            userImageView.setDrawingCacheEnabled(false);
            userImageView.setImageBitmap(flipBitmap(bitmap));
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            Log.e("backhome", framesChanged + "=");
            // With no pending category change the screen goes straight back to the category
            // screen; otherwise the discard dialog lets the user choose.
            if (!framesChanged) {
                Intent intent = new Intent(this, KidsCatagoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                framesChanged = false;
                setResult(RESULT_CANCELED);
                finish();
            } else {
                showDiscardDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Every category button follows the same steps: mark changes pending, clear the
            // highlight, swap in a new empty path list and a blank category, set the title and
            // pressed icon, then post its task to run 500 ms later on this thread's looper.
            case R.id.bottomimg_love:
                framesChanged = true;
                selectedIndex = -1;
                if (assetPaths != null) {
                    selectedCategory = "";
                    // The fresh list replaces the old one, so an adapter built for the previous
                    // category keeps its own list while the next load starts from zero entries.
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Love Frames");
                loveButton.setImageResource(R.drawable.love_frame_presed);
                new Handler().postDelayed(new LoveFrameSelector(this), 500);
                break;
            case R.id.bottomimg_lineal:
                framesChanged = true;
                selectedIndex = -1;
                if (assetPaths != null) {
                    selectedCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Lineal Frames");
                linealButton.setImageResource(R.drawable.lieal_frame_presed);
                new Handler().postDelayed(new LinealFrameSelector(this), 500);
                break;
            case R.id.bottomimg_golden:
                framesChanged = true;
                selectedIndex = -1;
                if (assetPaths != null) {
                    selectedCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Golden Frames");
                goldenButton.setImageResource(R.drawable.golden_frame_presed);
                new Handler().postDelayed(new GoldenFrameSelector(this), 500);
                break;
            case R.id.bottomimg_geomatric:
                framesChanged = true;
                selectedIndex = -1;
                if (assetPaths != null) {
                    selectedCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Geometric Frames");
                geometricButton.setImageResource(R.drawable.geometric_frame_presed);
                new Handler().postDelayed(new GeometricFrameTask(this), 500);
                break;
            case R.id.bottomimg_flower:
                framesChanged = true;
                selectedIndex = -1;
                if (assetPaths != null) {
                    selectedCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Flower Frames");
                flowerButton.setImageResource(R.drawable.flower_frame_presed);
                new Handler().postDelayed(new FlowerFrameTask(this), 500);
                break;


        }

    }

    protected void showDiscardDialog() {
        dialogBuilder.setMessage("Do you want to discard changes?");
        // Not cancelable, so the user must choose Yes or Continue.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes", new FramesCategoryListener(this));

        dialogBuilder.setNegativeButton("Continue", new FramesDismissListener(this));
        dialogBuilder.create().show();
    }

    @Override
    public void onBackPressed() {
        Log.e("backmain", framesChanged + "=");
        if (!framesChanged) {
            Intent intent = new Intent(this, KidsCatagoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            framesChanged = false;
            setResult(RESULT_CANCELED);
            finish();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Lists the files in filesDir/kids_assets/categoryFilename and appends their absolute paths in
     * the order listFiles returns, which is not guaranteed to be sorted. A missing folder makes
     * listFiles return null, so nothing is added but an adapter is still attached and the list
     * shows empty. Entries already in assetPaths stay, which is why callers swap in a new list
     * first.
     */
    void loadAssets(String categoryFilename) {
        try {
            assetManager = getAssets();
            File assetDirectory = new File(getFilesDir() + "/kids_assets" + "/" + categoryFilename);
            File[] assetFilesOriginal = assetDirectory.listFiles();
            if (assetFilesOriginal != null) {
                for (int index = 0; index < assetFilesOriginal.length; index++) {
                    assetPaths.add(assetFilesOriginal[index].getAbsolutePath());
                }
            }
            adapter = new ImageAdapter(this, assetPaths);
            assetsList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies what frameCanvas draws now into a new bitmap before turning the cache off, stores it
     * as the shared savedBitmap so the category screen and later editors start from it, clears
     * framesChanged, and brings back the category screen with CLEAR_TOP so screens above it are
     * removed.
     */
    private void applyFrame() {
        frameCanvas.setDrawingCacheEnabled(true);

        Bitmap frameImage = Bitmap.createBitmap(frameCanvas.getDrawingCache());
        frameCanvas.setDrawingCacheEnabled(false);

        KidsCatagoryActivity.savedBitmap = frameImage;
        framesChanged = false;
        Intent intent = new Intent(this,
                KidsCatagoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();

    }

    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        private Context context;
        List<String> paths;
        Uri imageUri;

        public ImageAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;

        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Every bind sets the background explicitly because recycled rows would otherwise keep
            // a selected border from an earlier position.
            if (selectedIndex == (position)) {
                holder.rowLayout.setBackgroundResource(R.drawable.border_selected);
            } else {
                holder.rowLayout.setBackgroundResource(R.drawable.border);
            }
            try {
                // Glide loads the file into the row image without blocking the bind; a bad path
                // only prints the exception.
                imageUri = Uri.fromFile(new File(paths.get(position)));
                Glide.with(context).load(imageUri).into(holder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hairstyle_row, parent, false);
            ImageHolder holder = new ImageHolder(v);
            return holder;
        }

        /**
         * Holds the row image and the layout whose background marks selection, so the view lookups
         * happen once per created row.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {

            private ImageView image;
            private LinearLayout rowLayout;

            public ImageHolder(View itemView) {
                super(itemView);

                image = itemView.findViewById(R.id.image_row_Item);
                rowLayout = itemView.findViewById(R.id.cardrow_linear);
            }

        }

    }
}
