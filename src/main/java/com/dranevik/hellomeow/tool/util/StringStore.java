/*
 * Keeps a list of strings in insertion order. getInstance returns one shared instance, but the
 * public constructor also allows separate stores.
 */
package com.dranevik.hellomeow.tool.util;

import java.util.ArrayList;
import java.util.List;

public class StringStore {

    private static final StringStore INSTANCE = new StringStore();
    private List<String> items;

    public StringStore() {
        items = new ArrayList<>();
    }

    public static StringStore getInstance() {
        return INSTANCE;
    }

    public List<String> getItems() {
        // Returns the live list rather than a copy, so changes made by callers change the store.
        return items;
    }

    public void add(String string){
        items.add(string);
    }

    public void clear(){
        items.clear();
    }

}
