// Stand-in for AndEngine's CameraScene: a scene tied to a camera (used as a modal child scene).
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	private final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}
}
