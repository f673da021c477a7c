/*
 * Tests the store activity end to end. Every item's dialog is checked against the ITEMS table:
 * name, price, currency icon and image. Purchases must take the right balance and let owned items
 * be selected, stored purchase flags set the buy or select state, and supply counts appear in the
 * user info panel. The tests also cover the paths for too little money, the offer-wall reward on
 * resume and the banner count. Helpers step through the panels with the back key. A category is
 * found from an item tag as tag / 100, and balances are checked at once in GameStat, on screen and
 * in HGpref.
 */
package com.zenlenix.hg.game.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoreTest {

	/** tag, name, price, paid in helipoints (else cash), image of every item in the store. */
	private static final Object[][] ITEMS = {
			{ 1, "Scout", 25000, false, R.drawable.bg_copter_type1 },
			{ 2, "Gunship", 475, true, R.drawable.bg_copter_type2 },
			{ 3, "Heavy Gunship", 665, true, R.drawable.bg_copter_type3 },
			{ 101, "Health Refill", 4, true, R.drawable.bg_shield_health },
			{ 102, "Light Shield", 1000, false, R.drawable.bg_shield_light },
			{ 103, "Normal Shield", 2000, false, R.drawable.bg_shield_normal },
			{ 104, "Reinforced Sheild", 28, true, R.drawable.bg_shield_reinforced },
			{ 105, "The Protector", 35, true, R.drawable.bg_shield_protector },
			{ 201, "5 Bombs", 5, true, R.drawable.bg_bomb_type1 },
			{ 202, "10 Bombs", 9, true, R.drawable.bg_bomb_type2 },
			{ 203, "20 Bombs", 18, true, R.drawable.bg_bomb_type3 },
			{ 204, "50 Bombs", 45, true, R.drawable.bg_bomb_type4 },
			{ 205, "100 Bombs", 90, true, R.drawable.bg_bomb_type5 },
			{ 301, "Apache Missiles", 2000, false, R.drawable.bg_weapon_appache_missiles },
			{ 302, "Plasma Cannon", 5000, false, R.drawable.bg_weapon_plasma_cannon },
			{ 303, "AGM Banshee", 55, true, R.drawable.bg_weapon_agm_banshee },
			{ 304, "Micro Missiles", 80, true, R.drawable.bg_weapon_micro_missiles },
			{ 305, "Disrupter", 128, true, R.drawable.bg_weapon_disrupter },
			{ 306, "Pulse Cannon", 40000, false, R.drawable.bg_weapon_pluse_cannon },
			{ 307, "Plasma Array", 60000, false, R.drawable.bg_weapon_plasma },
			{ 308, "Death Ray", 450, true, R.drawable.bg_weapon_death_ray },
			{ 309, "Laser", 525, true, R.drawable.bg_weapon_laser } };

	/**
	 * Rows are indexed by tag / 100: tags 1–3 give 0 (copters), 101–105 give 1 (shields), 201–205
	 * give 2 (bombs) and 301–309 give 3 (continuous weapons). Each row pairs a category button
	 * with its item panel.
	 */
	private static final int[][] CATEGORIES = { { R.id.ib_copter, R.id.ll_copter }, { R.id.ib_sheilds, R.id.ll_shields },
			{ R.id.ib_bomb, R.id.ll_bombs }, { R.id.ib_bomb_continuous, R.id.ll_bombs_continuous } };

	/** Test side of the offer wall: one offer was completed since the last request. */
	@Implements(SponsorPayPublisher.class)
	public static class EarningOfferWall {
		/**
		 * Replaces the SDK's static requestNewCoins and reports a delta of 3 straight to the
		 * listener, with no network call.
		 */
		@Implementation
		protected static void requestNewCoins(Context context, String userId, SPCurrencyServerListener listener,
				String transactionId, String securityToken, String applicationId) {
			listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(3));
		}
	}

	@Test
	public void categoriesAndItemDialogsOpenAndCloseOneLayerAtATime() {
		Store store = openStore(0, 0);
		for (Object[] item : ITEMS) {
			// For example, tag 305 / 100 gives row 3, the continuous-weapon panel.
			int[] category = CATEGORIES[(Integer) item[0] / 100];
			// The store steps back to the main categories only when moving into a different
			// category, so each back closes one layer.
			if (!shown(store, category[1]) && !shown(store, R.id.ll_main_cat)) {
				back(store);
				assertTrue(shown(store, R.id.ll_main_cat));
			}
			open(store, (Integer) item[0]);
			assertFalse(shown(store, R.id.ll_main_cat));
			assertEquals(item[1], text(store, R.id.tv_item_detail_name));
			// The price is compared as text, and the currency icon is the helipoint icon when the
			// table's fourth column is true and the cash icon otherwise.
			assertEquals("" + item[2], text(store, R.id.tv_heli_or_cash_amount));
			assertSameImage(store, (Boolean) item[3] ? R.drawable.helipoint_icon : R.drawable.cash_icon, R.id.imgv_heli_or_cash_image);
			assertSameImage(store, (Integer) item[4], R.id.imv_item_detail);
			// Closing the item dialog returns to its category panel and does not skip back to the
			// main categories.
			Host.click(store, R.id.ib_close);
			assertFalse(shown(store, R.id.rl_item_detail_dialog));
			assertTrue(shown(store, category[1]));
		}
		// One back goes from the last category to the main categories. The user info panel
		// replaces them and closes back to them, and only a back from the main categories finishes
		// the store.
		back(store);
		Host.click(store, R.id.ib_show_user_info);
		assertTrue(shown(store, R.id.ll_user_info) && !shown(store, R.id.ll_main_cat));
		Host.click(store, R.id.ib_close);
		assertTrue(shown(store, R.id.ll_main_cat) && !shown(store, R.id.ll_user_info));
		assertFalse(store.isFinishing());
		back(store);
		assertTrue(store.isFinishing());
	}

	@Test
	public void boughtItemsTakeThePriceAndCanBeSelected() {
		// With 3000 cash and 600 helipoints, the Gunship costs 475 helipoints, which leaves 125.
		Store store = openStore(3000, 600);
		buy(store, 2);
		assertBalances(store, 3000, 600 - 475);
		// The same button now selects the owned copter and closes the dialog.
		Host.click(store, R.id.imgv_buy_item); // now selects
		assertFalse(shown(store, R.id.rl_item_detail_dialog));
		// Apache Missiles cost 2000 cash, which leaves 1000.
		buy(store, 301);
		assertBalances(store, 1000, 125);
		Host.click(store, R.id.imgv_buy_item);
		// The two bomb packs cost 9 and 5 helipoints and leave the dialog closed after buying. The
		// Health Refill then costs 4, so 125 − 18 = 107.
		buy(store, 202);
		buy(store, 201);
		assertFalse(shown(store, R.id.rl_item_detail_dialog));
		buy(store, 101);
		assertBalances(store, 1000, 125 - 9 - 5 - 4);
		assertEquals(2, GameConstants.SELECTED_COPTER);
		assertEquals(1, GameConstants.SELECTED_WEAPON);
		assertEquals(2, store.getSharedPreferences("HGpref", 0).getInt("selected_copter", 0));

		back(store);
		Host.click(store, R.id.ib_show_user_info);
		assertEquals("Gunship", text(store, R.id.TextView25));
		assertEquals("Apache Missiles", text(store, R.id.TextView28));
		// The packs of 10 and 5 bombs add up to 15.
		assertEquals("15 Bombs", text(store, R.id.TextView27));
		assertEquals("1 Shield", text(store, R.id.TextView26));
		assertSameImage(store, R.drawable.bg_copter_type2, R.id.iv_user_copter);
		assertSameImage(store, R.drawable.bg_weapon_appache_missiles, R.id.iv_user_weapon);
	}

	@Test
	public void purchaseStateByKindAndSupplyCounts() {
		// Purchase flags are stored for copter 2, weapon 303, bomb pack 201 and shield 101 before
		// the store opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putBoolean("AA_COPTER2", true)
				.putBoolean("AA_WEAPON303", true).putBoolean("AA_BOMB201", true).putBoolean("AA_SHIELD101", true).commit();
		Store store = openStore(0, 0);
		// Each pair is a tag and 1 if the select image is expected, else 0 for buy. The Scout
		// shows select with no flag, while the flagged 101 and 201 still show buy, so only copters
		// and weapons are kept as owned.
		int[][] selectable = { { 1, 1 }, { 2, 1 }, { 3, 0 }, { 101, 0 }, { 201, 0 }, { 303, 1 }, { 304, 0 } };
		for (int[] item : selectable) {
			open(store, item[0]);
			assertTrue("item " + item[0], shows(store.findViewById(R.id.imgv_buy_item), item[1] == 1 ? R.drawable.select_up : R.drawable.buy_up));
		}
		back(store);
		// The first back closes the last item dialog and the second closes its category.
		back(store);
		// Stored shield values of 250, 200 and 100 show as 3, 2 and 1 shields, while the bomb
		// count is shown as stored, with "Bomb" for 1.
		int[][] counts = { { 250, 1 }, { 200, 0 }, { 100, 2 } };
		String[] shown = { "3 Shields 1 Bomb", "2 Shields 0 Bombs", "1 Shield 2 Bombs" };
		for (int i = 0; i < counts.length; i++) {
			store.getSharedPreferences("HGpref", 0).edit().putInt("shield", counts[i][0]).putInt("bomb_count", counts[i][1]).commit();
			Host.click(store, R.id.ib_show_user_info);
			assertEquals(shown[i], text(store, R.id.TextView26) + " " + text(store, R.id.TextView27));
			back(store);
		}
		Host.click(store, R.id.ib_show_user_info);
		// With no copter or weapon bought, the user info shows the defaults.
		assertEquals("Scout No Weapon", text(store, R.id.TextView25) + " " + text(store, R.id.TextView28));
	}

	@Test
	public void tooLittleMoneyOpensBuyHeliPointsOrTheConversion() {
		Store store = openStore(0, 0);
		// With nothing held, the copter priced in helipoints and the shield priced in cash both
		// open BuyHeliPoints and leave both balances at zero.
		buy(store, 3);
		Host.follow(store, BuyHeliPoints.class);
		buy(store, 102);
		Host.follow(store, BuyHeliPoints.class);
		assertBalances(store, 0, 0);

		// The shield dialog is still open, so pressing buy again with 10 helipoints opens the
		// conversion, which previews 10 × 110 = 1100 cash.
		GameStat.setHelipoints(10);
		Host.click(store, R.id.imgv_buy_item);
		assertTrue(shown(store, R.id.rl_conver_helipoints));
		assertEquals("10", text(store, R.id.etxt_helipoints));
		assertEquals("1100", text(store, R.id.tv_obtaining_cash));
		convert(store, "11");
		assertEquals("Amount Exced From Current HeliPoints", text(store, R.id.tv_obtaining_cash));
		// A non-numeric amount is rejected like an empty one.
		convert(store, "ten");
		assertEquals("Sorry! Wrong HeliPoints", text(store, R.id.tv_obtaining_cash));
		// Converting 4 gives 440 cash and leaves 6 helipoints; the 2000 shield itself is not
		// bought.
		convert(store, "4");
		assertFalse(shown(store, R.id.rl_conver_helipoints));
		assertBalances(store, 440, 6);
	}

	@Test
	@Config(shadows = EarningOfferWall.class, instrumentedPackages = "com.sponsorpay.sdk.android.publisher")
	public void resumingAsksTheOfferWallForItsReward() {
		openStore(0, 5);
		// The 3 reported by the shadow is added to the seeded 5 and saved, and a toast reports it.
		assertEquals(8, GameStat.HELIPOINTS_IN_HAND);
		assertEquals(8, RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).getInt("helipoints", 0));
		assertEquals("3 successfully purchased", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void returningToTheStoreKeepsOneBanner() {
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_supply_room);
		ActivityController<Store> store = Robolectric.buildActivity(Store.class, shadowOf(menu).getNextStartedActivity()).setup();
		// After a full stop and restart cycle, the banner holder must still have exactly one
		// child.
		store.pause().stop().restart().start().resume();
		assertEquals(1, ((ViewGroup) store.get().findViewById(R.id.rl_ad_store)).getChildCount());
	}

	private static Store openStore(int cash, int helipoints) {
		// The balances are committed before the menu starts, so the store loads them from HGpref.
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("cash", cash)
				.putInt("helipoints", helipoints).commit();
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_supply_room);
		Store store = Host.follow(menu, Store.class);
		Host.idle(0);
		return store;
	}

	/** Opens the item's dialog from wherever the store is, stepping out of another panel first. */
	private static void open(Store store, int tag) {
		int[] category = CATEGORIES[tag / 100];
		// Backs out until either this item's category or the main categories are showing; the item
		// dialog and other category panels each take one back.
		while (!shown(store, category[1]) && !shown(store, R.id.ll_main_cat))
			back(store);
		if (!shown(store, category[1]))
			Host.click(store, category[0]);
		// performClick returns true only when a listener handled the click, so a wrong tag fails
		// here.
		assertTrue(store.findViewById(category[1]).findViewWithTag("" + tag).performClick());
		assertTrue(shown(store, R.id.rl_item_detail_dialog));
	}

	private static void buy(Store store, int tag) {
		open(store, tag);
		Host.click(store, R.id.imgv_buy_item);
	}

	private static void convert(Store store, String helipoints) {
		((EditText) store.findViewById(R.id.etxt_helipoints)).setText(helipoints);
		Host.click(store, R.id.btn_convert_cash);
	}

	private static void back(Store store) {
		store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle(0);
	}

	/**
	 * Each pair is compared as one string, so a failure shows cash and helipoints together. Stored
	 * values default to -1 so that a missing key cannot pass as 0.
	 */
	private static void assertBalances(Store store, int cash, int helipoints) {
		assertEquals(cash + " " + helipoints, GameStat.CASH_IN_HAND + " " + GameStat.HELIPOINTS_IN_HAND);
		assertEquals(cash + " " + helipoints, text(store, R.id.tv_cash) + " " + text(store, R.id.tv_helipoints));
		SharedPreferences saved = store.getSharedPreferences("HGpref", 0);
		assertEquals(cash + " " + helipoints, saved.getInt("cash", -1) + " " + saved.getInt("helipoints", -1));
	}

	private static void assertSameImage(Store store, int drawable, int view) {
		// Drawables loaded from the same resource share a constant state, so matching states mean
		// the view shows that resource.
		assertEquals(store.getResources().getDrawable(drawable).getConstantState(),
				((ImageView) store.findViewById(view)).getDrawable().getConstantState());
	}

	/** Whether the view's background shows the given image in its normal state. */
	private static boolean shows(View view, int drawable) {
		Bitmap shown = ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap();
		return shown.sameAs(((BitmapDrawable) view.getResources().getDrawable(drawable)).getBitmap());
	}

	private static String text(Store store, int id) {
		return ((TextView) store.findViewById(id)).getText().toString();
	}

	private static boolean shown(Store store, int id) {
		return store.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
