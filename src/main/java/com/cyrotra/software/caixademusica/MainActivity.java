/*
 * Builds the single three-tab pager screen, where the boolean extra goPopular, false when absent,
 * picks both the tab titles and, through ViewPagerAdapter, which fragments fill those tabs.
 */
package com.cyrotra.software.caixademusica;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.cyrotra.software.caixademusica.common.adapters.ViewPagerAdapter;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		boolean goPopular = getIntent().getBooleanExtra("goPopular", false);
		// With goPopular the order is Online Radio, Downloads, Most Popular, and the page count
		// passed beside the titles is fixed at 3 to match both arrays.
		CharSequence titles[] = goPopular
				? new CharSequence[] { "Online Radio", "Downloads", "Most Popular" }
				: new CharSequence[] { "Search", "Most Popular", "Downloads" };
		((ViewPager) findViewById(R.id.pager)).setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, 3, goPopular));
	}
}
