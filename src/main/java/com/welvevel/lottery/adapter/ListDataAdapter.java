/*
 * Backs a BaseAdapter with a list supplied by the caller. Count, item and id all come from that
 * list, with the position used as the id, and the default getView returns an empty View.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base list adapter backed by a list of items; subclasses override getView()
 * to fill each item's view.
 * 
 * @param <T> item type
 */
public class ListDataAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;
	private LayoutInflater inflater;
	private final Object lock = new Object();
	private boolean needsRefresh = true;

	public ListDataAdapter(Context context, List<T> items) {
		init(context, items);
	}

	private void init(Context context, List<T> items) {
		this.context = context;
		// The inflater is fetched once here and handed to subclasses through getInflater.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty list gives zero rows.
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new View(context);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Sets needsRefresh after the base class has notified its observers.
		needsRefresh = true;
	}

}
