/*
 * Item touch listener that turns RecyclerView touches into item click and long-click callbacks by
 * way of a GestureDetector. A click is reported here when the detector signals a completed single
 * tap; a long press is reported by RecyclerLongPressListener from inside the detector. It never
 * intercepts, so the RecyclerView and its children still handle every event.
 */
package app.lanreno.UtilsClasses;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    public RecyclerItemClickListener(Context context, RecyclerView rv, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context,  new RecyclerLongPressListener(this,rv,listener));

    }

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuiting means the detector is only fed events that land on a child while a
        // listener is set. A true result from it, which RecyclerLongPressListener produces on a
        // single tap-up, triggers the click. The position may be RecyclerView.NO_POSITION for a
        // child being removed.
        if (!(childView == null || this.listener == null || !this.gestureDetector.onTouchEvent(e))) {
            this.listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false lets scrolling and child touches proceed as usual.
        return false;
    }




    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
