/*
 * Binds the six view fields of MainActivity from a source by their ids, and clears them again in
 * unbind.
 */
package sk.brilazo.socialnapoistovna;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// castView is applied only to drawerLayout and title, the two fields typed narrower than
		// View; the other four take the found View as is.
		view = finder.findRequiredView(source, R.id.drawerLayout,
				"field 'drawerLayout'");
		target.drawerLayout = finder.castView(view, R.id.drawerLayout,
				"field 'drawerLayout'");
		view = finder.findRequiredView(source, R.id.drawerLeft,
				"field 'drawerLeft'");
		target.drawerLeft = view;
		view = finder.findRequiredView(source, R.id.drawerButton,
				"field 'drawerButton'");
		target.drawerButton = view;
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.titleDelimiter1,
				"field 'titleDelimiter1'");
		target.titleDelimiter1 = view;
		view = finder.findRequiredView(source, R.id.titleDelimiter2,
				"field 'titleDelimiter2'");
		target.titleDelimiter2 = view;
	}

	@Override
	public void unbind(T target) {
		// Setting every bound field to null drops the target's references to the views.
		target.drawerLayout = null;
		target.drawerLeft = null;
		target.drawerButton = null;
		target.title = null;
		target.titleDelimiter1 = null;
		target.titleDelimiter2 = null;
	}

}
