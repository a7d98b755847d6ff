package app.lanreno;

import android.media.MediaScannerConnection;
import android.view.View;

/**
 * Opens the delete confirmation. "Yes" goes to DeleteConfirmListener and "No" goes to
 * DeleteCancelListener.
 */
class DeleteClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    DeleteClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
        MediaScannerConnection.scanFile(this.activity, new String[]{this.activity.imagePath}, null, new DeleteMediaScanListener(this));
        androidx.appcompat.app.n.a b = this.activity.builder;
        b.a("Are you sure to delete ?");
        b.a(false);
        b.b("Yes", new DeleteConfirmListener(this));
        b.a("No", new DeleteCancelListener(this));
        // The result is kept in rateDialogBuilder so DeleteCancelListener can cancel it later.
        this.activity.rateDialogBuilder = this.activity.builder.a();
        this.activity.rateDialogBuilder.show();
    }
}
