/*
 * Overrides BaseFragment's getUrl and getLayout with a fixed page address and the fragment_popular
 * layout.
 */
package com.cyrotra.software.caixademusica.common.fragments;

import com.cyrotra.software.caixademusica.R;

public class MostPopularSongsFragment extends BaseFragment {

	@Override
	protected String getUrl() {
		return "http://mp3pm.info/";
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_popular;
	}
}
