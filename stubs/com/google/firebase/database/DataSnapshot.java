// Stand-in for Firebase Realtime Database: the value at one path of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The value, or null where the path holds nothing. */
    public Object getValue() {
        // Objects: JSONObject here, Map in Firebase.
        return value;
    }
}
