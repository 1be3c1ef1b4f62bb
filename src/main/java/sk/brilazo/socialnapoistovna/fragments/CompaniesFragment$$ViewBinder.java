/*
 * Looks up the required list view in the inflated layout, casts it and stores it in the fragment,
 * then clears the field on unbind so the view is not kept.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class CompaniesFragment$$ViewBinder<T extends CompaniesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
