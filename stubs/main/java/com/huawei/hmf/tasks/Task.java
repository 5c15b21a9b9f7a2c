/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hmf.tasks;

/** A finished task: a result or an exception; listeners run at once. */
public final class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
