/*
 * Orders SortModel entries by sortLetters, putting "@" entries first and "#" entries last, and
 * comparing all other entries as plain strings.
 */
package com.lorderen.trackbase.sortlist;

import java.util.Comparator;

/**
 * 排序模块
 */
public class SortModelComparator implements Comparator<SortModel>{
	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		}else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
