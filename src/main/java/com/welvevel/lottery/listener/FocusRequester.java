/*
 * Implemented by tab pages so that a caller can hand them focus without knowing their concrete
 * type.
 */
package com.welvevel.lottery.listener;

/**
 * A tab page that can take the D-pad focus on its first item.
 */
public interface FocusRequester {

    void requestFirstFocus();
}
