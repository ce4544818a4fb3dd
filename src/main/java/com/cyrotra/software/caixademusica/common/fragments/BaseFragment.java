/*
 * Base for the tabs that show a song list fetched from the web. onCreateView inflates the subclass
 * layout and gives the RecyclerView a vertical layout manager. onViewCreated then calls load,
 * which fetches and parses the page off the main thread and posts a fresh DataAdapter back. load
 * reads mList from both threads, so it needs onCreateView to have run first.
 */
package com.cyrotra.software.caixademusica.common.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotra.software.caixademusica.R;
import com.cyrotra.software.caixademusica.common.adapters.DataAdapter;
import com.cyrotra.software.caixademusica.common.models.Music;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs (a.song) of the page at getUrl() in getLayout()'s RecyclerView; a null URL lists none.
 */
public abstract class BaseFragment extends Fragment {

	RecyclerView mList;

	protected abstract String getUrl();

	protected abstract int getLayout();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), container, false);
		mList = v.findViewById(R.id.list);
		mList.setLayoutManager(new LinearLayoutManager(getActivity()));
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		load();
	}

	void load() {
		String url = getUrl();
		List<Music> songs = new ArrayList<>();
		// A list has no adapter until its download finishes, which is how Launcher.await tells
		// that a list is still loading; a null URL gets an empty adapter at once.
		mList.setAdapter(url == null ? new DataAdapter(songs, getActivity()) : null);
		if (url == null) {
			return;
		}
		new Thread(() -> {
			// Any network or parse failure is swallowed, so the songs gathered so far are kept and
			// might be none.
			try {
				for (Element e : Jsoup.connect(url).get().select("a.song")) {
					songs.add(new Music(e.attr("data-title"), e.attr("data-author"), e.absUrl("href")));
				}
			} catch (Exception e) {
			}
			// setAdapter has to run on the UI thread, hence the post.
			mList.post(() -> mList.setAdapter(new DataAdapter(songs, getActivity())));
		}).start();
	}
}
