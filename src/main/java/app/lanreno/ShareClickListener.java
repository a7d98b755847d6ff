package app.lanreno;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    ShareClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", this.activity.imagePath != null ? Uri.fromFile(new File(this.activity.imagePath)) : Uri.fromFile(new File(this.activity.filePath)));
        this.activity.startActivity(Intent.createChooser(intent, "Share Photo via"));
    }
}
