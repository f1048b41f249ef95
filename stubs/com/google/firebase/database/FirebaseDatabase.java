// Stand-in for Firebase Realtime Database: the database is the JSON tree in the file that the system
// property firebase.database names (stubs/database.json by default).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/database.json"), new String[0]);
    }
}
