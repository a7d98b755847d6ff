/*
 * Gesture callbacks for RecyclerItemClickListener. A long press looks up the child under the press
 * point and reports it, with its adapter position, to the item listener. A single tap-up returns
 * true, which is the signal that makes the outer listener report a click.
 */
package app.lanreno.UtilsClasses;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener outerListener;

    final RecyclerView recyclerView;
    final RecyclerItemClickListener.OnItemClickListener itemClickListener;

    RecyclerLongPressListener(RecyclerItemClickListener outerListener, RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.outerListener = outerListener;
        this.recyclerView = recyclerView;
        this.itemClickListener = onItemClickListener;
    }

    public void onLongPress(MotionEvent motionEvent) {
        View itemView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // No callback is made when the press is over empty space or no listener was given.
        if (!(itemView == null || itemClickListener == null)) {
            itemClickListener.onItemLongClick(itemView, recyclerView.getChildAdapterPosition(itemView));
        }
    }

    /**
     * This true result is returned from GestureDetector.onTouchEvent, and
     * RecyclerItemClickListener treats it as a click.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
