package com.welvevel.lottery.bean;

/**
 * Reply of jsbf/collect: status "200" on success, data the followed matches, shaped like the match list's.
 */
public class CollectBean extends PlayList {
}
