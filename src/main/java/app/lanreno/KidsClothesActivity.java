/*
 * Lets the user edit a photo on a canvas: DrawView shows the picture and can pan, pinch-zoom and
 * rotate it, or paint brush strokes that clear pixels or paint the original back in. The starting
 * image comes from static bitmaps set by the category and crop screens. Menu items switch between
 * move and erase modes, mirror the current view, or finish; finishing snapshots the frame layout
 * into KidsCatagoryActivity.savedBitmap and returns to that screen. Strokes live in the activity's
 * strokes list, with redoStrokes as the redo stack that DrawView replays on undo and redo. The
 * static hasEdits flag decides whether leaving first asks to discard changes.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanreno.UtilsClasses.DrawingStroke;
import app.lanreno.UtilsClasses.ImageZoomViewCustom;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;
import app.lanreno.UtilsClasses.TitleTypefaceSpan;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Only the five clothing buttons use this activity as their click listener. Every other control
 * gets a separate listener object built with a reference to this activity.
 */
public class KidsClothesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starting progress of the offset seek bar. The listener is attached after setProgress, so it
     * does not run for this value and DrawView.offsetY keeps its own start value of 140 until the
     * bar moves. Moving the bar to 250 would give an offset of 500 px.
     */
    public static int defaultOffset = 250;
    /**
     * Index of the highlighted asset row. Any value below zero matches no adapter position, so no
     * row gets the selected border. Every clothing button resets it to -1.
     */
    public static int selectedPosition = -1;
    /**
     * Set to an empty string each time a clothing button clears the asset list.
     */
    public static String selectedPath;
    /**
     * Image handed to DrawView. bindViews sets it to null, onCreate then picks savedBitmap or
     * croppedBitmap, and the flip action replaces it with the mirrored view contents.
     */
    public static Bitmap currentBitmap;
    /**
     * Static, so it survives across instances. It is reset in saveAndExit and by the discard
     * dialog's Yes. While set, back and home show the discard dialog instead of leaving directly.
     */
    static boolean hasEdits = false;
    /**
     * Kept from onCreateOptionsMenu so the erase and move branches can swap item visibility later.
     * It is null until the menu has been created.
     */
    Menu menu;
    ImageView closeButton;
    ImageView blazerButton;
    ImageView shirtButton;
    ImageView jacketButton;
    ImageView suitButton;
    ImageView tshirtButton;
    SpannableString titleText;
    private SeekBar offsetSeekBar;
    private SeekBar widthSeekBar;
    RecyclerView assetsList;
    private AssetManager assetManager;
    /**
     * Absolute file paths filled by loadAssets. The adapter keeps the list reference it was built
     * with, so replacing this list only reaches the screen once loadAssets builds a new adapter.
     */
    List<String> assetPaths = new ArrayList<>();
    androidx.appcompat.app.AlertDialog.Builder alertBuilder;
    RelativeLayout RecyclerLayout;
    ImageZoomViewCustom zoomView;
    ImageView undoButton;
    ImageView repairButton;
    ImageView redoButton;
    ImageView moveButton;
    AssetAdapter assetAdapter;
    LinearLayout eraserSizeLayout;
    LinearLayout eraserMenu;
    LinearLayout bottomMenu;
    LinearLayout assetsLayout;
    private ArrayList<Path> undoPaths = new ArrayList<>();
    private ArrayList<Path> redoPaths = new ArrayList<>();
    private Vector<Integer> undoIds = new Vector<>();
    private Vector<Integer> redoIds = new Vector<>();
    private int maxUndo = 5;
    private RelativeLayout frameLayout;
    private RelativeLayout userImageLayout;
    DrawView drawView;
    private Point screenSize;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cloth_menu, this.menu);
        this.menu.findItem(R.id.save_flip_cloth).setVisible(true);
        this.menu.findItem(R.id.save_move_cloth).setVisible(false);
        return true;
    }

    /**
     * Strokes in the order they were drawn; DrawView.redraw replays them over the base bitmap.
     * redoStrokes holds strokes removed by undo, newest last, and is cleared by a new stroke's
     * first touch and by setImage.
     */
    ArrayList<DrawingStroke> strokes = new ArrayList<>();
    ArrayList<DrawingStroke> redoStrokes = new ArrayList<>();

    private Path drawPath;

    /**
     * preScale(-1, 1) mirrors left to right. createBitmap applies the matrix to the full source
     * rectangle, with filtering turned on, so the result has the same width and height as the
     * source.
     */
    private Bitmap flipBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        if (source != null) {
            matrix.preScale(-1.0f, 1.0f);
        }

        Bitmap bitmapReflex = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return bitmapReflex;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cloth_image_done1) {
            // Leaving draw mode before the snapshot means the buildDrawingCache pass in
            // saveAndExit runs onDraw with drawMode false. The brush circle, thumb and finger
            // marker are therefore left out of the saved image.
            drawView.enableMove();
            saveAndExit();
            return true;
        }
        if (item.getItemId() == R.id.save_flip_cloth) {
            hasEdits = true;

            // Captures what DrawView currently shows, with the pan, zoom and rotation applied, at
            // view size. setImage then loads the mirrored copy as the new base, rescaling it to
            // cover the view and clearing all strokes and redo history. For a 1080x1500 view the
            // capture is 1080x1500, both scales are 1, and the mirrored image appears unscaled at
            // the origin.
            drawView.setDrawingCacheEnabled(false);
            drawView.buildDrawingCache();

            currentBitmap = flipBitmap(drawView.getDrawingCache());

            drawView.setImage(currentBitmap);
            return true;
        }
        if (item.getItemId() == R.id.save_erase) {
            hasEdits = true;

            // Entering erase mode swaps the menu so only move is offered. It also shows the brush
            // size seek bars and the eraser menu, and hides the clothing bar and the asset strip.
            menu.findItem(R.id.save_move_cloth).setVisible(true);
            menu.findItem(R.id.save_flip_cloth).setVisible(false);
            menu.findItem(R.id.save_erase).setVisible(false);

            moveButton.setImageResource(R.drawable.move_unpresed);
            eraserSizeLayout.setVisibility(View.VISIBLE);
            eraserMenu.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.INVISIBLE);
            assetsLayout.setVisibility(View.INVISIBLE);
            drawView.enableEraser();
            // Recomputes inverseMatrix from the current imageMatrix, so strokes drawn after a pan
            // or zoom map finger positions to the right bitmap pixels. strokeBitmap is non-null
            // only after setImage, which is also where inverseMatrix is first created.
            if (drawView.isDrawMode() && drawView.strokeBitmap != null) {
                drawView.imageMatrix.invert(drawView.inverseMatrix);
            }
        }
        if (item.getItemId() == R.id.save_move_cloth) {
            hasEdits = true;

            // Returning to move mode restores the flip and erase items and shows the clothing bar.
            // The move icon is shown pressed and the undo, redo and repair icons unpressed.
            menu.findItem(R.id.save_flip_cloth).setVisible(true);
            menu.findItem(R.id.save_erase).setVisible(true);
            menu.findItem(R.id.save_move_cloth).setVisible(false);

            eraserSizeLayout.setVisibility(View.INVISIBLE);
            eraserMenu.setVisibility(View.INVISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            assetsLayout.setVisibility(View.INVISIBLE);

            moveButton.setImageResource(R.drawable.move_presed);
            undoButton.setImageResource(R.drawable.undo_unpresed);
            redoButton.setImageResource(R.drawable.redo_unpresed);
            repairButton.setImageResource(R.drawable.repair_unpresed);

            drawView.enableMove();


        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow follows the same rule as the back key.
                if (!hasEdits) {
                    Intent intent = new Intent(KidsClothesActivity.this, KidsCatagoryActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // KidsCatagoryActivity in the task instead of stacking a new copy on top of
                    // them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    setResult(RESULT_CANCELED);

                } else {
                    confirmDiscard();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    boolean ready = true;


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Appends every file found under filesDir/kids_assets/<folder_name> to assetPaths without
     * clearing it first, then attaches a fresh adapter over that list. File.listFiles returns null
     * when the folder is missing, and then no paths are added. File.listFiles does not guarantee
     * any order. Any exception is printed and swallowed, which leaves the previous adapter in
     * place.
     */
    void loadAssets(String folder_name) {


        try {
            assetManager = getAssets();

            File src = new File(getFilesDir() + "/kids_assets/" + folder_name);

            File[] files = src.listFiles();

            if (files != null) {

                for (int i = 0; i < files.length; i++) {
                    assetPaths.add(files[i].getAbsolutePath());

                }
            }

            assetAdapter = new AssetAdapter(KidsClothesActivity.this, assetPaths);
            assetsList.setAdapter(assetAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveAndExit() {
        // Enabling the drawing cache and reading it draws frameLayout now: DrawView with its
        // current matrix, plus any other children, at frameLayout's size. The result goes into the
        // static KidsCatagoryActivity.savedBitmap, which onCreate reads the next time this screen
        // opens.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap combinedCacheBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        frameLayout.setDrawingCacheEnabled(false);
        KidsCatagoryActivity.savedBitmap = combinedCacheBitmap;
        // Cleared so the next editing session does not start out asking to discard.
        hasEdits = false;
        Intent intent = new Intent(KidsClothesActivity.this, KidsCatagoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finish();
        // Calling the superclass directly skips this class's own onBackPressed, so no discard
        // dialog appears while the screen is leaving.
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        if (!hasEdits) {
            Intent intent = new Intent(KidsClothesActivity.this, KidsCatagoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else {
            confirmDiscard();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomimg_blazers:
                hasEdits = true;

                selectedPosition = -1;
                if (assetPaths != null) {
                    selectedPath = "";
                    assetPaths = new ArrayList<String>();
                    assetPaths.clear();
                }

                blazerButton.setImageResource(R.drawable.blazer_presed);


                getSupportActionBar().setTitle("Blazer");

                new Handler().postDelayed(new BlazerRunnable(this), 500);

                break;
            case R.id.bottomimg_formal:
                hasEdits = true;

                selectedPosition = -1;
                if (assetPaths != null) {
                    selectedPath = "";
                    assetPaths = new ArrayList<String>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Shirt");
                shirtButton.setImageResource(R.drawable.shirt_presed);

                new Handler().postDelayed(new ShirtSelector(this), 500);
                break;
            case R.id.bottomimg_jackets:

                hasEdits = true;

                selectedPosition = -1;
                if (assetPaths != null) {
                    selectedPath = "";
                    assetPaths = new ArrayList<String>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Police Suit");
                jacketButton.setImageResource(R.drawable.police_presed);
                new Handler().postDelayed(new PoliceSuitSelector(this), 500);
                break;
            case R.id.bottomimg_suits:


                hasEdits = true;

                selectedPosition = -1;
                if (assetPaths != null) {
                    selectedPath = "";
                    assetPaths = new ArrayList<String>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("Sherwani");
                suitButton.setImageResource(R.drawable.sherwani_presed);
                new Handler().postDelayed(new SherwaniSelector(this), 500);
                break;
            case R.id.bottomimg_traditional:

                hasEdits = true;


                selectedPosition = -1;
                if (assetPaths != null) {
                    selectedPath = "";
                    assetPaths = new ArrayList<String>();
                    assetPaths.clear();
                }
                getSupportActionBar().setTitle("T-Shirt");
                tshirtButton.setImageResource(R.drawable.tshirt_presed);
                new Handler().postDelayed(new TshirtSelector(this), 500);


                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_clothes);
        titleText=new SpannableString("Clothes");
        titleText.setSpan(new TitleTypefaceSpan(KidsClothesActivity.this, KidsMainActivity.fontFileName),0,titleText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(titleText);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawPath = new Path();


        Display display = getWindowManager().getDefaultDisplay();


        screenSize = new Point();
        display.getSize(screenSize);

        bindViews();
        userImageLayout.removeAllViews();

        if(KidsCatagoryActivity.savedBitmap==null)
            currentBitmap =KidsCropActivity.croppedBitmap;
        else
        currentBitmap=KidsCatagoryActivity.savedBitmap;
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // DrawView fills frameLayout. Its image is first loaded from onSizeChanged once layout
        // gives it a size, not here.
        drawView = new DrawView(KidsClothesActivity.this,getApplicationContext(),currentBitmap);
        frameLayout.addView(drawView, mLayoutParams);

        // The constructor starts DrawView in draw mode. This switches it to move mode to match the
        // menu items set in onCreateOptionsMenu and the visible bottom bar.
        drawView.enableMove();
        // bringToFront raises zoomView above its siblings within its own parent.
        zoomView.bringToFront();
        eraserSizeLayout.setVisibility(View.INVISIBLE);
        eraserMenu.setVisibility(View.INVISIBLE);
        bottomMenu.setVisibility(View.VISIBLE);
        assetsLayout.setVisibility(View.INVISIBLE);

    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }


    /**
     * Looks up every view and wires its listener. Each control except the five clothing buttons
     * gets a helper listener object built with this activity.
     */
    public void bindViews() {
        currentBitmap = null;
        alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        userImageLayout = findViewById(R.id.mLinearuserimage);


        undoButton = findViewById(R.id.tv_undo_cloth);
        redoButton = findViewById(R.id.tv_redo_cloth);


        offsetSeekBar = findViewById(R.id.sb_offset);
        widthSeekBar = findViewById(R.id.sb_width);


        frameLayout = findViewById(R.id.frame_imageview_clothes);

        bottomMenu = findViewById(R.id.linear_bottommenu_clothes);
        assetsList = findViewById(R.id.assets_list_clothes);
        assetsList.setVisibility(View.INVISIBLE);
        eraserSizeLayout = findViewById(R.id.linear_seekbar_erasersize);
        eraserMenu = findViewById(R.id.liner_eraser_menu);
        assetsLayout = findViewById(R.id.linear_assetsRecycler_cloth);


        blazerButton = findViewById(R.id.bottomimg_blazers);
        blazerButton.setOnClickListener(this);
        shirtButton = findViewById(R.id.bottomimg_formal);
        shirtButton.setOnClickListener(this);
        jacketButton = findViewById(R.id.bottomimg_jackets);
        jacketButton.setOnClickListener(this);
        suitButton = findViewById(R.id.bottomimg_suits);
        suitButton.setOnClickListener(this);
        tshirtButton = findViewById(R.id.bottomimg_traditional);
        tshirtButton.setOnClickListener(this);
        closeButton = findViewById(R.id.img_close_recycle_cloths);
        moveButton = findViewById(R.id.tv_move_cloth);
        moveButton.setOnClickListener(new MoveClickListener(this));
        RecyclerLayout = findViewById(R.id.Relative_recycler_clothes);
        closeButton.setOnClickListener(new ResetClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        zoomView = findViewById(R.id.image_cloth_catagory);
        redoButton.setOnClickListener(new RedoClickListener(this));
        repairButton = findViewById(R.id.tv_repair_cloth);
        repairButton.setClickable(true);
        repairButton.setOnClickListener(new EraseClickListener(this));

        assetsList.setHasFixedSize(false);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(KidsClothesActivity.this, RecyclerView.HORIZONTAL, false);
        assetsList.setLayoutManager(horizontalLayoutManagaer);
        // Row taps on the asset strip go through RecyclerItemClickListener to a PhotoItemListener
        // built with this activity.
        assetsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), assetsList, new PhotoItemListener(this)));


        // Both seek bars get their progress before their listener is attached, so the initial
        // values do not reach DrawView. The brush keeps its constructor radius of 25 (stroke width
        // 50) until the width bar is moved.
        widthSeekBar.setMax(180);
        widthSeekBar.setProgress(100);
        widthSeekBar.setOnSeekBarChangeListener(new WidthListener());

        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(defaultOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetListener());

    }

    private class WidthListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress > 25) {
                drawView.strokePaint.setStrokeWidth(progress);
                drawView.brushRadius = progress / 2f;
            }
            drawView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class OffsetListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            drawView.offsetY = progress * 2;
            drawView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    /**
     * Holds the base image and a same-size ARGB_8888 working copy, strokeBitmap, that is shown on
     * screen through imageMatrix. Touches arrive in view coordinates. Strokes are drawn into
     * strokeBitmap through inverseMatrix, which maps view points back to bitmap pixels.
     */
    class DrawView extends View {

        public Context context;

        /**
         * Unedited image used by redraw and by the restore shader. initialBitmap is the
         * constructor image, and every onSizeChanged reloads it. A size change therefore drops all
         * strokes and any earlier flip.
         */
        private Bitmap baseBitmap;
        private Bitmap initialBitmap;
        private int viewWidth, viewHeight;
        private float lastX, lastY;
        Paint strokePaint;
        float brushRadius;
        public Bitmap strokeBitmap;
        Canvas canvas;
        /**
         * imageMatrix maps bitmap pixels to the view. savedMatrix is a snapshot taken when a
         * gesture starts; each move event reapplies its transform to that snapshot, so changes do
         * not pile up from one event to the next.
         */
        public Matrix imageMatrix;
        Matrix inverseMatrix;
        public Matrix savedMatrix;
        private Shader shader;

        // Drawing control
        boolean drawMode;

        // Panning & zooming control
        int touchMode;
        PointF startPoint;
        PointF midPoint;
        float startSpacing;

        // Rotation control
        float touchCoords[] = null;
        float startAngle = 0, currentAngle = 0;
        /**
         * Vertical gap between the finger and the brush, in view pixels.
         */
        int offsetY = 140;
        /**
         * Latest finger position. The starting values give the brush a visible place before the
         * first touch.
         */
        float touchX;
        float touchY;

        // Brush circle position
        float circleX;
        float circleY;

        final KidsClothesActivity activity;

        public DrawView(KidsClothesActivity activity, Context initialContext, Bitmap initialImage) {
            super(initialContext);
            this.activity = activity;
            // Starts in draw mode. onCreate switches to move mode right after construction.
            this.drawMode = true;

            this.context = initialContext;

            imageMatrix = new Matrix();
            savedMatrix = new Matrix();
            touchMode = 0;
            startPoint = new PointF();
            midPoint = new PointF();
            startSpacing = 1;

            brushRadius = 25;
            initialBitmap = initialImage;
            circleScale = 0f;
            touchX = 60;
            touchY = 150;

            // Stroke paint, clears pixels until restore mode is enabled
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            strokePaint.setDither(true);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);

            strokePaint.setStrokeWidth(brushRadius * 2);
            // CLEAR ignores the paint color, so strokes drawn into strokeBitmap turn the covered
            // pixels fully transparent.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setStrokeWidth(5);
            circlePaint.setColor(context.getResources().getColor(R.color.colorPrimary));

            currentPath = new Path();

            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
            thumbMatrix = new Matrix();
        }


        /**
         * Removing the shader stops a shader set by enableRestore from carrying over into erase
         * strokes.
         */
        public void enableEraser() {
            setDrawMode(true);
            strokePaint.setColor(Color.TRANSPARENT);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setShader(null);
        }

        public void setDrawMode(boolean drawModeFlag) {
            this.drawMode = drawModeFlag;
            invalidate();
        }

        public boolean isDrawMode() {
            return drawMode;
        }


        /**
         * Rebuilds strokeBitmap from scratch. The matrix is reset to identity so the base lands at
         * the bitmap origin. Each stroke is then replayed with the matrix and paint it was stored
         * with, so undo and redo work by replaying the history, not by reversing pixels.
         */
        public void redraw() {
            canvas.setMatrix(new Matrix());
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(baseBitmap, 0, 0, null);


            for (DrawingStroke stroke : activity.strokes) {
                canvas.setMatrix(stroke.getMatrix());

                canvas.drawPath(stroke.getPath(), stroke.getPaint());
            }
        }


        /**
         * Takes the most recently undone stroke first, making redo last-in, first-out.
         */
        public void redo() {
            if (!activity.redoStrokes.isEmpty()) {
                activity.strokes.add(activity.redoStrokes.remove(activity.redoStrokes.size() - 1));

                redraw();
                invalidate();
            }
        }

        /**
         * Paints original pixels back instead of clearing them. The shader is given a copy of the
         * current imageMatrix. Strokes are drawn through inverseMatrix, so the two matrices
         * cancel, and base pixel (x, y) lands on strokeBitmap pixel (x, y). White is opaque, so
         * the shader's colors are not faded by paint alpha.
         */
        public void enableRestore() {
            setDrawMode(true);
            shader = new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(new Matrix(imageMatrix));
            strokePaint.setShader(shader);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setXfermode(null);
        }

        public void undo() {
            if (!activity.strokes.isEmpty()) {
                // Moves the newest stroke onto the redo stack, then rebuilds the bitmap without
                // it.
                activity.redoStrokes.add(activity.strokes.remove(activity.strokes.size() - 1));

                redraw();
                invalidate();
            }
        }


        public void enableMove() {
            setDrawMode(false);
        }

        /**
         * Sets the given image as the base image, scaled to cover the view.
         * Also resets all user drawings.
         */
        private void setImage(Bitmap image) {
            baseBitmap = image;

            // strokeBitmap has the image's pixel size, not the view's; imageMatrix handles the
            // scaling to the screen.
            strokeBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

            float xScale = 1f * viewWidth / (1f * image.getWidth());
            float yScale = 1f * viewHeight / (1f * image.getHeight());

            // Taking the larger ratio makes the image cover both dimensions, and the overflow
            // falls outside the view. For a 1080x1920 view and a 540x720 image, xScale is 2 and
            // yScale is about 2.667. The image is drawn about 1440x1920, so roughly 360 px extend
            // past the right edge.
            float scale = (xScale > yScale) ? xScale : yScale;

            // setScale replaces the whole matrix, so any earlier pan or rotation is dropped.
            imageMatrix.setScale(scale, scale);

            canvas = new Canvas(strokeBitmap);

            inverseMatrix = new Matrix();
            imageMatrix.invert(inverseMatrix);

            canvas.drawBitmap(image, 0, 0, null);

            shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(new Matrix(imageMatrix));

            activity.strokes.clear();
            activity.redoStrokes.clear();

            invalidate();
        }

        Path currentPath;

        /**
         * Resets the shared path and records the start point that extendStroke smooths from.
         */
        private void startStroke(float x, float y) {
            currentPath.reset();
            currentPath.moveTo(x, y);
            lastX = x;
            lastY = y;
        }

        /**
         * Moves shorter than 4 px on both axes are skipped. Each accepted point uses the previous
         * point as the curve's control and the midpoint as its end. From (100,100) to (110,102),
         * dx is 10, so a curve is added with control (100,100) ending at (105,101).
         */
        private void extendStroke(float x, float y) {
            float deltaX = Math.abs(x - lastX);
            float deltaY = Math.abs(y - lastY);
            if (deltaX >= 4 || deltaY >= 4) {
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                lastX = x;
                lastY = y;
            }
        }

        private void endStroke() {
            // The curve stops at the last midpoint; this line runs it on to the last recorded
            // point.
            currentPath.lineTo(lastX, lastY);
            // Paints the finished path as onDraw does for the path in progress, so the screen
            // shows what undo and redo replay.
            canvas.setMatrix(inverseMatrix);
            canvas.drawPath(currentPath, strokePaint);

            strokes.add(new DrawingStroke(currentPath, inverseMatrix, strokePaint));
            currentPath.reset();
        }


        /**
         * Draws the image and brush circle (if draw mode on) to the view
         * canvas.
         */
        @Override
        protected void onDraw (Canvas canvas){
            super.onDraw(canvas);

            // Draw image if not null
            if (strokeBitmap != null) {
                // strokeBitmap is shown through imageMatrix, so pan, zoom and rotation affect only
                // the display, not the stored pixels.
                canvas.drawBitmap(strokeBitmap, imageMatrix, null);

                // Draw brush if draw mode on
                if (drawMode) {
                    circleX = touchX;
                    // The circle sits offsetY above the finger, the same shift onTouchEvent
                    // applies to stroke points, so the stroke lands under the circle.
                    circleY = touchY - offsetY;

                    // Scales the thumb bitmap to the brush diameter. A 50 px radius with a 200 px
                    // wide thumb gives 0.5. The translation moves its top-left corner to the
                    // circle's bounding-box corner.
                    circleScale = 2 * brushRadius / (1f * thumb.getWidth());
                    thumbMatrix.setScale(circleScale, circleScale);
                    thumbMatrix.postTranslate(circleX - brushRadius, circleY - brushRadius);

                    canvas.drawCircle(circleX, circleY, brushRadius, circlePaint);

                    canvas.drawBitmap(thumb, thumbMatrix, null);


                    // Small marker under the real finger position. Its radius is viewWidth / 40 in
                    // integer pixels, which is 27 on a 1080 px wide view.
                    canvas.drawCircle(touchX, touchY, viewWidth / 40, circlePaint);

                    // Draws the path in progress into strokeBitmap on every frame. The same path
                    // is drawn repeatedly, and with CLEAR or with the opaque restore shader each
                    // repeat gives the same pixels, so the in-progress stroke is visible while the
                    // finger moves.
                    this.canvas.setMatrix(inverseMatrix);
                    this.canvas.drawPath(currentPath, strokePaint);


                }
            }

            // Otherwise, just display "No image" and draw nothing
            else {
                // Only reached before setImage has run. The text reuses the stroke paint, and its
                // text size stays set on that shared paint.
                strokePaint.setTextSize(50);
                canvas.drawText("No image", viewWidth / 4, viewHeight / 2,
                        strokePaint);
            }
        }


        /**
         * Records the view size and loads the initial image.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            viewWidth = w;
            viewHeight = h;
            setImage(initialBitmap);
        }


        Paint circlePaint;
        float circleScale;
        Bitmap thumb;
        Matrix thumbMatrix;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            float transformedX = touchX;
            // Stroke points take the brush offset. A touch at (300,900) with offsetY 140 paints at
            // (300,760). Pan and zoom use the raw finger position instead.
            float transformedY = touchY - offsetY;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                // First touch
                case MotionEvent.ACTION_DOWN:
                    if (drawMode) {
                        // A new stroke drops the redo history, so redo cannot bring back strokes
                        // from before it.
                        if (!activity.redoStrokes.isEmpty()) {
                            activity.redoStrokes.clear();
                        }

                        startStroke(transformedX, transformedY);
                    } else {
                        // Snapshots the matrix and finger so ACTION_MOVE can apply the total drag
                        // to the snapshot.
                        savedMatrix.set(imageMatrix);
                        startPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                    }
                    break;

                // Other finger touch
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (!drawMode) {
                        // Finds the distance between the two fingers
                        startSpacing = spacingOf(event);

                        // Only if distance is more than 10px, record data
                        if (startSpacing > 10) {
                            savedMatrix.set(imageMatrix);
                            computeMidpoint(midPoint, event);
                            touchMode = 2;
                        }

                        touchCoords = new float[4];
                        touchCoords[0] = event.getX(0);
                        touchCoords[1] = event.getX(1);
                        touchCoords[2] = event.getY(0);
                        touchCoords[3] = event.getY(1);
                        startAngle = angleOf(event);
                    }
                    break;

                // Movement events for both draw and pan mode
                case MotionEvent.ACTION_MOVE:
                    if (drawMode) {
                        extendStroke(transformedX, transformedY);
                    } else {
                        if (touchMode == 2) {
                            float newSpacing = spacingOf(event);
                            Log.d("TAG", "onTouchEvent: " + newSpacing);

                            // Scales if spacing is more than 10px
                            if (newSpacing > 10) {
                                imageMatrix.set(savedMatrix);
                                // The ratio is measured against the gesture's start spacing, not
                                // the previous event. Going from 200 to 300 px scales 1.5x about
                                // the starting midpoint.
                                float scale = newSpacing / startSpacing;
                                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }

                            // Rotates the image around the center
                            if (touchCoords != null) {
                                currentAngle = angleOf(event);
                                // Rotation is added after the scale and turns about the view's
                                // center, not the finger midpoint.
                                imageMatrix.postRotate(
                                        currentAngle - startAngle,
                                        getMeasuredWidth() / 2,
                                        getMeasuredHeight() / 2);
                            } else {
                                imageMatrix.set(savedMatrix);
                                imageMatrix.postTranslate(
                                        event.getX() - startPoint.x, event.getY()
                                        - startPoint.y);
                            }
                        } else {
                            // One-finger pan: the total offset since ACTION_DOWN is applied to the
                            // snapshot.
                            imageMatrix.set(savedMatrix);
                            imageMatrix.postTranslate(
                                    event.getX() - startPoint.x, event.getY()
                                    - startPoint.y);
                        }

                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (drawMode) {
                        endStroke();
                    }
                    break;
            }

            // Redraws after every event, so the brush circle follows the finger even in move mode.
            invalidate();
            return true;
        }


        /**
         * Generates spacing between two fingers for scaling the image
         */
        float distance;
        @SuppressLint("FloatMath")
        private float spacingOf(MotionEvent event) {

            // If reading either pointer throws, the value cached in distance from the last
            // successful call is returned. Fingers at (100,100) and (400,500) differ by (300,400),
            // which gives 500.
            try {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);

                distance = (float) Math.sqrt(x * x + y * y);
                return (float) Math.sqrt(x * x + y * y);

            }catch (Exception ignored){

            }
            return distance;
        }

        /**
         * Finds the midpoint between two fingers
         */
        private void computeMidpoint(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
        float angle;
        /**
         * Finds the angle of rotation between the two fingers
         */
        private float angleOf(MotionEvent event) {
            // atan2 gives the direction from pointer 1 to pointer 0 in degrees, from -180 to 180.
            // Pointer 0 at (200,100) and pointer 1 at (100,0) give 45. If reading a pointer
            // throws, the cached angle is returned.
            try {

                angle = (float) Math.toDegrees(
                        Math.atan2(
                                event.getY(0) - event.getY(1),
                                event.getX(0) - event.getX(1)
                        )
                );
                return (float) Math.toDegrees(
                        Math.atan2(
                                event.getY(0) - event.getY(1),
                                event.getX(0) - event.getX(1)
                        )
                );


            }catch (Exception ignored){

            }
            return angle;
        }
    }

    /**
     * Binds each file path to a row and loads the image through Glide from a file URI. Load errors
     * are printed and the row is left without an image.
     */
    class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.AssetHolder> {

        private Context context;
        List<String> paths;
        Uri imageUri;

        public AssetAdapter(Context context, List<String> list) {
            this.context = context;
            this.paths = list;
        }

        @Override
        public AssetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hairstyle_row, parent, false);
            return new AssetHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AssetHolder holder, final int position) {

            // selectedPosition is static and read at bind time, so changing it shows only after
            // the affected rows are bound again.
            if (selectedPosition == position) {
                holder.container.setBackgroundResource(R.drawable.border_selected);

            } else {
                holder.container.setBackgroundResource(R.drawable.border);

            }

            try {
                imageUri = Uri.fromFile(new File(paths.get(position)));

                Glide.with(context).load(imageUri).into(holder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Counts the list the adapter was built with, not the activity's current assetPaths.
            return paths.size();
        }

        public class AssetHolder extends RecyclerView.ViewHolder {

            private ImageView image;
            private LinearLayout container;

            public AssetHolder(View itemView) {
                super(itemView);

                image = itemView.findViewById(R.id.image_row_Item);
                container = itemView.findViewById(R.id.cardrow_linear);
            }
        }
    }

    /**
     * Reuses the builder created in bindViews. The dialog cannot be dismissed by tapping outside
     * or pressing back, so the user must choose Yes or Continue.
     */
    protected void confirmDiscard() {
        alertBuilder.setMessage("Do you want to discard changes?");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Yes", new CategoryDialogListener(this));
        alertBuilder.setNegativeButton("Continue", new DismissDialogListener(this));
        alertBuilder.create().show();
    }

}
