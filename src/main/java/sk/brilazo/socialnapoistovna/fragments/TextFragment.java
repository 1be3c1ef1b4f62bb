/*
 * Displays a titled text in a WebView. newInstance stores the title and text in the arguments
 * bundle, and init reads them back to set the title and fill the page.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import sk.brilazo.socialnapoistovna.R;

public class TextFragment extends MyFragment {

	@Bind(R.id.page)
	WebView page;

	private static final String ARG_TITLE = "ARG_TITLE";
	private static final String ARG_TEXT = "ARG_TEXT";

	/**
	 * Keeping title and text in the arguments means Android restores them when it recreates the
	 * fragment.
	 */
	public static MyFragment newInstance(String title, String text) {
		TextFragment fragment = new TextFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_TEXT, text);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_text;
	}

	@Override
	protected void init() {
		super.init();
		setTitle(getArguments().getString(ARG_TITLE));

		String text = getArguments().getString(ARG_TEXT);
		// A text starting with "http" is loaded as a URL, like the menu's links. Anything else,
		// like the help string, is rendered as UTF-8 HTML with no base URL.
		if (text.startsWith("http")) {
			page.loadUrl(text);
		} else {
			page.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
		}
	}
}
