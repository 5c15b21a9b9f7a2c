/*
 * Converts a Bundle's JSON string into ObsalioPushObject with the SDK's shared Gson and never
 * throws. A null bundle, a missing string and unparseable JSON all give null, and only the parse
 * failure is logged.
 */
package com.obsalio;

import android.os.Bundle;

/**
 * Reads the push object from a message bundle: the JSON under "_nm". Null when the key is missing
 * or its value is not a push object.
 */
public final class PushObjectParser {

    private PushObjectParser() {
    }

    public static ObsalioPushObject parse(Bundle data) {
        if (data == null) {
            return null;
        }
        final String json = data.getString(PushManager.KEY_PUSH_DATA);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtil.getGson().fromJson(json, ObsalioPushObject.class);
        } catch (Exception e) {
            NMSDKModule.getLogger().e("Push data could not be parsed: " + e.getMessage());
            return null;
        }
    }
}
