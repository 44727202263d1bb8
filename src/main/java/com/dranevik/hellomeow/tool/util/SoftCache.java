/*
 * Key-value cache that keeps its whole HashMap behind one SoftReference, so the garbage collector
 * can drop every entry at once when memory runs low. Each method re-reads the reference and treats
 * a cleared map as empty.
 */
package com.dranevik.hellomeow.tool.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftCache<K, V> {
    private SoftReference<HashMap<K, V>> reference;

    public SoftCache() {
        // The reference starts out holding null, so the first put creates the map.
        reference = new SoftReference<>(null);
    }

    public void put(K key, V vlue) {
        HashMap<K, V> map = reference.get();
        // If the map was never made or has been collected, a fresh map holds only this entry and
        // earlier entries are gone.
        if (map == null) {
            HashMap<K, V> mMap = new HashMap<>();
            mMap.put(key, vlue);
            reference = new SoftReference<>(mMap);
        } else {
            map.put(key, vlue);
        }
    }

    /**
     * Returns null for a missing key, for a cleared map and for a stored null value alike.
     */
    public V get(K key) {
        V result = null;
        HashMap<K, V> map = reference.get();
        if (map != null) {
            result = map.get(key);
        }
        return result;
    }

    public void remove(K key) {
        HashMap<K, V> map = reference.get();
        if (map != null) {
            if (map.containsKey(key)) {
                map.remove(key);
            }
        }
    }

    public boolean containsKey(K key) {
        boolean result = false;
        HashMap<K, V> map = reference.get();
        if (map != null) {
            result = map.containsKey(key);
        }
        return result;
    }
}
