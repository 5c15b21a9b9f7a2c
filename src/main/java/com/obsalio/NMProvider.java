/*
 * Single-method contract for registering a component with an Android Context.
 */
package com.obsalio;

import android.content.Context;

public interface NMProvider {
    void register(Context context);
}
