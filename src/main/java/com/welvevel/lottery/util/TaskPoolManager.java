/*
 * Runs tasks on thread pools whose work queues are PriorityBlockingQueues ordered by
 * PriorityComparator, so waiting tasks start in descending priority. A lazily created singleton
 * owns three executors with 3, 5 and 10 core threads; executeWithPriority submits only to the
 * five-thread one. shutdownAll stops all three pools and clears the singleton, so the next
 * getInstance call builds fresh pools.
 */
package com.welvevel.lottery.util;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 根据任务优先级进行调度
 */
public class TaskPoolManager {


    private static TaskPoolManager instance = null;
    private Comparator<PriorityTask> priorityComparator;
    private PriorityBlockingQueue queueThree;
    private PriorityBlockingQueue queueFive;
    private PriorityBlockingQueue queueTen;

    private final int fiveThreads=5;
    private final int threeThreads=3;
    private final int tenThreads=10;


    private ThreadPoolExecutor executorThree;
    private ThreadPoolExecutor executorFive;
    private ThreadPoolExecutor executorTen;

    public static TaskPoolManager getInstance() {
        if (instance == null) {
            instance = new TaskPoolManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    private TaskPoolManager() {

        // 按优先级排序,优先级高的先执行
        priorityComparator = new PriorityComparator(this);

        // The number passed is only an initial capacity, since PriorityBlockingQueue is unbounded.
        // Every element must be a PriorityTask, or the comparator fails with a ClassCastException.
        queueThree = new PriorityBlockingQueue<>(threeThreads, priorityComparator);
        queueFive = new PriorityBlockingQueue<>(fiveThreads, priorityComparator);
        queueTen = new PriorityBlockingQueue<>(threeThreads, priorityComparator);


        executorThree = new ThreadPoolExecutor(threeThreads, // 核心线程数
                threeThreads, // 最大线程数
                0, // 存活时间
                TimeUnit.MILLISECONDS, // 时间单位毫秒
                queueThree // 待执行任务队列
        );
        // The pool hands the first five tasks straight to new threads, so they start at once
        // whatever their priority. Only tasks that arrive while all five threads are busy wait in
        // the queue and get reordered.
        executorFive = new ThreadPoolExecutor(fiveThreads, // 核心线程数
                fiveThreads, // 最大线程数
                0, // 存活时间
                TimeUnit.MILLISECONDS, // 时间单位毫秒
                queueFive // 待执行任务队列
        );
        // With an unbounded queue, ThreadPoolExecutor adds threads beyond the core count only when
        // the queue refuses a task, so this pool runs on its ten core threads. The 60-second
        // keep-alive applies only to threads above that count.
        executorTen=new ThreadPoolExecutor(tenThreads, // 10个常驻核心线程
                Integer.MAX_VALUE, // 整形最大线程(高并发)
                60, // 60S 存活
                TimeUnit.SECONDS, // 时间单位秒
                queueTen // 待执行任务队列
        );
    }

    /**
     * 添加任务
     */
    public void executeWithPriority(Runnable task, int priority) {
        // After shutdownAll, an instance someone still holds has a shut-down executor, and tasks
        // given to it are dropped without error.
        if (!executorFive.isShutdown()) {
            executorFive.execute(new PriorityTask(this, priority, task));
        }
    }

    /**
     * 停止所有任务
     */
    public void shutdownAll() {
        // shutdownNow interrupts running tasks and discards the queued ones.
        executorFive.shutdownNow();
        executorThree.shutdownNow();
        executorTen.shutdownNow();
        // Clearing the singleton makes the next getInstance call create new executors.
        instance = null;
    }

}
