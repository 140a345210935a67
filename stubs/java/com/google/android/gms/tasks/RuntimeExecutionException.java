package com.google.android.gms.tasks;

/** Stand-in for Play services' RuntimeExecutionException: thrown by getResult() of a failed task. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
