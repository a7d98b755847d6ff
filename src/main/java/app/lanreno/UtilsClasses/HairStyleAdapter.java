/*
 * RecyclerView adapter that shows one Glide-loaded thumbnail per file path. It gives the row whose
 * position equals KidsStyleActivity.selectedAssetIndex a selected border. The selection lives in
 * that static field, so borders only change when rows are rebound. The list is held by reference,
 * not copied.
 */
package app.lanreno.UtilsClasses;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.lanreno.KidsStyleActivity;
import app.lanreno.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

 public class HairStyleAdapter extends RecyclerView.Adapter<HairStyleAdapter.HairStyleViewHolder> {

    public class HairStyleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cardLayout;
        private ImageView imageView;

        public HairStyleViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image_row_Item);
            this.cardLayout = view.findViewById(R.id.cardrow_linear);
        }
    }

    private Context context;
    List<String> imagePaths;
    /**
     * Holds the URI of the most recently bound row only; every bind overwrites it.
     */
    Uri selectedUri;

    public HairStyleAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public int getItemCount() {
        return this.imagePaths.size();
    }

    public void onBindViewHolder(HairStyleViewHolder holder, int position) {
        // Both branches set a background because holders are recycled; without the else, a reused
        // row could keep a selected border.
        if (KidsStyleActivity.selectedAssetIndex == position) {
            holder.cardLayout.setBackgroundResource(R.drawable.border_selected);
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.border);
        }
        try {
            // Paths are treated as local files. An exception thrown while building the URI or
            // starting the load is only printed, so the recycled image view may keep its previous
            // picture.
            this.selectedUri = Uri.fromFile(new File(this.imagePaths.get(position)));
            Glide.with(this.context).load(this.selectedUri).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HairStyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes false for attachToRoot because RecyclerView adds the view itself.
        return new HairStyleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hairstyle_row, viewGroup, false));
    }
}
