// Stand-in for Firebase Auth's FirebaseAuth: signs in only with a credential whose code is the
// one PhoneAuthProvider made for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential
                && PhoneAuthProvider.matches((PhoneAuthCredential) credential)) {
            return Tasks.forResult(new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseException(
                "The sms verification code used to create the phone auth credential is invalid"));
    }

    /** Nothing is kept between sign-ins, so there is nothing to forget. */
    public void signOut() {
    }
}
