/*
 * userId stays null until setUserId wraps a value in Optional. getUserId unwraps it and returns
 * null both before any call and when the wrapped value is absent.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;
import com.obsalio.internal.Optional;

/**
 * The user profile sent with {@link Obsalio#updateUser(ObsalioUser)}. Subclasses add their own
 * attributes as Optional fields; only the fields that were set are sent.
 */
public class ObsalioUser extends BaseModel {

    @SerializedName("xid")
    private Optional<String> userId;

    public final String getUserId() {
        return userId == null ? null : userId.orNull();
    }

    public final void setUserId(String userId) {
        this.userId = Optional.fromNullable(userId);
    }
}
