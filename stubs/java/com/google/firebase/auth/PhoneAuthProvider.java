// Stand-in for Firebase Auth's phone sign-in: no SMS is sent. verifyPhoneNumber makes a random
// six-digit code, logs it (tag "PhoneAuthStandIn", and stdout) and reports a verification id
// through onCodeSent on the main thread; FirebaseAuth accepts that code for that id only.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final Map<String, String> CODES = Collections.synchronizedMap(new HashMap<>());
    private static final Random RANDOM = new Random();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        CODES.put(verificationId, code);
        String line = "SMS code for " + options.phoneNumber + ": " + code;
        Log.i("PhoneAuthStandIn", line);
        System.out.println("PhoneAuthStandIn: " + line);
        new Handler(Looper.getMainLooper()).post(
                () -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    static boolean matches(PhoneAuthCredential credential) {
        String sent = credential.verificationId == null ? null : CODES.get(credential.verificationId);
        return sent != null && sent.equals(credential.getSmsCode());
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
