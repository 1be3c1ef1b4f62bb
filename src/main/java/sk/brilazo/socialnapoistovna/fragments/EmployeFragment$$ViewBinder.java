/*
 * Attaches each view of the registration form to its fragment field by resource id and releases
 * every field on unbind.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class EmployeFragment$$ViewBinder<T extends EmployeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout without any of these ids makes binding throw instead
    // of leaving a field null; the preview id fills the camera field.
    view = finder.findRequiredView(source, R.id.preview, "field 'camera'");
    // Fields declared as plain View take the found view directly, while typed fields such as
    // EditText or RadioButton go through castView, which casts to the field's type.
    target.camera = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.surename, "field 'surename'");
    target.surename = finder.castView(view, R.id.surename, "field 'surename'");
    view = finder.findRequiredView(source, R.id.socialNumber, "field 'socialNumber'");
    target.socialNumber = finder.castView(view, R.id.socialNumber, "field 'socialNumber'");
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'dateLayout'");
    target.dateLayout = view;
    view = finder.findRequiredView(source, R.id.dateIcon, "field 'dateIcon'");
    target.dateIcon = view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = view;
    view = finder.findRequiredView(source, R.id.registering, "field 'registering'");
    target.registering = finder.castView(view, R.id.registering, "field 'registering'");
    view = finder.findRequiredView(source, R.id.unregistering, "field 'unregistering'");
    target.unregistering = finder.castView(view, R.id.unregistering, "field 'unregistering'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = view;
  }

  /**
   * Nulls all eleven fields so the fragment no longer holds the views after its view is gone; any
   * use of them afterward fails with a null reference.
   */
  @Override public void unbind(T target) {
    target.camera = null;
    target.name = null;
    target.surename = null;
    target.socialNumber = null;
    target.dateLayout = null;
    target.dateIcon = null;
    target.date = null;
    target.register = null;
    target.registering = null;
    target.unregistering = null;
    target.error = null;
  }
}
