/*
 * Binds SettingsFragment's phone text, list and add button by required id, casting them to
 * TextView, ListView and Button. unbind clears all three fields so no views are held afterwards.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  @Override
  public void unbind(T target) {
    target.phone = null;
    target.list = null;
    target.add = null;
  }
}
