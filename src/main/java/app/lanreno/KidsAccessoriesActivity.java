/*
 * Hosts a sticker editor over the current photo, with cap, tie, earrings, goggles and chain
 * category buttons and an opacity bar. onCreate sets up the title, two horizontal recyclers and
 * the sticker view. initViews then wires the buttons and shows KidsCatagoryActivity.savedBitmap,
 * or KidsCropActivity.croppedBitmap when that is null. A category tap marks the screen changed,
 * resets the row selection and file list, and posts a delayed runnable, while loadAssetFiles fills
 * a FileAdapter from files on disk. Saving snapshots the frame layout into
 * KidsCatagoryActivity.savedBitmap and returns to KidsCatagoryActivity; back and home leave
 * directly only while the static hasChanges flag is false.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanreno.StickerView.DefaultStickerTouchListener;
import app.lanreno.StickerView.DeleteIconEvent;
import app.lanreno.StickerView.FlipIconEvent;
import app.lanreno.StickerView.StickerIcon;
import app.lanreno.StickerView.StickerView;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;
import app.lanreno.UtilsClasses.TitleTypefaceSpan;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KidsAccessoriesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rebuilt by every loadAssetFiles call that finds a directory. initColorList calls
     * notifyDataSetChanged on it, so it has to exist before the color list is opened.
     */
    FileAdapter fileAdapter;
    /**
     * Each category tap replaces this with a fresh list, and loadAssetFiles only appends, so that
     * replacement keeps one category's paths from piling onto the next. An adapter built earlier
     * still holds the list it was given.
     */
    List<String> fileList = new ArrayList<>();
    RecyclerView assetsRecycler;
    private AssetManager assetManager;
    StickerView stickerView;
    private RelativeLayout frameImageLayout;
    private ImageView manStyleImage;
    ImageView closeRecycleButton, closeColorButton;
    RelativeLayout relativeRecycler;
    ImageView gogglesButton, tieButton, capButton, earringsButton, chainButton;
    /**
     * Static and public; each category tap blanks it to the empty string.
     */
    public static String selectedItem;
    LinearLayout bottomMenuLayout, assetsRecyclerLayout, colorListLayout, seekbarLayout;
    SeekBar opacitySeekBar;
    ImageView closeSeekbarButton;
    RecyclerView colorRecycler;
    List<Integer> colorList = new ArrayList<>();
    /**
     * Gains one string form of the whole palette on every initColorList call and is never cleared
     * here, so it grows with each opening.
     */
    List<String> colorLog = new ArrayList<>();
    SwatchAdapter swatchAdapter;
    AlertDialog.Builder dialogBuilder;
    /**
     * Static, so the flag outlives this instance. Every category tap sets it, even before a
     * sticker is placed. Back or home then asks for confirmation instead of leaving. Only
     * saveAndReturn, the discard dialog's Yes and the no-change exit paths reset it.
     */
    static boolean hasChanges;
    SpannableString titleText;
    Menu menu;
    /**
     * Row index that FileAdapter draws with the selected border. -1 matches no row, which is why
     * each category tap sets it to -1.
     */
    public int selectedPosition = -1;
    /**
     * Same scheme for SwatchAdapter; starting at -1 means no swatch is highlighted until one is
     * chosen.
     */
    int selectedColorPosition = -1;
    String tag = KidsAccessoriesActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_accessories);

        // The first title is a SpannableString so the typeface from KidsMainActivity.fontFileName
        // spans its full length. The category titles set later in onClick are plain strings
        // without that span.
        titleText = new SpannableString("Accessories");
        TitleTypefaceSpan titleTypefaceSpan = new TitleTypefaceSpan(this, KidsMainActivity.fontFileName);
        titleText.setSpan(titleTypefaceSpan, 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(titleText);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One builder is kept for the whole activity; confirmDiscard sets its message and buttons
        // again before each dialog it creates.
        dialogBuilder = new AlertDialog.Builder(this);
        colorRecycler = findViewById(R.id.color_list_recycler);
        // Both recyclers start invisible. They use horizontal LinearLayoutManagers without fixed
        // size, because their item count changes with the category or the palette.
        colorRecycler.setVisibility(View.INVISIBLE);
        assetsRecycler = findViewById(R.id.assets_list_accessories);
        assetsRecycler.setVisibility(View.INVISIBLE);
        stickerView = findViewById(R.id.sticker_view);
        relativeRecycler = findViewById(R.id.Relative_recycler);
        assetsRecycler.setHasFixedSize(false);
        assetsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(false);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each sticker icon pairs a drawable with a position value and an event: delete, zoom
        // driven by the default touch listener, and flip.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_zoom), 3);
        zoomIcon.setIconEvent(new DefaultStickerTouchListener());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_flip), 1);
        flipIcon.setIconEvent(new FlipIconEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Sticker callbacks and asset row taps go to separate listener classes, and each receives
        // this activity as its only argument.
        stickerView.setStickerListener(new AccessoriesStickerListener(this));

        assetsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), assetsRecycler, new AccessoriesItemClickListener(this)));
        initViews();
    }

    /**
     * Reads the category folder under the app's internal files directory, not the packaged assets,
     * and appends each entry's absolute path to fileList. For a category named X it lists
     * getFilesDir()/kids_assets/X. File.listFiles returns null when that folder is missing or is
     * not a directory; then no adapter is set and the recycler keeps what it showed before. Entry
     * order is whatever the file system returns.
     */
    void loadAssetFiles(String category) {
        try {

            assetManager = getAssets();
            File[] files = new File(getFilesDir() + "/kids_assets/" + category).listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    fileList.add(files[i].getAbsolutePath());
                }
                Log.e("list", "" + fileList.size());
                // A new adapter over the shared fileList is set on each successful call, so the
                // recycler rebinds all rows from the current list.
                fileAdapter = new FileAdapter(this, fileList);
                assetsRecycler.setAdapter(fileAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Kept so onOptionsItemSelected can change item visibility later.
        this.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.crop_image_menu, this.menu);

        // The color and rotate items start hidden after inflation.
        this.menu.findItem(R.id.save_colormenu).setVisible(false);
        this.menu.findItem(R.id.save_rotateImage).setVisible(false);




        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The crop item acts as save: it hides the rotate item, clears the sticker selection and
        // hands off to saveAndReturn.
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            menu.findItem(R.id.save_rotateImage).setVisible(false);
            stickerView.clearSelection();
            saveAndReturn();
            return true;
        } else if (item.getItemId() == R.id.save_colormenu) {
            bottomMenuLayout.setVisibility(View.INVISIBLE);
            assetsRecyclerLayout.setVisibility(View.INVISIBLE);
            colorRecycler.setVisibility(View.VISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            closeColorButton.setVisibility(View.VISIBLE);

            initColorList();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            if (!hasChanges) {
                Intent intent = new Intent(KidsAccessoriesActivity.this, KidsCatagoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                hasChanges = false;
                setResult(RESULT_CANCELED);
                finish();
            } else {
                confirmDiscard();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the palette on each call. colorList is cleared before 26 resource colors are added,
     * so opening the list again does not duplicate swatches.
     */
    private void initColorList() {
        assetsRecyclerLayout.setVisibility(View.INVISIBLE);
        colorListLayout.setVisibility(View.VISIBLE);
        colorList.clear();
        colorList.add(getResources().getColor(R.color.color1));
        colorList.add(getResources().getColor(R.color.color2));
        colorList.add(getResources().getColor(R.color.color3));
        colorList.add(getResources().getColor(R.color.color5));
        colorList.add(getResources().getColor(R.color.color7));
        colorList.add(getResources().getColor(R.color.color8));
        colorList.add(getResources().getColor(R.color.color9));
        colorList.add(getResources().getColor(R.color.color10));
        colorList.add(getResources().getColor(R.color.color11));
        colorList.add(getResources().getColor(R.color.color12));
        colorList.add(getResources().getColor(R.color.color13));
        colorList.add(getResources().getColor(R.color.color14));
        colorList.add(getResources().getColor(R.color.color15));
        colorList.add(getResources().getColor(R.color.color16));
        colorList.add(getResources().getColor(R.color.color17));
        colorList.add(getResources().getColor(R.color.color18));
        colorList.add(getResources().getColor(R.color.color19));
        colorList.add(getResources().getColor(R.color.color20));
        colorList.add(getResources().getColor(R.color.color21));
        colorList.add(getResources().getColor(R.color.color22));
        colorList.add(getResources().getColor(R.color.color23));
        colorList.add(getResources().getColor(R.color.color24));
        colorList.add(getResources().getColor(R.color.color25));
        colorList.add(getResources().getColor(R.color.color26));
        colorList.add(getResources().getColor(R.color.color27));
        colorList.add(getResources().getColor(R.color.color28));
        colorLog.add(String.valueOf(colorList));

        // A fresh SwatchAdapter is set each time over the same colorList. fileAdapter is only
        // notified, not replaced, so the asset rows redraw with the current selectedPosition.
        swatchAdapter = new SwatchAdapter(this, colorList);
        colorRecycler.setAdapter(swatchAdapter);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Uses stickerView and colorRecycler, so it must run after onCreate has looked them up, as the
     * call at the end of onCreate does.
     */
    private void initViews() {


        frameImageLayout = findViewById(R.id.frame_imageview);
        chainButton = findViewById(R.id.bottomimg_chain);
        chainButton.setOnClickListener(this);
        capButton = findViewById(R.id.bottomimg_cap);
        capButton.setOnClickListener(this);
        tieButton = findViewById(R.id.bottomimg_tie);
        tieButton.setOnClickListener(this);
        earringsButton = findViewById(R.id.bottomimg_earrings);
        earringsButton.setOnClickListener(this);
        opacitySeekBar = findViewById(R.id.seekbar_size);

        gogglesButton = findViewById(R.id.bottomimg_goggles);
        gogglesButton.setOnClickListener(this);
        // The opacity bar runs from 0 to 255 and starts at its maximum.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);

        manStyleImage = findViewById(R.id.photoEditorManStyle);

        stickerView.clearSelection();
        stickerView.refreshStickers();
        closeRecycleButton = findViewById(R.id.img_close_recycle_accessories);
        bottomMenuLayout = findViewById(R.id.linear_bottommenumain);
        bottomMenuLayout.setVisibility(View.VISIBLE);
        assetsRecyclerLayout = findViewById(R.id.linear_assetsRecycler_accessories);


        closeRecycleButton.setOnClickListener(new ChainButtonClickListener(this));

        manStyleImage.setOnClickListener(new AccessoriesDeleteClickListener(this));

        seekbarLayout = findViewById(R.id.linear_seekbar);
        seekbarLayout.setVisibility(View.INVISIBLE);

        colorListLayout = findViewById(R.id.linear_colorLietRecycler);
        colorRecycler.setVisibility(View.INVISIBLE);
        closeColorButton = findViewById(R.id.img_close_colorrecycle);
        closeColorButton.setOnClickListener(new AccessoriesTabClickListener(this));
        closeSeekbarButton = findViewById(R.id.img_close_seekbar);
        closeSeekbarButton.setOnClickListener(new AccessoriesFooterClickListener(this));
        // Prefer the last edited photo, fall back to the cropped one
        if (KidsCatagoryActivity.savedBitmap == null) {
            manStyleImage.setImageBitmap(KidsCropActivity.croppedBitmap);
        } else {
            manStyleImage.setImageBitmap(KidsCatagoryActivity.savedBitmap);
        }
        opacitySeekBar.setOnSeekBarChangeListener(new AccessoriesSeekBarListener(this));

    }

    /**
     * Clears the sticker selection, then renders frameImageLayout through its drawing cache and
     * builds a bitmap from it. The cache is switched off straight after, so the bitmap has to be
     * built before that step. The result goes to the static KidsCatagoryActivity.savedBitmap,
     * which initViews prefers the next time this screen opens. hasChanges is reset before leaving
     * so the next visit starts unmarked.
     */
    private void saveAndReturn() {

        stickerView.clearSelection();


        frameImageLayout.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(frameImageLayout.getDrawingCache());

        frameImageLayout.setDrawingCacheEnabled(false); // clear drawing  cache

        KidsCatagoryActivity.savedBitmap = b;
        hasChanges = false;
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing KidsCatagoryActivity forward and finishes the
        // activities above it, and finish() closes this one as well.
        Intent intent = new Intent(KidsAccessoriesActivity.this, KidsCatagoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();


    }

    /**
     * The dialog is non-cancelable, so tapping outside it or pressing back cannot dismiss it; the
     * user has to pick Yes or Continue. Both button actions live in listener classes that receive
     * this activity.
     */
    protected void confirmDiscard() {
        Log.e("onbackstatus", hasChanges + "=");
        dialogBuilder.setMessage("Do you want to discard changes?");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes", new AccessoriesCategoryListener(this));
        dialogBuilder.setNegativeButton("Continue", new AccessoriesDismissListener(this));
        dialogBuilder.create().show();

    }

    /**
     * super.onBackPressed is never called, so this activity leaves only through the finish call
     * here or through the discard dialog's handlers. With no changes it opens KidsCatagoryActivity
     * with CLEAR_TOP, reports RESULT_CANCELED and finishes.
     */
    @Override
    public void onBackPressed() {
        Log.e("backmain", hasChanges + "=");
        if (!hasChanges) {

            Intent intent = new Intent(KidsAccessoriesActivity.this, KidsCatagoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            hasChanges = false;
            setResult(RESULT_CANCELED);
            finish();

        } else {
            confirmDiscard();
        }
    }

    /**
     * Every category case follows one pattern. It sets hasChanges, drops the row highlight, blanks
     * selectedItem and swaps in a new empty fileList. It then sets a plain action bar title and
     * the button's pressed image, and posts that category's runnable on a Handler bound to the
     * calling thread's looper.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottomimg_cap:
                hasChanges = true;
                selectedPosition = -1;
                // fileList is set at its declaration and only reassigned to new lists, so this
                // check passes on every tap.
                if (fileList != null) {
                    selectedItem = "";
                    fileList = new ArrayList<>();
                    fileList.clear();
                }
                getSupportActionBar().setTitle("Cap");
                capButton.setImageResource(R.drawable.cap_presed);
                new Handler().postDelayed(new CapSelector(this), 500);
                break;
            case R.id.bottomimg_tie:
                hasChanges = true;
                selectedPosition = -1;
                if (fileList != null) {
                    selectedItem = "";
                    fileList = new ArrayList<>();
                    fileList.clear();
                }
                // The tie case is the only one that shows relativeRecycler directly.
                relativeRecycler.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle("Tie");
                tieButton.setImageResource(R.drawable.tie_presed);
                // Compares drawable constant states to test whether the tie button now shows the
                // eyebrow pressed image. On a match it shows the unpressed eyebrow image and hides
                // relativeRecycler, and no runnable is posted.
                if (tieButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.bottom_eyebrow_presed).getConstantState()) {
                    tieButton.setImageResource(R.drawable.bottom_eyebrow_unpresed);
                    relativeRecycler.setVisibility(View.INVISIBLE);

                } else {
                    new Handler().postDelayed(new TieTabRunnable(this), 500);
                }

                break;
            case R.id.bottomimg_earrings:
                hasChanges = true;
                selectedPosition = -1;
                if (fileList != null) {
                    selectedItem = "";
                    fileList = new ArrayList<>();
                    fileList.clear();
                }
                getSupportActionBar().setTitle("Earrings");
                earringsButton.setImageResource(R.drawable.earings_presed);
                // Earrings use a 200 ms delay, while the other categories wait 500 ms.
                new Handler().postDelayed(new EarringsSelector(this), 200);

                break;

            case R.id.bottomimg_goggles:
                hasChanges = true;
                selectedPosition = -1;
                if (fileList != null) {
                    selectedItem = "";
                    fileList = new ArrayList<>();
                    fileList.clear();
                }
                getSupportActionBar().setTitle("Goggles");
                gogglesButton.setImageResource(R.drawable.goggles_presed);
                new Handler().postDelayed(new GogglesSelector(this), 500);
                break;
            case R.id.bottomimg_chain:
                hasChanges = true;
                selectedPosition = -1;
                if (fileList != null) {
                    selectedItem = "";
                    fileList = new ArrayList<>();
                    fileList.clear();
                }
                getSupportActionBar().setTitle("Chain");
                chainButton.setImageResource(R.drawable.chain_presed);
                new Handler().postDelayed(new ChainTabRunnable(this), 500);

                break;

        }
    }

    /**
     * Declared as an inner class, so onBindViewHolder reads the activity's selectedPosition
     * directly. The adapter keeps the list reference it was built with, so reassigning the
     * activity's fileList alone does not change what it shows.
     */
    class FileAdapter extends RecyclerView.Adapter<KidsAccessoriesActivity.FileAdapter.FileViewHolder> {
        private Context context;
        Uri imageUri;
        List<String> paths;


        public FileAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;

        }

        @Override
        public KidsAccessoriesActivity.FileAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hairstyle_row, parent, false);
            return new KidsAccessoriesActivity.FileAdapter.FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(KidsAccessoriesActivity.FileAdapter.FileViewHolder holder, final int position) {
            // Each bind sets the background explicitly, so a recycled row never keeps a border
            // from the position it showed before.
            if (KidsAccessoriesActivity.this.selectedPosition == position) {
                holder.container.setBackgroundResource(R.drawable.border_selected);
            } else {
                holder.container.setBackgroundResource(R.drawable.border);
            }


            try {
                // Each path is wrapped as a file URI for Glide, which loads it into the row
                // asynchronously. imageUri holds only the URI of the row bound last.
                imageUri = Uri.fromFile(new File(paths.get(position)));

                Glide.with(context).load(imageUri).into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private LinearLayout container;

            public FileViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image_row_Item);
                container = itemView.findViewById(R.id.cardrow_linear);
            }
        }

    }

    /**
     * Shows one card per color. The row at selectedColorPosition gets a colorPrimary background
     * behind its card, and every other row is transparent.
     */
    class SwatchAdapter extends RecyclerView.Adapter<SwatchAdapter.SwatchViewHolder> {
        /**
         * Outer instance, the same object that initColorList passes as the context.
         */
        final KidsAccessoriesActivity activity = KidsAccessoriesActivity.this;

        private Context context;
        List<Integer> colors;


        public SwatchAdapter(Context context, List<Integer> colors) {
            this.context = context;
            this.colors = colors;
            // Logs the palette size, which is 26 when called from initColorList.
            Log.e("listsizecolor", this.colors.size() + "-");
        }

        @Override
        public SwatchAdapter.SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View swatchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_row, parent, false);
            SwatchAdapter.SwatchViewHolder swatchViewHolder = new SwatchAdapter.SwatchViewHolder(swatchView);
            return swatchViewHolder;
        }

        @Override
        public void onBindViewHolder(SwatchAdapter.SwatchViewHolder holder, final int position) {
            holder.colorCard.setBackgroundColor(colors.get(position));
            if (KidsAccessoriesActivity.this.selectedColorPosition == position) {
                holder.colorLayout.setBackgroundColor(KidsAccessoriesActivity.this.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.colorLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // A new listener with the bound position is set on every bind, so a recycled row
            // reports its current index rather than the one it was created for.
            holder.itemView.setOnClickListener(new ColorSwatchClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public class SwatchViewHolder extends RecyclerView.ViewHolder {

            public CardView colorCard;
            LinearLayout colorLayout;

            public SwatchViewHolder(View itemView) {
                super(itemView);
                colorCard = itemView.findViewById(R.id.color_item);
                colorLayout = itemView.findViewById(R.id.color_linear);


            }
        }
    }

}
