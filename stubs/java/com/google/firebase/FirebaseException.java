// Stand-in for Firebase's base exception (com.google.firebase:firebase-common): a plain
// Exception carrying a message.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
