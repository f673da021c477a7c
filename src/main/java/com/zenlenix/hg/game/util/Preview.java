/*
 * Shows a preview of one store item and lets the player buy or select it. The item arrives as a
 * StoreItemInfo in the launching intent and is handed back in the result when the screen closes.
 * AndEngine drives the preview. onLoadEngine sets a 720x480 landscape camera, onLoadResources
 * picks the weapon texture from weaponType, and onLoadScene defers sprite creation to the first
 * frame. From then on a repeating timer spawns shots from the animated helicopter. The purchase
 * path spends the static GameStat cash or helipoint balances and persists flags and counts through
 * CCPreferenceManager. When funds are short it opens either the helipoint shop or an inline
 * helipoint-to-cash converter.
 */
package com.zenlenix.hg.game.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;
import com.zenlenix.hg.game.constants.GameConstants.Weapons;
import com.zenlenix.hg.game.gameobjects.StoreItemInfo;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.menu.BuyHeliPoints;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Preview extends LayoutGameActivity implements View.OnClickListener {
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;

	private BitmapTextureAtlas mBgTextureAtlas = null;
	private BitmapTextureAtlas mHelicopterTextureAtlas = null;
	private BitmapTextureAtlas mWeaponTextureAtlas = null;
	private TextureRegion mBgTextureRegion = null;
	private TiledTextureRegion mHelicopterTextureRegion = null;
	private TiledTextureRegion mWeaponTextureRegion = null;

	private Camera mCamera;
	private Button mClose, mBuy;
	private Scene scene;
	/**
	 * Size of the shot ring buffer; weaponSprite is allocated from it, so changing it also changes
	 * how long a slot survives before reuse (20 ticks of 0.4 s, about 8 s).
	 */
	private int weaponCount = 20;
	/**
	 * Horizontal speed handed to each shot's PhysicsHandler, in scene units per second; at 500 a
	 * shot crosses the 720-wide camera in under 1.5 s.
	 */
	private long WEAPON_VELOCITY = 500;
	/**
	 * Index of the next free slot in weaponSprite; the timer resets it to 0 once it reaches
	 * weaponCount.
	 */
	private int count = 0;
	private boolean isSet = false;
	private AnimatedSprite[] weaponSprite = new AnimatedSprite[weaponCount];
	/**
	 * Only hold the most recently created handlers; each shot keeps its own handler registered on
	 * its sprite, so overwriting these fields does not stop earlier shots.
	 */
	private PhysicsHandler mPhyHandler, mPhyHandler1;
	private int weaponType;
	private TimerHandler timerHandler = null;
	private AnimatedSprite helicopterSprite = null;
	private StoreItemInfo pStoreItemInfo = null;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The caller must put a StoreItemInfo under the "StoreInfo" key; the same key is used when
		// the item is handed back in returnToStore.
		pStoreItemInfo = (StoreItemInfo) getIntent().getExtras().getSerializable("StoreInfo"); //$NON-NLS-1$
		// weaponType must be known before onLoadResources runs, because setWeaponTextureRegion
		// picks the texture from it.
		weaponType = pStoreItemInfo.getWeaponType();
		// Runs after super.onCreate so the layout from getLayoutID is in place and findViewById
		// can see the buttons and stat labels.
		setBasicContents();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.preview;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.preview_rendersurfaceview;
	}

	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 720:480 (3:2) aspect, so scene coordinates below are in
		// camera units whatever the screen size.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	public void onLoadResources() {
		mBgTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTextureAtlas, this,
				"gfx/theme4/bg.png", 0, 0);

		mHelicopterTextureAtlas = new BitmapTextureAtlas(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The helicopter sheet is 1 column by 4 rows, giving four frames that animate(200) later
		// cycles at 200 ms each.
		mHelicopterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				mHelicopterTextureAtlas, this, "gfx/coptery_type1.png", 0, 0, 1, 4);

		mWeaponTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Must run before loadTextures on the next line so the weapon region's source is in the
		// atlas when it is uploaded; an unmatched weaponType leaves mWeaponTextureRegion null.
		setWeaponTextureRegion();

		mEngine.getTextureManager().loadTextures(mBgTextureAtlas, mWeaponTextureAtlas, mHelicopterTextureAtlas);
	}

	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();

		Sprite pSprite = new Sprite(0, 0, mBgTextureRegion);
		// Stretches the background to the camera width; its height stays at the texture's own
		// size.
		pSprite.setWidth(CAMERA_WIDTH);
		scene.attachChild(pSprite);

		// Sprites are built on the first scene update rather than here; the handler stays
		// registered but the called flag makes every later update a no-op.
		scene.registerUpdateHandler(new IUpdateHandler() {

			private boolean called = false;

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				if (!called) {
					called = true;
					createHelicopterAndWeaponAndAttachToScene();
				}
			}
		});
		return scene;
	}

	public void onLoadComplete() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			returnToStore();
			break;
		case R.id.btn_buy:
			// An owned item is equipped, an unowned one goes through the purchase flow.
			if (pStoreItemInfo.isPurchased())
				selectedStoreItem(pStoreItemInfo);
			else
				buyStoreItem(pStoreItemInfo);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;
		// Menu and search are swallowed by returning true. Back hands the item back through
		// returnToStore but still reports false. Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH)
			retValue = true;
		else if (keyCode == KeyEvent.KEYCODE_BACK)
			returnToStore();
		else
			retValue = super.onKeyDown(keyCode, event);
		return retValue;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ===========================================================
	// METHODS
	// ===========================================================

	private void returnToStore() {
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		// The item goes back under the same key it came in with, so the caller sees any purchased
		// flag set while this screen was open.
		bundle.putSerializable("StoreInfo", pStoreItemInfo);
		i.putExtras(bundle);
		setResult(Activity.RESULT_OK, i);
		this.finish();
	}

	private void buyStoreItem(final StoreItemInfo pStoreItemInfo) {
		// Analytics is wrapped so a failure there never blocks the purchase below; an item in none
		// of the four categories sends the event with an empty map.
		try {
			// FLURRY FOR BOUGHT ITEM
			Map<String, String> flurryMap = new HashMap<String, String>();
			if (pStoreItemInfo.isWeapon()) 
				flurryMap.put("Weapon", pStoreItemInfo.getName()); //$NON-NLS-1$
			else if (pStoreItemInfo.isBomb()) 
				flurryMap.put("Bomb", pStoreItemInfo.getName()); //$NON-NLS-1$
			else if (pStoreItemInfo.isCopter())
				flurryMap.put("Copter", pStoreItemInfo.getName()); //$NON-NLS-1$
			else if (pStoreItemInfo.isShield()) 
				flurryMap.put("Shield", pStoreItemInfo.getName()); //$NON-NLS-1$
			FlurryAgent.onEvent("Supply Room Hits", flurryMap);
		} catch (Exception e) {
		}
		boolean isItemBought = false;

		if (pStoreItemInfo.isBoughtFromHelipoints()) {
			// The price is compared against the balance in the item's own currency; a price equal
			// to the balance is allowed and leaves zero.
			if (pStoreItemInfo.getPrice() <= GameStat.HELIPOINTS_IN_HAND) {
				// The negated price is passed, the same setter that convertHeliPointsToCash calls
				// with a positive amount to add; e.g. price 300 with 1000 in hand leaves 700 on
				// the label.
				GameStat.setHelipoints(-pStoreItemInfo.getPrice());
				CCPreferenceManager.getInstance().setStorePreferences(this, pStoreItemInfo.getId(), true);
				((TextView) findViewById(R.id.tv_helipoints)).setText(GameStat.HELIPOINTS_IN_HAND + ""); //$NON-NLS-1$
				isItemBought = true;
			} else {
				// The View argument is only there to satisfy the method's signature; a throwaway
				// View is passed.
				showBuyHeliPointsScreen(new View(this));
			}
		} else {
			if (pStoreItemInfo.getPrice() <= GameStat.CASH_IN_HAND) {
				GameStat.setCash(-pStoreItemInfo.getPrice());
				CCPreferenceManager.getInstance().setStorePreferences(this, pStoreItemInfo.getId(), true);
				((TextView) findViewById(R.id.tv_cash)).setText(GameStat.CASH_IN_HAND + ""); //$NON-NLS-1$
				isItemBought = true;
			} else {
				// When cash is short, a player with no helipoints is sent to the helipoint shop,
				// otherwise offered the conversion panel.
				if (GameStat.HELIPOINTS_IN_HAND <= 0) {
					showBuyHeliPointsScreen(new View(this));
				} else { // SHOW CONVERT HELIPOINTS TO CASH
					showConverHeliPointsToCash(new View(this));
				}
			}
		}

		if (isItemBought) {
			// Copters and weapons are owned once, so they are flagged purchased and the dialog is
			// refreshed to show the select state.
			if (pStoreItemInfo.isCopter() || pStoreItemInfo.isWeapon()) {
				pStoreItemInfo.setPurchased(true);
				CCPreferenceManager.getInstance().setStorePreferences(this, pStoreItemInfo.getId(), true);
				showItemDialog(pStoreItemInfo);
			} else if(pStoreItemInfo.isBomb()){
				// For bombs getHealth() is used as the quantity bought and added to the stored
				// count; e.g. health 5 with 3 stored gives 8.
				CCPreferenceManager.getInstance().setStorePreferences(
						this,
						"bomb_count",
						(pStoreItemInfo.getHealth() + CCPreferenceManager.getInstance().getStorePreferences(this,
								"bomb_count")));
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			} else if (pStoreItemInfo.isShield()) {
				// Shields accumulate the same way under the "shield" key, so repeated purchases
				// stack.
				CCPreferenceManager.getInstance().setStorePreferences(
						this,
						"shield",
						(pStoreItemInfo.getHealth() + CCPreferenceManager.getInstance().getStorePreferences(this,
								"shield")));
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			}
			Util.showToast(pStoreItemInfo.getName() + " Purchased Successfully!", Toast.LENGTH_LONG, this); //$NON-NLS-1$
		}
	}

	/**
	 * Shows the detail dialog with the button art matching the purchase state, and wires its buy
	 * and close controls.
	 */
	private void showItemDialog(final StoreItemInfo pStoreItemInfo) {
		if (pStoreItemInfo.isPurchased()) {
			((Button) findViewById(R.id.btn_buy)).setBackgroundResource(R.drawable.select_up);
		} else {
			((Button) findViewById(R.id.btn_buy)).setBackgroundResource(R.drawable.buy_up);
		}

		((TextView) findViewById(R.id.tv_item_description)).setText(pStoreItemInfo.getDescription());
		findViewById(R.id.rl_item_detail_dialog).setOnClickListener(this);
		findViewById(R.id.imgv_buy_item).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bombs and shields are consumables, so this button always buys more; other items
				// are selected once owned and bought otherwise.
				if (pStoreItemInfo.isBomb() || pStoreItemInfo.isShield())
					buyStoreItem(pStoreItemInfo);
				else {
					if (pStoreItemInfo.isPurchased()) {
						selectedStoreItem(pStoreItemInfo);
						findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
					} else
						buyStoreItem(pStoreItemInfo);
				}
			}
		});
		findViewById(R.id.ibtn_close_item_detail).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Opens the conversion panel prefilled with the whole helipoint balance and immediately
	 * computes the cash preview for that amount.
	 */
	public void showConverHeliPointsToCash(View view) {
		findViewById(R.id.second_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_conver_helipoints).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_conver_helipoints).setOnClickListener(this);
		((EditText) findViewById(R.id.etxt_helipoints)).setText(GameStat.HELIPOINTS_IN_HAND + ""); //$NON-NLS-1$
		((TextView) findViewById(R.id.tv_obtaining_cash)).setText(""); //$NON-NLS-1$
		findViewById(R.id.btn_convert_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findViewById(R.id.second_layout).setVisibility(View.GONE);
				findViewById(R.id.rl_conver_helipoints).setVisibility(View.GONE);
			}
		});

		findViewById(R.id.btn_convert_cash).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				convertHeliPointsToCash();
			}
		});

		((EditText) findViewById(R.id.etxt_helipoints)).setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				convertHeliPointsToCashOnKeyPress();
				return false;
			}
		});
		convertHeliPointsToCashOnKeyPress();
	}

	private void convertHeliPointsToCash() {
		try {
			int amount = Integer.parseInt(((EditText) findViewById(R.id.etxt_helipoints)).getText().toString());
			// Zero is accepted and converts nothing; negative amounts and amounts above the
			// balance only show the error text.
			if (0 <= amount && amount <= GameStat.HELIPOINTS_IN_HAND) {
				GameStat.setHelipoints(-amount);
				// Fixed rate of 110 cash per helipoint; e.g. 5 helipoints become 550 cash.
				amount = amount * 110;
				GameStat.setCash(amount);
				((TextView) findViewById(R.id.tv_obtaining_cash)).setText(amount + ""); //$NON-NLS-1$
				findViewById(R.id.second_layout).setVisibility(View.GONE);
				findViewById(R.id.rl_conver_helipoints).setVisibility(View.GONE);
				// Refreshes both labels since both balances just changed.
				setGameStats();
			} else {
				((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Amount Exced From Current HeliPoints"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Sorry! Wrong HeliPoints"); //$NON-NLS-1$
		}
	}

	/**
	 * Copies the static GameStat balances into the cash and helipoint labels.
	 */
	private void setGameStats() {
		((TextView) findViewById(R.id.tv_cash)).setText(GameStat.CASH_IN_HAND + ""); //$NON-NLS-1$
		((TextView) findViewById(R.id.tv_helipoints)).setText(GameStat.HELIPOINTS_IN_HAND + ""); //$NON-NLS-1$
	}

	/**
	 * Preview only: it shows amount times 110 without checking the balance or changing any stat.
	 */
	private synchronized void convertHeliPointsToCashOnKeyPress() {
		try {
			int amount = Integer.parseInt(((EditText) findViewById(R.id.etxt_helipoints)).getText().toString());
			amount = amount * 110;
			((TextView) findViewById(R.id.tv_obtaining_cash)).setText(amount + ""); //$NON-NLS-1$
		} catch (Exception e) {
			((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Sorry! Wrong HeliPoints"); //$NON-NLS-1$
		}
	}

	public void showBuyHeliPointsScreen(View view) {
		// Opened as a plain activity with no result, so balances shown here are not refreshed when
		// it returns.
		startActivity(new Intent(this, BuyHeliPoints.class));
	}

	private void selectedStoreItem(StoreItemInfo pStoreItemInfo) {
		if (pStoreItemInfo.isCopter()) {
			// The type is the last character of the item id as a single digit; e.g. an id ending
			// in "3" selects type 3. An id not ending in a digit throws NumberFormatException
			// here.
			int type = Integer.parseInt("" + pStoreItemInfo.getId().charAt(pStoreItemInfo.getId().length() - 1)); //$NON-NLS-1$
			GameConstants.SELECTED_COPTER = type;
			// The choice is kept both in the static GameConstants field and in preferences under
			// "selected_copter".
			CCPreferenceManager.getInstance().setStorePreferences(this, "selected_copter", type);
		} else if (pStoreItemInfo.isWeapon()) {
			int type = Integer.parseInt("" + pStoreItemInfo.getId().charAt(pStoreItemInfo.getId().length() - 1)); //$NON-NLS-1$
			GameConstants.SELECTED_WEAPON= type;
			// Same as the copter branch, stored under "selected_weapon".
			CCPreferenceManager.getInstance().setStorePreferences(this, "selected_weapon", type);
		}
		Util.showToast(pStoreItemInfo.getName() + " Selected Successfully!", Toast.LENGTH_LONG, this); //$NON-NLS-1$
	}

	private void createHelicopterAndWeaponAndAttachToScene() {
		// The helicopter is fixed at (110, 150); every shot position below is derived from its
		// bounds.
		helicopterSprite = new AnimatedSprite(110, 150, mHelicopterTextureRegion);
		helicopterSprite.animate(200);
		scene.attachChild(helicopterSprite);

		// Fires every 0.4 s, and reset() at the top of the callback makes it repeat. Each tick
		// spawns one volley at the helicopter's right edge. Slots are reused once count reaches
		// weaponCount (20). A slot's shot from the round before, long out of view, is detached
		// with its physics handler before a new shot takes the slot.
		timerHandler = new TimerHandler(0.4f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				// A full ring costs one idle tick to reset; e.g. single shots fill slots 0 to 19
				// over 20 ticks, tick 21 resets count, and tick 22 reuses slot 0.
				if (count >= weaponCount || isSet) {
					count = 0;
					return;
				}
				// Weapon types 1 to 7 fire moving shots; any other type takes the stationary beam
				// branch at the end.
				if (weaponType > 0 && weaponType < 8) {
					if (weaponSprite[count] != null) {
						weaponSprite[count].detachSelf();
						// Paired weapons always fill two slots together starting from 0, so count
						// is even here and count + 1 is at most 19 and already holds a sprite.
						if (weaponType == Weapons.APACHE_MISSILES || weaponType == Weapons.AGM_BANSHEE)
							weaponSprite[count + 1].detachSelf();
					}
					if (weaponType == Weapons.DISRUPTER || weaponType == Weapons.PULSE_CANNON || weaponType == Weapons.MICRO_MISSILES) {
						isSet = true;
						// Each shot starts at the helicopter's right edge at half its height.
						weaponSprite[count] = new AnimatedSprite(helicopterSprite.getX() + helicopterSprite.getWidth(),
								helicopterSprite.getY() + helicopterSprite.getHeight() * 0.5f, mWeaponTextureRegion);
						scene.attachChild(weaponSprite[count]);
						weaponSprite[count].setVisible(true);
						mPhyHandler = new PhysicsHandler(weaponSprite[count]);
						weaponSprite[count].registerUpdateHandler(mPhyHandler);
						mPhyHandler.setVelocityX(WEAPON_VELOCITY);
						count++;
						isSet = false;
					} else if (weaponType == Weapons.PLASMA_CANNON) {
						isSet = true;
						// This shot starts level with the helicopter's top edge.
						weaponSprite[count] = new AnimatedSprite(helicopterSprite.getX() + helicopterSprite.getWidth(),
								helicopterSprite.getY(), mWeaponTextureRegion);
						scene.attachChild(weaponSprite[count]);
						weaponSprite[count].setVisible(true);
						mPhyHandler = new PhysicsHandler(weaponSprite[count]);
						weaponSprite[count].registerUpdateHandler(mPhyHandler);
						mPhyHandler.setVelocityX(WEAPON_VELOCITY);
						count++;
						isSet = false;
					} else if ((weaponType == Weapons.APACHE_MISSILES || weaponType == Weapons.AGM_BANSHEE) && count + 1 <= weaponCount) {
						isSet = true;
						// Fires two shots per tick, one from the helicopter's bottom edge and one
						// from its top, so a round of 20 slots takes 10 ticks.
						weaponSprite[count] = new AnimatedSprite(helicopterSprite.getX()
								+ helicopterSprite.getWidth(), helicopterSprite.getY()
								+ helicopterSprite.getHeight(), mWeaponTextureRegion);
						weaponSprite[count + 1] = new AnimatedSprite(helicopterSprite.getX()
								+ helicopterSprite.getWidth(), helicopterSprite.getY(), mWeaponTextureRegion);
						scene.attachChild(weaponSprite[count]);
						scene.attachChild(weaponSprite[count + 1]);
						weaponSprite[count].setVisible(true);
						weaponSprite[count + 1].setVisible(true);
						mPhyHandler = new PhysicsHandler(weaponSprite[count]);
						weaponSprite[count].registerUpdateHandler(mPhyHandler);
						mPhyHandler1 = new PhysicsHandler(weaponSprite[count + 1]);
						weaponSprite[count + 1].registerUpdateHandler(mPhyHandler1);
						mPhyHandler.setVelocityX(WEAPON_VELOCITY);
						mPhyHandler1.setVelocityX(WEAPON_VELOCITY);
						count++;
						count++;
						isSet = false;
					} else if (weaponType == Weapons.PLASMA_ARRAY) {
						isSet = true;
						// This shot starts a quarter of the way down the helicopter and spins one
						// full turn over 2 seconds while it moves.
						weaponSprite[count] = new AnimatedSprite(helicopterSprite.getX()
								+ helicopterSprite.getWidth(), helicopterSprite.getY()
								+ helicopterSprite.getHeight() * 0.25f, mWeaponTextureRegion);
						scene.attachChild(weaponSprite[count]);
						weaponSprite[count].setVisible(true);
						mPhyHandler = new PhysicsHandler(weaponSprite[count]);
						weaponSprite[count].registerEntityModifier(new RotationModifier(2, 0, 360));
						weaponSprite[count].registerUpdateHandler(mPhyHandler);
						mPhyHandler.setVelocityX(WEAPON_VELOCITY);
						count++;
						isSet = false;
					}
				} else if (weaponSprite[count] == null) //LASER: one beam, attached once, keeps animating
				{
					isSet = true;
					// The beam has no physics handler and count is never advanced in this branch,
					// so slot 0 is created once and every later tick finds it non-null and does
					// nothing.
					weaponSprite[count] = new AnimatedSprite(helicopterSprite.getX() + helicopterSprite.getWidth() - 25,
							helicopterSprite.getY() + helicopterSprite.getHeight() * 0.62f, mWeaponTextureRegion);
					scene.attachChild(weaponSprite[count]);
					weaponSprite[count].animate(200);
					// The beam is stretched to the camera width and cycles its three frames at 200
					// ms each.
					weaponSprite[count].setWidth(CAMERA_WIDTH);
					weaponSprite[count].setVisible(true);
					isSet = false;
				}
			}
		});
		scene.registerUpdateHandler(timerHandler);
	}

	private void setWeaponTextureRegion() {
		// Every region is cut from (0, 0) of the same 256x256 atlas, since only the previewed
		// weapon's texture is loaded. The column and row counts set the frame count, e.g. 3 by 1
		// gives three frames.
		switch (weaponType) {
		case Weapons.APACHE_MISSILES:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous.png", 0, 0, 2, 1); //$NON-NLS-1$
			break;
		case Weapons.PLASMA_CANNON:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_plasma_canon.png", 0, 0, 1, 1); //$NON-NLS-1$
			break;
		case Weapons.AGM_BANSHEE:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_agm.png", 0, 0, 2, 1); //$NON-NLS-1$
			break;
		case Weapons.MICRO_MISSILES:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_micro.png", 0, 0, 2, 1); //$NON-NLS-1$
			break;
		case Weapons.DISRUPTER:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_disrupter.png", 0, 0, 1, 1); //$NON-NLS-1$
			break;
		case Weapons.PULSE_CANNON:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_pulse_canon.png", 0, 0, 3, 1); //$NON-NLS-1$
			break;
		case Weapons.PLASMA_ARRAY:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/bomb_continuous_plasma_array.png", 0, 0, 1, 1); //$NON-NLS-1$
			break;
		case Weapons.DEATH_RAY:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/laser_fire1.png", 0, 0, 1, 3); //$NON-NLS-1$
			break;
		case Weapons.LASER:
			mWeaponTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWeaponTextureAtlas,
					this, "gfx/laser_fire2.png", 0, 0, 1, 3); //$NON-NLS-1$
			break;
		}
	}

	/**
	 * Wires both buttons to onClick and sets the buy button's art. Owned items show the select
	 * image and others the buy image.
	 */
	private void setBasicContents() {
		mClose = (Button) findViewById(R.id.btn_close);
		mClose.setOnClickListener(this);

		mBuy = (Button) findViewById(R.id.btn_buy);
		mBuy.setOnClickListener(this);

		if (pStoreItemInfo.isPurchased()) {
			((Button) findViewById(R.id.btn_buy)).setBackgroundResource(R.drawable.select_up);
		} else {
			((Button) findViewById(R.id.btn_buy)).setBackgroundResource(R.drawable.buy_up);
		}
		setGameStats();
	}

}
