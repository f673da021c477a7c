// Stand-in for an OpenFeint leaderboard: keeps the local player's scores in memory.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

public class Leaderboard {

	final List<Long> scores = new ArrayList<Long>();

	public Leaderboard(String resourceId) {
	}
}
