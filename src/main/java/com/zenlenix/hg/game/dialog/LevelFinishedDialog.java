/*
 * Shows the end-of-level screen over the game: score, coins worth 55% of the score, and an
 * optional episode bonus. It then turns the player's button choice into saved preferences and a
 * call to Util.killProcess. The constructor must run its steps in order: it inflates the layout,
 * caches the views in initLayoutValues, then computes the values that setBasicValues writes into
 * those views. The shared GameConstants state (current level and episode, isLevelCleared) decides
 * which rows and title image appear, and the Next and Play Again buttons change that state before
 * it is saved.
 */
package com.zenlenix.hg.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.menu.Store;
import com.zenlenix.hg.game.util.Util;

public class LevelFinishedDialog extends Dialog implements View.OnClickListener {
	private TextView tvScoreHeading, tvScoreValue, tvCoinsHeading,
			tvCoinsValue, tvHelipointsHeading, tvHelipointsCoinsValue;
	private Context mContext;
	private Button btnBack, btnNext, btnPlayAgain, btnSupplyRoom;
	/**
	 * Display strings that setBasicValues copies into the three value TextViews; none is
	 * recomputed after the constructor.
	 */
	private String mScoreValue, mHelipointsValue, mCoinsValue;

	public LevelFinishedDialog(Context context, String score,
			String coinsheading, String helipointsheading,
			boolean isShowNextLevelBtn, boolean isGetHelipoints) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = context;
		setContentView(R.layout.level_finished);

		// The score argument is used as the displayed score value and is also parsed below
		// to work out the coins.
		mScoreValue = score;
		// The bonus table is indexed by CURRENT_EPISODE - 1, so episode 1 reads entry 0 and the
		// episode must be at least 1. Without the bonus, the ll_3 row is hidden and the value
		// stays empty.
		if (isGetHelipoints) {
			mHelipointsValue = ""
					+ GameConstants.GameStat.LEVEL_COMPLET_BONUS[GameConstants.GameLevels.CURRENT_EPISODE - 1];
		} else {
			mHelipointsValue = "";
			findViewById(R.id.ll_3).setVisibility(View.GONE);
		}

		// Must run before setOnclickListener and setBasicValues, since both use the fields it
		// fills.
		initLayoutValues();

		// On the last level linearLayout003 is always hidden and the toast appears only if the
		// level was cleared. On other levels the row is hidden only when the level was not
		// cleared, so it shows only for a cleared level that is not the last.
		if (GameConstants.GameLevels.CURRENT_LEVEL == GameConstants.GameLevels.MAX_LEVEL) {
			findViewById(R.id.linearLayout003).setVisibility(View.GONE);
			if (GameConstants.isLevelCleared) {
				Toast.makeText(
						mContext,
						"You have cleared all levels of Episode "
								+ GameConstants.GameLevels.CURRENT_EPISODE + ".",
						Toast.LENGTH_LONG).show();
			}
		} else if (!GameConstants.isLevelCleared) {
			findViewById(R.id.linearLayout003).setVisibility(View.GONE);
		}

		// Starts at 0 so that a score that fails to parse (or overflows int) passes 0 to setCash
		// and shows "0".
		int tempCash = 0;
		try {
			// Truncating cast: a score of "1000" gives 1000 * 0.55f = 550, and "15" gives 8.25,
			// shown as 8.
			tempCash = (int) (Integer.parseInt(mScoreValue) * 0.55f);
			mCoinsValue = "" + tempCash;
		} catch (Exception e) {
			mCoinsValue = "0";
		}

		// Runs on every display, cleared or failed, and even when parsing failed.
		GameConstants.GameStat.setCash(tempCash);

		setDialogTitle();
		setOnclickListener();
		initTypefaces();
		setBasicValues();

	}

	private void setBasicValues() {
		tvScoreValue.setText(mScoreValue);
		tvCoinsValue.setText(mCoinsValue);
		tvHelipointsCoinsValue.setText(mHelipointsValue);
	}

	private void setDialogTitle() {
		if (GameConstants.isLevelCleared) {
			((ImageView) findViewById(R.id.imageView1))
					.setImageResource(R.drawable.level_complete_heading);
		} else {
			((ImageView) findViewById(R.id.imageView1))
					.setImageResource(R.drawable.level_failed_heading);
		}
	}

	private void initTypefaces() {
		Typeface text = CCFontManager.getTypefaceMenu(mContext);

		((TextView) findViewById(R.id.tv_score_heading)).setTypeface(text);
		((TextView) findViewById(R.id.tv_score_value)).setTypeface(text);

		((TextView) findViewById(R.id.tv_coins_heading)).setTypeface(text);
		((TextView) findViewById(R.id.tv_coins_value)).setTypeface(text);

		((TextView) findViewById(R.id.tv_helipoints_heading))
				.setTypeface(text);
		((TextView) findViewById(R.id.tv_helipoints_value)).setTypeface(text);
	}

	/**
	 * Private and skips all layout setup, so a dialog built this way would have null view fields.
	 */
	private LevelFinishedDialog(Context context, int theme) {
		super(context, theme);
	}

	private LevelFinishedDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private void initLayoutValues() {

		tvScoreHeading = (TextView) findViewById(R.id.tv_score_heading);
		tvScoreValue = (TextView) findViewById(R.id.tv_score_value);

		tvCoinsHeading = (TextView) findViewById(R.id.tv_coins_heading);
		tvCoinsValue = (TextView) findViewById(R.id.tv_coins_value);

		tvHelipointsHeading = (TextView) findViewById(R.id.tv_helipoints_heading);
		tvHelipointsCoinsValue = (TextView) findViewById(R.id.tv_helipoints_value);

		btnBack = (Button) findViewById(R.id.btn_back_lv_fn);
		btnNext = (Button) findViewById(R.id.btn_next_level);
		btnPlayAgain = (Button) findViewById(R.id.btn_play_again);
		btnSupplyRoom = (Button) findViewById(R.id.btn_supply_room);

	}

	private void setOnclickListener() {
		btnBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnPlayAgain.setOnClickListener(this);
		btnSupplyRoom.setOnClickListener(this);

	}

	/**
	 * Bumps the shared level first so the saved PlayAgainLevel is the new one; for example level 3
	 * is stored as 4. All writes happen before backToMainMenu, which is the final step.
	 */
	private void loadNextLevel() {
		GameConstants.GameLevels.CURRENT_LEVEL++;
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgain", true);
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgainLevel", GameConstants.GameLevels.CURRENT_LEVEL);
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgainEpisode", GameConstants.GameLevels.CURRENT_EPISODE);

		backToMainMenu();
	}

	/**
	 * goToBackLevel runs before CURRENT_LEVEL is read, so the stored level is whatever that call
	 * leaves in the shared state.
	 */
	private void playAgainLevel() {
		Util.LevelHandler.goToBackLevel();
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgain", true);
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgainLevel", GameConstants.GameLevels.CURRENT_LEVEL);
		CCPreferenceManager.getInstance().setStorePreferences(mContext,
				"PlayAgainEpisode", GameConstants.GameLevels.CURRENT_EPISODE);
		backToMainMenu();
	}

	/**
	 * Every exit path (Next, Play Again, Back, back key, onStop) ends here in Util.killProcess.
	 */
	private void backToMainMenu() {
		Util.killProcess();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next_level:
			loadNextLevel();
			break;
		case R.id.btn_play_again:
			playAgainLevel();
			break;
		case R.id.btn_supply_room:
			loadSupplyRoom();// start Store activity
			break;
		case R.id.btn_back_lv_fn:
			// Back clears the next-level status in storage, where Next and Play Again write the
			// PlayAgain keys instead.
			Util.clearNextLevelToLoadStatus(mContext);
			backToMainMenu();
			break;

		default:
			break;
		}

	}

	/**
	 * Starts Store from the dialog's context; the dialog is not dismissed here.
	 */
	private void loadSupplyRoom() {
		Intent mIntent = new Intent(mContext, Store.class);
		mContext.startActivity(mIntent);

	}

	// on back pressed code
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean result = false;

		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key press reuses the Back button path by passing that view to onClick, and
			// the method still returns false.
			onClick(findViewById(R.id.btn_back_lv_fn));

		} else {
			result = super.onKeyDown(pKeyCode, pEvent);
		}

		return result;
	}

	@Override
	protected void onStop() {
		// Called before super.onStop, so any stop of the dialog also reaches Util.killProcess.
		backToMainMenu();
		super.onStop();
	}
}
