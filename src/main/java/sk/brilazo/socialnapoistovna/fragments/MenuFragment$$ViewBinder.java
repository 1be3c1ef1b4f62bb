/*
 * Binds the eight menu views of a MenuFragment's layout to the fragment's fields, and clears them
 * again. bind looks up each view by its id through the finder and fails if one is absent. unbind
 * sets every field back to null, so the fragment keeps no view references after its views are
 * gone.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. The quoted field name is what the finder
    // reports when an id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.userAdd, "field 'userAdd'");
    target.userAdd = view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = view;
    view = finder.findRequiredView(source, R.id.document, "field 'document'");
    target.document = view;
    view = finder.findRequiredView(source, R.id.settings, "field 'settings'");
    target.settings = view;
    view = finder.findRequiredView(source, R.id.information, "field 'information'");
    target.information = view;
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = view;
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = view;
  }

  @Override
  public void unbind(T target) {
    target.userAdd = null;
    target.list = null;
    target.add = null;
    target.document = null;
    target.settings = null;
    target.information = null;
    target.help = null;
    target.reset = null;
  }
}
