/*
 * Binds the prompt text view on top of the list view that the parent binder attaches, and clears
 * both on unbind.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class Companies2Fragment$$ViewBinder<T extends Companies2Fragment> extends CompaniesFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binding runs first, so list is set before text.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.text = null;
  }
}
