/*
 * Drives the puzzle screens. gameIntent walks GameFirstActivity for project p2 and returns the
 * intent its start button sends, and each test builds GameMainActivity from that intent. tiles
 * flattens the puzzle's rows into place order. Each tile's ImagePiece tag holds the place its
 * piece belongs at, so a test solves or checks the board by comparing tag and place. Tapping one
 * tile and then another swaps their pieces, and the countdown is driven by idling the main looper
 * past its end.
 */
package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sybeto.ayd.game.ui.GameFirstActivity;
import com.sybeto.ayd.game.ui.GameMainActivity;
import com.sybeto.ayd.game.view.ImagePiece;
import com.sybeto.ayd.ui.DonateNowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The puzzle game: its entry screen, solving it, and the countdown running out. */
public class GameTest extends AppTest {

	private Intent gameIntent() {
		GameFirstActivity first = ProjectScreensTest.start(GameFirstActivity.class,
				"projectId", "p2", "projecttheme", "城市植树行动");
		// The level of the preview image is the puzzle picked on the first screen, and the game
		// receives it as the "index" extra in text form; for example, level 2 gives "2".
		int level = ((ImageView) first.findViewById(R.id.id_gameview)).getDrawable().getLevel();
		click(first, R.id.bt_start);
		Intent intent = nextStarted(first);
		assertEquals(GameMainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(String.valueOf(level), intent.getStringExtra("index"));
		assertEquals("城市植树行动", intent.getStringExtra("projecttheme"));
		return intent;
	}

	private static List<ImageView> tiles(GameMainActivity game) {
		List<ImageView> tiles = new ArrayList<ImageView>();
		ViewGroup puzzle = (ViewGroup) game.findViewById(R.id.id_gameview);
		for (int r = 0; r < puzzle.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) puzzle.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				tiles.add((ImageView) row.getChildAt(c));
			}
		}
		return tiles;
	}

	@Test
	public void solvingThePuzzleEarnsLoves() throws Exception {
		login("zhangsan");
		GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class, gameIntent()).setup().get();
		List<ImageView> tiles = tiles(game);
		assertEquals(9, tiles.size());
		// Solves by swapping: for each place, the later tile whose piece belongs there is swapped
		// in. Places before the current one are already right and are never searched again, and
		// other starts at place but the other != place test skips a tile that is already right.
		for (int place = 0; place < tiles.size(); place++) {
			for (int other = place; other < tiles.size(); other++) {
				if (((ImagePiece) tiles.get(other).getTag()).index == place && other != place) {
					tiles.get(place).performClick();
					tiles.get(other).performClick();
				}
			}
		}
		waitForToast("拼图成功,获得5颗爱心!");
		// The award is checked on the server as well as through the toast; the expected 35
		// includes the 5 loves the toast names.
		waitFor(() -> {
			try {
				return "35".equals(api("api/love/current?token=" + MyApplication.getInstance().getToken())
						.get("myCurrentLoveCount").getAsString());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// Sixty-one seconds passes the whole countdown, which reads 0' by then, so no dialog means
		// solving stopped the timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertNull("the countdown was cancelled", ShadowDialog.getLatestDialog());
	}

	@Test
	public void tilesStartShuffledAndTappingOneTwiceSwapsNothing() {
		GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class, gameIntent()).setup().get();
		List<ImageView> tiles = tiles(game);
		int misplaced = 0;
		for (int place = 0; place < tiles.size(); place++) {
			misplaced += ((ImagePiece) tiles.get(place).getTag()).index == place ? 0 : 1;
		}
		// A shuffle leaves at least two pieces out of place, since a single misplaced piece is
		// impossible.
		assertTrue(misplaced >= 2);
		Object piece = tiles.get(0).getTag();
		tiles.get(0).performClick();
		tiles.get(0).performClick();
		assertEquals(piece, tiles.get(0).getTag());
		// This swap only happens if the double tap above left no tile selected; a selection still
		// pending would be cleared by this tap, and no swap would follow.
		tiles.get(0).performClick();
		tiles.get(1).performClick();
		assertEquals(piece, tiles.get(1).getTag());
	}

	@Test
	public void whenTimeRunsOutTheDialogOffersDonateAndReplay() {
		Intent intent = gameIntent();
		GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("0'", text(game, R.id.tv_time));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_quen).performClick();
		Intent donate = nextStarted(game);
		assertEquals(DonateNowActivity.class.getName(), donate.getComponent().getClassName());
		assertEquals("p2", donate.getStringExtra("projectId"));
		assertEquals("城市植树行动", donate.getStringExtra("projecttheme"));

		// The same intent is reused, so the replay screen gets the theme it was first given.
		GameMainActivity again = Robolectric.buildActivity(GameMainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_restart).performClick();
		Intent replay = nextStarted(again);
		assertEquals(GameFirstActivity.class.getName(), replay.getComponent().getClassName());
		assertEquals("城市植树行动", replay.getStringExtra("projecttheme"));
	}

	@Test
	public void leavingWithBackStopsTheCountdown() {
		ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class, gameIntent()).setup();
		controller.get().onBackPressed();
		// The countdown must stop with the activity, or the time-out dialog would still appear
		// after the 61 seconds below.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
