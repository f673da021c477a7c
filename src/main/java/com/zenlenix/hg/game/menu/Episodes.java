/*
 * Lets the player choose between survival mode and level mode, then an episode, then a level, by
 * switching which of three panels is visible. The highest unlocked level is read from the
 * "level_to_load" preference; onCreate draws one light per level across six rows, and
 * onEpisodeSelected turns that number into the highest playable level within the chosen episode.
 * onLevelSelected only accepts levels up to that limit, so an episode must be selected first. Both
 * game paths store their settings in shared statics and then start StartGame and close this
 * screen.
 */
package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.util.Util;

import net.robotmedia.billing.BillingController;

/**
 * <code>Episodes</code>- Episodes screen to give user a chance to select
 * Episode and level from the selected Episode.
 */
public class Episodes extends Activity implements View.OnClickListener {

	/**
	 * llLight1 to llLight6 each hold one row of level lights, one row per block of MAX_LEVEL
	 * levels.
	 */
	private LinearLayout llEpisodes = null, llLevels = null,
			llGameMode = null, llLight1 = null, llLight2 = null, llLight3 = null,
			llLight4 = null, llLight5 = null, llLight6 = null;

	private LinearLayout tlLevels = null;

	private RelativeLayout rlItemsRoot = null;

	private ImageView ivLevels = null, ivSurvivalMode = null;

	private ImageButton ibClose = null;

	/**
	 * currentLevel is the overall highest unlocked level; minUnlockedLevel is the highest playable
	 * level inside currentEpisode, -1 meaning none, and gates onLevelSelected.
	 */
	private int currentEpisode = -1, currentLevel, minUnlockedLevel = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.episodes_);
		// Views must be looked up first because the listener, font and light setup below all use
		// these fields.
		initControlsFromLayout();
		setOnclickListener();
		setTypeFaces();
		setLevelsLights();
		initAds();
	}

	private void setLevelsLights() {
		// In debug mode the stored value is replaced below, so every light is drawn on.
		currentLevel = CCPreferenceManager.getInstance().getStorePreferences(
				this, "level_to_load");
		/*
		 * In debug mode every level is shown as unlocked.
		 */
		if(GameConstants.IS_DEBUG_MODE){
			currentLevel = GameConstants.GameLevels.TOTAL_MAX_LEVEL;
		}
		// The rows are emptied first so they end up holding exactly the lights added by the loop.
		llLight1.removeAllViews();
		llLight2.removeAllViews();
		llLight3.removeAllViews();
		llLight4.removeAllViews();
		llLight5.removeAllViews();
		llLight6.removeAllViews();
		// Levels 1 to currentLevel light up, e.g. currentLevel 7 turns on lights 1 to 7 and leaves
		// the rest off.
		for (int i = 1; i <= GameConstants.GameLevels.TOTAL_MAX_LEVEL; i++) {
			if (i <= currentLevel) {
				setLightImage(i, R.drawable.light_on);
			} else {
				setLightImage(i, R.drawable.light_off);
			}
		}
	}

	private void setLightImage(int i, int res) {
		ImageView img = new ImageView(this);
		img.setImageResource(res);

		// Level i goes to row ceil(i / MAX_LEVEL), so levels 1 to MAX_LEVEL fill row one; a level
		// above six times MAX_LEVEL is not added to any row.
		if (i <= GameConstants.GameLevels.MAX_LEVEL) {
			llLight1.addView(img);

		}
		 else if (i <= GameConstants.GameLevels.MAX_LEVEL * 2) {
			llLight2.addView(img);
		} else if (i <= GameConstants.GameLevels.MAX_LEVEL * 3) {
			llLight3.addView(img);
		} else if (i <= GameConstants.GameLevels.MAX_LEVEL * 4) {
			llLight4.addView(img);
		} else if (i <= GameConstants.GameLevels.MAX_LEVEL * 5) {
			llLight5.addView(img);
		} else if (i <= GameConstants.GameLevels.MAX_LEVEL * 6) {
			llLight6.addView(img);
		}

	}

	private void setTypeFaces() {
		int numberRID[] = { R.id.tv_level1, R.id.tv_level2, R.id.tv_level3,
				R.id.tv_level4, R.id.tv_level5, R.id.tv_level6, R.id.tv_level7,
				R.id.tv_level8, R.id.tv_level9, R.id.tv_level10,
				R.id.tv_level11, R.id.tv_level12, R.id.tv_level13,
				R.id.tv_level14, R.id.tv_level15 };

		Typeface font = CCFontManager.getTypefaceMenu(this);
		for (int i = 0; i < numberRID.length; i++) {
			((TextView) findViewById(numberRID[i])).setTypeface(font);
		}
	}

	public void onClick(View v) {
		// Back steps from levels to episodes, from episodes to the mode chooser, and from the mode
		// chooser out of the activity.
		switch (v.getId()) {
		case R.id.ib_back_episodes:
			if (llLevels.getVisibility() == View.VISIBLE) {
				llLevels.setVisibility(View.GONE);
				llEpisodes.setVisibility(View.VISIBLE);
			} else if (llEpisodes.getVisibility() == View.VISIBLE) {
				llEpisodes.setVisibility(View.GONE);
				rlItemsRoot.setVisibility(View.GONE);
				llGameMode.setVisibility(View.VISIBLE);
			} else if (llEpisodes.getVisibility() == View.GONE) {
				finish();
			}
			break;
		case R.id.iv_survival:
			// The survival settings are written to the shared statics before launchGame starts the
			// game activity.
			Util.gamePattern = GameConstants.GameLevels.SURVIVAL_MODE;
			GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_SURVIVAL_ENEMY_PLANES;
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.SURVIVAL;
			FlurryAgent.onEvent("Survival Mode Hits");
			launchGame();
			break;
		case R.id.iv_levels:
			llGameMode.setVisibility(View.GONE);
			rlItemsRoot.setVisibility(View.VISIBLE);
			llEpisodes.setVisibility(View.VISIBLE);
			FlurryAgent.onEvent("Level Mode Hits");
			break;
		}
	}

	private void initControlsFromLayout() {
		llEpisodes = (LinearLayout) findViewById(R.id.ll_episodes);
		llLevels = (LinearLayout) findViewById(R.id.ll_levels);
		tlLevels = (LinearLayout) findViewById(R.id.tl_levels_layout);
		llGameMode = (LinearLayout) findViewById(R.id.ll_mode_chooser);
		rlItemsRoot = (RelativeLayout) findViewById(R.id.rl_items_root);
		ibClose = (ImageButton) findViewById(R.id.ib_back_episodes);
		ivLevels = (ImageView) findViewById(R.id.iv_levels);
		ivSurvivalMode = (ImageView) findViewById(R.id.iv_survival);
		llLight1 = (LinearLayout) findViewById(R.id.ll_level_light1);
		llLight2 = (LinearLayout) findViewById(R.id.ll_level_light2);
		llLight3 = (LinearLayout) findViewById(R.id.ll_level_light3);
		llLight4 = (LinearLayout) findViewById(R.id.ll_level_light4);
		llLight5 = (LinearLayout) findViewById(R.id.ll_level_light5);
		llLight6 = (LinearLayout) findViewById(R.id.ll_level_light6);
	}

	/**
	 * Method to set onclick listener for the compatible buttons.
	 */
	private void setOnclickListener() {
		ibClose.setOnClickListener(this);
		ivLevels.setOnClickListener(this);
		ivSurvivalMode.setOnClickListener(this);
	}

	public void onEpisodeSelected(View v) {
		// The tag must be a numeric string; anything else throws NumberFormatException, which is
		// not caught here.
		currentEpisode = Integer.parseInt((String) v.getTag());
		boolean isItemPurchased = true;
		String marketId = "";
		FlurryAgent.onEvent("Episode " + currentEpisode + " Hits");
		if (!isItemPurchased
				&& GameConstants.isMarketBillingAvailable) {
			Util.showProgressDialog(this, "Purchase in progress, Waiting for Android Market response...", getString(R.string.app_name),true);
			
			try {
				BillingController.requestPurchase(this, marketId, true);
			} catch (Exception ex) {
				Util.Logger.printStackTrace(ex);
				Util.showDialog(getString(R.string.market_unavailable), this,
						false);
			} catch (Throwable e) {
				Util.showDialog(getString(R.string.market_unavailable), this,
						false);
				e.printStackTrace();
			}
		} else if (isItemPurchased || GameConstants.isMarketBillingAvailable) {
			Util.setCurrentEpisodeAndgetKey(currentEpisode, this);
			// With MAX_LEVEL m and episode e: a level that has not started yet gives 1 only in
			// episode 1; a level beyond the episode's start gives m if the whole episode is
			// passed, otherwise the remainder. If m were 15, episode 2 with currentLevel 20 gives
			// 20 % 15 = 5, and currentLevel 30 gives 15.
			minUnlockedLevel = currentLevel;
			if (minUnlockedLevel <= 0 && currentEpisode == 1) {
				minUnlockedLevel = 1;
			} else if (minUnlockedLevel > ((currentEpisode - 1) * GameConstants.GameLevels.MAX_LEVEL)) {
				if((minUnlockedLevel/(currentEpisode*GameConstants.GameLevels.MAX_LEVEL))>0){
					minUnlockedLevel = GameConstants.GameLevels.MAX_LEVEL;
				}else{
					minUnlockedLevel = minUnlockedLevel%GameConstants.GameLevels.MAX_LEVEL;
				}
			} else {
				// At or below the episode's first level nothing in it is playable, so every cell
				// shows as locked.
				minUnlockedLevel = -1;
			}
			// Each grid cell is a LinearLayout whose first child is the level number TextView and
			// whose second child is shown instead when that number exceeds minUnlockedLevel.
			for (int j = 0; j < tlLevels.getChildCount(); j++) {
				LinearLayout llChilds = (LinearLayout) tlLevels.getChildAt(j);
				for (int i = 0; i < llChilds.getChildCount(); i++) {
					TextView tvTemp = ((TextView) ((LinearLayout) llChilds
							.getChildAt(i)).getChildAt(0));
					if (Integer.parseInt(tvTemp.getText().toString()) > minUnlockedLevel) {
						((LinearLayout) llChilds.getChildAt(i)).getChildAt(0)
								.setVisibility(View.GONE);
						((LinearLayout) llChilds.getChildAt(i)).getChildAt(1)
								.setVisibility(View.VISIBLE);
					} else {
						((LinearLayout) llChilds.getChildAt(i)).getChildAt(0)
								.setVisibility(View.VISIBLE);
						((LinearLayout) llChilds.getChildAt(i)).getChildAt(1)
								.setVisibility(View.GONE);
					}
				}
			}
			llEpisodes.setVisibility(View.GONE);
			llLevels.setVisibility(View.VISIBLE);
		} else {
			Util.showDialog(getString(R.string.market_unavailable), this, false);
		}
	}

	public void onLevelSelected(View v) {
		String tag = (String) v.getTag();
		// Taps on levels above minUnlockedLevel do nothing, and with -1 every tap is ignored.
		if (Integer.parseInt(tag) <= minUnlockedLevel) {
			int levelNumber = Integer.parseInt(tag);
			Util.setCurrentLevel(levelNumber, currentEpisode);
			FlurryAgent.onEvent("Level "+levelNumber+" Hits");
			launchGame();
		}
	}

	private void launchGame() {
		// The screen finishes after starting the game, so backing out of the game does not land
		// here.
		startActivity(new Intent(getApplicationContext(), StartGame.class));
		finish();
	}

	private void initAds() {
		try {
			// Create an ad.
			AdView adView;
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			RelativeLayout rlAdlayout = (RelativeLayout) findViewById(R.id.rl_ad_store);
			rlAdlayout.addView(adView);
			// Initiate a generic request to load it with an ad.
			adView.loadAd(new AdRequest());
		} catch (Exception ex) {
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("Exception in AdMob", ex.getLocalizedMessage(),
					ex.toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the same stepping logic as the back button; super is skipped for it,
		// so the default back handling is not started.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(findViewById(R.id.ib_back_episodes));
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
