/*
 * Restores the redo button's unpressed icon. RedoClickListener posts this 200 ms after a click.
 */
package app.lanreno;

class RedoResetRunnable implements Runnable {
    final RedoClickListener redoListener;

    RedoResetRunnable(RedoClickListener redoClickListener) {
        this.redoListener = redoClickListener;
    }

    @Override
    public void run() {
        this.redoListener.activity.redoButton.setImageResource(R.drawable.redo_unpresed);
    }
}
