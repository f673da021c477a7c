/*
 * A shield sprite that follows the player's centre every frame and loses health when hit. It also
 * drives the global on-screen counter and filler bar. Damage is applied on the update thread. When
 * health reaches zero or below, the shield clears the global shield flag, hides itself and its HUD
 * pieces, and stores its remaining health, cut to an int, under "shield". One color sequence is
 * reused to flash the sprite on each hit.
 */
package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Shield extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================

	public float healtTotal;
	public float healthCurrent;
	/**
	 * Fades from white to red and back to white, 0.3 s each way.
	 */
	private SequenceEntityModifier hitModifier = new SequenceEntityModifier(new ColorModifier(0.30f, 1, 1, 1, 0, 1, 0),
			new ColorModifier(0.30f, 1, 1, 0, 1, 0, 1));

	public Shield(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public Shield(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public Shield(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
		setDefaultProps();
	}

	public Shield(float pX, float pY, TextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Centres the shield on the player: player x plus half the player's width, minus half the
		// shield's width, and the same for y.
		this.setPosition((float) (GameConstants.gPlayer.getX() + (GameConstants.gPlayer.getWidth() * 0.5) - (this.mWidth * 0.5f)),
				GameConstants.gPlayer.getY() + (GameConstants.gPlayer.getHeight() * 0.5f) - (this.getHeight() * 0.5f));
	}

	private void setDefaultProps() {
		// Each new shield starts at full health.
		healtTotal = GameConstants.TOTAL_HEALTH_SHIELD;
		healthCurrent = healtTotal;

	}

	public void setHealthCurrentRelative(float pHealth) {
		// Subtracts the value, so callers pass a positive amount of damage.
		this.healthCurrent -= pHealth;
	}

	public void saveRemainingShieldInPreferences() {
		CCPreferenceManager.getInstance().setStorePreferences(GameConstants.gStartGame, "shield", (int) getHealthCurrent());
	}

	public float getHealthCurrent() {
		return healthCurrent;
	}

	public void hitAnimate() {
		// The modifier is unregistered before being reset and registered again, so a new hit
		// restarts the flash instead of adding a second copy.
		this.unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		this.registerEntityModifier(hitModifier);

	}

	public void handleCollision(final float strikefactor) {
		// Posted to the update thread, so health and visibility change between frames rather than
		// during a scene update.
		GameConstants.gStartGame.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				Shield.this.setHealthCurrentRelative(strikefactor);
				Shield.this.hitAnimate();
				Shield.this.setShieldCountOnScreen();
				// Health is saved only here, when depleted, so the stored value is zero or
				// negative.
				if (healthCurrent <= 0) {
					GameConstants.isShield = false;
					Shield.this.setVisible(false);
					Shield.this.setIgnoreUpdate(true);
					GameConstants.gShieldCount.setVisible(false);
					GameConstants.gShieldCounterSprite.setVisible(false);
					GameConstants.gShieldFiller.setVisible(false);
					GameConstants.gShieldBar.setVisible(false);
					Shield.this.saveRemainingShieldInPreferences();
				}
			}
		});

	}

	private void setShieldCountOnScreen() {
		// The filler width comes from health within the current block of 100, and the label counts
		// blocks, rounding up. Example: health 250 gives width (249 % 100) - 3 = 46 and label
		// (int)(2.5 + 1) = 3. Health 200 gives width 96 and label 2.
		float width = ((healthCurrent - 1) % 100) - 3;
		GameConstants.gShieldFiller.setWidth(width);
		if ((healthCurrent % 100) > 0) {
			GameConstants.gShieldCount.setText("" + (int) ((healthCurrent / 100) + 1));
		} else {
			GameConstants.gShieldCount.setText("" + (int) (healthCurrent / 100));

		}
	}
}
