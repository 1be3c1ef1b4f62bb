/*
 * ListView that switches between itself, a loading view and an empty view, and shows at most one
 * of the two extra views at a time through its own setEmptyView. init supplies those views and a
 * loadMore callback. setAdapter registers the list as the adapter's AdapterListener and asks for
 * data. Each later addAll on the adapter reaches onAdd, which replaces the loading state with
 * either the list or the empty view.
 */
package sk.ixbevel.framework.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LoadingListView extends ListView implements ListAdapter.AdapterListener {

    public interface OnLoadingListener {
        void loadMore();
    }

    private View empty;
    private View emptyLoading;
    private View actualEmpty;

    private OnLoadingListener listener;

    public LoadingListView(Context context) {
        super(context);
    }

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(View empty, View emptyLoading, OnLoadingListener listener) {
        this.empty = empty;
        this.emptyLoading = emptyLoading;
        this.listener = listener;
    }

    protected void notifyLoadMore() {
        if (listener != null) {
            listener.loadMore();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, true);
    }

    public void setAdapter(ListAdapter adapter, boolean notify) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.setAdapterListener(this);
            // An adapter that has items, or that this list has attached before, skips the loading
            // state. An empty adapter attached for the first time hides the list and shows
            // emptyLoading until its first addAll.
            if (adapter.getCount() > 0 || adapter.isUsed()) {
                setEmptyView(null);
            } else {
                showLoading();
            }

            if (notify) {
                notifyLoadMore();
            }

            adapter.setUsed();
        } else {
            setEmptyView(null);
        }
    }

    public void showLoading() {
        setVisibility(GONE);
        setEmptyView(emptyLoading);
    }

    @Override
    public void onAdd(int itemsCount) {
        removeLoading();
    }

    public void removeLoading() {
        setVisibility(VISIBLE);
        if (getAdapter() != null && getAdapter().getCount() == 0) {
            setEmptyView(empty);
        } else {
            setEmptyView(null);
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Replaces AdapterView's empty-view handling without calling super: it hides the view
        // shown before and shows the new one, and null only hides the current one.
        if (actualEmpty != null) {
            actualEmpty.setVisibility(GONE);
        }

        actualEmpty = emptyView;

        if (actualEmpty != null) {
            actualEmpty.setVisibility(VISIBLE);
        }
    }
}
