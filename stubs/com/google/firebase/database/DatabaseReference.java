// Stand-in for Firebase Realtime Database: a path in the JSON tree of FirebaseDatabase's data file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String file;
    private final String[] path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String file, String[] path) {
        this.file = file;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(file, childPath);
    }

    /**
     * Reads the tree and hands the listener a snapshot of this path on the main thread, unless it is
     * removed first.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Delivers one snapshot only, whereas real Firebase calls onDataChange again whenever the
        // data under the path changes.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(new JSONObject(
                        new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException | org.json.JSONException e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
