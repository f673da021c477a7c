/*
 * Collects the game's static helpers: screen geometry for aiming and camera sizing, enemy and
 * level selection driven by score, episode and shared state in GameConstants, local storage in the
 * private HGpref preferences and in encrypted object files, online calls for scores, achievements
 * and offer-wall coins, UI-thread toasts and dialogs, and scripted enemy flight. Level flow links
 * several parts: setCurrentLevel picks gamePattern and resets patternRow, and LevelHandler then
 * walks those rows one wave at a time. setRespectiveMove returns Strategy codes, the same codes
 * Strategy.applyMove dispatches on through a plane's moveTypeIndex. Each move turns into chained
 * or looping delay modifiers whose listeners set the plane's physics velocities.
 */
package com.zenlenix.hg.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Score;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.boss.BossType1;
import com.zenlenix.hg.game.boss.BossType3;
import com.zenlenix.hg.game.boss.SpecialBoss;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.managers.Installation;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.IModifier.IModifierListener;
import org.anddev.andengine.util.modifier.ease.EaseBounceInOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularInOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticIn;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * This is Utility (1 stop) class for Helicopter Games. Contains static helper functions which are used accross
 * the application.
 * 
 */
public class Util {

	/** Column of the plane type in a game pattern row. */
	private static final int PLANE_IDX = 0;
	/** Column of the plane count in a game pattern row. */
	private static final int COUNT_IDX = 1;

	/** Handler for running on UI thread. */
	private static Handler mHandler = new Handler();
	/** Handler for progress/wait dialog. */
	private static ProgressDialog mWaitDialog = null;

	/** Enemy pattern of the current level. */
	public static int[][] gamePattern = GameConstants.GameLevels.SURVIVAL_MODE;
	/** Current row in the game pattern. */
	private static int patternRow = 0;

	/**
	 * Calculates the rotation angle between two points on the screen.
	 * 
	 * @param x1 {@link float} Source x-cordinate of the point.
	 * @param y1 {@link float} Source y-cordinate of the point.
	 * @param x2 {@link float} Target x-cordinate of the point.
	 * @param y2 {@link float} Target y-cordinate of the point.
	 * @return Angle of rotation in degrees.
	 */
	public static float getRotationAngle(float x1, float y1, float x2,
			float y2) {

		// The result is a heading in degrees measured from straight up in screen coordinates,
		// where y grows downward. Targets to the right give 0 to 180, with 90 due right, and
		// targets to the left give 0 to -180, with -90 due left. degs_sign and factor keep their
		// defaults of 1 and 0 for the straight-up and same-point cases, which return 0.
		float x_lentgh = 0.f, y_lentgh = 0.f;
		float factor = 0.f, degs_sign = 1.0f, degs = 0.f;

		// Get magnitude of the x and y legs
		// The Absolute value is used as angle calculation is relative
		x_lentgh = Math.abs(x2 - x1);
		y_lentgh = Math.abs(y2 - y1);

		// Avoid a 90 degree or 270 degree angle
		if (x_lentgh != 0.f) {

			// Calculate angle in degrees
			degs = (float) Math.toDegrees(Math.atan(y_lentgh / x_lentgh));

			// Upper right quadrant: from (0,0) to (10,-10) both legs are 10, atan gives 45 and
			// factor = 90 - 45 = 45. Due right, (10,0), gives degs 0 and so 90. Ties such as y2 ==
			// y1 go to the first branch that matches, so due right lands here and due left in the
			// next branch.
			if (x1 <= x2 && y2 <= y1) {
				degs_sign = 1.0f;
				factor = 90 - degs;
			} else if (x2 <= x1 && y2 <= y1) {
				// Upper left mirrors the upper right with a negative sign: (0,0) to (-10,-10)
				// yields -45 and due left yields -90.
				degs_sign = -1.0f;
				factor = 90 - degs;
			} else if (x2 <= x1 && y1 <= y2) {
				// Lower left adds the angle below horizontal: (0,0) to (-10,10) gives 90 + 45 =
				// 135, returned as -135.
				degs_sign = -1.0f;
				factor = 90 + degs;
			} else if (x1 <= x2 && y1 <= y2) {
				// Lower right, same sum with a positive sign: (0,0) to (10,10) gives 135.
				degs_sign = 1.0f;
				factor = 90 + degs;
			}
		} else if (y1 < y2) {
			// Straight down; straight up stays 0.
			factor = 180;
		}

		// Add the module and sign
		degs = degs_sign * factor;

		return degs;
	}

	/**
	 * This will give velocity vector from bomb to target, so that bomb follows
	 * straight line and gets collided with target when seek mode is activated.
	 * 
	 * @param mx
	 *            - Bomb x position
	 * @param my
	 *            - Bomb y position
	 * @param ptarget
	 *            - Target position
	 * @return float[] - float[0] = velocity x, float[1] = velocity y
	 */
	public static float[] getVelocityAngle(float mx, float my,
			final RectangularShape ptarget) {

		// Aims at the centre of the target's bounding box rather than its top-left corner.
		float heliX = ptarget.getX() + ptarget.getWidth() * 0.5f;
		float heliY = ptarget.getY() + ptarget.getHeight() * 0.5f;
		float rx = heliX - mx;
		float ry = heliY - my;
		// rm is the Euclidean distance, and dividing by it gives a unit vector: bomb at (0,0) and
		// centre at (30,40) gives rm 50 and (0.6, 0.8). If the bomb sits exactly on the centre, rm
		// is 0 and float division makes both components NaN.
		float rm = (float) Math.sqrt(Math.pow(rx, 2) + Math.pow(ry, 2));
		float urx = rx / rm;
		float ury = ry / rm;
		float[] velocityAngle = { urx, ury };
		return velocityAngle;
	}
	
	/** 
	 * Unit vector from the centre of pShape1 to the centre of pShape2. 
	 */
	public static float[] getVelocityAngle(RectangularShape pShape1, RectangularShape pShape2) {
		// Same normalisation as the point-to-shape overload, with the source taken as pShape1's
		// centre. Two 100x100 shapes at (0,0) and (300,400) have centres (50,50) and (350,450), so
		// the result is (0.6, 0.8).
		float mx = 0, my = 0, heliX = 0, heliY = 0, rx = 0, ry = 0, rm = 0, urx = 0, ury = 0;
		mx = pShape1.getX() + pShape1.getWidth() * 0.5f;
		my = pShape1.getY() + pShape1.getHeight() * 0.5f;
		heliX = pShape2.getX() + pShape2.getWidth() * 0.5f;
		heliY = pShape2.getY() + pShape2.getHeight() * 0.5f;
		rx = heliX - mx;
		ry = heliY - my;
		rm = (float) Math.sqrt(Math.pow(rx, 2) + Math.pow(ry, 2));
		urx = rx / rm;
		ury = ry / rm;
		float[] velocityAngle = { urx, ury };
		return velocityAngle;
	}

	public static void vibrateOnHelicopterCollision() {
		// Both the switch and the vibrator come from GameConstants, and gVibrator is not touched
		// when vibration is off.
		if (GameConstants.isVibOn) {
			GameConstants.gVibrator.vibrate(200);
		}
	}

	/**
	 * Asks the offer-wall currency server for the change in coins for this installation's
	 * identifier and hands a positive amount to GameStat.setHelipoints. The listener is the only
	 * way the result comes back: the error callback does nothing and the method itself returns
	 * nothing.
	 */
	public static void awardOfferWallReward(final Context pContext) {
		SPCurrencyServerListener requestListener = new SPCurrencyServerListener() {
			@Override
			public void onSPCurrencyServerError(CurrencyServerAbstractResponse arg0) {
			}

			@Override
			public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse arg0) {
				// The delta arrives as a fractional number and is rounded to the nearest whole
				// point. 2.6 becomes 3, while 0.4 rounds to 0 and is ignored, as are negative
				// deltas.
				long pointsEarned = Math.round(arg0.getDeltaOfCoins());
				if (pointsEarned > 0) {
					// Rounded again to fit an int for setHelipoints and the toast text. It equals
					// pointsEarned for any delta within int range.
					int award = (int) Math.round(arg0.getDeltaOfCoins());
					GameConstants.GameStat.setHelipoints(award);
					Toast.makeText(pContext, award + " successfully purchased", Toast.LENGTH_SHORT).show();

				}
			}
		};
		// The application context goes to the request. pContext itself is still held by the
		// listener for the toast until the response arrives.
		SponsorPayPublisher.requestNewCoins(pContext.getApplicationContext(), Installation.getIdentifier(pContext), requestListener, null, "com.zenlenix.hg", null);
	}

	/**
	 * It returns different RandomIEase mode.
	 */
	public IEaseFunction getRandomIEase() {
		// Picks an easing function whose variety grows with the player's score.
		// MathUtils.random(int, int) includes both bounds, so random(0, 1) yields index 0 or 1.
		int number;
		IEaseFunction function;
		IEaseFunction easeFun[] = { IEaseFunction.DEFAULT, EaseCircularInOut.getInstance(), EaseBounceInOut.getInstance(), EaseElasticIn.getInstance() };
		float totalScore = GameConstants.gPlayer.getScore();
		// A score of 300 chooses between the default and circular easing, 650 between circular and
		// bounce, and anything above 800 among all four. A negative score fails both tests and
		// also draws from all four.
		if (totalScore >= 0 && totalScore <= 500) {
			number = MathUtils.random(0, 1);
			function = easeFun[number];
		} else if (totalScore > 500 && totalScore <= 800) {
			number = MathUtils.random(1, 2);
			function = easeFun[number];
		} else {
			number = MathUtils.random(0, easeFun.length - 1);
			function = easeFun[number];
		}
		return function;
	}

	/** Defines / manages bullet damages to respective planes. */
	public static int getBulletDamage(int bulletIndex) {
		// Indexes above 9 throw IllegalArgumentException before the lookup. Indexes 0 to 8 map to
		// rising damage, e.g. index 4 gives 15 and index 8 gives 40.
		if (bulletIndex > 9)
			throw new IllegalArgumentException("Bullet index could not exceed MAX ENEMY BULLET COUNT, see GameConstants.java ");
		int damage = 0;
		switch (bulletIndex) {
		case 0:
			damage = 5;
			break;
		case 1:
			damage = 7;
			break;
		case 2:
			damage = 10;
			break;
		case 3:
			damage = 12;
			break;
		case 4:
			damage = 15;
			break;
		case 5:
			damage = 17;
			break;
		case 6:
			damage = 20;
			break;
		case 7:
			damage = 30;
			break;
		case 8:
			damage = 40;
			break;
		default:
			Debug.e("FAILED TO GET DAMAGE FOR GIVEN BULLET INDEX");
			break;
		}
		return damage;
	}

	/** Get random Plane wrt Score. */
	public static EnemyPlanes getPlanebyScore(int totalScore) {
		// Splits the score into bands of about 120 points. Each band draws from consecutive plane
		// types and shares its end types with the neighbouring bands: a score of 250 falls in
		// 241..360 and picks type 5, 6 or 7, and type 5 can also come from 121..240.
		// MathUtils.random includes both bounds.
		int number;
		EnemyPlanes planeOfType;
		// The first band includes a score of 0 and is the widest, with four types, 0 to 3.
		if (totalScore >= 0 && totalScore <= 120) {
			number = MathUtils.random(0, 3);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 120 && totalScore <= 240) {
			number = MathUtils.random(3, 5);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 240 && totalScore <= 360) {
			number = MathUtils.random(5, 7);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 360 && totalScore <= 480) {
			number = MathUtils.random(7, 9);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 480 && totalScore <= 600) {
			number = MathUtils.random(9, 11);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 600 && totalScore <= 720) {
			number = MathUtils.random(11, 13);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 720 && totalScore <= 840) {
			number = MathUtils.random(13, 15);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 840 && totalScore <= 960) {
			number = MathUtils.random(15, 17);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else if (totalScore > 960 && totalScore <= 1100) {
			// The last banded range, 961 to 1100, narrows to types 17 and 18.
			number = MathUtils.random(17, 18);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		} else {
			// Scores above 1100, and negative ones, draw from the whole pool, 0 to
			// TOTAL_ENEMY_PLANE_POOL_SIZE - 1.
			number = MathUtils.random(0, GameConstants.TOTAL_ENEMY_PLANE_POOL_SIZE - 1);
			planeOfType = EnemyAirPoolzList.getInstance().getPlaneOfType(number);
		}

		return planeOfType;

	}

	/**
	 * A direct lookup with no score-based randomness: the index goes straight to
	 * EnemyAirPoolzList.getPlaneOfType.
	 */
	public static EnemyPlanes getPlanebyIndex(int index) {
		EnemyAirPoolzList mEnemyPool = EnemyAirPoolzList.getInstance();
		return mEnemyPool.getPlaneOfType(index);
	}

	/** Lets save high score locally. */
	public static void saveHighScore(Context context, float score) {
		// The high score lives under the key HighScore in the private preferences file HGpref, the
		// same file that savePref, getPref and isGoogleAdsEnabled use. The score is written as
		// given, with no comparison against the stored value. commit writes synchronously before
		// returning.
		SharedPreferences mSharedPref = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPref.edit();
		mEditor.putFloat("HighScore", score);
		mEditor.commit();
	}

	/** Retrieves HighSscore locally. */
	public static float getHighScore(Context context) {
		SharedPreferences mSharedPref = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		float score = mSharedPref.getFloat("HighScore", 0);
		// A missing entry reads as 0. Any stored value of 0 or below falls back to the current
		// player's score, so before anything is saved the live score is reported.
		return (score <= 0) ? GameConstants.gPlayer.getScore() : score;
	}

	/** Generic method for storing prefereces. */
	public static void savePref(Context context, String key, String value) {
		SharedPreferences mSharedPref = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPref.edit();
		// Values are stored as strings. Numeric settings such as the ads flag have to be parsed
		// back by their readers.
		mEditor.putString(key, value);
		mEditor.commit();
	}

	/** Generic method for getting previously stored Preferences. */
	public static String getPref(Context context, String key) {
		SharedPreferences mSharedPref = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		// A missing key yields an empty string, not null.
		String result = mSharedPref.getString(key, "");
		return result;
	}

	/**
	 * Submit the player's score to the default leaderboard on OpenFeint.
	 * 
	 * @param context
	 *          The Activity whose result is set after posting.
	 * @param scoreValue
	 *          The score to submit.
	 */
	public static void submitScores(final Context context, float scoreValue) {
		// The float score is truncated toward zero by the cast to long, so 1234.9 is submitted as
		// 1234. The outcome comes back through the callback.
		Score score = new Score((long) scoreValue, null);
		score.submitTo(GameConstants.LEADERBOARD, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
				// Success and failure both end in finishUp, so the in-progress flag is cleared
				// however the submission ends.
				finishUp();
			}

			@Override
			public void onFailure(String exceptionMessage) {
				// Uses showToast, which posts the toast to the UI thread of the activity.
				showToast("Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT, context);
				FlurryAgent.onError("postingScores", exceptionMessage, this.getClass().getSimpleName());
				finishUp();
			}

			// context is cast to Activity here, so submitScores needs an Activity; any other
			// Context throws ClassCastException when the callback fires. The method also clears
			// GameConstants.isInProgressSubmitScore.
			private final void finishUp() {
				((Activity) context).setResult(Activity.RESULT_OK);
				GameConstants.isInProgressSubmitScore = false;
			}
		});
	}

	/**
	 * Unlocks an OpenFeint achievement and sets the activity result accordingly.
	 * 
	 * @param achievementId
	 *          The OpenFeint provided key for the achievement.
	 */
	public static void unlockAchievement(String achievementId, final Activity context) {
		try {
			// Failures of the unlock request arrive through onFailure. Exceptions thrown while
			// building or starting the request are caught below and printed only in debug mode.
			Achievement achievement = new Achievement(achievementId);
			achievement.unlock(new Achievement.UnlockCB() {
				@Override
				public void onSuccess(boolean newUnlock) {
					// setResult only records the result for the activity's caller; it does not
					// finish the activity.
					context.setResult(Activity.RESULT_OK);
				}

				@Override
				public void onFailure(String exceptionMessage) {
					context.setResult(Activity.RESULT_CANCELED);
					Toast.makeText(context, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					// Reported to Flurry under the unlockingAchievement label with the callback's
					// class name.
					FlurryAgent.onError("unlockingAchievement", exceptionMessage, this.getClass().getSimpleName());
				}
			});
		} catch (Exception ex) {
			Logger.printStackTrace(ex);

		}

	}

	/**
	 * Android [Toast] does not allow creating object outside UI thread, so this function makes ease of calling Toast - <b><i>inside non-UI thread.</i></b>
	 * 
	 * @param text
	 * @param duration
	 * @param contextActivity
	 */
	public static void showToast(final String text, final int duration, final Context contextActivity) {
		((Activity) contextActivity).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Because of the cast above, contextActivity must be an Activity. The toast is
				// created inside run, so it is built on the UI thread no matter which thread
				// called showToast.
				Toast.makeText(contextActivity, text, duration).show();
			}
		});
	}

	public static void disableGooglAds() {
	}

	/**
	 * Really a convinent method , which has abstraction mechanism to make all dialog tasks by just - showDialog( parmA, parmB);- delegate the function by
	 * privoding parameteres need for its execution.
	 * 
	 * @param msg
	 *          - Display text
	 * @param context
	 *          - Activity the dialog is shown on
	 * @param finishORdismiss - Type of dialog finish the corrent view or just dismiss the dialog.
	 * 
	 */
	public static void showDialog(final String msg, final Activity context, final boolean finishORdismiss) {
		// The whole dialog is built inside runOnUiThread, so showDialog may be called off the UI
		// thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder ad = new AlertDialog.Builder(context);
				// A null title leaves only the message and the OK button.
				ad.setTitle(null);
				ad.setMessage(msg);
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// true finishes the activity first and then cancels the dialog. false only
						// dismisses the dialog and leaves the activity running.
						if (finishORdismiss) {
							context.finish();
							dialog.cancel();
						} else {
							dialog.dismiss();
						}
					}
				});
				// Back presses and outside touches do not close the dialog, so closing always goes
				// through the OK handler and its finishORdismiss choice.
				ad.setCancelable(false);
				ad.show();
			}
		});
	}

	public static void showProgressDialog(final Activity context, final String msg, final String title, final boolean cancelable) {
		// A single wait dialog is tracked. A second call replaces mWaitDialog, after which the
		// earlier dialog can no longer be reached through dismissWaitDialog. The dialog is created
		// on the calling thread but shown through mHandler.
		mWaitDialog = new ProgressDialog(context);
		mWaitDialog.setTitle(title);
		mWaitDialog.setMessage(msg);
		mWaitDialog.setCancelable(cancelable);
		// mHandler was made with new Handler() when Util was loaded, so it posts to the looper of
		// the thread that first loaded the class. The show reaches the screen only if that was the
		// main thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mWaitDialog.show();
			}
		});
	}

	/** Posted like the show, so a dismiss right after showProgressDialog runs after that show. */
	public static void dismissWaitDialog() {
		// Does nothing before the first showProgressDialog. The dialog is copied into a final
		// local so the posted dismiss closes the dialog that is current now, even if a later show
		// replaces mWaitDialog before the post runs. mWaitDialog keeps its reference afterwards.
		if (mWaitDialog != null) {
			final ProgressDialog dialog = mWaitDialog;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			});
		}
	}

	/** Unloads the sprite's buffers and texture. */
	public static void unloadAndRemoveSprite(final BaseSprite pSprite) {
		// Unloads the vertex buffer, then the texture region's buffer, then the whole texture
		// through the engine's texture manager. Any other region on that texture loses its image
		// too.
		BufferObjectManager.getActiveInstance().unloadBufferObject(pSprite.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(pSprite.getTextureRegion().getTextureBuffer());
		GameConstants.gEngine.getTextureManager().unloadTexture(pSprite.getTextureRegion().getTexture());
	}

	public static String getEpisodeKey(int episode, final Activity context) {
		String key = null;

		// Episodes 1 to 6 each map to their own unlocked-level string resource; any other number
		// returns null.
		if (episode == 1) {
			key = context.getString(R.string.EPISODE1_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (episode == 2) {
			key = context.getString(R.string.EPISODE2_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (episode == 3) {
			key = context.getString(R.string.EPISODE3_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (episode == 4) {
			key = context.getString(R.string.EPISODE4_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (episode == 5) {
			key = context.getString(R.string.EPISODE5_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (episode == 6) {
			key = context.getString(R.string.EPISODE6_DEFAULT_LEVEL_UNLOCKED_KEY);
		}

		return key;
	}

	public static String setCurrentEpisodeAndgetKey(final int pEpisode, final Activity context) {
		String key = null;

		// Same lookup as getEpisodeKey, but it also sets GameConstants.CURRENT_GAME_MODE and
		// GameLevels.CURRENT_EPISODE. For a number outside 1 to 6 both keep their old values and
		// null is returned.
		if (pEpisode == 1) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE1;
			GameConstants.GameLevels.CURRENT_EPISODE = 1;
			key = context.getString(R.string.EPISODE1_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (pEpisode == 2) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE2;
			GameConstants.GameLevels.CURRENT_EPISODE = 2;
			key = context.getString(R.string.EPISODE2_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (pEpisode == 3) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE3;
			GameConstants.GameLevels.CURRENT_EPISODE = 3;
			key = context.getString(R.string.EPISODE3_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (pEpisode == 4) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE4;
			GameConstants.GameLevels.CURRENT_EPISODE = 4;
			key = context.getString(R.string.EPISODE4_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (pEpisode == 5) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE5;
			GameConstants.GameLevels.CURRENT_EPISODE = 5;
			key = context.getString(R.string.EPISODE5_DEFAULT_LEVEL_UNLOCKED_KEY);
		} else if (pEpisode == 6) {
			GameConstants.CURRENT_GAME_MODE = GameConstants.GameMode.EPISODE6;
			GameConstants.GameLevels.CURRENT_EPISODE = 6;
			key = context.getString(R.string.EPISODE6_DEFAULT_LEVEL_UNLOCKED_KEY);
		}

		return key;
	}

	/** Set the Enemy presence to Level according to current mode. */
	public static void setCurrentLevel(int level, int currentEpisode) {
		// CURRENT_LEVEL is stored before the switch because the switch reads the stored value back
		// rather than the parameter.
		GameConstants.GameLevels.CURRENT_LEVEL = level;
		// The new level's pattern is played from its first row.
		patternRow = 0;

		// For levels 1 to 15 and episodes 1 to 6, each pair picks two tables: the enemy pattern
		// rows that LevelHandler walks, and the matching enemy health table. Episodes 1 to 3 read
		// directly from GameLevels, and episodes 4 to 6 read from the nested Episode4 to Episode6
		// classes. For example, level 3 of episode 5 takes Episode5.EP5_LEVEL3 and
		// Episode5.HEALTH_EP5_LEVEL3.
		switch (GameConstants.GameLevels.CURRENT_LEVEL) {
		case 1:
			// An episode outside 1 to 6 matches no branch. gamePattern and the health table then
			// keep the previous level's values, even though patternRow has already been reset.
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL1;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL1;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL1;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL1;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL1;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL1;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL1;
			}
			// Each case ends in break. Without it, control would fall into the next level's case
			// and overwrite both tables.
			break;
		case 2:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL2;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL2;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL2;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL2;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL2;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL2;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL2;
			}
			break;
		case 3:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL3;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL3;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL3;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL3;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL3;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL3;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL3;
			}
			break;
		case 4:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL4;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL4;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL4;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL4;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL4;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL4;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL4;
			}
			break;
		case 5:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL5;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL5;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL5;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL5;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL5;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL5;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL5;
			}
			break;
		case 6:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL6;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL6;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL6;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL6;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL6;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL6;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL6;
			}
			break;
		case 7:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL7;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL7;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL7;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL7;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL7;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL7;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL7;
			}
			break;
		case 8:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL8;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL8;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL8;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL8;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL8;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL8;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL8;
			}
			break;
		case 9:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL9;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL9;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL9;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL9;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL9;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL9;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL9;
			}
			break;
		case 10:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL10;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL10;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL10;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL10;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL10;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL10;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL10;
			}
			break;
		case 11:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL11;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL11;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL11;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL11;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL11;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL11;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL11;
			}
			break;
		case 12:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL12;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL12;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL12;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL12;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL12;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL12;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL12;
			}
			break;
		case 13:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL13;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL13;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL13;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL13;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL13;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL13;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL13;
			}
			break;
		case 14:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL14;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL14;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL14;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL14;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL14;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL14;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL14;
			}
			break;
		case 15:
			if (currentEpisode == 1) {
				gamePattern = GameConstants.GameLevels.EP1_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP1_LEVEL15;
			} else if (currentEpisode == 2) {
				gamePattern = GameConstants.GameLevels.EP2_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP2_LEVEL15;
			} else if (currentEpisode == 3) {
				gamePattern = GameConstants.GameLevels.EP3_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.HEALTH_EP3_LEVEL15;
			} else if (currentEpisode == 4) {
				gamePattern = GameConstants.GameLevels.Episode4.EP4_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode4.HEALTH_EP4_LEVEL15;
			} else if (currentEpisode == 5) {
				gamePattern = GameConstants.GameLevels.Episode5.EP5_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode5.HEALTH_EP5_LEVEL15;
			} else if (currentEpisode == 6) {
				gamePattern = GameConstants.GameLevels.Episode6.EP6_LEVEL15;
				GameConstants.HEALTH_ENEMY_PLANES_WRT_LEVEL = GameConstants.GameLevels.Episode6.HEALTH_EP6_LEVEL15;
			}
			break;
		// Levels outside 1 to 15 change neither table, yet CURRENT_LEVEL and patternRow have
		// already been updated.
		default:
			break;
		}
	}

	/** Fetch the ad preference from app preference memory. If its 1 - show Ads, else not. */
	public static boolean isGoogleAdsEnabled(Context context) {
		// The flag is kept as a string under ads_mob_enabled_status. A missing entry defaults to
		// "1", so ads stay on until some other value is stored.
		SharedPreferences mSharedPref = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);

		// Integer.parseInt throws NumberFormatException for a non-numeric stored value. Any
		// integer other than 1, such as 0, turns ads off.
		int adsValue = Integer.parseInt(mSharedPref.getString("ads_mob_enabled_status", "1"));
		if (adsValue == 1)
			GameConstants.IS_GOOGLE_ADS_ENABLED = true;
		else
			GameConstants.IS_GOOGLE_ADS_ENABLED = false;
		// Besides returning the flag, the method refreshes the shared
		// GameConstants.IS_GOOGLE_ADS_ENABLED.
		return GameConstants.IS_GOOGLE_ADS_ENABLED;
	}

	/** Clean up the process && memeory used by the this application. */
	public static void killProcess() {
		// Ends the current process, identified by its own pid.
		android.os.Process.killProcess(android.os.Process.myPid()); // clean up the process
		System.gc();
	}

	/** Delegate the functinality of initializing and activating 'Weapon of boss' wrt Level-Episode */
	public static void setUpCurrentLevelBossWeapons() {
		// Only levels 5, 10 and 15 of episodes 1 to 3 change anything; other combinations leave
		// the boss settings from earlier calls in place. In episode 1 the flags build on each
		// other: level 10 turns the laser off but leaves isBossBackGuns as it was, and level 15
		// turns mortar fire on without touching the laser or back-gun flags.
		if (GameConstants.GameLevels.CURRENT_EPISODE == 1) {
			switch (GameConstants.GameLevels.CURRENT_LEVEL) {
			case 5:
				GameConstants.isBossLaser = false;
				GameConstants.isBossBackGuns = false;
				BossType1.totalChildern = 3;
				break;
			case 10:
				GameConstants.isBossLaser = false;
				BossType1.totalChildern = 4;
				break;
			case 15:
				GameConstants.isBossMortarFire = true;
				BossType1.totalChildern = 5;
				break;
			default:
				break;
			}

		} else if (GameConstants.GameLevels.CURRENT_EPISODE == 2) {

			// Episode 2 sets SpecialBoss counts instead of flags. Guns go 2, 3, 3 over levels 5,
			// 10 and 15, rocket pods stay at 1, and the laser count rises from 0 to 1 only at
			// level 15.
			switch (GameConstants.GameLevels.CURRENT_LEVEL) {
			case 5:
				SpecialBoss.setGunCount(2);
				SpecialBoss.setRocketPodCount(1);
				SpecialBoss.setLaserCount(0);
				break;
			case 10:
				SpecialBoss.setGunCount(3);
				SpecialBoss.setRocketPodCount(1);
				SpecialBoss.setLaserCount(0);
				break;
			case 15:
				SpecialBoss.setGunCount(3);
				SpecialBoss.setRocketPodCount(1);
				SpecialBoss.setLaserCount(1);
				break;
			default:
				break;
			}

		} else if (GameConstants.GameLevels.CURRENT_EPISODE == 3) {
			// Episode3 boss initialization
			switch (GameConstants.GameLevels.CURRENT_LEVEL) {
			// Episode 3 sets three children at each of its boss levels.
			case 5:
				BossType3.totalChildern = 3;
				break;
			case 10:
				BossType3.totalChildern = 3;
				break;
			case 15:
				BossType3.totalChildern = 3;
				break;
			default:
				break;
			}
		}
	}

	/** Helps to take user to complete FB Page. Rewards user with HELIPOINTS. */
	public static void gotoFBpage(Context pContext) {
		// The points are granted while the stored fbliked flag is false. The flag is saved before
		// the points are added, and the page opens whether or not the user then likes it.
		try {
			boolean fbliked = CCPreferenceManager.getInstance().getStorePreferences(pContext, "fbliked", false);
			if (!fbliked) {
				CCPreferenceManager.getInstance().setStorePreferences(pContext, "fbliked", true);
				GameConstants.GameStat.setHelipoints(GameConstants.FB_LIKE_HELIPOINTS);
			}
			// startActivity throws when no activity can handle the view intent. The catch below
			// only prints that in debug mode, and the toast after it is skipped.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Sample-Game/100000000000000"));
			pContext.startActivity(browserIntent);
			// showToast casts pContext to Activity. With any other context the ClassCastException
			// is caught and printed only in debug mode.
			Util
					.showToast("Like this page and get " + GameConstants.FB_LIKE_HELIPOINTS + " Helipoints for FREE !!!", Toast.LENGTH_LONG, pContext);
		} catch (Exception ex) {
			Logger.printStackTrace(ex);
		}
	}

	/** Sets flag clear regarding whether the user needs to replay the present level. */
	public static void clearNextLevelToLoadStatus(Context pContext) {
		try {
			// Writes false under PlayAgain. Every failure, including Errors caught as Throwable,
			// is swallowed, so callers cannot tell whether the value was stored.
			CCPreferenceManager.getInstance().setStorePreferences(pContext, "PlayAgain", false);
		} catch (Exception ex) {
			Logger.printStackTrace(ex);
		} catch (Throwable e) {
		}
	}

	/** Defines different modes of attack moves respective to assets plane. */
	public static int setRespectiveMove(int planeNumber) {
		// Maps a plane number to one of the Strategy move codes; numbers 1, 6, 12, 20, 32 and 38
		// share MACHIAVELLIAN_MOVE. Anything outside 1 to 40 returns -1, which matches no case in
		// Strategy.applyMove, so such a plane gets no move.
		switch (planeNumber) {
		case 1:
		case 6:
		case 12:
		case 20:
		case 32:
		case 38:
			return Strategy.MACHIAVELLIAN_MOVE;
		case 2:
			return Strategy.MYSTIC_MOVE;
		case 3:
			return Strategy.MYSTIC_MOVE;
		case 4:
			return Strategy.SNIPER_MOVE;
		case 5:
			return Strategy.SNIPER_MOVE;
		case 7:
			return Strategy.MYSTIC_MOVE;
		case 8:
			return Strategy.DECIVIOUS_DOWNFALL;
		case 9:
			return Strategy.DECIVIOUS_MOVE;
		case 10:
			return Strategy.HAWK_ATTACK_MOVE;
		case 11:
			return Strategy.COMMANDO_MOVE_TOP_BOTTOM;
		case 13:
			return Strategy.MYSTIC_MOVE;
		case 14:
			return Strategy.SNIPER_MOVE;
		case 15:
			return Strategy.COMMANDO_MOVE_BOTTOM_UP;
		case 16:
			return Strategy.HAWK_ATTACK_MOVE;
		case 17:
			return Strategy.DECIVIOUS_MOVE;
		case 18:
			return Strategy.DECIVIOUS_DOWNFALL;
		case 19:
			return Strategy.MYSTIC_MOVE;
		case 21:
			return Strategy.COMMANDO_MOVE_TOP_BOTTOM;
		case 22:
			return Strategy.COMMANDO_MOVE_BOTTOM_UP;
		case 23:
			return Strategy.DECIVIOUS_MOVE;
		case 24:
			return Strategy.DECIVIOUS_DOWNFALL;
		case 25:
			return Strategy.SNIPER_MOVE;
		case 26:
			return Strategy.DECIVIOUS_DOWNFALL;
		case 27:
			return Strategy.DECIVIOUS_MOVE;
		case 28:
			return Strategy.COMMANDO_MOVE_TOP_BOTTOM;
		case 29:
			return Strategy.COMMANDO_MOVE_BOTTOM_UP;
		case 30:
			return Strategy.SNIPER_MOVE;
		case 31:
			return Strategy.COMMANDO_MOVE_TOP_BOTTOM;
		case 33:
			return Strategy.DECIVIOUS_DOWNFALL;
		case 34:
			return Strategy.DECIVIOUS_MOVE;
		case 35:
			return Strategy.HAWK_ATTACK_MOVE;
		case 36:
			return Strategy.COMMANDO_MOVE_BOTTOM_UP;
		case 37:
			return Strategy.COMMANDO_MOVE_TOP_BOTTOM;
		case 39:
			return Strategy.MYSTIC_MOVE;
		case 40:
			return Strategy.SNIPER_MOVE;
		default:
			return -1;
		}
	}

	public static int convertPixToDIP(Context context, float pix) {
		// Scales by the display density and rounds half up through + 0.5 and truncation. 33 at
		// density 1.5 gives 49.5 + 0.5 = 50, and 100 at density 0.75 gives 75.5, truncated to 75.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pix * scale + 0.5f);
	}

	public static class Logger {

		public static void printSOP(String msg) {
			// Prints only when GameConstants.IS_DEBUG_MODE is set; otherwise the message is
			// dropped.
			if (GameConstants.IS_DEBUG_MODE)
				System.out.println(msg);
		}

		public static void printStackTrace(Exception ex) {
			// With the debug flag off the trace is dropped. Several catch blocks in this class
			// have this as their only handling.
			if (GameConstants.IS_DEBUG_MODE)
				ex.printStackTrace();
		}

	}
	
	public static class FinanceHelper {

		public static final String BUY_ITEM_NO_ADS = "bbNoAds";
		public static final String BUY_ITEM_BOMBS = "bbBombs";
		public static final String BUY_ITEM_ROCKETS = "bbRockets";
		public static final String BUY_ITEM_SHIELDS = "bbShields";

		public static final String BUY_ITEM_EPISODE_1 = "android.test.purchased";
		public static final String BUY_ITEM_EPISODE_2 = "android.test.purchased";
		public static final String BUY_ITEM_EPISODE_3 = "android.test.purchased";
		public static final String BUY_ITEM_EPISODE_4 = "android.test.purchased";
		public static final String BUY_ITEM_EPISODE_5 = "android.test.purchased";
		public static final String BUY_ITEM_EPISODE_6 = "android.test.purchased";

		public static void handlePurchaseResponse(String itemId) {
			if (itemId.equalsIgnoreCase(BUY_ITEM_NO_ADS));
			if (itemId.equalsIgnoreCase(BUY_ITEM_ROCKETS));
			if (itemId.equalsIgnoreCase(BUY_ITEM_BOMBS));
			if (itemId.equalsIgnoreCase(BUY_ITEM_SHIELDS));

			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_1));
			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_2));
			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_3));
			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_4));
			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_5));
			if (itemId.equalsIgnoreCase(BUY_ITEM_EPISODE_6));

		}

	}

	public static class Cryptography {

		public static SealedObject encrypt(Object object, final Activity context) throws Exception {

			// The salt is the SALT string resource, encoded with the platform default charset,
			// used with 10 iterations. encrypt, decrypt and generateSecretKEY must agree on salt,
			// count and PASSWORD, so changing either resource makes earlier files unreadable.
			PBEParameterSpec pbeps = new PBEParameterSpec(context.getString(R.string.SALT).getBytes(), 10);
			Cipher eCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			eCipher.init(Cipher.ENCRYPT_MODE, generateSecretKEY(context), pbeps);
			eCipher.doFinal();
			// SealedObject serializes and encrypts the object when it is constructed. An object
			// that is not Serializable fails at the cast with ClassCastException.
			return new SealedObject((Serializable) object, eCipher);
		}

		public static Object decrypt(SealedObject sealedObject, final Activity context) throws NoSuchAlgorithmException, Exception {
			PBEParameterSpec pbeps = new PBEParameterSpec(context.getString(R.string.SALT).getBytes(), 10);

			Cipher dCipher = null;
			try {
				dCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				// A null key from generateSecretKEY makes init throw, and that exception reaches
				// the caller.
				dCipher.init(Cipher.DECRYPT_MODE, generateSecretKEY(context), pbeps);
				// getObject decrypts and deserializes in one step. A wrong key or corrupt data
				// surfaces as an exception to the caller.
				return sealedObject.getObject(dCipher);
			} finally {
			}
		}

		/**
		 * Derives the key from the PASSWORD and SALT resources through PBEWithMD5AndDES with 10
		 * iterations. If derivation throws, key stays null. A missing algorithm gives no report,
		 * while other failures are printed in debug mode and reported to Flurry.
		 */
		private static SecretKey generateSecretKEY(final Activity context) {
			SecretKey key = null;

			try {
				PBEKeySpec pbeks = new PBEKeySpec(context.getString(R.string.PASSWORD).toCharArray(), context.getString(R.string.SALT).getBytes(),
						10);
				SecretKeyFactory skf = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
				key = skf.generateSecret(pbeks);
			} catch (NoSuchAlgorithmException e) {
			} catch (GeneralSecurityException gse) {
				Logger.printStackTrace(gse);
				FlurryAgent.onError("GeneralSecurityException in keygeneration ", gse.getLocalizedMessage(), gse.toString());
			} catch (Exception ex) {
				Logger.printStackTrace(ex);
				FlurryAgent.onError("Exception in keygeneration ", ex.getLocalizedMessage(), ex.toString());
			}

			return key;
		}
	}

	public static class IO {

		/** Writes SealedObject to file. */
		public static boolean writeSealedObjectToFile(Context context, String fileName, final SealedObject sealedObject) {
			// Returns true only after the object has been written, flushed and closed. Any failure
			// is printed in debug mode, reported to Flurry and yields false. MODE_PRIVATE replaces
			// an existing file of that name rather than appending to it.
			FileOutputStream fos = null;
			ObjectOutputStream oos;
			boolean status = false;
			try {
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(sealedObject);
				oos.flush();
				oos.close();
				status = true;
			} catch (IOException e) {
				Logger.printStackTrace(e);
				FlurryAgent.onError("Exception in writeSealedObjectToFile ", e.getLocalizedMessage(), e.toString());
			} catch (Exception ex) {
				Logger.printStackTrace(ex);
				FlurryAgent.onError("Exception in writeSealedObjectToFile ", ex.getLocalizedMessage(), ex.toString());
			} finally {
				// oos.close has usually closed fos already, and closing it again is harmless. This
				// close matters when the ObjectOutputStream constructor or writeObject failed
				// before oos.close ran.
				if (fos != null)
					try {
						fos.close();
					} catch (IOException ioex) {
						Logger.printStackTrace(ioex);
						FlurryAgent.onError("Exception in writeSealedObjectToFile ", ioex.getLocalizedMessage(), ioex.toString());
					}
			}
			return status;
		}

		/** Reads SealedObject from file. */
		public static SealedObject readSealedObjectFromFile(Context context, String fileName) {
			// Returns null when the file is missing, empty or cannot be deserialized, after
			// printing in debug mode and reporting to Flurry. null is the caller's only sign of
			// failure.
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			Object object = null;

			try {
				fis = context.openFileInput(fileName);
				ois = new ObjectInputStream(fis);
				object = ois.readObject();
			} catch (NullPointerException npe) {
				Logger.printStackTrace(npe);
				FlurryAgent.onError("Exception in readSealedObjectToFile ", npe.getLocalizedMessage(), npe.toString());
			} catch (EOFException eofe) {
				Logger.printStackTrace(eofe);
				FlurryAgent.onError("Exception in readSealedObjectToFile ", eofe.getLocalizedMessage(), eofe.toString());
			} catch (FileNotFoundException fnfe) {
				Logger.printStackTrace(fnfe);
				FlurryAgent.onError("Exception in readSealedObjectToFile ", fnfe.getLocalizedMessage(), fnfe.toString());
			} catch (Exception ex) {
				Logger.printStackTrace(ex);
				FlurryAgent.onError("Exception in readSealedObjectToFile ", ex.getLocalizedMessage(), ex.toString());
			} finally {
				// ois wraps fis, so closing ois closes fis too. The separate fis close covers a
				// failure in the ObjectInputStream constructor, where ois is still null.
				if (ois != null)
					try {
						ois.close();
					} catch (IOException ioe) {
						Logger.printStackTrace(ioe);
						FlurryAgent.onError("Exception in readSealedObjectToFile ", ioe.getLocalizedMessage(), ioe.toString());
					}
				if (fis != null)
					try {
						fis.close();
					} catch (IOException e) {
						Logger.printStackTrace(e);
						FlurryAgent.onError("Exception in readSealedObjectToFile ", e.getLocalizedMessage(), e.toString());
					}
			}

			// The cast runs outside the try, so a file holding some other serialized type throws
			// ClassCastException to the caller instead of returning null.
			return (SealedObject) object;
		}

	}

	public static class LevelHandler {

		/** Advances to the next row of the current game pattern. */
		public static void goToNextLevel() {
			// No upper bound is applied here. levelsExhausted should be checked before reading the
			// row, because the getters index gamePattern directly.
			patternRow++;
		}

		/** Steps back one row of the current game pattern. */
		public static void goToBackLevel() {
			// Stops at row 0, so stepping back from the first row stays on it.
			if (patternRow > 0)
				patternRow--;
		}

		/**
		 * Enemy plane type of the current pattern row.
		 * 
		 * @return plane type index
		 */
		public static int getCurrLevelPlane() {
			// Reads column PLANE_IDX of the current row and throws ArrayIndexOutOfBoundsException
			// once patternRow reaches gamePattern.length. With a three-row pattern, rows 0 to 2
			// are readable, and the third goToNextLevel makes levelsExhausted true.
			return gamePattern[patternRow][PLANE_IDX];
		}

		/**
		 * Current level Enemy plane count.
		 * 
		 * @return plane count
		 */
		public static int getCurrLevelPlaneCount() {
			// Reads the same row as getCurrLevelPlane, second column, so the type and the count
			// always come from one row.
			return gamePattern[patternRow][COUNT_IDX];
		}

		/**
		 * Iterates through the gamePattern array and returns if the all the levels available are over. Any new level added shall be accumulated automatically.
		 * 
		 * @return whether all pattern rows are used up
		 */
		public static boolean levelsExhausted() {
			// Compares against the row count of the pattern that setCurrentLevel last chose. It
			// reads false again when a new level with at least one row starts.
			return patternRow >= gamePattern.length;
		}
	}

	public static class CameraFactory {
		public static Camera getDefaultCamera(Context context) {
			// Width is raised to at least 800 units and height follows the display's
			// height-to-width ratio, so the scene keeps the screen's shape. A 480x320 display
			// gives ratio 0.667, width 800 and height round(533.3) = 533; a 1280x720 display stays
			// 1280x720.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			float cameraWidth = displayMetrics.widthPixels;
			float cameraHeight = displayMetrics.heightPixels;
			final float aspectRatio = cameraHeight / cameraWidth;
			// Stores the raw display ratio in GameConstants.aspectRation; the width clamp below
			// does not change it.
			GameConstants.aspectRation = aspectRatio;
			if(cameraWidth < 800) {
				cameraWidth = 800;
			}
			cameraHeight = Math.round(cameraWidth * aspectRatio);
	
			return new Camera(0, 0, cameraWidth, cameraHeight);
		}
	
		/**
		 * Same sizing as getDefaultCamera, and it also sets aspectRation, but it returns a
		 * ShakeCamera instead.
		 */
		public static ShakeCamera getShakeCamera(Context context) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			float cameraWidth = displayMetrics.widthPixels;
			float cameraHeight = displayMetrics.heightPixels;
			final float aspectRatio = cameraHeight / cameraWidth;
			GameConstants.aspectRation = aspectRatio;
			if(cameraWidth < 800) {
				cameraWidth = 800;
			}
			cameraHeight = Math.round(cameraWidth * aspectRatio);
	
			return new ShakeCamera(0, 0, cameraWidth, cameraHeight);
		}
	}

	/** Camera that can shake randomly around its initial centre for a while. */
	public static class ShakeCamera extends Camera {
		/**
		 * mCurrentDuration counts seconds since shake was called, in the pSecondsElapsed units
		 * that onUpdate receives; mShaking switches the jitter on and off.
		 */
		float mCurrentDuration;
		float mDuration;
		float mIntensity;
		boolean mShaking = false;
		/**
		 * Field initialisers run after the Camera constructor, so mX and mY hold the centre of the
		 * initial bounds, the point a shake returns to. Moving the camera later does not update
		 * them.
		 */
		float mX = getCenterX();
		float mY = getCenterY();

		public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
			super(pX, pY, pWidth, pHeight);
		}

		/**
		 * Calling shake during a shake restarts the timer with the new duration and intensity.
		 */
		public void shake(float duration, float itensity) {
			mShaking = true;
			mDuration = duration;
			mIntensity = itensity;
			mCurrentDuration = 0.0f;
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			super.onUpdate(pSecondsElapsed);
			if (mShaking) {
				mCurrentDuration += pSecondsElapsed;
				// Once the elapsed time passes mDuration, the camera snaps back to mX, mY and the
				// counter resets.
				if (mCurrentDuration > mDuration) {
					mShaking = false;
					mCurrentDuration = 0.0f;
					setCenter(mX, mY);
				} else {
					// Each frame picks a fresh offset below mIntensity on each axis, with a random
					// sign, measured from the rest point rather than the previous frame, so the
					// jitter does not drift. Intensity 10 keeps the centre within 10 units of mX
					// and mY on both axes.
					int sentitX = 1;
					int sentitY = 1;
					if (Math.random() < 0.5) {
						sentitX = -1;
					}
					if (Math.random() < 0.5) {
						sentitY = -1;
					}
					setCenter((float) (mX + Math.random() * mIntensity * sentitX),
							(float) (mY + Math.random() * mIntensity * sentitY));
				}
			}
		}
	}

	public static class Strategy {
		/** Strategy need for controlling the flight. */
		public static final int SNIPER_MOVE = 1;
		public static final int MYSTIC_MOVE = 2;
		public static final int MACHIAVELLIAN_MOVE = 3;
		public static final int COMMANDO_MOVE_TOP_BOTTOM = 4;
		public static final int COMMANDO_MOVE_BOTTOM_UP = 5;
		public static final int HAWK_ATTACK_MOVE = 6;
		public static final int DECIVIOUS_MOVE = 7;
		public static final int DECIVIOUS_DOWNFALL = 8;

		/**
		 * Starts the move stored in the plane's move type index.
		 * 
		 * @param pPlane
		 *          the particular plane
		 * @param pStartY
		 *          the start position of "y" axis
		 */
		public static void applyMove(final EnemyPlanes pPlane, final float pStartY) {
			// moveTypeIndex must hold one of the codes above. Any other value, such as the -1 from
			// setRespectiveMove, matches no case, and the plane is neither positioned nor shown.
			int pType = pPlane.moveTypeIndex;
			switch (pType) {
			case SNIPER_MOVE:
				sniperMove(pPlane, pStartY);
				break;
			case MYSTIC_MOVE:
				mysticMove(pPlane, pStartY);
				break;
			case MACHIAVELLIAN_MOVE:
				machiavellianMove(pPlane, pStartY);
				break;
			case COMMANDO_MOVE_TOP_BOTTOM:
				commandoMoveTopDown(pPlane);
				break;
			case COMMANDO_MOVE_BOTTOM_UP:
				commandoMoveBottomUp(pPlane);
				break;
			case HAWK_ATTACK_MOVE:
				hawkAttack(pPlane, pStartY);
				break;
			case DECIVIOUS_DOWNFALL:
				deciviousDownFall(pPlane, pStartY);
				break;
			case DECIVIOUS_MOVE:
				deciviousAttack(pPlane, pStartY);
				break;
			}
		}

		/**
		 * Four chained delays: 1.5 s moving left at a random speed between 200 and 400, 2.0 s
		 * after a physics reset, 1.0 s drifting down at 50, then 2.0 s moving right at 300. After
		 * that the plane heads left at 300 with no further change from this method. Each delay's
		 * finish registers the next, so the phases run strictly in order.
		 */
		private static void sniperMove(final EnemyPlanes plane, final float pStartY) {
			if (plane != null) {
				DelayModifier dm1 = new DelayModifier(1.5f);
				DelayModifier dm2 = new DelayModifier(2.0f);
				DelayModifier dm3 = new DelayModifier(1.0f);
				DelayModifier dm4 = new DelayModifier(2.0f);

				// Finished delays are removed from the entity, so a plane that is used again does
				// not pile them up.
				dm1.setRemoveWhenFinished(true);
				dm2.setRemoveWhenFinished(true);
				dm3.setRemoveWhenFinished(true);
				dm4.setRemoveWhenFinished(true);

				// Clears modifiers left from a previous run, including an endless weave loop,
				// before the new chain starts.
				plane.clearEntityModifiers();

				plane.resetHealth();
				plane.registerUpdateHandler(plane.mPhyHandler);
				plane.registerEntityModifier(dm1);
				// Placed at the camera's right edge at pStartY. It becomes visible only when dm1
				// starts.
				plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

				// Listeners are attached after dm1 is registered. This relies on the modifier not
				// starting until the entity's next update.
				dm1.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						plane.isModifierStarted = true;
						plane.setVisible(true);
						// MathUtils.random(float, float) interpolates between its arguments, so
						// the speed falls between 200 and 400 leftward even though the larger
						// magnitude is passed second.
						plane.mPhyHandler.setVelocityX(MathUtils.random(-200.0f, -400.0f));
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.registerEntityModifier(dm2);
					}
				});
				dm2.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						plane.mPhyHandler.reset();
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.registerEntityModifier(dm3);
					}
				});

				dm3.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.setVelocityY(50.0f);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.reset();
						plane.registerEntityModifier(dm4);
					}
				});

				dm4.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.setVelocityX(300.0f);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.setVelocityX(-300.0f);
						// isModifierStarted goes back to false once the scripted part ends, while
						// the plane keeps moving left.
						plane.isModifierStarted = false;
					}
				});
			}
		}

		/**
		 * A chain of 1.5 s left at 350, 0.8 s after a physics reset, 1.0 s right at 500, then a
		 * reset, leftward 200 and the endless vertical weave from machiavellianMoveHelper.
		 */
		private static void mysticMove(final EnemyPlanes plane, final float pStartY) {
			if (plane != null) {
				DelayModifier dm1 = new DelayModifier(1.5f);
				DelayModifier dm2 = new DelayModifier(0.8f);
				DelayModifier dm3 = new DelayModifier(1.0f);
				DelayModifier dm4 = new DelayModifier(1.0f);

				dm1.setRemoveWhenFinished(true);
				dm2.setRemoveWhenFinished(true);
				dm3.setRemoveWhenFinished(true);
				dm4.setRemoveWhenFinished(true);

				plane.clearEntityModifiers();

				plane.resetHealth();
				plane.registerUpdateHandler(plane.mPhyHandler);
				plane.registerEntityModifier(dm1);
				plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

				dm1.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						plane.isModifierStarted = true;
						plane.setVisible(true);
						plane.mPhyHandler.setVelocityX(-350.0f);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.registerEntityModifier(dm2);
					}
				});
				dm2.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						plane.mPhyHandler.reset();
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.registerEntityModifier(dm3);
					}
				});

				dm3.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.setVelocityX(500.0f);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.reset();
						plane.registerEntityModifier(dm4);
					}
				});

				dm4.addModifierListener(new IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						plane.mPhyHandler.setVelocityX(-200);
						// pItem is the entity dm4 was registered on, the plane itself, so the cast
						// holds.
						machiavellianMoveHelper((EnemyPlanes) pItem);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});

			}
		}

		/**
		 * Registers an endless loop of two delays that set the vertical velocity at each start and
		 * finish. The first delay's length is drawn once, between 0.5 and 1.0 s, when the loop is
		 * built, and every pass reuses it. Outside the low band the plane moves down at 50 during
		 * the first delay and up at 50 during the 0.5 s second one; inside the band the directions
		 * swap so it climbs out. The loop runs until the plane's modifiers are cleared.
		 */
		private static void machiavellianMoveHelper(final EnemyPlanes plane) {
			plane.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(MathUtils.random(0.5f, 1.0f),
					new IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							// The finish of each delay and the start of the next apply the same
							// test and set the same velocity, so the handover does not flicker.
							if (isLowFlight(plane)) {
								plane.mPhyHandler.setVelocityY(-50.0f);
							} else {
								plane.mPhyHandler.setVelocityY(50.0f);
							}
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							if (isLowFlight(plane)) {
								plane.mPhyHandler.setVelocityY(50.0f);
							} else {
								plane.mPhyHandler.setVelocityY(-50.0f);
							}
						}
					}), new DelayModifier(0.5f, new IEntityModifierListener() {

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					if (isLowFlight(plane)) {
						plane.mPhyHandler.setVelocityY(-50.0f);
					} else {
						plane.mPhyHandler.setVelocityY(50.0f);
					}
				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					if (isLowFlight(plane)) {
						plane.mPhyHandler.setVelocityY(50.0f);
					} else {
						plane.mPhyHandler.setVelocityY(-50.0f);
					}
				}
			}))));
		}

		/**
		 * Starts moving left at 250 when the 1.0 s delay begins and starts the weave at that same
		 * moment, so the plane bobs the whole way across.
		 */
		private static void machiavellianMove(final EnemyPlanes plane, final float pStartY) {
			DelayModifier dm1 = new DelayModifier(1.0f);
			dm1.setRemoveWhenFinished(true);
			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-250.0f);
					machiavellianMoveHelper(plane);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			});
		}

		/**
		 * Takes no start height. The plane starts at the bottom edge (CAMERA_HEIGHT minus its
		 * height), flies left at 150 for 0.8 s, then climbs diagonally at 300 left and 160 up.
		 */
		private static void commandoMoveBottomUp(final EnemyPlanes plane) {
			DelayModifier dm1 = new DelayModifier(0.8f);
			dm1.setRemoveWhenFinished(true);

			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT - plane.getHeight());

			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-150.0f);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					plane.mPhyHandler.setVelocityY(-160.0f);
					plane.mPhyHandler.setVelocityX(-300.0f);
				}
			});
		}

		/**
		 * Mirror of commandoMoveBottomUp from the top. The plane starts its own height plus 50
		 * below the top edge, then dives at 300 left and 160 down.
		 */
		private static void commandoMoveTopDown(final EnemyPlanes plane) {
			DelayModifier dm1 = new DelayModifier(0.8f);
			dm1.setRemoveWhenFinished(true);

			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, plane.getHeight() + 50);
			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-150.0f);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					plane.mPhyHandler.setVelocityX(-300.0f);
					plane.mPhyHandler.setVelocityY(160.0f);
				}
			});
		}

		/**
		 * A single fast pass. The leftward 500 is set when the 1.0 s delay starts, and the delay's
		 * finish changes nothing.
		 */
		private static void hawkAttack(final EnemyPlanes plane, final float pStartY) {
			DelayModifier dm1 = new DelayModifier(1.0f);
			dm1.setRemoveWhenFinished(true);

			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-500.0f);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			});
		}

		/**
		 * Flies left at 300 for 1.8 s, then stops horizontally and climbs with y velocity -90 and
		 * acceleration -200, so one second later it rises at 290 per second.
		 */
		private static void deciviousAttack(final EnemyPlanes plane, final float pStartY) {
			DelayModifier dm1 = new DelayModifier(1.8f);
			dm1.setRemoveWhenFinished(true);

			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-300.0f);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					plane.mPhyHandler.setVelocityX(0);
					plane.mPhyHandler.setVelocityY(-90.0f);
					plane.mPhyHandler.setAccelerationY(-200.0f);
				}
			});
		}

		/**
		 * Downward mirror of deciviousAttack: after 1.8 s the plane drops at 90, accelerating at
		 * 200.
		 */
		private static void deciviousDownFall(final EnemyPlanes plane, final float pStartY) {
			DelayModifier dm1 = new DelayModifier(1.8f);
			dm1.setRemoveWhenFinished(true);

			plane.clearEntityModifiers();

			plane.resetHealth();
			plane.registerUpdateHandler(plane.mPhyHandler);
			plane.registerEntityModifier(dm1);
			plane.setPosition(GameConstants.CAMERA_WIDTH, pStartY);

			dm1.addModifierListener(new IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					plane.isModifierStarted = true;
					plane.setVisible(true);
					plane.mPhyHandler.setVelocityX(-300.0f);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					plane.mPhyHandler.setVelocityX(0);
					plane.mPhyHandler.setVelocityY(90.0f);
					plane.mPhyHandler.setAccelerationY(200.0f);
				}
			});
		}

		/**
		 * Makes ease to control the height of the flight.
		 * 
		 * @param plane
		 *          plane to be executed the move on.
		 * @return whether plane is at low flight.
		 */
		private static boolean isLowFlight(final EnemyPlanes plane) {
			// Low flight means the plane's bottom edge is within one plane height of the camera
			// bottom. With CAMERA_HEIGHT 480 and plane height 40 the threshold is 440, so y 410
			// (bottom 450) is low and y 380 (bottom 420) is not.
			float range = GameConstants.CAMERA_HEIGHT - plane.getHeight();
			if (plane.getY() + plane.getHeight() >= range) {
				return true;
			}
			return false;
		}
	}
}
