// Stand-in for androidx's SwipeRefreshLayout: a FrameLayout whose refresh listener runs on a downward swipe.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** A swipe down by a quarter of the height, starting while the child is at its top, asks for a refresh. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isEnabled() && !refreshing && listener != null
                && event.getY() - downY > getHeight() / 4f
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1))) {
            refreshing = true;
            listener.onRefresh();
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
