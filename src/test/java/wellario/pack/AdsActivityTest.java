/*
 * Checks that the start screen's ad rotation brings one of three banner layouts in front of the
 * others, both after the timed rotation and when a provider index is forced before refreshAds.
 */
package wellario.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dsg.game.pairit.LaunchedGame;
import dsg.game.pairit.R;

/** The ad rotation: every 20 s the provider of the minute comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest extends LaunchedGame {
	/**
	 * Indexed the same way as minute % 3 and the iAdsActive field in the checks below.
	 */
	private static final int[] PROVIDERS = {R.id.LinearLayoutadMobclixView, R.id.LinearLayoutadSmaatoView,
			R.id.LinearLayoutadView};

	@Test
	public void theMinutesProviderComesToTheFrontAfterTwentySeconds() {
		ViewGroup parent = activity.findViewById(R.id.firstLayout);
		// Reading the minute before and after idling lets either provider pass if the minute turns
		// in between: for example, minute 59 gives index 2 and minute 0 gives index 0.
		int before = new Date().getMinutes() % 3;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		int after = new Date().getMinutes() % 3;
		// The last child of the layout is drawn over the others, so it is the front one.
		int front = parent.getChildAt(parent.getChildCount() - 1).getId();
		assertTrue(front == PROVIDERS[before] || front == PROVIDERS[after]);
	}

	@Test
	public void eachProvidersLoadBringsItsLayoutToTheFront() throws Exception {
		Field active = AdsActivity.class.getDeclaredField("iAdsActive");
		active.setAccessible(true);
		ViewGroup parent = activity.findViewById(R.id.firstLayout);
		for (int k = PROVIDERS.length - 1; k >= 0; k--) {
			active.setInt(activity, k);
			activity.refreshAds();
			assertEquals(PROVIDERS[k], parent.getChildAt(parent.getChildCount() - 1).getId());
		}
	}
}
