/*
 * Tests the helipoint purchase screen that is reached from the main menu. Each pack tag must send
 * billing a purchase request for its product id without changing the balance. Without billing, a
 * pack shows the market-unavailable alert. The tests also cover helipoint-to-cash conversion at
 * 110 cash per helipoint, the offer-wall intent, the Close button and the ad banner count after
 * returning. The open helper seeds the HGpref balances before the menu starts.
 */
package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;
import com.zenlenix.hg.game.managers.Installation;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BuyHeliPointsTest {

	@Test
	public void eachPackAsksBillingForItsProductAndStaysUnpaid() {
		// The screen opens with 0 cash and 7 helipoints.
		BuyHeliPoints screen = open(0, 7);
		assertTrue(GameConstants.isMarketBillingAvailable);
		final List<String> asked = new ArrayList<String>();
		// The observer records the product id of each purchase request that billing answers; the
		// other callbacks are left empty.
		BillingController.registerObserver(new AbstractBillingObserver(screen) {
			public void onBillingChecked(boolean supported) {
			}

			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId) {
			}

			public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
				asked.add(itemId);
			}
		});
		// Pack tags map to product ids in order: "11" to "aa10", "28" to "aa25", "69" to "aa65",
		// "132" to "aa125" and "384" to "aa375".
		for (String pack : new String[] { "11", "28", "69", "132", "384" }) {
			screen.getWindow().getDecorView().findViewWithTag(pack).performClick();
			Host.idle(1);
			// A wait dialog was created for the purchase, but it is no longer showing once billing
			// has answered.
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait instanceof ProgressDialog);
			assertFalse(wait.isShowing());
		}
		assertEquals(Arrays.asList("aa10", "aa25", "aa65", "aa125", "aa375"), asked);
		// No purchase completed, so the balance stays at the seeded 7, both in GameStat and on
		// screen.
		assertEquals(7, GameStat.HELIPOINTS_IN_HAND);
		assertEquals("7", text(screen, R.id.tv_helipoints));
	}

	@Test
	public void withoutBillingAPackShowsMarketUnavailable() {
		BuyHeliPoints screen = open(0, 0);
		// The flag is cleared only after the screen is open, so the unavailable alert must come
		// from a check made at click time.
		GameConstants.isMarketBillingAvailable = false;
		screen.getWindow().getDecorView().findViewWithTag("28").performClick();
		Host.idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(screen.getString(R.string.market_unavailable), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void conversionOfferWallAndClose() {
		BuyHeliPoints screen = open(50, 10);
		labelled(screen, "Convert HeliPoints to Cash").performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_conver_helipoints).getVisibility());
		assertEquals("10", text(screen, R.id.etxt_helipoints));
		// With 10 helipoints in the field, the preview reads 10 × 110 = 1100 cash.
		assertEquals("1100", text(screen, R.id.tv_obtaining_cash));
		// 12 is more than the 10 helipoints held, so an error text replaces the cash preview.
		convert(screen, "12");
		assertEquals("Amount Exced From Current HeliPoints", text(screen, R.id.tv_obtaining_cash));
		// An empty field is rejected with its own message.
		convert(screen, "");
		assertEquals("Sorry! Wrong HeliPoints", text(screen, R.id.tv_obtaining_cash));
		// Converting 3 gives 3 × 110 = 330 cash (50 + 330 = 380) and leaves 7 helipoints. The
		// panel closes, and the new balances appear on screen and in HGpref.
		convert(screen, "3");
		assertEquals(View.GONE, screen.findViewById(R.id.rl_conver_helipoints).getVisibility());
		assertEquals(50 + 330, GameStat.CASH_IN_HAND);
		assertEquals("380", text(screen, R.id.tv_cash));
		assertEquals("7", text(screen, R.id.tv_helipoints));
		assertEquals(380, screen.getSharedPreferences("HGpref", 0).getInt("cash", 0));
		assertEquals(7, screen.getSharedPreferences("HGpref", 0).getInt("helipoints", 0));

		((View) screen.findViewById(R.id.tv_heli_free).getParent()).performClick();
		Intent wall = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(SponsorPayPublisher.ACTION_OFFER_WALL, wall.getAction());
		// The offer wall is started for a result, and the user id it receives is the installation
		// id.
		assertEquals(Installation.getIdentifier(screen), wall.getStringExtra(SponsorPayPublisher.EXTRA_USER_ID));

		labelled(screen, "Close").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void returningFromTheOfferWallKeepsOneBanner() {
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_helipoints);
		ActivityController<BuyHeliPoints> screen = Robolectric.buildActivity(BuyHeliPoints.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		((View) screen.get().findViewById(R.id.tv_heli_free).getParent()).performClick();
		// Leaving for the offer wall and coming back runs the full stop and restart cycle; exactly
		// one banner child must remain, not one more per resume.
		screen.pause().stop().restart().start().resume();
		assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.rl_ad_store)).getChildCount());
	}

	private static BuyHeliPoints open(int cash, int helipoints) {
		// The balances are committed before the menu starts so that the screens load them from
		// HGpref.
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("cash", cash)
				.putInt("helipoints", helipoints).commit();
		MainMenu menu = Host.start(MainMenu.class);
		Host.idle(1);
		Host.click(menu, R.id.btn_helipoints);
		return Host.follow(menu, BuyHeliPoints.class);
	}

	/** The screen's own button with the given label (those buttons have no id). */
	private static View labelled(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches any view whose text contains the label, ignoring case, so the
		// loop below keeps only an id-less Button whose text equals it exactly.
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v instanceof Button && v.getId() == View.NO_ID && ((Button) v).getText().toString().equals(label))
				return v;
		// No matching button fails the test with the label named.
		throw new AssertionError("no button " + label);
	}

	private static void convert(BuyHeliPoints screen, String helipoints) {
		((EditText) screen.findViewById(R.id.etxt_helipoints)).setText(helipoints);
		// Typing into the field and pressing convert is the only way these tests enter an amount.
		Host.click(screen, R.id.btn_convert_cash);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
