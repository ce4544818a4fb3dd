/*
 * Robolectric tests that start MainActivity through Launcher, which starts a local song site and
 * waits for every list to load, and then read the screens back as text. They cover the tab order
 * chosen by goPopular, the song lists, the search field, and the play, download and
 * downloads-folder actions, checking toasts, started intents and DownloadManager requests through
 * Robolectric shadows.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.cyrotra.software.caixademusica.R;
import com.cyrotra.software.caixademusica.common.adapters.DataAdapter;
import com.cyrotra.software.caixademusica.common.fragments.*;
import com.cyrotra.software.caixademusica.common.models.Music;

import java.io.File;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void goPopularPicksTheTabs() throws Exception {
		tabs(false, "Search", SearchFragment.class, "Most Popular", MostPopularSongsFragment.class, "Downloads", DownloadsFragment.class);
		tabs(true, "Online Radio", OnlineRadioFragment.class, "Downloads", DownloadsFragment.class, "Most Popular", MostPopularSongsFragment.class);
	}

	/**
	 * tabs holds pairs of title and fragment class in page order, so entry 2i is the title of page
	 * i and entry 2i+1 is its class.
	 */
	void tabs(boolean goPopular, Object... tabs) throws Exception {
		ViewPager pager = Launcher.launch(goPopular).findViewById(R.id.pager);
		FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
		for (int i = 0; i < 3; i++) {
			assertEquals(tabs[2 * i], adapter.getPageTitle(i));
			assertEquals(tabs[2 * i + 1], adapter.getItem(i).getClass());
		}
	}

	@Test
	public void mostPopularAndRadioListTheirSongs() throws Exception {
		// Launcher.text prints the text of each TextView followed by a newline, depth first, so
		// each song row gives its title and then its "by" line.
		assertEquals("Fado do Porto\nby Lua Nova\nMar Alto\nby Os Ventos\n", Launcher.text(tab(false, 1)));
		assertEquals("Noite Longa\nby Rua Clara\n", Launcher.text(tab(true, 0)));
	}

	@Test
	public void searchListsMatchesAndNothingForAnEmptyField() throws Exception {
		View tab = tab(false, 0);
		assertEquals("VENTOS\nSearch\nMar Alto\nby Os Ventos\n", search(tab, "VENTOS"));
		// An empty field gives a null URL, so the list stays empty and only the empty field's line
		// and the button caption remain, and the hint toast appears.
		assertEquals("\nSearch\n", search(tab, ""));
		assertEquals("Type a song or an author", ShadowToast.getTextOfLatestToast());
	}

	static String search(View tab, String text) throws Exception {
		((TextView) tab.findViewById(R.id.text)).setText(text);
		tab.findViewById(R.id.button).performClick();
		Launcher.await((FragmentActivity) tab.getContext());
		return Launcher.text(tab);
	}

	@Test
	public void playStartsThePlayer() throws Exception {
		View play = ((ViewGroup) tab(false, 1)).getChildAt(1).findViewById(R.id.play);
		play.performClick();
		assertEquals("Reprodução Mar Alto", ShadowToast.getTextOfLatestToast());
		opened("http://mp3pm.info/Os%20Ventos%20-%20Mar%20Alto.mp3");
		// Once checkActivities(true) is on, Robolectric throws for activities that nothing can
		// handle, so the second click takes the error path and shows the cannot-play toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		play.performClick();
		assertEquals("Cannot play Mar Alto", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadEnqueuesIntoTheDownloadsFolder() throws Exception {
		FragmentActivity activity = Launcher.launch(false);
		DataAdapter adapter = new DataAdapter(Arrays.asList(new Music("T", "A/B", "http://mp3pm.info/t.mp3")), activity);
		DataAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
		adapter.onBindViewHolder(row, 0);
		row.download.performClick();
		assertEquals("Download T", ShadowToast.getTextOfLatestToast());
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0));
		// The slash in the author becomes an underscore in the file name but stays in the
		// description, so author A/B and title T give "A_B - T.mp3".
		assertEquals("file://" + folder() + "A_B - T.mp3 T Song by A/B",
				request.getDestination() + " " + request.getTitle() + " " + request.getDescription());
	}

	@Test
	public void downloadsListsAndOpensTheMp3Files() throws Exception {
		new File(folder()).mkdirs();
		new File(folder() + "A - T.mp3").createNewFile();
		new File(folder() + "notes.txt").createNewFile();
		ListView list = Launcher.launch(true).findViewById(R.id.mainList);
		// Only the .mp3 file is counted, so notes.txt must be skipped.
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		opened("file://" + folder() + "A - T.mp3");
	}

	static void opened(String uri) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		assertEquals("audio/*", intent.getType());
	}

	static String folder() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/Music Box Download/";
	}

	static View tab(boolean goPopular, int page) throws Exception {
		// page indexes the fragment manager's list of added fragments, so tab(false, 1) is the
		// Most Popular tab that the other tests read.
		return Launcher.launch(goPopular).getSupportFragmentManager().getFragments().get(page).getView();
	}
}
