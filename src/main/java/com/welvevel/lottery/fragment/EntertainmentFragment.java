/*
 * Shows a grid of entry cells that initViews makes focusable and clickable, each with this
 * fragment as its listener. One shared highlight ImageView moves onto whichever cell gains focus
 * and is hidden when a cell loses it. Clicking the guess-arena cell or the songcaizhida cell
 * starts its activity.
 */
package com.welvevel.lottery.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.GuessArenaActivity;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.SongCaiActivity;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;

public class EntertainmentFragment extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener, FocusRequester {

	View rootView;
	GridLayout gridLayout;
	private ImageView highlightView;
	Class[] targets = { MainActivity.class, MainActivity.class,
			MainActivity.class };

	@Override
	public View onCreateView(LayoutInflater inflater,
							  ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_entertainment, null);
		// Inflating with a null parent gives the root no layout params, so MATCH_PARENT is set
		// here by hand.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(lp);
		highlightView = (ImageView) rootView
				.findViewById(R.id.entertainment_highlightView);
		initViews();
		return rootView;
	}

	void initViews() {
		gridLayout = (GridLayout) rootView
				.findViewById(R.id.entertainmentGridLayout);
		// Every grid child is cast to RelativeLayout, so the grid must hold only those.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			RelativeLayout layout = (RelativeLayout) gridLayout.getChildAt(i);
			layout.setFocusable(true);
			layout.setOnFocusChangeListener(this);
			layout.setOnClickListener(this);
		}
	}

	@Override
	public void requestFirstFocus() {
		// getChildAt returns null for an empty grid. gridLayout is set only in onCreateView, so that must run
		// first.
		View firstChild = gridLayout.getChildAt(0);
		if (firstChild != null) {
			// An already focused cell gets no new callback from requestFocus, so its listener is
			// invoked directly to place the highlight again.
			if (firstChild.isFocused()) {
				View.OnFocusChangeListener mFocusListener = firstChild
						.getOnFocusChangeListener();
				if (mFocusListener != null) {
					mFocusListener.onFocusChange(firstChild, true);
				}
			} else {
				firstChild.requestFocus();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Cells with any other id do nothing.
		switch (v.getId()) {
		case R.id.guessArenaLayout:
			intent = new Intent(getActivity(), GuessArenaActivity.class);
			startActivity(intent);
			break;
		case R.id.songcaizhidaLayout:
			intent = new Intent(getActivity(), SongCaiActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The highlight is animated onto the focused cell over AppConstants.ANIM_DURATION and
			// then shown; losing focus only hides it, leaving it in place for the next move.
			ViewHelper.moveToAnchor(highlightView, v, 1, AppConstants.ANIM_DURATION,
					TextSizeHelper.getInstance().getSmallTextSize());
			highlightView.setVisibility(View.VISIBLE);
		} else {
			highlightView.setVisibility(View.INVISIBLE);
		}
	}

}
