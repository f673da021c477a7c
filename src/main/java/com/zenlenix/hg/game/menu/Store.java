/*
 * Runs the store screen: a main category panel, four item panels, a user info panel, an item
 * detail overlay and a panel for converting helipoints to cash, all inside one layout. Navigation
 * works by switching views between VISIBLE and GONE. The close button, the backdrop and the back
 * key each undo one level at a time. An item button's numeric tag picks a builder that makes a
 * StoreItemInfo, and the detail overlay offers buy or select for it. buyStoreItem checks and
 * debits the static GameStat balances, then records the purchase through CCPreferenceManager.
 * Selections go to GameConstants.SELECTED_COPTER and SELECTED_WEAPON and are also saved as
 * preferences.
 */
package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;
import com.zenlenix.hg.game.constants.GameConstants.GameStore;
import com.zenlenix.hg.game.gameobjects.StoreItemInfo;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.util.Preview;
import com.zenlenix.hg.game.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the click listener for the category buttons, the close button and the backdrop.
 * It keeps no navigation fields: which panel is open is read back from view visibility each time.
 */
public class Store extends Activity implements OnClickListener {

	/**
	 * Each panel layout is toggled between VISIBLE and GONE, and the is*View checks read these
	 * visibilities to decide what a close press hides.
	 */
	private LinearLayout llMainCat = null;
	private LinearLayout llCopter = null;
	private LinearLayout llShields = null;
	private LinearLayout llBombs = null;
	private LinearLayout llBombsContinuous = null;
	private LinearLayout llUserInfo = null;

	private ImageButton ibBomb = null;
	private ImageButton ibShield = null;
	private ImageButton ibCopter = null;
	private ImageButton ibBombContinuous = null;
	private ImageButton ibUserInfo = null;
	private ImageButton ibClose = null;
	
	/**
	 * Passed to startActivityForResult when a preview is launched. It is never reassigned, so
	 * every launch uses 0, and onActivityResult does not compare it.
	 */
	private int requestCode = 0;
	
	private ImageView ivHeading = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before initControlsFromLayout so that findViewById can find the
		// views. initControlsFromLayout must run before setOnClickListener, which dereferences the
		// button fields it fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);

		initControlsFromLayout();
		setOnClickListener();
		setGameStats();
		setTypeFaces();
		initAds();
	}

	private void setTypeFaces() {
		// Every id here must exist in R.layout.store and be a TextView. Otherwise findViewById
		// returns null or the cast fails, and onCreate throws.
		int[] textViews = {R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,R.id.textView7, 
		   R.id.textView8, R.id.textView9,R.id.textView10,R.id.textView11, R.id.textView12,
		   R.id.textView13, R.id.textView14,R.id.textView15,R.id.textView16,R.id.textView17, R.id.textView18,
		   R.id.textView19,R.id.textView20,R.id.textView21,R.id.textView22,R.id.textView23,
		   R.id.textView24, R.id.TextView25, R.id.TextView26, R.id.TextView27,R.id.TextView28      
		};
		Typeface typeFace = CCFontManager.getTypefaceMenu(this);
		int len = textViews.length;
		for (int i = 0; i < len; i++)
			((TextView) findViewById(textViews[i])).setTypeface(typeFace);
		
		((TextView) findViewById(R.id.tv_item_detail_name)).setTypeface(typeFace);
		((TextView) findViewById(R.id.tv_heli_or_cash_amount)).setTypeface(typeFace);
		((TextView) findViewById(R.id.tv_item_description)).setTypeface(typeFace);
		((TextView) findViewById(R.id.tv_obtaining_cash)).setTypeface(typeFace);
		
		((EditText) findViewById(R.id.etxt_helipoints)).setTypeface(typeFace);
		
	}

	/**
	 * Copies the static cash and helipoint balances into their labels. Concatenating with "" turns
	 * each int into text.
	 */
	private void setGameStats() {
		((TextView) findViewById(R.id.tv_cash)).setText("" + GameStat.CASH_IN_HAND);
		((TextView) findViewById(R.id.tv_helipoints)).setText("" + GameStat.HELIPOINTS_IN_HAND);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs before setGameStats, so the labels show whatever balance the reward step leaves.
		// This also refreshes the labels after returning from the BuyHeliPoints screen.
		Util.awardOfferWallReward(this);
		setGameStats();
	}

	public void onClick(View v) {
		// Category buttons only open their panel. All closing goes through the shared ib_close
		// branch.
		switch (v.getId()) {
		case R.id.ib_bomb:
			showBombView();
			break;
		case R.id.ib_sheilds:
			showShieldView();
			break;
		case R.id.ib_copter:
			showCopterView();
			break;
		case R.id.ib_bomb_continuous:
			showBombContinuousView();
			break;
		case R.id.ib_show_user_info:
			showUserInfoView();
			break;
		
		// The close button and a tap on the backdrop close just the top level. The detail overlay
		// is checked first because it lies over the item panels. An item panel or the user info
		// panel returns to the main category. The activity finishes only when none of these is
		// visible.
		case R.id.ib_close:
		case R.id.relativeLayout1:
			if (isDetailDialogView()){
				hideDetailDialogView();
			}else if (isBombView()){
				hideBombView();
			}else if (isSheildView()) {
				hideShieldView();
			} else if (isCopterView()) {
				hideCopterView();
			} else if (isBombContinuousView()) {
				hideBombContinuousView();
			} else if (isUserInfoView()){
				hideUserInfo();
			} else {
				finish();
			}
			break;
		}
	}

	/**
	 * True while the item detail overlay is shown. Both the close chain and the buy and select
	 * handlers use this overlay's visibility.
	 */
	private boolean isDetailDialogView() {
		return findViewById(R.id.rl_item_detail_dialog).getVisibility() == View.VISIBLE;
	}

	private void hideDetailDialogView() {
		findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
	}

	
	/**
	 * User Info Methods
	 */
	
	private void showUserInfoView() {
		// Hides the main panel and all four item panels, then refreshes the info rows before
		// showing them.
		llMainCat.setVisibility(View.GONE);
		llBombs.setVisibility(View.GONE);
		llBombsContinuous.setVisibility(View.GONE);
		llCopter.setVisibility(View.GONE);
		llShields.setVisibility(View.GONE);
		showUserInfo();
		llUserInfo.setVisibility(View.VISIBLE);
		
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heading_user_info));
	}

	/**
	 * Rebuilds all four rows from the current statics and preferences each time the panel opens,
	 * so recent purchases and selections appear.
	 */
	private void showUserInfo() {
		setCurrentCopter();
		setCurrentShield();
		setCurrentBomb();
		setCurrentWeapon();
	}

	/**
	 * "No Weapon" and the user_weapon_bg image remain when SELECTED_WEAPON is 0 or less. A
	 * positive value shows WEAPON_NAMES[value - 1]; for example, 3 shows index 2. A positive value
	 * matching no listed weapon keeps the default image but still sets a name.
	 */
	private void setCurrentWeapon() {
		((TextView)findViewById(R.id.TextView28)).setText("No Weapon");
		int imageID = R.drawable.user_weapon_bg;
		if (GameConstants.SELECTED_WEAPON > 0){
			if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.APACHE_MISSILES) {
				imageID = R.drawable.bg_weapon_appache_missiles;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_CANNON) {
				imageID = R.drawable.bg_weapon_plasma_cannon;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.AGM_BANSHEE) {
				imageID = R.drawable.bg_weapon_agm_banshee;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.MICRO_MISSILES) {
				imageID = R.drawable.bg_weapon_micro_missiles;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DISRUPTER) {
				imageID = R.drawable.bg_weapon_disrupter;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PULSE_CANNON) {				
				imageID = R.drawable.bg_weapon_pluse_cannon;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.PLASMA_ARRAY) {
				imageID = R.drawable.bg_weapon_plasma;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.DEATH_RAY) {
				imageID = R.drawable.bg_weapon_death_ray;
			} else if (GameConstants.SELECTED_WEAPON == GameConstants.Weapons.LASER) {
				imageID = R.drawable.bg_weapon_laser;
			} 
			((TextView)findViewById(R.id.TextView28)).setText(""+GameStore.WEAPON_NAMES[GameConstants.SELECTED_WEAPON -1]);
		}
		((ImageView) findViewById(R.id.iv_user_weapon)).setImageResource(imageID);
	}

	private void setCurrentBomb() {
		// Reads the stored bomb count and adds a plural "s" unless the count is exactly 1. So 1
		// gives "1 Bomb" and 0 gives "0 Bombs".
		int countBomb = CCPreferenceManager.getInstance().getStorePreferences(this, "bomb_count");	
		((TextView)findViewById(R.id.TextView27)).setText(countBomb + " Bomb" + ((countBomb!=1)?"s":""));
	}

	private void setCurrentShield() {
		// The "shield" preference holds health units, and this rounds up to whole shields of 100.
		// For example, 250 gives 2 remainder 50, so 3. An even 200 gives 2, and 0 gives 0.
		int countShield = CCPreferenceManager.getInstance().getStorePreferences(this, "shield");
		if (countShield % 100 >0)
			countShield = countShield/100 + 1;
		else 
			countShield = countShield/100; 
		((TextView)findViewById(R.id.TextView26)).setText(countShield + " Shield" + ((countShield!=1)?"s":""));
	}

	private void setCurrentCopter() {
		// The type1 image is used for any selection other than 2 or 3. A positive selection shows
		// COPTER_NAMES[selection - 1]. A selection of 0 uses index 0 directly, so it shows the
		// same name as 1.
		int imageID = R.drawable.bg_copter_type1;
		if (GameConstants.SELECTED_COPTER == 2) {
			imageID = R.drawable.bg_copter_type2;
		} else if (GameConstants.SELECTED_COPTER == 3) {
			imageID = R.drawable.bg_copter_type3;
		}
		if (GameConstants.SELECTED_COPTER > 0) {
			((TextView) findViewById(R.id.TextView25)).setText(""+ GameStore.COPTER_NAMES[GameConstants.SELECTED_COPTER-1]);
		} else {
			((TextView) findViewById(R.id.TextView25)).setText("" + GameStore.COPTER_NAMES[GameConstants.SELECTED_COPTER]);
		}
		((ImageView) findViewById(R.id.iv_user_copter)).setImageResource(imageID);
	}

	/**
	 * Hides only the user info panel and restores the main category heading.
	 */
	private void hideUserInfo() {
		llUserInfo.setVisibility(View.GONE);
		showMainCatView();
	}

	private boolean isUserInfoView() {
		return llUserInfo.getVisibility() == View.VISIBLE;
	}

	/**
	 * Handling Back button press
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is sent through the same close chain as ib_close. super is not called for this key,
	    // so closing one panel does not also leave the activity. The activity finishes only
	    // through the finish() branch once nothing is open.
	    if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:   
	            onClick(findViewById(R.id.ib_close));
	             return false;
	        }
	    }
	   return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * The view's tag must be numeric text, such as "203", which opens the third bomb. Non-numeric
	 * text makes parseInt throw. The initial -1 is always overwritten.
	 */
	public void showItemDialog(View v) {		
		int position = -1;
		String tag = v.getTag().toString();
		position = Integer.parseInt(tag);
		StoreItemInfo pStoreItemInfo = showItemInfoOnDialog(position);
		showItemDialog(pStoreItemInfo);
	}
	
	/**
	 * Shows the overlay, then picks the button drawable: select for an owned item, buy otherwise.
	 * The preview button is shown only for weapons. The buy, preview and close listeners are
	 * created anew on each call and capture this item, replacing earlier ones. So the buttons
	 * always act on the item shown last, including after a purchase calls this again.
	 */
	private void showItemDialog(final StoreItemInfo pStoreItemInfo) {
		
		findViewById(R.id.rl_item_detail_dialog).setVisibility(View.VISIBLE);
		
		if (pStoreItemInfo.isPurchased()){
			((ImageView) findViewById(R.id.imgv_buy_item)).setBackgroundResource(R.anim.button_select);
		}else {
			((ImageView) findViewById(R.id.imgv_buy_item)).setBackgroundResource(R.anim.button_buy);
		}
		
		if (pStoreItemInfo.isWeapon()){
			((ImageView) findViewById(R.id.imv_preview)).setBackgroundResource(R.drawable.preview);
			((ImageView) findViewById(R.id.imv_preview)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.imv_preview)).setClickable(true);
		}else {
			((ImageView) findViewById(R.id.imv_preview)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.imv_preview)).setClickable(false);
		}

		((TextView) findViewById(R.id.tv_item_description)).setText(pStoreItemInfo.getDescription());
		// Setting a listener makes the overlay clickable, so taps on it are absorbed rather than
		// reaching panels below. Its id matches no case in onClick, so nothing else happens.
		findViewById(R.id.rl_item_detail_dialog).setOnClickListener(this);
		findViewById(R.id.imgv_buy_item).setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Bombs and shields are consumables, so the button always buys them. An owned
				// copter or weapon is selected and the overlay closes. Any other item is bought.
				if (pStoreItemInfo.isBomb() || pStoreItemInfo.isShield()) {
					buyStoreItem(pStoreItemInfo);
				} else if (pStoreItemInfo.isPurchased()){
					selectedStoreItem(pStoreItemInfo);
					findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
				}else {
					buyStoreItem(pStoreItemInfo);
				}
			}
		});
		findViewById(R.id.imv_preview).setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// The item goes to the Preview activity as a serializable extra. onActivityResult
				// expects a result intent carrying a StoreItemInfo under the same "StoreInfo" key,
				// and reopens the overlay with it.
				Toast.makeText(Store.this,"Preview " + pStoreItemInfo.getName(), Toast.LENGTH_SHORT).show();
				Bundle extras = new Bundle();
				extras.putSerializable("StoreInfo",pStoreItemInfo);
				Intent intent = new Intent(Store.this, Preview.class);
				intent.putExtras(extras);
				startActivityForResult(intent,requestCode);
			}
		});
		findViewById(R.id.ibtn_close_item_detail).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int pRequestCode, int resultCode, Intent data) {
		// The overlay is reopened from the returned item whatever the request and result codes
		// are.
		super.onActivityResult(pRequestCode, resultCode, data);

		Bundle extras = data.getExtras();// Get Bundle sent in from second activity
		StoreItemInfo mShowItem = (StoreItemInfo)extras.getSerializable("StoreInfo");
		showItemDialog(mShowItem);
	}


	/**
	 * The type is the last character of the id, parsed as one digit. So "AA_COPTER2" gives 2 and
	 * "AA_WEAPON305" gives 5. The value is stored both in the static and in the preferences, so
	 * the choice lasts across launches. Other item kinds skip both branches but still get the
	 * toast.
	 */
	private void selectedStoreItem(StoreItemInfo pStoreItemInfo) {
		if (pStoreItemInfo.isCopter()) {
			int type = Integer.parseInt(""+ pStoreItemInfo.getId().charAt(pStoreItemInfo.getId().length() - 1));
			GameConstants.SELECTED_COPTER = type;
			CCPreferenceManager.getInstance().setStorePreferences(this,"selected_copter",type);
		} else if (pStoreItemInfo.isWeapon()) {
			int type = Integer.parseInt(""+ pStoreItemInfo.getId().charAt(pStoreItemInfo.getId().length() - 1));
			GameConstants.SELECTED_WEAPON = type;
			CCPreferenceManager.getInstance().setStorePreferences(this,"selected_weapon",type);
		} 
		Util.showToast(pStoreItemInfo.getName() + " Selected Successfully!",Toast.LENGTH_LONG, Store.this);
	}


	/**
	 * Reports one analytics event, keyed by item category, before any balance check. The empty
	 * catch means an analytics failure never stops the purchase.
	 */
	private void buyStoreItem(StoreItemInfo pStoreItemInfo) {
		try
		{
		Map<String, String> mapParams = new HashMap<String, String>();
		if (pStoreItemInfo.isWeapon()){
			mapParams.put("Weapon", pStoreItemInfo.getName());
		}else if (pStoreItemInfo.isBomb()){
			mapParams.put("Bomb", pStoreItemInfo.getName());
		}else if (pStoreItemInfo.isCopter()){
			mapParams.put("Copter", pStoreItemInfo.getName());
		}else if (pStoreItemInfo.isShield()){
			mapParams.put("Shield", pStoreItemInfo.getName());
		}
		FlurryAgent.onEvent("Supply Room Hits", mapParams);
		}
		catch(Exception e)
		{
			
		}
		
		// Pays in the item's own currency, and only when the price does not exceed the balance.
		// The setters receive the negated price as a change to the balance. For example, an
		// 80-helipoint weapon bought with 100 leaves 20. The id is then saved as true for every
		// kind of item, bombs and shields included.
		boolean isItemBought = false;
		if (pStoreItemInfo.isBoughtFromHelipoints()){
			if (pStoreItemInfo.getPrice() <= GameStat.HELIPOINTS_IN_HAND){
				GameStat.setHelipoints(-pStoreItemInfo.getPrice());
				CCPreferenceManager.getInstance().setStorePreferences(this, pStoreItemInfo.getId(), true);
				((TextView) findViewById(R.id.tv_helipoints)).setText(""+ GameStat.HELIPOINTS_IN_HAND);
				isItemBought = true;
			}else {
				// Too few helipoints opens the BuyHeliPoints screen. The new View only fills the
				// parameter, which that method does not read.
				showBuyHeliPointsScreen(new View(Store.this));
			}
		} else {
			if (pStoreItemInfo.getPrice() <= GameStat.CASH_IN_HAND) {
				GameStat.setCash(-pStoreItemInfo.getPrice());
				CCPreferenceManager.getInstance().setStorePreferences(this, pStoreItemInfo.getId(),true);
				((TextView) findViewById(R.id.tv_cash)).setText(""+ GameStat.CASH_IN_HAND);
				isItemBought = true;
			} else {
				// Too little cash sends a player with no helipoints to buy some. Otherwise the
				// conversion panel opens, prefilled with the whole helipoint balance.
				if (GameStat.HELIPOINTS_IN_HAND <=0){
					showBuyHeliPointsScreen(new View(Store.this));
				} else {
					showConverHeliPointsToCash(new View(Store.this));
				}
			}
		}
		if (isItemBought){
			// A copter or weapon is flagged owned and the overlay is redrawn, which switches its
			// button to select. A bomb or shield purchase adds the item's health value to a
			// running preference total and closes the overlay. For example, a bomb item whose
			// health is 10 raises a stored count of 5 to 15.
			if (pStoreItemInfo.isCopter() || pStoreItemInfo.isWeapon()) {
				pStoreItemInfo.setPurchased(true);
				CCPreferenceManager.getInstance().setStorePreferences( this,pStoreItemInfo.getId(),true);
				showItemDialog(pStoreItemInfo);
			} else if (pStoreItemInfo.isBomb()) {
				CCPreferenceManager.getInstance().setStorePreferences(this, "bomb_count",pStoreItemInfo.getHealth()
								+ CCPreferenceManager.getInstance().getStorePreferences(this,"bomb_count"));
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			} else if (pStoreItemInfo.isShield()) {
				CCPreferenceManager.getInstance().setStorePreferences(this, "shield",pStoreItemInfo.getHealth()
								+ CCPreferenceManager.getInstance().getStorePreferences(this, "shield"));
				findViewById(R.id.rl_item_detail_dialog).setVisibility(View.GONE);
			}
			Util.showToast(pStoreItemInfo.getName() + " Purchased Successfully!", Toast.LENGTH_LONG,Store.this);
		}
	}


	/**
	 * Shows the conversion overlay, prefilled with the full helipoint balance. Its listeners are
	 * rebound on every call. The final call fills in the cash preview at once, before any key is
	 * pressed.
	 */
	public void showConverHeliPointsToCash(View v) {
		findViewById(R.id.rl_conver_helipoints).setVisibility(View.VISIBLE);
		// As with the detail overlay, this makes the panel absorb taps. Its id is not in onClick's
		// switch, so tapping it neither closes it nor reaches views below.
		findViewById(R.id.rl_conver_helipoints).setOnClickListener(this);

		((EditText) findViewById(R.id.etxt_helipoints)).setText(""+ GameStat.HELIPOINTS_IN_HAND);
		((TextView)findViewById(R.id.tv_obtaining_cash)).setText("");
		findViewById(R.id.btn_convert_close).setOnClickListener(	new OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.rl_conver_helipoints).setVisibility(View.GONE);
					}
				});
		findViewById(R.id.btn_convert_cash).setOnClickListener(	new OnClickListener() {
					public void onClick(View v) {
						convertHeliPointsToCash();
					}
				});

		((EditText) findViewById(R.id.etxt_helipoints)).setOnKeyListener(new OnKeyListener() {

			// The listener receives key down and key up events, and the preview is recomputed on
			// each. Returning false lets the EditText still handle the key.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				convertHeliPointsToCashOnKeyPress();
				return false;
			}
		});
		convertHeliPointsToCashOnKeyPress();
	}

	/**
	 * The rate is 110 cash per helipoint. For example, entering 5 removes 5 helipoints, adds 550
	 * cash and shows 550. On success the panel hides and setGameStats refreshes both labels.
	 */
	private void convertHeliPointsToCash() {
		try {
			int wantToBuy = Integer.parseInt(((EditText) findViewById(R.id.etxt_helipoints)).getText().toString());
			// Only amounts from zero up to the current balance are converted. Empty or non-numeric text
			// throws, and the catch shows an error message instead.
			if (0 <= wantToBuy && wantToBuy <= GameStat.HELIPOINTS_IN_HAND){
				GameStat.setHelipoints(-wantToBuy);
				wantToBuy = wantToBuy * 110;
				GameStat.setCash(wantToBuy);
				((TextView) findViewById(R.id.tv_obtaining_cash)).setText(""+ wantToBuy);
				findViewById(R.id.rl_conver_helipoints).setVisibility(View.GONE);
				setGameStats();
			} else {
				((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Amount Exced From Current HeliPoints");
			}
		} catch (Exception e) {
			((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Sorry! Wrong HeliPoints");
		}
	}

	/**
	 * Only previews the result and changes no balance. For example, 12 shows 1320. Empty,
	 * non-numeric or out-of-int-range text makes parseInt throw, and the error text is shown
	 * instead.
	 */
	private synchronized void convertHeliPointsToCashOnKeyPress() {
		try {
			int wantToBuy = Integer.parseInt(((EditText)findViewById(R.id.etxt_helipoints)).getText().toString());
			wantToBuy = wantToBuy * 110;
			((TextView) findViewById(R.id.tv_obtaining_cash))
					.setText(""	+ wantToBuy);
		} catch (Exception e) {
			((TextView) findViewById(R.id.tv_obtaining_cash)).setText("Sorry! Wrong HeliPoints");
		}
	}

	/**
	 * The view argument is not read. Callers in this class pass a freshly made View.
	 */
	public void showBuyHeliPointsScreen(View v) {
		Intent intent = new Intent(Store.this, BuyHeliPoints.class);
		startActivity(intent);
	}

	/**
	 * Tag ranges pick the category: 1–99 copters, 101–199 shields, 201–299 bombs and 301–399
	 * weapons. Tags 0, 100, 200, 300 and 400 and up get no builder, so null is returned and no
	 * dialog field is touched. Otherwise the picture, name, currency icon and price are filled in.
	 */
	private StoreItemInfo showItemInfoOnDialog(int pTag) {
		StoreItemInfo pStoreItemInfo = null;
		if (pTag >= 1 && pTag < 100) {
			pStoreItemInfo = getCopterInfo(pTag);
		} else if (pTag >= 101 && pTag < 200) {
			pStoreItemInfo = getShieldInfo(pTag);
		} else if (pTag >= 201 && pTag < 300) {
			pStoreItemInfo = getBombInfo(pTag);
		} else if (pTag >= 301 && pTag < 400) {
			pStoreItemInfo = getWeaponInfo(pTag);
		}	
		
		if (pStoreItemInfo != null) {
			((ImageView) findViewById(R.id.imv_item_detail)).setImageResource(pStoreItemInfo.getImage());
			((TextView) findViewById(R.id.tv_item_detail_name)).setText(pStoreItemInfo.getName());
			if (pStoreItemInfo.isBoughtFromHelipoints()) {
				((ImageView) findViewById(R.id.imgv_heli_or_cash_image)).setImageResource(R.drawable.helipoint_icon);
			} else {
				((ImageView) findViewById(R.id.imgv_heli_or_cash_image)).setImageResource(R.drawable.cash_icon);
			}
			((TextView) findViewById(R.id.tv_heli_or_cash_amount)).setText(""
					+ pStoreItemInfo.getPrice());
		}

		return pStoreItemInfo;
	}

	/**
	 * Tags 301 to 309 set the type, price, currency and image. tag % 100 gives 1 to 9, which is
	 * used as the name index plus one and as the attack lookup. For example, 305 gives
	 * WEAPON_NAMES[4], getWeaponAttack(5) and the id "AA_WEAPON305". Ownership is read from the
	 * preference stored under that id.
	 */
	private StoreItemInfo getWeaponInfo(int pTag) {
		StoreItemInfo pStoreItemInfo = new StoreItemInfo();

		if (pTag == 301) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.APACHE_MISSILES);
			pStoreItemInfo.setPrice(2000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_appache_missiles);
		} else if (pTag == 302) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.PLASMA_CANNON);
			pStoreItemInfo.setPrice(5000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_plasma_cannon);
		} else if (pTag == 303) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.AGM_BANSHEE);
			pStoreItemInfo.setPrice(55);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_agm_banshee);
		} else if (pTag == 304) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.MICRO_MISSILES);
			pStoreItemInfo.setPrice(80);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_micro_missiles);
		} else if (pTag == 305) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.DISRUPTER);
			pStoreItemInfo.setPrice(128);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_disrupter);
		} else  if (pTag == 306) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.PULSE_CANNON);
			pStoreItemInfo.setPrice(40000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_pluse_cannon);
		} else if (pTag == 307) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.PLASMA_ARRAY);
			pStoreItemInfo.setPrice(60000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_plasma);
		} else if (pTag == 308) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.DEATH_RAY);
			pStoreItemInfo.setPrice(450);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_death_ray);
		} else if (pTag == 309) {
			pStoreItemInfo.setWeaponType(GameConstants.Weapons.LASER);
			pStoreItemInfo.setPrice(525);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_weapon_laser);
		} 	
		
		pStoreItemInfo.setName(GameStore.WEAPON_NAMES[pTag % 100 - 1]);
		pStoreItemInfo.setHealth(GameStore.getWeaponAttack(pTag % 100));
		pStoreItemInfo.setId("AA_WEAPON" + pTag);
		pStoreItemInfo.setPurchased(CCPreferenceManager.getInstance().getStorePreferences( this,pStoreItemInfo.getId(),true));

		// The health field holds the weapon's attack value here, and the description shows it as
		// damage.
		pStoreItemInfo.setDescription("Damage "+ pStoreItemInfo.getHealth() + " Enemy Health");
		pStoreItemInfo.setWeapon(true);
		return pStoreItemInfo;
	}

	/**
	 * Tags 201 to 205 set a fixed name, price and image. All are paid in helipoints. The bomb
	 * count comes from GameStore.getBombCount(tag % 100); for example, 203 gives getBombCount(3).
	 * The count goes into health, which buyStoreItem adds to "bomb_count".
	 */
	private StoreItemInfo getBombInfo(int pTag) {
		StoreItemInfo pStoreItemInfo = new StoreItemInfo();
		if (pTag == 201) {
			pStoreItemInfo.setName("5 Bombs");
			pStoreItemInfo.setPrice(5);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_bomb_type1);
		} else if (pTag == 202) {
			pStoreItemInfo.setName("10 Bombs");
			pStoreItemInfo.setPrice(9);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_bomb_type2);
		} else if (pTag == 203) {
			pStoreItemInfo.setName("20 Bombs");
			pStoreItemInfo.setPrice(18);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_bomb_type3);
		} else if (pTag == 204) {
			pStoreItemInfo.setName("50 Bombs");
			pStoreItemInfo.setPrice(45);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_bomb_type4);
		} else if (pTag == 205) {
			pStoreItemInfo.setName("100 Bombs");
			pStoreItemInfo.setPrice(90);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_bomb_type5);
		}
		pStoreItemInfo.setHealth(GameStore.getBombCount( pTag % 100));

		pStoreItemInfo.setDescription("Give "+ pStoreItemInfo.getHealth() + " Bombs");
		pStoreItemInfo.setBomb(true);
		pStoreItemInfo.setId("AA_BOMB" + pTag);
		// Always false, so the button shows buy and every press goes through buyStoreItem.
		pStoreItemInfo.setPurchased(false);
		return pStoreItemInfo;
	}

	/**
	 * Tags 101 to 105. Two are sold for cash and three for helipoints. Shield health comes from
	 * getShieldHealth(tag % 100), and buyStoreItem adds it to the "shield" preference.
	 */
	private StoreItemInfo getShieldInfo(int pTag) {
		StoreItemInfo pStoreItemInfo = new StoreItemInfo();
		if (pTag == 101) {
			pStoreItemInfo.setName("Health Refill");
			pStoreItemInfo.setPrice(4);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_shield_health);
		} else if (pTag == 102) {
			pStoreItemInfo.setName("Light Shield");
			pStoreItemInfo.setPrice(1000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_shield_light);
		} else if (pTag == 103) {
			pStoreItemInfo.setName("Normal Shield");
			pStoreItemInfo.setPrice(2000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_shield_normal);
		} else if (pTag == 104) {
			pStoreItemInfo.setName("Reinforced Sheild");
			pStoreItemInfo.setPrice(28);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_shield_reinforced);
		} else if (pTag == 105) {
			pStoreItemInfo.setName("The Protector");
			pStoreItemInfo.setPrice(35);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_shield_protector);
		}
		
		pStoreItemInfo.setHealth(GameStore.getShieldHealth(pTag % 100));
		// Integer division drops the remainder. For example, health 250 is described as 2 shields.
		pStoreItemInfo.setDescription("Give you " + (pStoreItemInfo.getHealth()/100) + " shield(s).");
		pStoreItemInfo.setShield(true);
		pStoreItemInfo.setId("AA_SHIELD" + pTag);
		pStoreItemInfo.setPurchased(false);
		return pStoreItemInfo;
	}

	/**
	 * Copter 1 is always marked owned and never reads preferences. Copters 2 and 3 read ownership
	 * from the preference under "AA_COPTER" plus the tag. The name index is tag - 1, so tag 2
	 * gives COPTER_NAMES[1]. The description shows the copter's bomb capacity.
	 */
	private StoreItemInfo getCopterInfo(int pTag) {
		StoreItemInfo pStoreItemInfo = new StoreItemInfo();
		if (pTag == 1) {
			pStoreItemInfo.setPrice(25000);
			pStoreItemInfo.setBoughtFromHelipoints(false);
			pStoreItemInfo.setImage(R.drawable.bg_copter_type1);
			pStoreItemInfo.setPurchased(true);			
		} else if (pTag == 2) {
			pStoreItemInfo.setPrice(475);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_copter_type2);
		} else if (pTag == 3) {
			pStoreItemInfo.setPrice(665);
			pStoreItemInfo.setBoughtFromHelipoints(true);
			pStoreItemInfo.setImage(R.drawable.bg_copter_type3);
		}
		pStoreItemInfo.setId("AA_COPTER" + pTag);
		pStoreItemInfo.setName(GameStore.COPTER_NAMES[pTag - 1]);
		if (pTag !=1 ){
			pStoreItemInfo.setPurchased(CCPreferenceManager.getInstance().getStorePreferences(this,pStoreItemInfo.getId(),	true));
		}
		pStoreItemInfo.setDescription("Carry " + GameStore.getCopterCapacityBomb(pTag) + " Bombs");
		pStoreItemInfo.setCopter(true);
		return pStoreItemInfo;
	}

	/**
	 * To initialize the views from layout
	 */
	private void initControlsFromLayout() {
		// Each cast must match the widget type in R.layout.store. These fields are read by the
		// show, hide and is*View methods throughout the activity.
		llMainCat = (LinearLayout) findViewById(R.id.ll_main_cat);
		llCopter = (LinearLayout) findViewById(R.id.ll_copter);
		llShields = (LinearLayout) findViewById(R.id.ll_shields);
		llBombs = (LinearLayout) findViewById(R.id.ll_bombs);
		llBombsContinuous = (LinearLayout) findViewById(R.id.ll_bombs_continuous);
		llUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
	
		ivHeading = (ImageView) findViewById(R.id.iv_heading);
		
		ibBomb = (ImageButton) findViewById(R.id.ib_bomb);
		ibBombContinuous = (ImageButton) findViewById(R.id.ib_bomb_continuous);
		ibCopter = (ImageButton) findViewById(R.id.ib_copter);
		ibShield = (ImageButton) findViewById(R.id.ib_sheilds);
		ibUserInfo = (ImageButton) findViewById(R.id.ib_show_user_info);
		ibClose = (ImageButton) findViewById(R.id.ib_close);
		
	}

	/**
	 * to initialize the click listener to all the views
	 */
	private void setOnClickListener() {
		ibBomb.setOnClickListener(this);
		ibBombContinuous.setOnClickListener(this);
		ibCopter.setOnClickListener(this);
		ibShield.setOnClickListener(this);
		ibUserInfo.setOnClickListener(this);
		ibClose.setOnClickListener(this);
		
		// Registering the backdrop means a tap outside the panels closes one level, the same as
		// ib_close.
		findViewById(R.id.relativeLayout1).setOnClickListener(this);
	}

	/**
	 * Each show method hides only the main panel, because these buttons are reached from it. It
	 * then swaps the heading image to match the panel.
	 */
	private void showBombView() {
		llMainCat.setVisibility(View.GONE);
		llBombs.setVisibility(View.VISIBLE);
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heading_bomb));
	}

	/**
	 * The continuous bomb panel uses the weapons heading image.
	 */
	private void showBombContinuousView() {
		llMainCat.setVisibility(View.GONE);
		llBombsContinuous.setVisibility(View.VISIBLE);
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heading_weapons));
	}

	private void showShieldView() {
		llMainCat.setVisibility(View.GONE);
		llShields.setVisibility(View.VISIBLE);
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heading_shield));
	}

	private void showCopterView() {
		llMainCat.setVisibility(View.GONE);
		llCopter.setVisibility(View.VISIBLE);
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heading_copter));
	}

	/**
	 * Restores the main panel and its supply_room heading. Each hide method calls this after
	 * hiding its own panel.
	 */
	private void showMainCatView() {
		llMainCat.setVisibility(View.VISIBLE);
		ivHeading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.supply_room));
	}

	private void hideBombView() {
		llBombs.setVisibility(View.GONE);
		showMainCatView();
	}

	private void hideBombContinuousView() {
		llBombsContinuous.setVisibility(View.GONE);
		showMainCatView();
	}

	private void hideShieldView() {
		llShields.setVisibility(View.GONE);
		showMainCatView();
	}

	private void hideCopterView() {
		llCopter.setVisibility(View.GONE);
		showMainCatView();
	}

	/**
	 * These visibility checks drive the order of the close chain in onClick.
	 */
	private boolean isBombView() {
		return llBombs.getVisibility() == View.VISIBLE;
	}

	private boolean isSheildView() {
		return llShields.getVisibility() == View.VISIBLE;
	}

	private boolean isCopterView() {
		return llCopter.getVisibility() == View.VISIBLE;
	}

	private boolean isBombContinuousView() {
		return llBombsContinuous.getVisibility() == View.VISIBLE;
	}

	/**
	 * Creates a banner AdView, adds it to the rl_ad_store container and requests an ad. Any
	 * exception is logged and reported to Flurry, so a failed ad does not stop the store from
	 * opening.
	 */
	private void initAds() {
		 try
		 {
			 AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			 RelativeLayout layout = (RelativeLayout)findViewById(R.id.rl_ad_store);
		// Add the adView to it
			 layout.addView(adView);
			// Initiate a generic request to load it with an ad
			 adView.loadAd(new AdRequest());
		 }
		 catch(Exception e)
		 {
			 Util.Logger.printStackTrace(e);
			 FlurryAgent.onError("Exception in AdMob", e.getLocalizedMessage(), e.toString());
		 }
	}
}
