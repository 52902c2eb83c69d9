/*
 * Builds the view once through the subclass's createView and keeps it in rootView, so later
 * onCreateView calls return the same view; context is taken from the host activity on the first
 * call.
 */
package com.welvevel.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected View rootView = null;
	protected Context context = null;

	@Override
	public View onCreateView(LayoutInflater inflater,
							  ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		
		if (rootView == null) {
			rootView = createView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	/**
	 * Runs only while rootView is null, so at most once per instance; subclasses inflate, wire and
	 * return their view here.
	 */
	public abstract View createView(LayoutInflater inflater,
							  ViewGroup container, Bundle savedInstanceState);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view so the next call to onCreateView can attach it again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null && rootView != null) {
			parent.removeView(rootView);
		}
	}
	
}
