/*
 * Tests the weapon preview opened from the store's continuous-weapon panel. The preview shows the
 * helicopter firing, a buy that takes the price in helipoints, a cash shortfall handled by
 * converting helipoints or by opening BuyHeliPoints, and a laser scene with only one beam. Each
 * test goes from the menu to the store and on to the preview. The preview's result is handed back
 * to the store by hand, and the preview's private scene is read by reflection.
 */
package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;
import com.zenlenix.hg.game.util.Preview;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PreviewTest {

	@Test
	public void helicopterFiresTheWeaponAndABuyReturnsToTheStore() throws Exception {
		// 0 cash and 200 helipoints; tag "305" is the Disrupter, priced at 128 helipoints.
		Store store = openStore(0, 200);
		Preview preview = preview(store, "305");
		assertEquals("200", ((TextView) preview.findViewById(R.id.tv_helipoints)).getText().toString());
		Host.idle(1);
		Scene scene = scene(preview);
		// Scene child 0 is the background, 1 the helicopter and 2 the shot.
		IEntity helicopter = scene.getChild(1), shot = scene.getChild(2);
		float x = shot.getX();
		assertTrue(x >= helicopter.getX());
		Host.idle(0.5);
		// Half a second later the shot has moved more than 200 units to the right of where it
		// started.
		assertTrue(shot.getX() > x + 200);

		Host.click(preview, R.id.btn_buy);
		// 200 − 128 leaves 72, in memory, on screen and in HGpref.
		assertEquals(72, GameStat.HELIPOINTS_IN_HAND);
		assertEquals("72", ((TextView) preview.findViewById(R.id.tv_helipoints)).getText().toString());
		assertEquals(72, preview.getSharedPreferences("HGpref", 0).getInt("helipoints", 0));
		leave(store, preview);
		assertEquals(View.VISIBLE, store.findViewById(R.id.rl_item_detail_dialog).getVisibility());
		// Back in the store, the item's button shows the select image, and pressing it selects the
		// Disrupter.
		assertTrue(shows(store.findViewById(R.id.imgv_buy_item), R.drawable.select_up));
		Host.click(store, R.id.imgv_buy_item);
		assertEquals(GameConstants.Weapons.DISRUPTER, GameConstants.SELECTED_WEAPON);
	}

	@Test
	public void tooLittleMoneyInThePreviewConvertsOrOpensBuyHeliPoints() {
		// Tag "301" is Apache Missiles at 2000 cash, and only 20 helipoints are held. Converting
		// 19 gives 19 × 110 = 2090 cash, and the buy then leaves 90 cash and 1 helipoint.
		Store store = openStore(0, 20);
		Preview preview = preview(store, "301");
		Host.click(preview, R.id.btn_buy);
		assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_conver_helipoints).getVisibility());
		((EditText) preview.findViewById(R.id.etxt_helipoints)).setText("19");
		Host.click(preview, R.id.btn_convert_cash);
		assertEquals(View.GONE, preview.findViewById(R.id.second_layout).getVisibility());
		assertEquals("2090", ((TextView) preview.findViewById(R.id.tv_cash)).getText().toString());
		Host.click(preview, R.id.btn_buy);
		assertEquals(90, GameStat.CASH_IN_HAND);
		assertEquals(90, preview.getSharedPreferences("HGpref", 0).getInt("cash", 0));
		assertEquals(1, GameStat.HELIPOINTS_IN_HAND);
		leave(store, preview);

		Host.click(store, R.id.ibtn_close_item_detail);
		// Tag "303" costs 55 helipoints; with 1 left and no cash shortfall path, the buy opens
		// BuyHeliPoints and the balance is unchanged.
		preview = preview(store, "303");
		Host.click(preview, R.id.btn_buy);
		Host.follow(preview, BuyHeliPoints.class);
		assertEquals(1, GameStat.HELIPOINTS_IN_HAND);
	}

	@Test
	public void aLaserPreviewShowsOneBeam() throws Exception {
		// After three seconds of the laser preview, the scene must still hold just three children,
		// showing that the beam is not added again each time it fires.
		Preview preview = preview(openStore(0, 0), "309");
		Host.idle(3);
		// the background, the helicopter and its beam
		assertEquals(3, ((List<?>) Host.field(Entity.class, "mChildren", scene(preview))).size());
	}

	private static Store openStore(int cash, int helipoints) {
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("cash", cash)
				.putInt("helipoints", helipoints).commit();
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_supply_room);
		Store store = Host.follow(menu, Store.class);
		Host.click(store, R.id.ib_bomb_continuous);
		return store;
	}

	private static Preview preview(Store store, String weapon) {
		// The weapon is chosen by tag inside the continuous-weapon panel, and then the preview
		// button opens the Preview activity.
		store.findViewById(R.id.ll_bombs_continuous).findViewWithTag(weapon).performClick();
		Host.click(store, R.id.imv_preview);
		return Host.follow(store, Preview.class);
	}

	/** Back leaves the preview; its result goes to the store as Android would hand it on. */
	private static void leave(Store store, Preview preview) {
		preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(preview.isFinishing());
		ShadowActivity from = shadowOf(preview);
		// The store receives the preview's own intent as the request, together with whatever
		// result code and data the preview set.
		shadowOf(store).receiveResult(preview.getIntent(), from.getResultCode(), from.getResultIntent());
		Host.idle(0);
	}

	private static Scene scene(Activity preview) throws Exception {
		// The scene is a private field of Preview, so it is read by reflection.
		Field field = Preview.class.getDeclaredField("scene");
		field.setAccessible(true);
		return (Scene) field.get(preview);
	}

	/** Whether the view's background shows the given image in its normal state. */
	private static boolean shows(View view, int drawable) {
		// getCurrent picks the drawable for the view's present state, and sameAs compares pixels,
		// so the check passes only when the two bitmaps match.
		Bitmap shown = ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap();
		return shown.sameAs(((BitmapDrawable) view.getResources().getDrawable(drawable)).getBitmap());
	}
}
