/*
 * Stand-in for the phone's launcher: runs SongSite and MainActivity in Robolectric, prints each tab.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotra.software.caixademusica.MainActivity;
import com.cyrotra.software.caixademusica.R;
import com.cyrotra.software.caixademusica.common.fragments.BaseFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		FragmentActivity activity = launch(Boolean.getBoolean("goPopular"));
		ViewPager pager = activity.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			await(activity);
			Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, i);
			System.out.print("[" + pager.getAdapter().getPageTitle(i) + "]\n" + text(tab.getView()));
		}
	}

	public static FragmentActivity launch(boolean goPopular) throws Exception {
		SongSite.start(new File(System.getProperty("songs", "stubs/songs")));
		// Unlike a phone's launcher, which starts the app with a main/launcher intent and no
		// extras of its own, this stub starts MainActivity directly by class and adds a goPopular
		// flag.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("goPopular", goPopular);
		FragmentActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		await(activity);
		return activity;
	}

	/** Idles until every song list has its adapter. */
	public static void await(FragmentActivity activity) throws InterruptedException {
		for (int tries = 0; tries < 200; tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean loaded = true;
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				loaded &= !(f instanceof BaseFragment)
						|| ((RecyclerView) f.getView().findViewById(R.id.list)).getAdapter() != null;
			}
			if (loaded) {
				return;
			}
			Thread.sleep(50);
		}
	}

	public static String text(View v) {
		String text = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			text += text(((ViewGroup) v).getChildAt(i));
		}
		return text;
	}
}
