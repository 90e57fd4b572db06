/*
 * Checks MinSound against Robolectric's SoundPool and MediaPlayer shadows. A sound played before
 * it loads is held until its own load completes. Playing from a file releases the player when it
 * ends or fails. Stop, pause and resume reach only sounds that have a stream. The
 * RecordingSoundPool shadow adds stop, pause and resume calls to one list that the tests read.
 * Before each test, load() registers two effects under ids 1 and 2.
 */
package asound.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import dsg.game.pairit.LaunchedGame;
import dsg.game.pairit.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MinSoundTest.RecordingSoundPool.class)
public class MinSoundTest {
	/** Records the stream calls that the stock shadow lets pass. */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		final List<String> calls = new ArrayList<String>();

		@Implementation
		protected void stop(int streamId) {
			calls.add("stop");
		}

		@Implementation
		protected void pause(int streamId) {
			calls.add("pause");
		}

		@Implementation
		protected void resume(int streamId) {
			calls.add("resume");
		}
	}

	MinSound sound = new MinSound(RuntimeEnvironment.getApplication());
	RecordingSoundPool pool;

	@Before
	public void load() throws Exception {
		sound.initSounds();
		sound.loadSfx(R.raw.match, 1);
		sound.loadSfx(R.raw.miss, 2);
		// LaunchedGame.pool reads MinSound's private soundPool field by reflection. Shadow.extract
		// then yields the RecordingSoundPool, because the class's Config installs it for
		// SoundPool.
		pool = Shadow.extract(LaunchedGame.pool(sound));
	}

	@Test
	public void playBeforeLoadIsHeldUntilTheSoundLoads() {
		// The loop count is requested while neither effect has loaded. Loading the other effect,
		// match, must not release the play.
		sound.play(2, MinSound.SN_LOOP);
		assertFalse(pool.wasResourcePlayed(R.raw.miss));
		pool.notifyResourceLoaded(R.raw.match, true);
		assertFalse(pool.wasResourcePlayed(R.raw.miss));
		pool.notifyResourceLoaded(R.raw.miss, true);
		// Only once miss loads is it played, with the loop count asked for. play(1) with no count
		// plays once, so its loop is 0.
		assertEquals(MinSound.SN_LOOP, pool.getResourcePlaybacks(R.raw.miss).get(0).loop);
		sound.play(1);
		assertEquals(0, pool.getResourcePlaybacks(R.raw.match).get(0).loop);
		// Playing must not have stopped, paused or resumed any stream.
		assertTrue(pool.calls.isEmpty());
	}

	@Test
	public void playFromFileReleasesThePlayerWhenItEndsOrFails() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// A 500 ms media entry lets the shadow player start. Idling one second runs it past its
		// end, and the END state shows it was released.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/match.wav"), new ShadowMediaPlayer.MediaInfo(500, 0));
		sound.playFromFile("/sdcard/match.wav");
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		// No media info is registered for this path, so setting the source throws. The second
		// player still reaches END before the exception leaves playFromFile.
		assertThrows(IllegalArgumentException.class, () -> sound.playFromFile("/sdcard/none.wav"));
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
	}

	@Test
	public void stopPauseAndResumeOneSoundOrAll() {
		pool.notifyResourceLoaded(R.raw.match, true);
		pool.notifyResourceLoaded(R.raw.miss, true);
		sound.play(1);
		// Clearing drops whatever the loads and the play recorded, so only the calls below count.
		pool.calls.clear();
		// Effect 2 has never been played, so it has no stream and these three calls reach the pool
		// not at all.
		sound.stop(2);
		sound.pause(2);
		sound.resume(2);
		assertTrue(pool.calls.isEmpty());
		sound.stop(1);
		sound.pause(1);
		sound.resume(1);
		sound.play(2);
		sound.stopAll();
		sound.pauseAll();
		sound.resumeAll();
		// After play(2), stopAll, pauseAll and resumeAll each reach two streams. Sound 1 is still
		// reached even though it was stopped above.
		assertEquals(List.of("stop", "pause", "resume", "stop", "stop", "pause", "pause", "resume", "resume"), pool.calls);
	}
}
