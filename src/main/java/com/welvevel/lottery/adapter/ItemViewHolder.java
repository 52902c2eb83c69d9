/*
 * Holder for adapter views built without a RecyclerView. It inflates a layout once, tags the view
 * with itself, and caches child lookups by id, so later binds skip findViewById.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ItemViewHolder {
	private final SparseArray<View> views;
	private View convertView;
	private int layoutPosition;

	private ItemViewHolder(Context context, ViewGroup parent, int layoutId,
			int layoutPosition) {
		this.layoutPosition = layoutPosition;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(this);
	}

	/**
	 * A non-null convertView must come from this class, because its tag is cast back to
	 * ItemViewHolder. layoutPosition is stored only when a new holder is made.
	 */
	public static ItemViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int layoutPosition) {
		if (convertView == null) {
			return new ItemViewHolder(context, parent, layoutId, layoutPosition);
		}
		return (ItemViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * Returns the child view with the given id, caching the lookup.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {

		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// If the id is missing, null is cached, so the next call finds nothing in the cache
			// and looks the id up again.
			views.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * Sets the text of the TextView with the given id.
	 */
	public ItemViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
}
