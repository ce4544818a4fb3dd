/*
 * Overrides BaseFragment's getUrl and getLayout with a fixed radio page address and the same
 * fragment_popular layout as MostPopularSongsFragment.
 */
package com.cyrotra.software.caixademusica.common.fragments;

import com.cyrotra.software.caixademusica.R;

public class OnlineRadioFragment extends BaseFragment {

    @Override
    protected String getUrl() {
        return "http://mp3pm.info/radio/pop/";
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_popular;
    }
}
