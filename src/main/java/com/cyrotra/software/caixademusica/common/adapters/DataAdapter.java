/*
 * Binds a list of Music items to cards in a RecyclerView. Each card shows the title and "by
 * author". Its download button queues the track's URL in the system DownloadManager, saving into
 * the same Music Box Download folder that DownloadsFragment lists. Its play button hands the same
 * URL to any app that accepts audio. The list and activity passed to the constructor are held by
 * reference, and the click handlers read the list again at tap time.
 */
package com.cyrotra.software.caixademusica.common.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrotra.software.caixademusica.R;
import com.cyrotra.software.caixademusica.common.models.Music;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
	private List<Music> mDataset;
	Activity mActivity;
	
	public class ViewHolder extends RecyclerView.ViewHolder {

		public View view;
		public TextView title;
		public TextView author;
		public ImageView download;
		public ImageView play;

		public ViewHolder(View v) {
			super(v);
			view = v;
			author = v.findViewById(R.id.author);
			title = v.findViewById(R.id.title);
			play = v.findViewById(R.id.play);
			download = v.findViewById(R.id.download);
		}

	}

	public DataAdapter(List<Music> myDataset, Activity activity) {
		mDataset = myDataset;
		mActivity = activity;
	}

	@Override
	public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.layout_card, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.author.setText(String.format("by %s",
				mDataset.get(position).getAuthor()));
		holder.title.setText(mDataset.get(position).getTitle());
		holder.play.setImageResource(R.drawable.ic_button_play);
		holder.download.setImageResource(R.drawable.ic_file_download);
		// Copied to a final local so the anonymous listeners can use it; they index mDataset with
		// this bind-time position when tapped, so the list must not shrink or reorder without
		// rebinding.
		final int pos = position;
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mDataset.get(pos).getDownloadURL();
				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(url));
				request.setDescription("Song by "
						+ mDataset.get(pos).getAuthor());
				request.setTitle(mDataset.get(pos).getTitle());
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				// The whole "author - title.mp3" string goes through toFileName, so author "A/B"
				// and title "Song" are saved as Music Box Download/A_B - Song.mp3 inside the
				// public Music directory.
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "Music Box Download/" + toFileName(mDataset.get(pos).getAuthor() + " - " + mDataset.get(pos).getTitle()+".mp3"));
				DownloadManager manager = (DownloadManager) mActivity
						.getSystemService(Context.DOWNLOAD_SERVICE);
				// The download runs in the system service; the toast below only reports that it
				// was queued, not that it finished.
				manager.enqueue(request);
				Toast toast = Toast.makeText(
						mActivity,
						"Download " + mDataset.get(pos).getTitle(),
						Toast.LENGTH_LONG
						);
				toast.show();
				
			}
		});
		
		holder.play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse(mDataset.get(pos).getDownloadURL());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Toast toast = Toast.makeText(mActivity,
							"Reprodução " + mDataset.get(pos).getTitle(), Toast.LENGTH_SHORT);
					intent.setDataAndType(uri, "audio/*");
					mActivity.startActivity(intent);
					toast.show();
					
				} catch (Exception e) {
					Toast.makeText(mActivity, "Cannot play " + mDataset.get(pos).getTitle(), Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	/**
	 * Swaps both slash kinds for underscores so a name cannot create subfolders; for example
	 * "AC\DC" becomes "AC_DC".
	 */
	private static String toFileName(String name) {
		return name.replace('/', '_').replace('\\', '_');
	}

}
