/*
 * Runs 200 ms after the switch to erase mode, telling the user with a toast and restoring the
 * repair button's unpressed image.
 */
package app.lanreno;

import android.widget.Toast;

class EraseModeRunnable implements Runnable {
    final EraseClickListener owner;

    EraseModeRunnable(EraseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, "Erase mode on", Toast.LENGTH_SHORT).show();
        owner.activity.repairButton.setImageResource(R.drawable.repair_unpresed);
    }
}
