// Stand-in for Firebase Realtime Database: the error a listener gets when the data file can't be read.
package com.google.firebase.database;

public class DatabaseError {
}
