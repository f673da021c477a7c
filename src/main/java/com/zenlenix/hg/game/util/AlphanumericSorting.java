package com.zenlenix.hg.game.util;

import java.util.Comparator;

/**
 * Orders names the way a reader counts: a run of digits compares as a number, so "2.png" comes
 * before "10.png". Other characters compare one by one. Names that only differ in leading zeros
 * ("01" and "1") fall back to plain string order, so the order stays total.
 */
public class AlphanumericSorting implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		int i = 0, j = 0;
		while (i < s1.length() && j < s2.length()) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(j);
			if (isDigit(c1) && isDigit(c2)) {
				int end1 = endOfDigits(s1, i);
				int end2 = endOfDigits(s2, j);
				// Leading zeros do not change the number.
				while (i < end1 - 1 && s1.charAt(i) == '0')
					i++;
				while (j < end2 - 1 && s2.charAt(j) == '0')
					j++;
				// The number with more digits is larger; equal lengths compare digit by digit.
				if (end1 - i != end2 - j)
					return (end1 - i) - (end2 - j);
				for (; i < end1; i++, j++) {
					if (s1.charAt(i) != s2.charAt(j))
						return s1.charAt(i) - s2.charAt(j);
				}
			} else {
				if (c1 != c2)
					return c1 - c2;
				i++;
				j++;
			}
		}
		if (i < s1.length())
			return 1;
		if (j < s2.length())
			return -1;
		return s1.compareTo(s2);
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static int endOfDigits(String s, int start) {
		while (start < s.length() && isDigit(s.charAt(start)))
			start++;
		return start;
	}
}
