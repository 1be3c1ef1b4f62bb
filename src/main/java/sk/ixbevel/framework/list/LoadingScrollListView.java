/*
 * Paging version of LoadingListView that asks for the next page when the user scrolls near the
 * end. Its init wraps the page-aware listener, so each request sets isLoading and passes the next
 * page number, starting at 1 after construction or reset. While a request runs, a footer loading
 * view or the loading empty view is shown. onAdd clears both, and once a page adds nothing, no
 * more pages are requested.
 */
package sk.ixbevel.framework.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class LoadingScrollListView extends LoadingListView implements ListAdapter.AdapterListener {

    public interface OnLoadingListener {
        void loadMore(int currentPage);
    }

    private View loading;

    private boolean isLoading = false;
    private int page = 0;
    private boolean stopLoadingMore = false;

    public LoadingScrollListView(Context context) {
        super(context);
    }

    public LoadingScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(View empty, final View emptyLoading, final View loading, final OnLoadingListener listener) {
        // listener is called directly here, so it must be non-null; this wrapper also handles the
        // first request that setAdapter makes.
        super.init(empty, emptyLoading, new LoadingListView.OnLoadingListener() {
            @Override
            public void loadMore() {
                isLoading = true;
                listener.loadMore(++page);
            }
        });
        this.loading = loading;
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getAdapter() == null) {
                    return;
                }

                // True when the last or next-to-last row is visible: rows 10 to 17 of 19 give 10 +
                // 8 >= 18. An empty list also passes, since 0 >= -1.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                // isLoading stops repeat requests while onScroll keeps firing until the page
                // arrives.
                if (!stopLoadingMore && loadMore && !isLoading) {
                    if (getAdapter().getCount() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Adding a footer after setAdapter is supported only from KitKat, so older
                        // versions show the loading empty view instead.
                        addFooterView(loading);
                    } else {
                        setEmptyView(emptyLoading);
                    }
                    notifyLoadMore();
                }
            }
        });
    }

    public void reset() {
        page = 0;
        stopLoadingMore = false;
    }

    @Override
    public void onAdd(int itemsCount) {
        super.onAdd(itemsCount);
        isLoading = false;

        if (itemsCount == 0) {
            stopLoadingMore = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            removeFooterView(loading);
        }
    }

    public void disableLoading(boolean disable) {
    }
}
