/*
 * Contract for analytics events that can be turned into an Android Bundle.
 */
package com.belvavik.android.models.analytics;

import android.os.Bundle;

public interface EventItem {
    Bundle toBundle();
}
