package com.belvavik.android.models.notification;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioUser;
import com.obsalio.internal.Optional;

import java.util.List;

/**
 * Adds two extra user attributes to the ObsalioUser profile; Gson writes them under the short keys
 * given below.
 */
public final class MyObsalioUser extends ObsalioUser {

    public static final int $stable = 8;

    @SerializedName("at")
    private Optional<Boolean> nightPush;

    @SerializedName("mu")
    private Optional<List<String>> pushTypes;

    /**
     * A null argument is wrapped as an absent Optional rather than stored as a bare null.
     */
    public final void setNightPush(Boolean aBoolean) {
        this.nightPush = Optional.fromNullable(aBoolean);
    }

    /**
     * The list is held by reference inside the Optional; null gives an absent value.
     */
    public final void setPushTypes(List<String> list) {
        this.pushTypes = Optional.fromNullable(list);
    }
}
