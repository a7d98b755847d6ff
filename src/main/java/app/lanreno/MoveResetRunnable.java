/*
 * Puts back the move button's unpressed icon. MoveClickListener posts this with a 200 ms delay to
 * end the pressed flash.
 */
package app.lanreno;

class MoveResetRunnable implements Runnable {
    final MoveClickListener moveListener;

    MoveResetRunnable(MoveClickListener moveClickListener) {
        this.moveListener = moveClickListener;
    }

    @Override
    public void run() {
        this.moveListener.activity.moveButton.setImageResource(R.drawable.move_unpresed);
    }
}
