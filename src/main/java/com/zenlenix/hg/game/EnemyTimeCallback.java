/*
 * Drives enemy spawning from a repeating timer tick and does nothing once the game is over. Each
 * tick adds the timer interval to bonusTime and artilleryTime, requests upgrade bonuses the player
 * has reached by score but does not yet hold, and spawns a batch of planes. It then advances the
 * level, adds curved-path planes at higher scores, and periodically starts soldiers and ground
 * vehicles. Planes count as busy while isModifierStarted is true; the spawn methods skip busy
 * planes, set the flag when a path starts and clear it when the path ends.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.SurvivorGameStrategy;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class EnemyTimeCallback implements ITimerCallback {
	/**
	 * Tick counter for soldier waves. Starting at -10, it reaches 2 on the 12th tick, which starts
	 * a wave. It then resets to 0 on the next tick and reaches 2 again two ticks later, so later
	 * waves come every third tick.
	 */
	private int soldierTime = -10;
	private float bonusTime = 0;
	/**
	 * Seconds since the last artillery wave. The wave starts once this reaches artilleryNextTime,
	 * which is 3 for the first wave and 30 after that.
	 */
	private float artilleryTime = 0;
	private float artilleryNextTime = 3;
	/**
	 * True from the moment a wave is scheduled until the update-thread runnable has started it, so
	 * no second wave is queued meanwhile.
	 */
	private boolean isArtilleryStart = false;

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {

		// The timer keeps firing after game over, but this check makes every later tick do
		// nothing.
		if (!GameConstants.isGameOver) {

			// count time
			bonusTime += pTimerHandler.getTimerSeconds();
			// Adding the timer interval rather than 1 keeps both counters in seconds whatever the
			// tick length is.
			artilleryTime += pTimerHandler.getTimerSeconds();

			// Each score threshold maps to one fixed bonus slot. The check runs on every tick, so
			// dropBonus is called again each tick until the player's matching upgrade flag becomes
			// true.
			if (GameConstants.gPlayer.getScore() >= 200
					&& !GameConstants.gPlayer.isDoubleFire) {
				GameConstants.gBonuses[1]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 400
					&& !GameConstants.gPlayer.isLaserUp) {
				GameConstants.gBonuses[2]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 800
					&& !GameConstants.gPlayer.isLaserDwn) {
				GameConstants.gBonuses[3]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 1200
					&& !GameConstants.gPlayer.isTripleFire) {
				GameConstants.gBonuses[6]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 1500
					&& !GameConstants.gPlayer.isTetraFire) {
				GameConstants.gBonuses[7]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 1500
					&& !GameConstants.gPlayer.isLaserUpRear) {
				GameConstants.gBonuses[4]
						.dropBonus();
			}
			if (GameConstants.gPlayer.getScore() >= 1800
					&& !GameConstants.gPlayer.isLaserDwnRear) {
				GameConstants.gBonuses[5]
						.dropBonus();
			}

			// Slot 0 is requested once per 60-odd seconds regardless of score, and the counter
			// restarts from zero.
			if (bonusTime > 60) {
				GameConstants.gBonuses[0].dropBonus();
				bonusTime = 0;
			}

			try {
				int planeIndex;
				// When levels run out, index -1 tells spawnPlane to choose random planes by score.
				// Modes other than survival also report the level as finished.
				if (Util.LevelHandler.levelsExhausted()) {
					planeIndex = -1;
					if (GameConstants.CURRENT_GAME_MODE != GameConstants.GameMode.SURVIVAL)
						GameConstants.gStartGame.onLevelFinished();
				} else {
					planeIndex = Util.LevelHandler.getCurrLevelPlane();
				}
				spawnPlane(planeIndex);
			} catch (Exception ex) {
				Util.Logger.printStackTrace(ex);
			} catch (Throwable e) {
			}
			// This sits outside the try block, so the level advances on every tick even if
			// spawning threw.
			Util.LevelHandler.goToNextLevel();

			// Score-gated extra planes on curved paths. At 1500 or more both kinds are attempted
			// each tick.
			if (GameConstants.gPlayer.getScore() >= 1000) {

				spawnPlaneQuadRight();

			}
			if (GameConstants.gPlayer.getScore() >= 1500) {
				spawnPlaneQuadTopLeft();
			}

			if (soldierTime < 2) {
				soldierTime++;
			} else if (soldierTime >= 2) {
				soldierTime = 0;
			}
			if (soldierTime == 2) {
				// Random count of soldier slots to try; only slots that are hidden, and so not
				// already moving, are started.
				int length = MathUtils.random(0, 5);

				for (int i = 0; i < length; i++) {
					if (!GameConstants.gSoldier[i].isVisible()) {
						GameConstants.gSoldier[i].startMoving();
					}
				}
			}

			// The 3-second first delay is swapped for 30 here. The counter is zeroed now, so time
			// spent waiting for the runnable counts toward the next wave.
			if (artilleryTime >= artilleryNextTime && !isArtilleryStart) {
				isArtilleryStart = true;
				artilleryNextTime = 30;
				artilleryTime = 0;

				GameConstants.gStartGame.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						// Starts a random number of vehicles from the front of the array, at least
						// one, skipping any that are still visible from an earlier wave.
						int length = MathUtils.random(1,
								GameConstants.gEnemyVehicles.length);

						for (int i = 0; i < length; i++) {

							if (!GameConstants.gEnemyVehicles[i].isVisible()) {

								GameConstants.gEnemyVehicles[i].startMoving();

							}

						}
						isArtilleryStart = false;
					}

				});
			}
		}
	}

	/**
	 * Spawns a batch of planes, one per horizontal band of the screen. index -1 picks random
	 * planes by the player's score; otherwise every plane comes from the current level's plane
	 * index. Errors are logged or swallowed so the timer tick carries on.
	 */
	private void spawnPlane(final int index) {
		try {
			int n;
			if (Util.LevelHandler.levelsExhausted()) {
				n = MathUtils.random(1, 3);
			} else {
				n = Util.LevelHandler.getCurrLevelPlaneCount();
			}
			EnemyPlanes[] plane = new EnemyPlanes[n];
			for (int i = 0; i < n; i++) {
				if (index == -1) {
					plane[i] = SurvivorGameStrategy.getInstence()
							.getNextRandomPlane(
									(int) GameConstants.gPlayer.getScore());
				} else {
					plane[i] = Util.getPlanebyIndex(index);
				}

				// Band i spans i/n to (i+1)/n of the camera height. For a height of 480 and n = 3,
				// the bands are 0–160, 160–320 and 320–480.
				float startLimit = (i * GameConstants.CAMERA_HEIGHT) / n;
				// The top band would start at y = 0, so it is pushed down to 50 plus the plane's
				// height to keep the plane clear of the top edge.
				if (startLimit <= 0 && plane[i] != null) {
					startLimit = 50 + plane[i].getHeight();
				}
				float endLimit = ((i + 1) * GameConstants.CAMERA_HEIGHT) / n;

				// Planes with a move type follow the strategy's path at a random Y in their band.
				// Planes without one fly the straight path below, and planes already flying are
				// left alone.
				if (plane[i] != null && !plane[i].isModifierStarted
						&& plane[i].moveTypeIndex != -1) {
					Util.Strategy.applyMove(
							plane[i],
							MathUtils.random(startLimit, endLimit
									- plane[i].getHeight()));
				} else if (plane[i] != null && !plane[i].isModifierStarted) {
					// Health is reset before reuse so the plane does not keep damage from an
					// earlier flight.
					plane[i].resetHealth();

					showPlaneOnScreen(
							plane[i],
							GameConstants.CAMERA_WIDTH,
							-plane[i].getWidth(),
							MathUtils.random(startLimit, endLimit
									- plane[i].getHeight()),
							MathUtils.random(startLimit, endLimit));
				}

			}
		} catch (Exception ex) {
			Util.Logger.printStackTrace(ex);
		} catch (Throwable e) {
		}

	}

	/**
	 * Flies a plane in a straight line from (startX, startY) to (endX, endY). The plane is visible
	 * and marked busy only while the move runs; both are undone when it finishes.
	 */
	private void showPlaneOnScreen(final EnemyPlanes enemyPlanes,
			float startX, float endX, float startY, float endY) {
		// A random duration of 2 to 7 seconds gives planes crossing the same distance different
		// speeds.
		MoveModifier moveModifier = new MoveModifier(MathUtils.random(2.0f, 7.0f),
				startX, endX, startY, endY,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						if (enemyPlanes != null) {
							enemyPlanes.isModifierStarted = true;
							enemyPlanes.setVisible(true);
						}

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (enemyPlanes != null) {
							enemyPlanes.isModifierStarted = false;
							enemyPlanes.setVisible(false);
						}

					}
				});
		// Clearing first drops any leftover path, so only this move drives the plane.
		enemyPlanes.clearEntityModifiers();
		moveModifier.setRemoveWhenFinished(true);
		enemyPlanes.registerEntityModifier(moveModifier);

	}

	/**
	 * Sends one score-chosen plane along a quadratic Bezier curve over 5 seconds. It runs from the
	 * top-right corner, through a control point at the left middle, to the bottom-right corner.
	 * The plane is marked busy at once, and it is hidden and freed when the short delay after the
	 * curve ends.
	 */
	private void spawnPlaneQuadRight() {

		final EnemyPlanes plane = SurvivorGameStrategy.getInstence()
				.getNextRandomPlane((int) GameConstants.gPlayer.getScore());

		if (plane != null && !plane.isModifierStarted) {
			plane.isModifierStarted = true;
			plane.setVisible(true);
			// Points are (W,0), (0,H/2) and (W,H). At t = 0.5 the curve is at x = 0.25W + 0 +
			// 0.25W = 0.5W and y = 0 + 0.25H + 0.25H = 0.5H, so the plane reaches mid-screen
			// before curving back right.
			QuadraticBezierMoveModifier quad = new QuadraticBezierMoveModifier(
					5,
					GameConstants.CAMERA_WIDTH,
					0,
					0,
					GameConstants.CAMERA_HEIGHT / 2.0f,
					GameConstants.CAMERA_WIDTH,
					GameConstants.CAMERA_HEIGHT, IEaseFunction.DEFAULT);
			quad.setRemoveWhenFinished(true);
			// The 0.1-second delay exists only to run the finish listener once the curve is over;
			// its start callback does nothing.
			DelayModifier delay = new DelayModifier(0.1f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							plane.isModifierStarted = false;
							plane.setVisible(false);
						}
					});

			delay.setRemoveWhenFinished(true);
			SequenceEntityModifier sequence = new SequenceEntityModifier(quad,
					delay);
			sequence.setRemoveWhenFinished(true);
			plane.clearEntityModifiers();
			plane.registerEntityModifier(sequence);
		}
	}

	/**
	 * Same scheme as spawnPlaneQuadRight, but over 3 seconds, from the top-left corner to the
	 * top-right corner, dipping toward the bottom of the screen.
	 */
	private void spawnPlaneQuadTopLeft() {

		final EnemyPlanes plane = SurvivorGameStrategy.getInstence()
				.getNextRandomPlane((int) GameConstants.gPlayer.getScore());

		if (plane != null && !plane.isModifierStarted) {
			plane.isModifierStarted = true;
			plane.setVisible(true);
			// The control point is (W/2, 1.5H), below the screen. At t = 0.5 the plane is at y =
			// 0.5 × 1.5H = 0.75H, the lowest point of the dip.
			QuadraticBezierMoveModifier quad = new QuadraticBezierMoveModifier(
					3, 0, 0, 0.5f * GameConstants.CAMERA_WIDTH,
					1.5f * GameConstants.CAMERA_HEIGHT,
					GameConstants.CAMERA_WIDTH, 0, IEaseFunction.DEFAULT);
			quad.setRemoveWhenFinished(true);

			DelayModifier delay = new DelayModifier(0.1f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							plane.isModifierStarted = false;
							plane.setVisible(false);
						}
					});

			delay.setRemoveWhenFinished(true);
			SequenceEntityModifier sequence = new SequenceEntityModifier(quad,
					delay);
			sequence.setRemoveWhenFinished(true);
			plane.clearEntityModifiers();
			plane.registerEntityModifier(sequence);
		}
	}
}
