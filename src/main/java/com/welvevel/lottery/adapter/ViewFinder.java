/*
 * Per-view lookup cache: child views found by id are stored in a SparseArray kept as the parent
 * view's tag.
 */
package com.welvevel.lottery.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 在 View 的 tag 中缓存子 View，避免重复 findViewById
 */
public class ViewFinder {

    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be empty or a SparseArray set by this method; any other tag object fails
        // this cast.
        SparseArray<View> viewArray = (SparseArray<View>) view.getTag();
        if (null == viewArray) {
            viewArray = new SparseArray<View>();
            view.setTag(viewArray);
        }
        View childrenView = viewArray.get(id);
        if (null == childrenView) {
            childrenView = view.findViewById(id);
            viewArray.put(id, childrenView);
        }
        return (T) childrenView;
    }
}
