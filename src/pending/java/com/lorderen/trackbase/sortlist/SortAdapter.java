/*
 * Feeds a list of SortModel entries to a list widget, showing each name plus a letter header above
 * the first entry of each group. A group is keyed by the first character of sortLetters:
 * getSectionForPosition returns that character's code, and getPositionForSection finds the first
 * entry with it. The list must already be sorted, for example with SortModelComparator, for each
 * group to show one header. updateList swaps the list and redraws.
 */
package com.lorderen.trackbase.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.kongzue.dialogx.citypicker.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

	public List<SortModel> sortModels;
	public Context context;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.context = mContext;
		sortModels = list;
	}

	/**
	 * For example, " beijing" gives "B", and a leading digit or CJK character gives "#". An empty
	 * or all-space string throws, because substring needs one character.
	 */
	public final String getFirstLetter(String chinese) {
		String str = chinese.trim().substring(0, 1).toUpperCase();
		return str.matches("[A-Z]") ? str : "#";
	}

	public void updateList(List<SortModel> list) {
		sortModels = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sortModels.size();
	}

	@Override
	public Object getItem(int position) {
		return sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.sortlistview_item, null);
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (sortModels != null && !sortModels.isEmpty()) {
			final SortModel mContent = sortModels.get(position);
			// The section is a char code, for example 65 for 'A'; the header shows only when this
			// is the first position with that code.
			int section = getSectionForPosition(position);
			if (position == getPositionForSection(section)) {
				viewHolder.catalog.setVisibility(View.VISIBLE);
				viewHolder.catalog.setText(mContent.getSortLetters());
			} else {
				viewHolder.catalog.setVisibility(View.GONE);
			}
			viewHolder.title.setText(this.sortModels.get(position).getName());
		}
		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		SortModel mContent = sortModels.get(position);
		return mContent.getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that uppercases the letter before comparing; it returns -1 when no entry
		// matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public static final class ViewHolder {
		public TextView title;
		public TextView catalog;
	}
}
