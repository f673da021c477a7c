// Stand-in for AndEngine's IEntity (plain JVM code, draws nothing).
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Declares only a few of the methods of AndEngine's IEntity, so code holding this type can call
 * just these.
 */
public interface IEntity extends IUpdateHandler {
	void attachChild(IEntity pEntity);

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setRotationCenter(float pX, float pY);

	void setRotationCenterX(float pX);

	void setScale(float pScale);

	void setColor(float pRed, float pGreen, float pBlue);

	void setAlpha(float pAlpha);
}
