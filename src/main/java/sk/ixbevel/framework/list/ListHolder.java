/*
 * Holder contract: initHolder binds a newly inflated row once, and fillHolder fills it again for
 * each item.
 */
package sk.ixbevel.framework.list;

import android.view.View;

public interface ListHolder<T> {

    void initHolder(View v);

    void fillHolder(T obj);
}
