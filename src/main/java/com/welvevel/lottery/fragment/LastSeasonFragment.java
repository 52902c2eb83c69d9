/*
 * Returns null from onCreateView, so this fragment supplies no view of its own and holds no state.
 */
package com.welvevel.lottery.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LastSeasonFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;

	}

}
