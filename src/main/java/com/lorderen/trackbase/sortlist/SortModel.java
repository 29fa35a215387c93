/*
 * Holds one list entry: the text shown and the letters used to sort and group it, with public
 * fields plus plain getters and setters.
 */
package com.lorderen.trackbase.sortlist;

/**
 * 排序model
 */
public class SortModel {

	public String name;   //显示的数据 姓名或城市
	public String sortLetters;  //显示数据拼音的首字母
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
 
}
