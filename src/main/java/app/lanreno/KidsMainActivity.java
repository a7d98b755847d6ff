/*
 * Home screen with three buttons for the camera, the gallery and the saved-work screen, plus a
 * side drawer with rate, share, more-apps and privacy entries. Camera and gallery both need a
 * kids_assets folder in the app's files directory. When that folder is missing, AssetExtractTask
 * copies a password-protected zip out of the assets and unpacks it off the UI thread, then opens
 * whichever source cameraAfterExtract names. A captured or picked image ends up as a file path in
 * the static selectedImagePath before the crop screen starts. tempPhotoFile carries the camera's
 * output file from launch to onActivityResult.
 */
package app.lanreno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KidsMainActivity extends AppCompatActivity implements View.OnClickListener , NavigationView.OnNavigationItemSelectedListener {

    public static String fontFileName = "kidstylefont.ttf";

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a camera
     * capture from a gallery pick.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;
    /**
     * Permission request codes that onRequestPermissionsResult switches on; they must stay final
     * with constant initializers because they serve as case labels.
     */
    final int galleryPermissionCode = 502;
    final int cameraPermissionCode = 501;
    final int myWorkPermissionCode = 503;
    /**
     * Set just before the camera is launched. onActivityResult reads its path when the capture
     * returns, because the camera writes to it through EXTRA_OUTPUT. It is kept in the saved
     * state, as the screen may be recreated while the camera is in front.
     */
    File tempPhotoFile;
    // Whether the camera (true) or the gallery (false) is opened once the assets are unpacked
    boolean cameraAfterExtract = false;

    ImageView cameraButton, galleryButton, myWorkButton;

    /**
     * Static, so the chosen path outlives this activity instance and other classes in the package
     * can read it; it is set just before the crop screen is started.
     */
    static String selectedImagePath;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private AlertDialog.Builder exitDialogBuilder;
    private ImageView drawerButton;
    private NavigationView navigationView;
    private AdView adView;


    /**
     * Copies the stream into the files directory in 1024-byte chunks until read reports the end,
     * and closes both streams whether or not copying succeeds.
     */
    private File copyStreamToFile(InputStream in, String outputName){
        try{
            File outFile = new File(getFilesDir()+"/"+outputName);
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[1024];
                int read = 0;
                while((read = in.read(buffer)) > 0){
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return outFile;
        }catch (IOException e){
            // An I/O failure is only logged, and the method returns null so the caller gets no
            // file.
            Log.e("error", e.getMessage());
        }
        return null;
    }

    /**
     * Must run after setContentView, since every view is looked up in the inflated layout; the
     * exit dialog builder made here is reused on each back press.
     */
    private void initViews() {

        exitDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);

        cameraButton = findViewById(R.id.main_camera);
        cameraButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.main_gallary);
        galleryButton.setOnClickListener(this);
        myWorkButton = findViewById(R.id.main_mywork);
        myWorkButton.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);

        drawerLayout = findViewById(R.id.activity_main);
        drawerButton = findViewById(R.id.image_navigationdrawer);
        drawerButton.setOnClickListener(this);
    }

    private void initNavigation() {

        navigationView = findViewById(R.id.nv);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void initDrawer() {

        // Registered as a drawer listener so it follows the drawer as it slides; syncState and
        // onConfigurationChanged keep its indicator in step.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.string.drawer_open,R.string.drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * Asks the content resolver for the DATA column and takes the first row; if no row comes back
     * the result stays null.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(index);
        }
        cursor.close();
        return result;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Flips the checked state of the tapped item on every selection.
        if (item.isChecked()){
            item.setChecked(false);
        }
        else{
            item.setChecked(true);
        }

        // The toggle consumes only the home item; for drawer entries it returns false and the id
        // checks below run.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Ids not matched below start nothing and just close the drawer.
        int id = item.getItemId();
        if (id == R.id.nav_rateapp_fragment) {

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        } else if (id == R.id.nav_shareapp_fragment) {

            // Any failure in building or starting the share chooser is swallowed, so the drawer
            // still closes afterwards.
            try {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Man Photo Editor");
                String sAux = "\nEdit your photographs and fun with your friends\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + "cah.pht.lanreno" + "\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {

            }
        } else if (id == R.id.nav_moreapp_fragment) {

            String link = "https://play.google.com/store/apps/developer?id=Sample Studio";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(i);
        }   else if (id == R.id.nav_privacypolicy_fragment) {
            Intent i = new Intent(KidsMainActivity.this, KidsPrivacyActivity.class);
            startActivity(i);
        }

        drawerLayout.closeDrawer(GravityCompat.START);

        // The return value comes from the activity's options-menu handling, not from whether an
        // entry matched.
        return super.onOptionsItemSelected(item);
    }


    // Copies a password-protected zip out of the assets and unpacks it into the files directory
    public boolean extractAssetZip(String inputName, String password, String outputName){
        AssetManager mgr = getAssets();
        try {
            // The asset is first written to the files directory under outputName, because the zip
            // library opens archives from a File rather than from an asset stream.
            File outFile = copyStreamToFile(mgr.open(inputName), outputName);
            try{
                net.lingala.zip4j.core.ZipFile zipUtil = new net.lingala.zip4j.core.ZipFile(outFile);
                // A password is set only for an encrypted archive; a plain zip extracts without
                // one.
                if(zipUtil.isEncrypted()){
                    zipUtil.setPassword(password);
                }
                // Entries unpack into the files directory root, which is where the kids_assets
                // folder is looked for before the camera or gallery opens.
                zipUtil.extractAll(getFilesDir()+"/");
                return true;
            }catch (net.lingala.zip4j.exception.ZipException zip){
                Log.e("error", zip.getMessage());
                return false;
            }
        }catch (IOException e){
            Log.e("error", e.getMessage());
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Cancelled or failed results are ignored and leave selectedImagePath unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {

                selectedImagePath = tempPhotoFile.getAbsolutePath();
                startActivity(new Intent(this, KidsCropActivity.class));
            }

            if (requestCode == galleryRequestCode) {
                // A gallery result without data starts nothing.
                if (intent != null) {
                    selectedImagePath = getPathFromUri(intent.getData());
                    startActivity(new Intent(this, KidsCropActivity.class));
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.activity_main);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // The shared builder is refilled on every back press; because it is not cancelable,
            // the dialog closes only through Yes or No.
            exitDialogBuilder.setMessage("Are you sure to exit ?");
            exitDialogBuilder.setCancelable(false);
            exitDialogBuilder.setPositiveButton("Yes", new MainExitListener(this));
            exitDialogBuilder.setNegativeButton("No", new DialogCancelListener(this));

            exitDialogBuilder.create().show();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {

        // Each tap swaps in the pressed drawable, then runs its task 200 ms later on the main
        // thread, so the pressed look is visible before anything else happens.
        Handler handler = new Handler();
        switch (view.getId()) {
            case R.id.main_camera:

                cameraButton.setBackground(getDrawable(R.drawable.camera_presed));
                handler.postDelayed(new CameraLaunchTask(this), 200);
                break;

            case R.id.main_gallary:

                galleryButton.setBackground(getDrawable(R.drawable.gallery_presed));
                handler.postDelayed(new GalleryLaunchTask(this), 200);
                break;

            case R.id.main_mywork:

                myWorkButton.setBackground(getDrawable(R.drawable.mywork_presed));
                handler.postDelayed(new MyWorkLaunchTask(this), 200);
                break;
            case R.id.image_navigationdrawer:

                drawerLayout.openDrawer(Gravity.LEFT);
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tempPhotoFile = (File) savedInstanceState.getSerializable("tempPhotoFile");
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_kids_main);

        // The ad app id is read from a string resource, and one ad request is loaded into the
        // banner on each create.
        MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Order matters: initDrawer uses the drawerLayout that initViews looks up.
        initViews();
        initNavigation();
        initDrawer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempPhotoFile", tempPhotoFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after the saved state is restored, so the toggle indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case cameraPermissionCode:

                // The camera path needs both the first and the second result to be granted. An
                // interrupted request has no results and counts as a denial.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    File assets = new File(getFilesDir()+"/kids_assets");
                    if(assets.exists()){
                        // Uses external storage when it is mounted and the private files directory
                        // otherwise; the camera app writes into this file through EXTRA_OUTPUT.
                        tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg"): new File(getFilesDir(), "temp_photo.jpeg");
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                        startActivityForResult(i, cameraRequestCode);
                    }else{
                        // The camera is opened later from onPostExecute, and only if extraction
                        // succeeds.
                        cameraAfterExtract = true;
                        new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute();
                    }

                    // Returning skips the toast at the end, which only denied or empty results
                    // reach.
                    return;
                }
                break;

            case galleryPermissionCode:

                // The gallery path needs only the first result to be granted; an empty array
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File assets = new File(getFilesDir()+"/kids_assets");
                    if(assets.exists()){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, galleryRequestCode);
                    }else{
                        // The gallery is opened later from onPostExecute, and only if extraction
                        // succeeds.
                        cameraAfterExtract = false;
                        new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute();
                    }

                    return;
                }
                break;

            case myWorkPermissionCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, KidsWorkActivity.class));

                    return;
                }
                break;

            // Unknown codes return quietly, without showing the permission toast.
            default:
                return;
        }
        Toast.makeText(this, "Please allow Permission", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unpacks the asset zip on a worker thread behind a progress dialog, then opens the camera or
     * the gallery on the UI thread depending on cameraAfterExtract.
     */
    public class AssetExtractTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground on the worker thread and read in onPostExecute on the UI
         * thread; AsyncTask runs these two steps in that order.
         */
        Boolean result = false;
        String zipName, password, outputName;
        ProgressDialog progressDialog;

        AssetExtractTask(String zipName, String password, String outputName){
            super();
            this.zipName = zipName;
            this.password = password;
            this.outputName = outputName;
        }

        @Override
        protected String doInBackground(String... args) {

            // Runs off the UI thread, so copying and unzipping don't freeze the screen; the
            // returned string is never used.
            result = extractAssetZip(zipName, password, outputName);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // If extraction failed, nothing is opened and a toast reports it.
            if(result){
                if (cameraAfterExtract) {

                    // The same camera launch as in onRequestPermissionsResult, writing to the same
                    // temp_photo.jpeg location.
                    tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg"): new File(getFilesDir(), "temp_photo.jpeg");
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                    startActivityForResult(i, cameraRequestCode);
                }else{
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, galleryRequestCode);
                }
            }
            else{
                Toast.makeText(KidsMainActivity.this, "File Not Found", Toast.LENGTH_SHORT).show();
            }
            // Dismissed on both outcomes, since the dialog cannot be cancelled by the user.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; making it non-cancelable keeps the user
            // on the wait until extraction ends.
            progressDialog = new ProgressDialog(KidsMainActivity.this, R.style.MyAlertDialogTheme);
            progressDialog.setMessage("Preparing kids data ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
