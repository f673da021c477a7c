package com.zenlenix.hg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.menu.Episodes;
import com.zenlenix.hg.game.menu.MainMenu;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: does the host's part, starting activities the app asks for and letting time pass. */
public final class Host {

	private Host() {
	}

	public static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (!v.performClick())
			throw new AssertionError("nothing handled the click on " + activity.getResources().getResourceEntryName(id));
		idle(0);
	}

	/** Lets the main looper's clock run on by the given seconds (the game plays meanwhile). */
	public static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** From a new MainMenu through Episodes into a level, tapped as a player would. */
	public static StartGame playLevel(int episode, int level) {
		Episodes episodes = episodes();
		click(episodes, R.id.iv_levels);
		episodes.findViewById(R.id.ll_episodes).findViewWithTag(String.valueOf(episode)).performClick();
		episodes.findViewById(R.id.tl_levels_layout).findViewWithTag(String.valueOf(level)).performClick();
		return follow(episodes, StartGame.class);
	}

	/** From a new MainMenu through Episodes into survival. */
	public static StartGame playSurvival() {
		Episodes episodes = episodes();
		click(episodes, R.id.iv_survival);
		return follow(episodes, StartGame.class);
	}

	/** Plays as a user would: drags the helicopter level with the nearest plane ahead so its gun meets it. */
	public static void aimAtNearestPlane(Activity game) {
		Helicopter heli = GameConstants.gPlayer;
		EnemyPlanes target = null;
		for (EnemyAirPool pool : EnemyAirPoolzList.getInstance().enemyAirPools)
			for (Object o : pool.getPoolBuffer()) {
				EnemyPlanes p = (EnemyPlanes) o;
				if (p.isVisible() && p.getX() > heli.getX() + 120 && (target == null || p.getX() < target.getX()))
					target = p;
			}
		if (target != null) {
			float gun = heli.convertLocalToSceneCoordinates(120, 52 - GameConstants.aspectRation)[1] - heli.getY();
			drag(game, 0, target.getY() + 4 - gun - heli.getY());
		}
	}

	/** From a new MainMenu through Episodes to its mode chooser. */
	public static Episodes episodes() {
		MainMenu menu = start(MainMenu.class);
		click(menu, R.id.btn_play);
		return follow(menu, Episodes.class);
	}

	/** A finger drag on the game's render view from its middle by (dx, dy). */
	public static void drag(Activity game, float dx, float dy) {
		View view = game.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 240, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400 + dx, 240 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400 + dx, 240 + dy, 0));
	}

	/** A private field's value, for state that neither the game nor the stand-in shows. */
	public static Object field(Class<?> type, String name, Object of) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}
}
