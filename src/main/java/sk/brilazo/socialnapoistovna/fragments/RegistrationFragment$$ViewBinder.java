/*
 * Connects the seven views of RegistrationFragment's layout to its fields. Each view is looked up
 * as required by its id, and all except phonePrefixLayout are cast through the finder to the
 * field's declared widget type. A missing id or a wrong view type therefore fails inside bind,
 * before init runs. unbind nulls all seven fields.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.brilazo.socialnapoistovna.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.variableSymbol, "field 'variableSymbol'");
    target.variableSymbol = finder.castView(view, R.id.variableSymbol, "field 'variableSymbol'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.pin, "field 'pin'");
    target.pin = finder.castView(view, R.id.pin, "field 'pin'");
    // phonePrefixLayout stays a plain View because the fragment only attaches a click listener to
    // it, so no cast is needed.
    view = finder.findRequiredView(source, R.id.phonePrefixLayout, "field 'phonePrefixLayout'");
    target.phonePrefixLayout = view;
    view = finder.findRequiredView(source, R.id.phonePrefix, "field 'phonePrefix'");
    target.phonePrefix = finder.castView(view, R.id.phonePrefix, "field 'phonePrefix'");
    view = finder.findRequiredView(source, R.id.conditions, "field 'conditions'");
    target.conditions = finder.castView(view, R.id.conditions, "field 'conditions'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
  }

  @Override
  public void unbind(T target) {
    target.variableSymbol = null;
    target.phone = null;
    target.pin = null;
    target.phonePrefixLayout = null;
    target.phonePrefix = null;
    target.conditions = null;
    target.register = null;
  }
}
