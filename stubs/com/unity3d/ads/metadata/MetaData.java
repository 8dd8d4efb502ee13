// Stand-in for Unity Ads' metadata (com.unity3d.ads.metadata.MetaData): keeps the values set.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {}

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    /**
     * Empty here; Unity Ads stores the values.
     */
    public void commit() {}
}
