// Stand-in for AndEngine's HUD: an entity layer tied to the camera, updated by it.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.Entity;

public class HUD extends Entity {
}
