/*
 * Gson-mapped description of patches, named in JSON as patchNum, patchSize and patchVer; all
 * fields are final, so an instance never changes after construction.
 */
package com.huawei.location.crowdsourcing.upload.entity;

import com.google.gson.annotations.SerializedName;

public class PatchInfo {

    /**
     * Shared default: size 33554432 and count 10, with version "0" like every instance built here.
     */
    public static final PatchInfo DEFAULT = new PatchInfo(33554432L, 10);

    @SerializedName("patchNum")
    private final int count;

    @SerializedName("patchSize")
    private final long size;

    @SerializedName("patchVer")
    private final String version;

    public String getVersion() {
        return this.version;
    }

    public long getSize() {
        return this.size;
    }

    public int getCount() {
        return this.count;
    }

    public PatchInfo(long size, int count) {
        // The constructor takes no version, so every instance it builds reports "0".
        this.version = "0";
        this.size = size;
        this.count = count;
    }
}
