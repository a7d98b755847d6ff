/*
 * Runnable that resets the repair button to its unpressed image and shows a short "Repair mode on"
 * toast, reaching the activity through its EraseClickListener host.
 */
package app.lanreno;

import android.widget.Toast;

class RepairModeRunnable implements Runnable {

    final EraseClickListener host;

    RepairModeRunnable(EraseClickListener eraseClickListener) {
        this.host = eraseClickListener;
    }

    @Override
    public void run() {
        host.activity.repairButton.setImageResource(R.drawable.repair_unpresed);
        Toast.makeText(host.activity, "Repair mode on", Toast.LENGTH_SHORT).show();
    }
}
