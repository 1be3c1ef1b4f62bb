/*
 * ArrayAdapter base that inflates rows from one layout resource and fills them through ListHolder
 * objects kept in each row's tag, so recycled rows skip inflation. Its addAll overrides report how
 * many items were added to an AdapterListener. A used flag records whether a list view has
 * attached the adapter before. LoadingListView relies on both to switch its loading and empty
 * states.
 */
package sk.ixbevel.framework.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sk.ixbevel.framework.helpers.Helper;

public abstract class ListAdapter<T> extends ArrayAdapter<T> {

    public interface AdapterListener {
        void onAdd(int itemsCount);
    }

    private int resourceId;
    private boolean used = false;

    private AdapterListener adapterListener;

    protected ListAdapter(Context context, int resourceId) {
        super(context, resourceId, new ArrayList<T>());
        this.resourceId = resourceId;
    }

    public ListAdapter(Context context, int resourceId, List<T> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }

    public ListAdapter(Context context, int resourceId, T[] objects) {
        // The array is copied into a new ArrayList so the adapter's backing list can grow.
        super(context, resourceId, new ArrayList<T>(Helper.arrayAsList(objects)));
        this.resourceId = resourceId;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    private void notifyOnAdd(int itemsCount) {
        if (adapterListener != null) {
            adapterListener.onAdd(itemsCount);
        }
    }

    public void setUsed() {
        used = true;
    }

    public boolean isUsed() {
        return used;
    }

    @SuppressLint("NewApi")
    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
        notifyDataSetChanged();
        // The listener is told even when nothing was added; a paging list takes a count of zero to
        // mean there are no more items.
        notifyOnAdd(collection.size());
    }

    @SuppressLint("NewApi")
    @Override
    public void addAll(T... items) {
        super.addAll(items);
        notifyDataSetChanged();
        notifyOnAdd(items.length);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListHolder<T> h;

        // Only a newly inflated row gets a new holder; a recycled convertView already carries one
        // in its tag, and the tag is read back below in both cases.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(resourceId, parent, false);
            h = getNewHolder();
            h.initHolder(row);
            row.setTag(h);
        }

        h = (ListHolder<T>) row.getTag();
        h.fillHolder(getItem(position));

        return row;
    }

    protected abstract ListHolder<T> getNewHolder();
}
