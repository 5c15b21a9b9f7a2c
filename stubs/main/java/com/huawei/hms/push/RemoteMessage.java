/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A push message: its sender and its data (a JSON object of strings). */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    public String getData() {
        return new JSONObject(data).toString();
    }
}
