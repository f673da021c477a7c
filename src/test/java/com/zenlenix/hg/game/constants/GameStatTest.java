/*
 * Checks that GameStat adds signed amounts to the in-hand cash and helipoint balances and that
 * load reads them back from storage. 500 then -120 leaves 380 cash, and 30 then -5 leaves 25
 * helipoints. The assertions assume both balances load as zero in a fresh Robolectric application.
 */
package com.zenlenix.hg.game.constants;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenlenix.hg.game.constants.GameConstants.GameStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStatTest {

	@Test
	public void balancesAreAddedAndSavedAtOnce() {
		Context context = RuntimeEnvironment.getApplication();
		GameStat.load(context);
		GameStat.setCash(500);
		GameStat.setCash(-120);
		GameStat.setHelipoints(30);
		GameStat.setHelipoints(-5);
		assertEquals(380, GameStat.CASH_IN_HAND);
		assertEquals(25, GameStat.HELIPOINTS_IN_HAND);

		// The process is killed after a game; the next one loads the balances from HGpref.
		GameStat.CASH_IN_HAND = 0;
		// Both statics are zeroed in memory first, so the checks after load pass only if the
		// balances were saved when they were set.
		GameStat.HELIPOINTS_IN_HAND = 0;
		GameStat.load(context);
		assertEquals(380, GameStat.CASH_IN_HAND);
		assertEquals(25, GameStat.HELIPOINTS_IN_HAND);
	}
}
