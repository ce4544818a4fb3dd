package com.cyrotra.software.caixademusica.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyrotra.software.caixademusica.common.fragments.DownloadsFragment;
import com.cyrotra.software.caixademusica.common.fragments.MostPopularSongsFragment;
import com.cyrotra.software.caixademusica.common.fragments.OnlineRadioFragment;
import com.cyrotra.software.caixademusica.common.fragments.SearchFragment;

/**
 * Tab order depends on goPopular. When it is false, the order is Search, MostPopular, Downloads;
 * when true, it is OnlineRadio, Downloads, MostPopular.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[]; // This will Store the Titles of the Tabs which are
							// Going
	// to be passed when ViewPagerAdapter is
	// created
	int NumbOfTabs; // Store the number of tabs, this will also be passed when
					// the ViewPagerAdapter is created
	boolean goPopular;
	// Build a Constructor and assign the passed Values to appropriate values in
	// the class

	public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[],
			int mNumbOfTab, boolean mGoPopular) {
		super(fm);

		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTab;
		this.goPopular = mGoPopular;

	}

	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position) {
		// Every position above 1 falls into the last branch, so a NumbOfTabs over 3 repeats that
		// fragment. Each call builds a new instance.
		if (!goPopular) {
			if (position == 0) {
				return new SearchFragment();

			} else if (position == 1) {
				return new MostPopularSongsFragment();

			} else {
				return new DownloadsFragment();
			}

		} else {
			if (position == 0) {
				return new OnlineRadioFragment();

			} else if (position == 1) {
				return new DownloadsFragment();

			} else {
				return new MostPopularSongsFragment();
			}
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles needs at least NumbOfTabs entries, or this index throws
		// ArrayIndexOutOfBoundsException.
		return Titles[position];
	}

	// This method returns the number of tabs in the Tab Strip
	@Override
	public int getCount() {
		return NumbOfTabs;
	}

}
