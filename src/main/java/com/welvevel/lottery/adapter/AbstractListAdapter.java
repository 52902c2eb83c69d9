/*
 * Generic ListView adapter base: a subclass supplies a row layout id and implements convert to
 * fill one row. getView asks ItemViewHolder.get for a holder bound to that layout, passing the
 * recycled convertView and the position. It hands the holder and the list item to convert, then
 * returns the holder's view. The row count can be capped through limit.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List列表数据适配器基类,泛型用于指定要填充的JavaBean对象
 */
public abstract class AbstractListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	/** 要填充的数据 */
	protected List<T> items;
	/** 子项布局 */
	protected final int layoutId;
	/**
	* 最大显示条目数,为-1时,就不启用设置
	*/
	protected int limit = -1;

	public AbstractListAdapter(Context context, List<T> items, int layoutId) {
		super();
		this.context = context;
		// The inflater is built once from the context given here and kept for subclasses.
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	/**
	 * 从缓存中获取ViewHolder
	 */
	private ItemViewHolder obtainHolder(int position, View convertView,
			ViewGroup parent) {
		return ItemViewHolder.get(context, convertView, parent, layoutId,
				position);
	}

	/**
	 * 对子项视图进行数据填充
	 */
	public abstract void convert(ItemViewHolder holder, int position, T item);

	/**
	 * With limit 3 and 10 items the count is 3; with limit 20 it is 10. items must not be null,
	 * since size() is called on every count.
	 */
	@Override
	public int getCount() {
		// limit -1 gives the full list size; any other value caps it.
		return (limit == -1) ? items.size() : Math.min(limit, items.size());
	}

	@Override
	public T getItem(int position) {
		// The limit is not applied here; the list view only asks for positions below getCount, so
		// a capped list never reaches the hidden items.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = obtainHolder(position, convertView, parent);
		// convert must fill every view it uses on each call, because the holder may come from a
		// recycled row that still shows another item.
		convert(holder, position, getItem(position));
		return holder.getConvertView();
	}

}
