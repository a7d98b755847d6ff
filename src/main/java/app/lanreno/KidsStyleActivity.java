/*
 * Screen where stickers are placed over a photo, taken from KidsCatagoryActivity.savedBitmap when
 * set and otherwise from KidsCropActivity.croppedBitmap. Bottom tab taps reset the asset path list
 * and post a tab runnable, which receives this activity; loadAssets fills a horizontal list from a
 * folder under the app's files directory. Saving captures the frame layout into
 * KidsCatagoryActivity.savedBitmap and returns there. The static hasEdits decides whether back and
 * up leave at once or first ask through a discard dialog. Separate listener classes receive this
 * activity and read its package-private fields.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import app.lanreno.UtilsClasses.HairStyleAdapter;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;
import app.lanreno.UtilsClasses.TitleTypefaceSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KidsStyleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity instance. Only the hairstyle tab sets it, and saving
     * clears it; back and up read it to choose between leaving directly and confirmDiscard.
     */
    static boolean hasEdits;
    public static String currentCategory;
    /**
     * -1 means no asset is chosen; only the hairstyle tab resets it here.
     */
    public static int selectedAssetIndex = -1;
    /**
     * loadAssets appends to this list and never clears it, so each tab tap replaces it with a new
     * list before posting its runnable; otherwise one category's paths would pile onto the
     * previous one's.
     */
    List<String> assetPaths = new ArrayList<>();
    List<String> colorNames = new ArrayList<>();
    /**
     * Refilled from colour resources each time the palette opens; the ColorAdapter holds this same
     * list object.
     */
    List<Integer> colorList = new ArrayList<>();
    ImageView hairstyleButton;
    ImageView eyebrowButton;
    ImageView eyeballButton;
    ImageView closeColorButton;
    ImageView closeSeekbarButton;
    StickerView stickerView;
    private ImageView manStyleImage;
    LinearLayout assetsLayout;
    LinearLayout colorLayout;
    RecyclerView assetsRecycler;
    RecyclerView colorRecycler;
    LinearLayout seekbarLayout;
    SeekBar opacitySeekBar;
    Menu menu;
    RelativeLayout relativeRecycler;
    AlertDialog.Builder alertBuilder;
    String tag = KidsStyleActivity.class.getSimpleName();
    ImageView closeRecycleButton;
    HairStyleAdapter assetsAdapter;
    ColorAdapter colorAdapter;
    LinearLayout bottomMenuLayout;
    SpannableString titleSpan;
    /**
     * Row position of the highlighted swatch; -1 highlights none. ColorAdapter compares each bound
     * position with it.
     */
    int selectedColorIndex = -1;
    private AssetManager assetManager;
    /**
     * Its drawing cache is what saveBitmapAndExit captures, so only what is drawn inside this
     * layout ends up in the saved bitmap.
     */
    private RelativeLayout frameLayout;

    /**
     * Adds the absolute path of every entry in <filesDir>/kids_assets/<categoryPath> to
     * assetPaths, then puts a new HairStyleAdapter over that list on the asset recycler. For
     * example, categoryPath "a/b" lists <filesDir>/kids_assets/a/b. Any exception is printed and
     * the list keeps whatever was added before it.
     */
    void loadAssets(String categoryPath) {
        try {
            assetManager = getAssets();
            File categoryDir = new File(this.getFilesDir() + "/kids_assets/" + categoryPath);
            Log.e("directory", categoryDir.getAbsolutePath() + "-");
            // listFiles returns null when the folder is missing or not readable; the adapter is
            // then still set, over a list with no new entries.
            File[] childs = categoryDir.listFiles();
            if (childs != null) {
                for (int k = 0; k < childs.length; k++) {
                    assetPaths.add(childs[k].getAbsolutePath());
                }
            }
            assetsAdapter = new HairStyleAdapter(this, assetPaths);
            assetsRecycler.setAdapter(assetsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs stickerView and colorRecycler to be set already, since it uses them without looking
     * them up; onCreate finds both before calling it. The three tab buttons route to this
     * activity's onClick, and each close button gets its own listener.
     */
    private void bindViews() {
        frameLayout = findViewById(R.id.frame_imageview);
        hairstyleButton = findViewById(R.id.bottomimg_hairstyle);
        hairstyleButton.setOnClickListener(this);

        eyebrowButton = findViewById(R.id.bottomimg_eyebrow);
        eyebrowButton.setOnClickListener(this);
        eyeballButton = findViewById(R.id.bottomimg_eyeball);
        eyeballButton.setOnClickListener(this);

        opacitySeekBar = findViewById(R.id.seekbar_size);
        // Range 0 to 255, starting at the maximum; StyleSeekBarListener receives the changes.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);

        manStyleImage = findViewById(R.id.photoEditorManStyle);
        stickerView.clearSelection();
        stickerView.refresh();

        closeRecycleButton = findViewById(R.id.img_close_recycle);
        bottomMenuLayout = findViewById(R.id.linear_bottommenumain_manstyle);
        bottomMenuLayout.setVisibility(View.VISIBLE);
        assetsLayout = findViewById(R.id.linear_assetsRecycler);
        closeRecycleButton.setOnClickListener(new StyleTabClickListener(this));

        manStyleImage.setOnClickListener(new StyleDeleteClickListener(this));

        seekbarLayout = findViewById(R.id.linear_seekbar);
        seekbarLayout.setVisibility(View.INVISIBLE);
        colorLayout = findViewById(R.id.linear_colorLietRecycler);
        // Hides the colour recycler; colorLayout itself stays as the layout set it until
        // showColorPalette makes it visible.
        colorRecycler.setVisibility(View.INVISIBLE);
        closeColorButton = findViewById(R.id.img_close_colorrecycle);
        closeColorButton.setOnClickListener(new StyleFooterClickListener(this));

        closeSeekbarButton = findViewById(R.id.img_close_seekbar);
        closeSeekbarButton.setOnClickListener(new StyleTabHideClickListener(this));

        // A previously saved result takes priority; the cropped bitmap is used only while nothing
        // has been saved.
        if (KidsCatagoryActivity.savedBitmap == null) {
            manStyleImage.setImageBitmap(KidsCropActivity.croppedBitmap);

        } else {
            manStyleImage.setImageBitmap(KidsCatagoryActivity.savedBitmap);
        }
        opacitySeekBar.setOnSeekBarChangeListener(new StyleSeekBarListener(this));
    }

    /**
     * Swaps the asset panel for the colour panel and refills colorList from scratch with 24 colour
     * resources in a fixed order, so a given swatch position shows the same colour each time. A
     * new ColorAdapter over that list is then attached.
     */
    private void showColorPalette() {
        assetsLayout.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.VISIBLE);
        colorList.clear();
        colorList.add(getResources().getColor(R.color.color15));
        colorList.add(getResources().getColor(R.color.color17));
        colorList.add(getResources().getColor(R.color.color19));
        colorList.add(getResources().getColor(R.color.color20));
        colorList.add(getResources().getColor(R.color.color21));
        colorList.add(getResources().getColor(R.color.color5));
        colorList.add(getResources().getColor(R.color.color7));
        colorList.add(getResources().getColor(R.color.color9));
        colorList.add(getResources().getColor(R.color.color10));
        colorList.add(getResources().getColor(R.color.color22));
        colorList.add(getResources().getColor(R.color.color23));
        colorList.add(getResources().getColor(R.color.color25));
        colorList.add(getResources().getColor(R.color.color1));
        colorList.add(getResources().getColor(R.color.color26));
        colorList.add(getResources().getColor(R.color.color11));

        colorList.add(getResources().getColor(R.color.color27));
        colorList.add(getResources().getColor(R.color.color28));
        colorList.add(getResources().getColor(R.color.color3));
        colorList.add(getResources().getColor(R.color.color13));
        colorList.add(getResources().getColor(R.color.color18));
        colorList.add(getResources().getColor(R.color.color24));
        colorList.add(getResources().getColor(R.color.color16));
        colorList.add(getResources().getColor(R.color.color8));
        colorList.add(getResources().getColor(R.color.color2));

        colorNames.add(String.valueOf(colorList));

        colorAdapter = new ColorAdapter(this, colorList);
        colorRecycler.setAdapter(colorAdapter);
        // Expects loadAssets to have created assetsAdapter already, since it is used without a
        // check.
        assetsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the sticker selection so no sticker is drawn as selected, captures the frame layout,
     * stores the copy in KidsCatagoryActivity.savedBitmap, resets hasEdits and returns to that
     * screen.
     */
    private void saveBitmapAndExit() {
        stickerView.clearSelection();

        frameLayout.setDrawingCacheEnabled(true);
        // The cache exists only while caching is enabled, so the bitmap is taken before it is
        // switched off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        frameLayout.setDrawingCacheEnabled(false);
        KidsCatagoryActivity.savedBitmap = bitmap;

        hasEdits = false;

        Intent intent = new Intent(KidsStyleActivity.this, KidsCatagoryActivity.class);
        // CLEAR_TOP removes the activities above an existing KidsCatagoryActivity instead of
        // stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Without edits it returns to KidsCatagoryActivity with RESULT_CANCELED. With edits it only
     * shows the discard dialog and leaves the choice to the dialog's button listeners.
     */
    @Override
    public void onBackPressed() {

        if (!hasEdits) {
            Intent intent = new Intent(KidsStyleActivity.this, KidsCatagoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            hasEdits = false;
            setResult(RESULT_CANCELED);
            finish();
        } else {
            confirmDiscard();
        }
    }

    /**
     * Each tab tap empties currentCategory, gives assetPaths a new empty list, sets the bar title
     * and the pressed button image, then posts that tab's runnable. Only the hairstyle tab also
     * sets hasEdits and resets selectedAssetIndex.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomimg_hairstyle:
                hasEdits = true;
                selectedAssetIndex = -1;
                if (assetPaths != null) {

                    currentCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();

                }
                getSupportActionBar().setTitle("Hair Style");
                hairstyleButton.setImageResource(R.drawable.bottom_hairstyle_presed);
                // The no-argument Handler posts to this thread's queue, so the runnable runs on
                // the UI thread 200 ms after this method returns.
                new Handler().postDelayed(new HairstyleTabRunnable(this), 200);
                break;
            case R.id.bottomimg_eyebrow:

                if (assetPaths != null) {

                    currentCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();

                }
                getSupportActionBar().setTitle("Eyebrow");
                eyebrowButton.setImageResource(R.drawable.bottom_eyebrow_presed);
                new Handler().postDelayed(new EyebrowTabRunnable(this), 200);
                break;
            case R.id.bottomimg_eyeball:

                if (assetPaths != null) {

                    currentCategory = "";
                    assetPaths = new ArrayList<>();
                    assetPaths.clear();

                }
                getSupportActionBar().setTitle("EyeBall");
                eyeballButton.setImageResource(R.drawable.bottom_eyeball_presed);
                new Handler().postDelayed(new EyeballStyleSelector(this), 200);
                break;
            default:
        }
    }

    /**
     * Order matters here: both recyclers and stickerView are found before bindViews runs, which
     * uses them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_style);

        titleSpan = new SpannableString("Style");
        // Applies the font named by KidsMainActivity.fontFileName to the whole title, from index 0
        // to its length.
        titleSpan.setSpan(new TitleTypefaceSpan(this, KidsMainActivity.fontFileName), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(titleSpan);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        alertBuilder = new AlertDialog.Builder(this);

        colorRecycler = findViewById(R.id.color_list_recycler);
        colorRecycler.setVisibility(View.INVISIBLE);
        assetsRecycler = findViewById(R.id.assets_list);
        assetsRecycler.setVisibility(View.INVISIBLE);
        stickerView = findViewById(R.id.sticker_view);

        relativeRecycler = findViewById(R.id.Relative_recycler);

        assetsRecycler.setHasFixedSize(false);
        // Both lists scroll sideways with items in their normal order.
        assetsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(false);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Delete, zoom and flip icons are each paired with the event object that handles a touch
        // on that icon.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_close), 0);
        DeleteIconEvent deleteIconEvent = new DeleteIconEvent();
        deleteIcon.setIconEvent(deleteIconEvent);

        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_zoom), 3);
        DefaultStickerTouchListener stickerTouchListener = new DefaultStickerTouchListener();
        zoomIcon.setIconEvent(stickerTouchListener);

        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_flip), 1);
        FlipIconEvent flipIconEvent = new FlipIconEvent();
        flipIcon.setIconEvent(flipIconEvent);

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Sticker operations are reported to StyleStickerListener, which receives this activity.
        stickerView.setOnStickerOperationListener(new StyleStickerListener(this));

        // Taps in the asset list reach StyleItemClickListener through RecyclerItemClickListener.
        assetsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), assetsRecycler, new StyleItemClickListener(this)));

        bindViews();
    }

    /**
     * Uses the crop menu, hides its colour and rotate items and keeps the Menu in a field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.crop_image_menu, this.menu);
        this.menu.findItem(R.id.save_colormenu).setVisible(false);
        this.menu.findItem(R.id.save_rotateImage).setVisible(false);
        return true;
    }

    /**
     * The crop item saves and exits. The colour item, hidden when the menu is made, opens the
     * palette with the bottom menu, asset list and seek bar hidden. Home follows the same rule as
     * back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            stickerView.clearSelection();
            saveBitmapAndExit();
            return true;
        } else if (item.getItemId() == R.id.save_colormenu) {
            bottomMenuLayout.setVisibility(View.INVISIBLE);
            assetsLayout.setVisibility(View.INVISIBLE);
            colorRecycler.setVisibility(View.VISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            closeColorButton.setVisibility(View.VISIBLE);
            showColorPalette();
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            if (!hasEdits) {
                Intent intent = new Intent(KidsStyleActivity.this, KidsCatagoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                hasEdits = false;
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
     * The dialog cannot be cancelled, so the user must choose Yes or Continue. It reuses the
     * shared alertBuilder, whose message and buttons are set again on each call.
     */
    protected void confirmDiscard() {

        alertBuilder.setMessage("Do you want to discard changes?");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Yes", new StyleDialogCategoryListener(this));
        alertBuilder.setNegativeButton("Continue", new StyleDialogDismissListener(this));
        alertBuilder.create().show();
    }

    /**
     * Swatch list for the palette. The row at selectedColorIndex gets a colorPrimary border and
     * the others a transparent one.
     */
    class ColorAdapter extends RecyclerView.Adapter<KidsStyleActivity.ColorAdapter.ColorViewHolder> {
        /**
         * Reference to the enclosing activity; binding also reads selectedColorIndex from it
         * directly.
         */
        final KidsStyleActivity activity = KidsStyleActivity.this;
        /**
         * When built by showColorPalette this is colorList itself, so clearing colorList changes
         * this adapter's data too.
         */
        List<Integer> colors;
        private Context context;

        public ColorAdapter(Context context, List<Integer> colors) {

            this.context = context;
            this.colors = colors;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onBindViewHolder(final ColorViewHolder colorViewHolder, final int position) {

            colorViewHolder.colorItem.setBackgroundColor(colors.get(position));
            if (selectedColorIndex == position) {
                colorViewHolder.colorLinear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                colorViewHolder.colorLinear.setBackgroundColor(Color.TRANSPARENT);
            }

            colorViewHolder.itemView.setOnClickListener(new StyleColorSwatchClickListener(this, position));
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_row, parent, false);
            ColorViewHolder viewHolder = new ColorViewHolder(itemLayoutView);
            return viewHolder;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            LinearLayout colorLinear;
            private CardView colorItem;

            public ColorViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                colorItem = itemLayoutView.findViewById(R.id.color_item);
                colorLinear = itemLayoutView.findViewById(R.id.color_linear);

            }

        }
    }
}
