/*
 * Shows each string of a list as the text of a button in a number_xuanqu_item row, and reuses the
 * row view when the list passes one back.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvevel.lottery.R;

import java.util.List;

public class StringListAdapter extends ListDataAdapter<String> {

	public StringListAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with no parent leaves out the layout's own size attributes.
			convertView = getInflater().inflate(R.layout.number_xuanqu_item,
					null);
		}
		String item = getItem(position);
		Button number_item = ViewFinder.findCachedView(convertView,
				R.id.number_item);
		number_item.setText(item);
		return convertView;
	}
}
