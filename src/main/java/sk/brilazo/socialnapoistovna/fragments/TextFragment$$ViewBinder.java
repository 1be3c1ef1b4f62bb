/*
 * Binds the WebView with id page to TextFragment's page field, failing through the finder if the
 * view is missing or is not a WebView. unbind clears the field.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class TextFragment$$ViewBinder<T extends TextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page, "field 'page'");
    target.page = finder.castView(view, R.id.page, "field 'page'");
  }

  @Override
  public void unbind(T target) {
    target.page = null;
  }
}
