/*
 * A timer handler that only passes the interval, the optional auto-reset flag and the callback
 * through to the engine's TimerHandler constructors.
 */
package com.zenlenix.hg.game;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class EnemyTimeHandler extends TimerHandler {

    public EnemyTimeHandler(float pTimerSeconds,
            ITimerCallback pTimerCallback) {
        super(pTimerSeconds, pTimerCallback);

    }

    public EnemyTimeHandler(float pTimerSeconds, boolean pAutoReset,
            ITimerCallback pTimerCallback) {
        super(pTimerSeconds, pAutoReset, pTimerCallback);

    }
    
}
