// Stand-in for se.emilsjolander.flipview.FlipView: one adapter item a page, vertical fling flips.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    private ListAdapter mAdapter;
    private OnFlipListener mOnFlipListener;
    private int mCurrentPage;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCurrentPage();
        }

        @Override
        public void onInvalidated() {
            showCurrentPage();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly vertical fling turns a page; the library also lets a drag move the
                // page along its flip animation.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                smoothFlipTo(velocityY < 0 ? mCurrentPage + 1 : mCurrentPage - 1);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mCurrentPage = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        showCurrentPage();
    }

    public int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void flipTo(int page) {
        if (page < 0 || page >= getPageCount() || page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        showCurrentPage();
        if (mOnFlipListener != null) {
            mOnFlipListener.onFlippedToPage(this, page, mAdapter.getItemId(page));
        }
    }

    /**
     * Jumps at once like flipTo, where the library animates the flip.
     */
    public void smoothFlipTo(int page) {
        flipTo(page);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        mOnFlipListener = onFlipListener;
    }

    /** No peek animation in this stand-in. */
    public void peakNext(boolean once) {
    }

    /** No over-flip effect in this stand-in. */
    public void setOverFlipMode(OverFlipMode overFlipMode) {
    }

    private void showCurrentPage() {
        removeAllViews();
        int count = getPageCount();
        if (count == 0) {
            mCurrentPage = 0;
            return;
        }
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        // No convert view is passed, so each change builds a fresh page view, while the library
        // recycles them.
        View page = mAdapter.getView(mCurrentPage, null, this);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
