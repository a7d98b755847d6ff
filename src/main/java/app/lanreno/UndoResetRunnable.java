/*
 * Restores the undo button's unpressed icon. UndoClickListener posts this 200 ms after a click.
 */
package app.lanreno;

class UndoResetRunnable implements Runnable {
    final UndoClickListener undoListener;

    UndoResetRunnable(UndoClickListener undoClickListener) {
        this.undoListener = undoClickListener;
    }

    @Override
    public void run() {
        this.undoListener.activity.undoButton.setImageResource(R.drawable.undo_unpresed);
    }
}
