package com.welvevel.lottery.util;

/**
 * Pairs a Runnable with an integer priority so PriorityComparator can order it in a pool's queue.
 * Running it runs the wrapped task, or does nothing if the task is null.
 */
public class PriorityTask implements Runnable {

    final TaskPoolManager manager;
    private int priority; // 优先级
    private Runnable task; // 待执行任务

    public PriorityTask(TaskPoolManager manager, int priority, Runnable task) {
        this.manager = manager;
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }

    public int getPriority() {
        return priority;
    }

}
