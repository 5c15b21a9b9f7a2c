package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavik.android.data.base.ServiceErrorModel;

public class DataState {
    @NonNull
    public final DataState.Status status;

    @Nullable
    public Object data;

    @Nullable
    public String message;

    @Nullable
    public ServiceErrorModel error;

    public DataState(@NonNull DataState.Status status, @Nullable Object data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public DataState(@NonNull DataState.Status status, ServiceErrorModel error) {
        this.status = status;
        this.error = error;
    }

    public static DataState error(String msg, Object data) {
        return new DataState(DataState.Status.ERROR, data, msg);
    }

    public static DataState error(ServiceErrorModel error) {
        return new DataState(DataState.Status.ERROR, error);
    }

    public static DataState loading(Object data) {
        return new DataState(DataState.Status.LOADING, data, null);
    }

    public static DataState success(Object data) {
        return new DataState(DataState.Status.SUCCESS, data, null);
    }

    public static DataState successWithMessage(Object data, String msg) {
        return new DataState(DataState.Status.SUCCESS, data, msg);
    }

    public enum Status {
        SUCCESS, ERROR, LOADING, RESET
    }
}
