// Stand-in for an OpenFeint score: submitTo keeps it on the leaderboard in memory and answers on the main looper.
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

public class Score {

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}

	private final long score;

	/** The display text is not kept: the stand-in shows no leaderboard. */
	public Score(long score, String displayText) {
		this.score = score;
	}

	/** Adds the score to the leaderboard (nothing leaves the device) and answers success later. */
	public void submitTo(Leaderboard leaderboard, final SubmitToCB cb) {
		boolean best = true;
		if (leaderboard != null) {
			for (long kept : leaderboard.scores) {
				if (kept >= score) {
					best = false;
				}
			}
			leaderboard.scores.add(score);
		}
		final boolean newHighScore = best;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.onSuccess(newHighScore);
			}
		});
	}
}
