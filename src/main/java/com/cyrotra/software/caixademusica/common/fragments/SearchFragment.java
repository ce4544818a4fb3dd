/*
 * Search tab, where the text field decides the URL. Each button press reloads the list, and an
 * empty field clears the list and shows a hint toast.
 */
package com.cyrotra.software.caixademusica.common.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrotra.software.caixademusica.R;

public class SearchFragment extends BaseFragment {

	EditText mText;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mText = view.findViewById(R.id.text);
		view.findViewById(R.id.button).setOnClickListener(v -> {
			load();
			if (getUrl() == null) {
				Toast.makeText(getActivity(), "Type a song or an author", Toast.LENGTH_SHORT).show();
			}
		});
		// mText must be set before the super call, because super calls load, which reads getUrl
		// and so mText.
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected String getUrl() {
		return mText.length() == 0 ? null
				: "http://mp3pm.info/search?q=" + Uri.encode(mText.getText().toString());
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_search;
	}
}
