// Stand-in for Firebase Auth's AuthResult: the result type of a sign-in Task; it carries nothing.
package com.google.firebase.auth;

public interface AuthResult {
}
