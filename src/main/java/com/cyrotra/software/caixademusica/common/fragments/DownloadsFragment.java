/*
 * Lists the .mp3 files in the Music Box Download folder of the public Music directory, where
 * DataAdapter saves downloads, and opens a tapped file in an app that handles audio. The folder is
 * read once, when the fragment object is created, not each time its view is built.
 */
package com.cyrotra.software.caixademusica.common.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrotra.software.caixademusica.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {

	String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/Music Box Download/";
	File directory = new File(path);
	/**
	 * listFiles returns null when the folder is absent or cannot be read, which the null check
	 * below turns into an empty list.
	 */
	File[] files = directory.listFiles();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_download, container, false);
		ListView mainList = v.findViewById(R.id.mainList);
		final ArrayList<String> array = new ArrayList<>();
		if (files != null) {
			for (File aFile : files) {
				if (aFile.getName().endsWith(".mp3")) {
					array.add(aFile.getName());
				}
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_list_item_1, array);
		mainList.setAdapter(adapter);
		mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list only holds .mp3 names, so look the name up there
				openItem(array.get(position));
			}
		});
		return v;
	}

	private void openItem(String name) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse("file://" + path + name);
			intent.setDataAndType(uri, "audio/*");
			getActivity().startActivity(intent);
		} catch (Exception e) {
		}
	}
}
