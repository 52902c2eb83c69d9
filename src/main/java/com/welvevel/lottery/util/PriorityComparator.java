package com.welvevel.lottery.util;

import java.util.Comparator;

/**
 * Orders PriorityTask objects so that a higher priority comes first.
 */
public class PriorityComparator implements Comparator<PriorityTask> {

    public PriorityComparator(TaskPoolManager taskPoolManager) {
    }

    @Override
    public int compare(PriorityTask pt1, PriorityTask pt2) {
        return comparePriority(pt1, pt2);
    }

    public int comparePriority(PriorityTask pt1, PriorityTask pt2) {
        // Example: a task with priority 9 against one with 2 gives 2 - 9 = -7, so the task with 9
        // sorts ahead.
        return pt2.getPriority() - pt1.getPriority();
    }
}
