/*
 * Carries the result of a data load to its observers as a status plus either data and an optional
 * message, or a ServiceErrorModel. The static factories choose the status, so callers never build
 * the fields by hand. No factory produces RESET.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavik.android.data.base.ServiceErrorModel;

public class DataState<T> {
    @NonNull
    public final DataState.Status status;

    @Nullable
    public T data;

    @Nullable
    public String message;

    @Nullable
    public ServiceErrorModel error;

    public DataState(@NonNull DataState.Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Leaves data and message null, so error states built here carry only the service error.
     */
    public DataState(@NonNull DataState.Status status, ServiceErrorModel error) {
        this.status = status;
        this.error = error;
    }

    /**
     * Lets an error keep partial or cached data next to its message.
     */
    public static <T> DataState<T> error(String msg, T data) {
        return new DataState<>(DataState.Status.ERROR, data, msg);
    }

    public static <T> DataState<T> error(ServiceErrorModel error) {
        return new DataState<>(DataState.Status.ERROR, error);
    }

    public static <T> DataState<T> loading(T data) {
        return new DataState<>(DataState.Status.LOADING, data, null);
    }

    public static <T> DataState<T> success(T data) {
        return new DataState<>(DataState.Status.SUCCESS, data, null);
    }

    public static <T> DataState<T> successWithMessage(T data, String msg) {
        return new DataState<>(DataState.Status.SUCCESS, data, msg);
    }

    public enum Status {
        SUCCESS, ERROR, LOADING, RESET
    }
}
