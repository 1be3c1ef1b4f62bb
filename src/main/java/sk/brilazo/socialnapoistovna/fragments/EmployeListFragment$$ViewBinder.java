/*
 * Binds the header date text, the employee list and the register button of the employee list
 * screen by resource id, and nulls all three on unbind.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class EmployeListFragment$$ViewBinder<T extends EmployeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    // Each lookup is required, so a layout lacking one of these ids makes binding throw; castView
    // casts each view to its field's type.
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.list = null;
    target.register = null;
  }
}
