package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenlenix.hg.R;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.animatedSprites.Bomb;
import com.zenlenix.hg.game.animatedSprites.Rocket;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameStat;
import com.zenlenix.hg.game.constants.GameConstants.GameStore;
import com.zenlenix.hg.game.managers.CCBillingManager;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.util.Util;

/**
 * <code>MainMenu</code>- The screen Splash opens and the game comes back to. Every way out of a
 * game kills the process, so the state the store and the next game read is loaded again each
 * time this screen comes to the front.
 */
public class MainMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		int[] buttons = { R.id.btn_play, R.id.btn_supply_room, R.id.btn_helipoints, R.id.btn_fb_like };
		Typeface typeFace = CCFontManager.getTypefaceMenu(this);
		for (int i = 0; i < buttons.length; i++)
			((Button) findViewById(buttons[i])).setTypeface(typeFace);
		// The only place that registers billing, and so sets isMarketBillingAvailable.
		CCBillingManager.getInstence(this).registerBillingObserver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGameStats();
		CCPreferenceManager prefs = CCPreferenceManager.getInstance();
		// LevelFinishedDialog stores PlayAgain (Next Level or Play Again) and kills the process.
		if (prefs.getStorePreferences(this, "PlayAgain", false)) {
			int episode = prefs.getStorePreferences(this, "PlayAgainEpisode");
			int level = prefs.getStorePreferences(this, "PlayAgainLevel");
			Util.setCurrentEpisodeAndgetKey(episode, this);
			Util.setCurrentLevel(level, episode);
			Util.clearNextLevelToLoadStatus(this);
			startActivity(new Intent(getApplicationContext(), StartGame.class));
		}
	}

	/** Loads the balances, the selected items and the supplies the store and the game read. */
	private void loadGameStats() {
		CCPreferenceManager prefs = CCPreferenceManager.getInstance();
		GameStat.load(this);
		GameConstants.SELECTED_COPTER = prefs.getStorePreferences(this, "selected_copter");
		GameConstants.SELECTED_WEAPON = prefs.getStorePreferences(this, "selected_weapon");
		GameConstants.TOTAL_HEALTH_SHIELD = prefs.getStorePreferences(this, "shield");
		String rockets = Util.getPref(this, "rocket_count");
		GameConstants.TOTAL_ROCKET_COUNT = rockets.length() == 0 ? 0 : Integer.parseInt(rockets);
		// No copter chosen flies copter 1.
		int capacity = GameStore.getCopterCapacityBomb(Math.max(GameConstants.SELECTED_COPTER, 1));
		GameConstants.gBombArray = new Bomb[Math.min(prefs.getStorePreferences(this, "bomb_count"), capacity)];
		GameConstants.gRocketArray = new Rocket[GameConstants.TOTAL_ROCKET_COUNT];
	}

	public void play(View v) {
		startActivity(new Intent(this, Episodes.class));
	}

	public void supplyRoom(View v) {
		startActivity(new Intent(this, Store.class));
	}

	public void heliPoints(View v) {
		startActivity(new Intent(this, BuyHeliPoints.class));
	}

	public void likeOnFacebook(View v) {
		Util.gotoFBpage(this);
	}

	@Override
	protected void onDestroy() {
		CCBillingManager.getInstence(this).unRegisterBillingManager();
		super.onDestroy();
	}
}
