/*
 * Draws each list row as a line of ten number balls built from one comma-separated string.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

import java.util.List;

public class NumberBallAdapter extends ListDataAdapter<String> {

	public NumberBallAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.number_ball_item, null);
		}
		String item = getItem(position);
		// The string must split into at least ten parts, each a decimal integer. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and other text throws NumberFormatException.
		String[] junDengCilist = item.split(",");
		LinearLayout number_ball_item = ViewFinder
				.findCachedView(convertView, R.id.number_ball_item);
		// Clearing first stops a recycled row from adding a second set of balls after the old
		// ones.
		number_ball_item.removeAllViews();
		int avg_ball_width = 30;
		int avg_ball_height = (int) getContext().getResources().getDimension(
				R.dimen.avg_ball_height);
		for (int i = 0; i < 10; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					avg_ball_width, avg_ball_height);
			TextView textView = new TextView(getContext());
			textView.setBackgroundResource(R.drawable.renguan_ball);
			textView.setGravity(Gravity.CENTER);
			textView.setText(junDengCilist[i]);
			textView.setTextSize(10);
			textView.setTextColor(Color.BLACK);
			// A zero value switches to the empty ball and shows the ball's index instead. For
			// example, "5,0,..." shows 5 on a normal ball, then 1 on an empty one.
			if (Integer.valueOf(junDengCilist[i]) == 0) {
				textView.setBackgroundResource(R.drawable.renguan_ball_null);
				textView.setText("" + i);
			}
			textView.setLayoutParams(layoutParams);
			number_ball_item.addView(textView);
		}
		return convertView;
	}
}
