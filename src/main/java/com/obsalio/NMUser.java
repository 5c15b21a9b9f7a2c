/*
 * Optional user identifiers: user ID, MSISDN and email. Each setter wraps its argument with
 * Optional.fromNullable, so passing null stores an absent value.
 */
package com.obsalio;

import com.obsalio.internal.Optional;

public final class NMUser {

    /**
     * Fields are transient, so Java serialization and Gson's default settings skip them; before a
     * setter runs, its getter returns null rather than an empty Optional.
     */
    private transient Optional<String> userId;
    private transient Optional<String> msisdn;
    private transient Optional<String> email;

    public final Optional<String> getEmail() {
        return email;
    }

    public final Optional<String> getMsisdn() {
        return msisdn;
    }

    public final Optional<String> getUserId() {
        return userId;
    }

    public final void setEmail(String str) {
        email = Optional.fromNullable(str);
    }

    public final void setMsisdn(String str) {
        msisdn = Optional.fromNullable(str);
    }

    public final void setUserId(String str) {
        userId = Optional.fromNullable(str);
    }
}
