/*
 * Makes tasks that are already settled, or settled by a callable run on an executor, and waits for
 * a task's outcome. Unlike Play services, await here does no main-thread check (Play services
 * throws IllegalStateException there) and reports a canceled task as ExecutionException, not
 * CancellationException.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Stand-in for Play services' Tasks: ready-made tasks. */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forCanceled() {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.trySetCanceled();
        return source.getTask();
    }

    /** Runs the callable on the executor and completes the task with its outcome. */
    public static <TResult> Task<TResult> call(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Blocks until the task completes and returns its result (call it off the main thread). */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (!task.isComplete() && task instanceof TaskImpl) {
            ((TaskImpl<TResult>) task).awaitDone();
        }
        if (!task.isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
