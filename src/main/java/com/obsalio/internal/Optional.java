/*
 * Every absent value is the one shared ABSENT instance, and a present one wraps a non-null value,
 * so isPresent is only a null check.
 */
package com.obsalio.internal;

/**
 * A value that may be absent. Gson writes a present value as the value itself and an absent one as
 * JSON null (see GsonUtil), so a user attribute set to null reaches the server as "unset".
 */
public final class Optional<T> {

    private static final Optional<?> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> fromNullable(T value) {
        // The cast holds because ABSENT wraps null, which fits any T.
        return value == null ? (Optional<T>) ABSENT : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T orNull() {
        return value;
    }
}
