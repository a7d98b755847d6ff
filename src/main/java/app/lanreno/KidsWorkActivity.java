/*
 * Gallery of saved images. On create it initialises the ads SDK, loads an interstitial and a
 * banner, and lists the files in a folder named after the app on external storage. When files are
 * found they appear in a two-column grid through WorkAdapter; otherwise a no-images message is
 * shown. Tapping an image passes its adapter position to WorkItemClickListener.
 */
package app.lanreno;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanreno.UtilsClasses.TitleTypefaceSpan;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class KidsWorkActivity extends AppCompatActivity {

    RecyclerView workRecycler;
    /**
     * Filled in onCreate in reverse listFiles order; WorkAdapter reads it by position and has no
     * list of its own.
     */
    ArrayList<String> workPaths = new ArrayList<>();
    private TextView emptyView;
    private File[] workFiles;
    private AdView adView;
    InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_work);

        // Initialises the ads SDK with the app id resource before either ad is requested.
        MobileAds.initialize(this, getString(R.string.app_id));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequestIntersertial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestIntersertial);

        // Ad events for the interstitial go to WorkAdLoadCallback, which receives this activity.
        interstitialAd.setAdListener(new WorkAdLoadCallback(this));


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SpannableString string = new SpannableString("My Work");
        string.setSpan(new TitleTypefaceSpan(this, KidsMainActivity.fontFileName), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(string);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        workRecycler = findViewById(R.id.RecyclerView_mywork);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        workRecycler.setLayoutManager(gridLayoutManager);

        emptyView = findViewById(R.id.tvNoimage);
        // Shown by default and hidden below only when at least one file was found.
        emptyView.setVisibility(View.VISIBLE);

        // mkdirs creates the folder if it is missing and returns false if it already exists, so
        // its result is not checked; isDirectory then confirms a folder is there to list.
        File directory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        directory.mkdirs();
        if (directory.isDirectory()) {
            // listFiles can return null on an I/O error, hence the check before the loop.
            workFiles = directory.listFiles();

            if (workFiles != null) {
                // Walks the array from its last entry to its first, so files [a, b, c] become
                // paths [c, b, a].
                for (int k = workFiles.length - 1; k >= 0; k--) {
                    workPaths.add(workFiles[k].getAbsolutePath());
                }
            }
        }

        if (workPaths.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            workRecycler.setVisibility(View.VISIBLE);

            // The adapter is created only when there is something to show; otherwise the grid is
            // GONE and takes no space.
            KidsWorkActivity.WorkAdapter adapter = new KidsWorkActivity.WorkAdapter();
            workRecycler.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            workRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    class WorkAdapter extends RecyclerView.Adapter<KidsWorkActivity.WorkAdapter.WorkViewHolder> {
        final KidsWorkActivity activity = KidsWorkActivity.this;

        @Override
        public int getItemCount() {
            return workPaths.size();
        }

        @Override
        public void onBindViewHolder(final KidsWorkActivity.WorkAdapter.WorkViewHolder holder, final int position) {

            Uri uri = Uri.fromFile(new File(workPaths.get(position)));
            // Glide loads the file off the main thread; with the application context the request
            // follows the app's lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(uri).into(holder.image);
            // A new listener with the current position is set on each bind, so recycled rows
            // report their new position.
            holder.image.setOnClickListener(new WorkItemClickListener(this, position));
        }

        @Override
        public WorkAdapter.WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mywork_row, parent, false);

            WorkAdapter.WorkViewHolder viewHolder = new WorkAdapter.WorkViewHolder(itemLayoutView);
            return viewHolder;
        }

        public class WorkViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public WorkViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                image = itemLayoutView.findViewById(R.id.image);
            }
        }
    }
}
