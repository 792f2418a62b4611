/*
 * Adds a header and a footer to a ListView and drives both from onTouchEvent. The header is a
 * LinearLayout whose hint TextView starts at height 0. That view's layout height is the open
 * distance: pulls set it and resetHeaderHeight animates it, and updateHeaderHint rewrites the text
 * from that height and the refresh flags. The footer hint stays hidden until pull-load is enabled,
 * and it also acts as a button. mPullRefreshing and mPullLoading keep a second refresh or load
 * from starting until stopRefresh or stopLoadMore is called. mLoadEnd blocks loading until
 * setPullLoadEnable is called again.
 */
package open.fantasy.views.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header and a load-more footer.
 * <p>
 * At the top the list can be pulled down (when top-pullable or pull-refresh is on): the header
 * opens with the pull. Released past its full height with pull-refresh on, it stays open and
 * {@link IXListViewListener#onRefresh()} runs until {@link #stopRefresh()}; otherwise it springs
 * shut. With pull-load on, dragging up at the bottom or tapping the footer runs
 * {@link IXListViewListener#onLoadMore()} until {@link #stopLoadMore()};
 * {@link #setFooterLoadEnd()} marks the last page, after which the footer no longer loads.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pull distance is divided by this, so the header follows the finger with resistance. */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private LinearLayout mHeader;
    private TextView mHeaderHint;
    private TextView mFooterHint;
    /**
     * The refresh threshold, and the height the header holds while refreshing: 60dp, e.g. 180 px
     * at density 3.
     */
    private int mRefreshHeight;
    private float mLastY = -1;
    /**
     * The down's raw Y, compared on release to detect an upward drag.
     */
    private float mDownY;
    private boolean mEnablePullRefresh = true;
    private boolean mTopPullable = true;
    private boolean mEnablePullLoad;
    /**
     * Set when a release starts a refresh; only stopRefresh clears it.
     */
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mLoadEnd;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        int padding = (int) (12 * density);

        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.BOTTOM);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        // A height of 0 hides the header until it is pulled; all later heights go through these
        // params.
        mHeader.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // As a non-selectable header it is list position 0, so getFirstVisiblePosition() == 0
        // means the top is showing.
        addHeaderView(mHeader, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setPadding(padding, padding, padding, padding);
        mFooterHint.setTextColor(0xFF999999);
        // Stays hidden until setPullLoadEnable(true).
        mFooterHint.setVisibility(View.GONE);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // startLoadMore applies the guards, so a tap while loading, disabled or after the
                // end does nothing.
                startLoadMore();
            }
        });
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The footer counts in getCount(), so the last visible position equals getCount() - 1 only
        // while the footer is on screen.
        addFooterView(footer, null, false);
        updateHeaderHint();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        updateHeaderHint();
    }

    /**
     * Whether the header may be pulled open at all when pull-refresh is off.
     */
    public void setTopPullable(boolean pullable) {
        mTopPullable = pullable;
    }

    /**
     * Shows or hides the footer; enabling also clears an earlier load end.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Drops any load in progress without telling the listener and puts the footer back to its
        // idle text.
        mPullLoading = false;
        mLoadEnd = false;
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        mFooterHint.setText("查看更多");
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            updateHeaderHint();
            // Animates the header to 0, because mPullRefreshing is now false.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
        // After setFooterLoadEnd the footer keeps its end text.
        if (!mLoadEnd) {
            mFooterHint.setText("查看更多");
        }
    }

    /**
     * The last page has arrived: the footer says so and no longer starts loads.
     */
    public void setFooterLoadEnd() {
        mLoadEnd = true;
        mPullLoading = false;
        mFooterHint.setText("没有更多了");
    }

    private void startLoadMore() {
        // At most one load runs at a time, and none after setFooterLoadEnd.
        if (!mEnablePullLoad || mPullLoading || mLoadEnd) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        // The hint's layout height is the header's open height; setHeaderHeight only ever stores
        // values of 0 or more.
        return mHeaderHint.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHint.getLayoutParams();
        // Negative heights are special layout values, so an upward pull stops at 0.
        lp.height = Math.max(0, height);
        mHeaderHint.setLayoutParams(lp);
        // The text follows the height on every change, so crossing mRefreshHeight switches it
        // during the pull.
        updateHeaderHint();
    }

    private void updateHeaderHint() {
        if (!mEnablePullRefresh) {
            mHeaderHint.setText("");
        } else if (mPullRefreshing) {
            mHeaderHint.setText("正在刷新...");
        } else {
            // One text above mRefreshHeight, another at or below it.
            mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    /**
     * Animates the header to its resting height: open while refreshing, shut otherwise.
     */
    private void resetHeaderHeight() {
        // The animator is neither stored nor cancelled; each call starts a new 300 ms animation
        // from the current height.
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderHeight(), mPullRefreshing ? mRefreshHeight : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = mDownY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A pull needs the header row in view and either an open header or a downward
                // move; e.g. 36 px of finger travel opens the header by 20.
                if ((mTopPullable || mEnablePullRefresh) && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + dy / OFFSET_RADIO));
                    // Pins the list to the header while the header's height changes, and returning
                    // true keeps ListView from scrolling as well.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Compared with the down point, not with the last move.
                boolean draggedUp = ev.getRawY() < mDownY;
                mLastY = -1;
                if (getHeaderHeight() > 0) {
                    // A refresh starts only on release past the threshold with pull-refresh on,
                    // and not while another is still running.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mRefreshHeight) {
                        mPullRefreshing = true;
                        updateHeaderHint();
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // Settles at mRefreshHeight while refreshing, including a refresh already
                    // running, and at 0 otherwise.
                    resetHeaderHeight();
                } else if (draggedUp && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
