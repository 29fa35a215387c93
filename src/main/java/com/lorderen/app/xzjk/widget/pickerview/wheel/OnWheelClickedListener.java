package com.lorderen.app.xzjk.widget.pickerview.wheel;

/**
 * Reports a click on an item, separate from the value changes sent to OnWheelChangedListener.
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
