// Stand-in for AndEngine's PhysicsHandler: each update vy += ay*dt, then moves its own entity by v*dt.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationY;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(final float pVelocity) {
		setVelocity(pVelocity, pVelocity);
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setAccelerationY(final float pAccelerationY) {
		mAccelerationY = pAccelerationY;
	}

	public void onUpdate(final float pSecondsElapsed) {
		// Only Y acceleration and no rotation; AndEngine also applies X acceleration and angular
		// velocity.
		mVelocityY += mAccelerationY * pSecondsElapsed;
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	/** Back to rest: velocity and acceleration zero. */
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationY = 0;
	}
}
