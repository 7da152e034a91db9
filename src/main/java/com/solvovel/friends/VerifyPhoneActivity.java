package com.solvovel.friends;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.ContactFollow.ContactFollow;
import com.solvovel.friends.IogIn.LogInViewModel;
import com.solvovel.friends.IogIn.SignIn;
import com.solvovel.friends.Profile.ProfileViewModel;
import com.solvovel.friends.Registration.RegistrationViewModel;
import com.solvovel.friends.Registration.SignUp;
import com.solvovel.friends.Request.LogInRequest;
import com.solvovel.friends.Request.RegistrationRequest;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.Response.LogInResponse;
import com.solvovel.friends.Response.RegistrationResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This screen confirms a phone number with a Firebase SMS code, then either logs the user in with
 * the backend or registers them. Results are saved through Preferance.
 */
public class VerifyPhoneActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private String verificationId;
    ProgressBar progressBar;
    TextInputEditText editText;
    Button buttonSignIn;
    RegistrationViewModel RegistrationViewModel;
    CountDownTimer CountDownTimer;
    String firstName, lastname, phone, photo, massage, header;
    String mobileED;
    TextView send_again, timer;
    /**
     * This field is static, so it is shared by every instance and outlives this activity. Both
     * paths set it from the FCM token.
     */
    static String deviceId;
    LogInViewModel logInViewModel;
    ProfileViewModel profileViewModel;
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationStateChangedCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification_code);

        send_again = findViewById(R.id.send_again);
        timer = findViewById(R.id.timer);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The intent must carry "state", since every branch calls equals on it. "login" reads only
        // "phoneNumber" and "phone". Any other value is the registration path and also reads
        // "firstName", "lastname" and "img". The same test repeats in onBackPressed, the
        // send_again listener and after sign-in, so all four must stay in step.
        if (getIntent().getStringExtra("state").equals("login")) {
            // mobileED is the number given to Firebase for the SMS, while phone is what the
            // backend receives as the mobile. They come from separate extras and are never
            // compared.
            mobileED = getIntent().getStringExtra("phoneNumber");
            phone = getIntent().getStringExtra("phone");

        } else {
            mobileED = getIntent().getStringExtra("phoneNumber");
            firstName = getIntent().getStringExtra("firstName");
            lastname = getIntent().getStringExtra("lastname");
            photo = getIntent().getStringExtra("img");
            phone = getIntent().getStringExtra("phone");
        }

        //initializing objects
        mAuth = FirebaseAuth.getInstance();

        // These lookups must stay ahead of sendVerificationCode, which shows and hides
        // progressBar. The callbacks that touch buttonSignIn and editText also depend on them.
        progressBar = findViewById(R.id.progressbar);
        editText = findViewById(R.id.editTextCode);
        buttonSignIn = findViewById(R.id.buttonSignIn);

        //getting mobile number from the previous activity
        //and sending the verification code to the number

        sendVerificationCode(mobileED);
        Log.d("www", mobileED);
        // The number is stored under "phoneNumber" in USER_PREF every time the screen opens,
        // before any code has been checked.
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("USER_PREF", MODE_PRIVATE);

            SharedPreferences.Editor edit = mPrefs.edit();
            edit.putString("phoneNumber", mobileED);
            edit.apply();
        Log.d("www",mobileED);

        // This control does not resend the code. It returns to SignIn or SignUp, which start over.
        // With CLEAR_TOP and SINGLE_TOP, an existing instance on the back stack is brought forward
        // instead of stacking a new one. It becomes visible only when the countdown finishes.
        send_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getIntent().getStringExtra("state").equals("login")) {
                    Intent intent = new Intent(VerifyPhoneActivity.this, SignIn.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    editText.getText().clear();
                } else {
                    Intent intent = new Intent(VerifyPhoneActivity.this, SignUp.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    editText.getText().clear();
                }
            }
        });
        //if the automatic sms detection did not work, user can also enter the code manually
        //so adding a click listener to the button
        buttonSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = editText.getText().toString().trim();

                // Codes shorter than six characters after trimming are stopped here. Longer ones
                // are sent to Firebase as typed.
                if (code.isEmpty() || code.length() < 6) {

                    editText.setError("Enter code...");
                    editText.requestFocus();
                    return;
                }

                verifyCode(code);
            }
        });
        // The countdown is 60 seconds, the same as the timeout passed to verifyPhoneNumber.
        reverseTimer(60, timer);

    }

    public void reverseTimer(int Seconds, final TextView tv) {

        // The total is Seconds * 1000 + 1000, so 60 gives 61000 ms with a tick every 1000 ms. The
        // product is int arithmetic and overflows above 2147482 seconds.
        new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For 3725000 ms this gives 3725 seconds, then 62 minutes and 5 seconds, then 1
                // hour and 2 minutes, shown as "01:02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                int hour = minutes / 60;
                minutes = minutes % 60;
                tv.setText(String.format("%02d", hour)
                        + ":" + String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
            }

            // Only at the end of the countdown can the user leave through send_again.
            public void onFinish() {

                send_again.setVisibility(View.VISIBLE);
                timer.setVisibility(View.GONE);

            }
        }.start();
    }


    @Override
    public void onBackPressed() {

        // Back follows the same routing as send_again.
        if (getIntent().getStringExtra("state").equals("login")) {
            Intent intent = new Intent(this, SignIn.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            editText.getText().clear();
        } else {
            Intent intent = new Intent(this, SignUp.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            editText.getText().clear();
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this object already exists when
     * onCreate passes it to sendVerificationCode.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            Log.d("onVerification2", "e.getMessage()");

            super.onCodeSent(s, forceResendingToken);
            // This is the only place verificationId is set, and verifyCode builds every credential
            // from it. Manual entry depends on this callback having run first, which is why the
            // button is enabled here.
            verificationId = s;
            buttonSignIn.setEnabled(true);

        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

            // getSmsCode is null when verification completes without an SMS code; then the
            // given credential itself is signed in. A non-null code is shown in the field and
            // checked through verifyCode, like a typed one.
            String code = phoneAuthCredential.getSmsCode();
            Log.d("onVerification1", "e.getMessage()");

            if (code != null) {
                editText.setText(code);
                verifyCode(code);
            } else {
                signInWithCredential(phoneAuthCredential);
            }

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

            Log.d("onVerificationFailed", String.valueOf(e.getMessage()));

            // A failure only hides the spinner and leaves the user on this screen.
            progressBar.setVisibility(View.GONE);
        }
    };

    private void verifyCode(String code) {
        // The credential pairs the stored verificationId with a typed or auto-filled code.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
        Log.d("onVerification5", "e.getMessage()");


    }

    /**
     * Both paths first fetch the FCM registration token, because the backend login and
     * registration requests carry it as their token. If that fetch fails, nothing further happens
     * and the user stays on this screen.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("onVerification4", "e.getMessage()");

                        if (task.isSuccessful()) {
                            if (getIntent().getStringExtra("state").equals("login")) {
                                FirebaseMessaging.getInstance().getToken()
                                        .addOnCompleteListener(new OnCompleteListener<String>() {
                                            @Override
                                            public void onComplete(Task<String> task) {
                                                if (!task.isSuccessful()) {
                                                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                                                    return;
                                                }

                                                // Get new FCM registration token
                                                deviceId = task.getResult();

                                                Log.d("Tokennnn", deviceId);
                                                logInViewModel = ViewModelProviders.of(VerifyPhoneActivity.this)
                                                        .get(LogInViewModel.class);
                                                LogInRequest logInRequest = new LogInRequest();
                                                logInRequest.setMobile(phone);
                                                logInRequest.setToken(deviceId);

                                                logInViewModel.getLogIn(logInRequest);

                                                logInViewModel.LogInLiveData.observe(VerifyPhoneActivity.this,
                                                        new Observer<LogInResponse>() {
                                                            @Override
                                                            public void onChanged(final LogInResponse logInResponse) {

                                                                header = logInResponse.getToken();
                                                                Log.d("massage", String.valueOf(logInResponse.getMessage()));

                                                                // The message is matched exactly. Any other message
                                                                // counts as a login only when a token came with it;
                                                                // otherwise the user stays on this screen.
                                                                if ("mobile not registered".equals(logInResponse.getMessage())) {

                                                                    Intent intent = new Intent();
                                                                    intent.setClass(VerifyPhoneActivity.this, SignUp.class);
                                                                    startActivity(intent);
                                                                } else if (header != null && !header.isEmpty()) {

                                                                    // The token is saved before MainActivity starts.
                                                                    Preferance.getInstance(VerifyPhoneActivity.this)
                                                                            .setToken(header);

                                                                    Preferance.getInstance(VerifyPhoneActivity.this)
                                                                            .setnumber(phone);

                                                                    Intent intent = new Intent();
                                                                    intent.setClass(VerifyPhoneActivity.this, MainActivity.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                    finish();
                                                                    startActivity(intent);
                                                                    profileViewModel = ViewModelProviders.of(VerifyPhoneActivity.this).get(ProfileViewModel.class);
                                                                    // header holds the raw login token, and the "Bearer
                                                                    // " prefix is added only for this request.
                                                                    profileViewModel.GetUser("Bearer " + header);
                                                                    Log.d("TYTY", "GetUser requested");
                                                                    profileViewModel.GetUserLiveData.observe(VerifyPhoneActivity.this, new Observer<List<GetUserResponse>>() {
                                                                        @Override
                                                                        public void onChanged(List<GetUserResponse> getUserResponseList) {

                                                                            // Only the first element of the list is read.
                                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                                    setid(getUserResponseList.get(0).getId());
                                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                                    setFirstName(getUserResponseList.get(0).getFirstName());
                                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                                    setSecondName(getUserResponseList.get(0).getLastName());

                                                                        }
                                                                    });

                                                                }

                                                            }
                                                        });
                                            }

                                        });

                            } else {

                                FirebaseMessaging.getInstance().getToken()
                                        .addOnCompleteListener(new OnCompleteListener<String>() {
                                            @Override
                                            public void onComplete(Task<String> task) {
                                                if (!task.isSuccessful()) {
                                                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                                                    return;
                                                }

                                                // Get new FCM registration token
                                                String deviceId = task.getResult();

                                                // The local deviceId shadows the static field, so
                                                // this line copies the value to
                                                // VerifyPhoneActivity.deviceId.
                                                VerifyPhoneActivity.deviceId = deviceId;
                                                Log.d("TAGghgh", deviceId);
                                                RegistrationViewModel = ViewModelProviders.of(VerifyPhoneActivity.this).get(RegistrationViewModel.class);
                                                RegistrationRequest registrationRequest = new RegistrationRequest();
                                                registrationRequest.setFirstName(firstName);
                                                registrationRequest.setLastName(lastname);
                                                registrationRequest.setMobile(phone);
                                                registrationRequest.setToken(deviceId);
                                                // The user is sent as verified because this branch
                                                // runs only after Firebase sign-in has succeeded.
                                                registrationRequest.setVerified(1);

                                                registrationRequest.setProfilePic(photo);

                                                Log.d("singup", deviceId + photo + mobileED+lastname+firstName);

                                                RegistrationViewModel.getRegistration(registrationRequest);
                                                RegistrationViewModel.RegistrationLiveData.observe(VerifyPhoneActivity.this, new Observer<RegistrationResponse>() {
                                                    @Override
                                                    public void onChanged(RegistrationResponse registrationResponse) {

                                                        // These values are stored before the status is
                                                        // checked, so they are saved whatever the
                                                        // registration result.
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setnumber(phone);
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setFirstName(firstName);
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setSecondName(lastname);
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setPhoto(photo);


                                                        Log.d("ttt", "task.getException().getMessage()");

                                                        // A login follows registration to obtain a session
                                                        // token; ContactFollow is shown only after setToken
                                                        // has stored it, since its first request sends it.
                                                        logInViewModel = ViewModelProviders.of(VerifyPhoneActivity.this)
                                                                .get(LogInViewModel.class);
                                                        LogInRequest logInRequest = new LogInRequest();
                                                        logInRequest.setMobile(phone);
                                                        logInRequest.setToken(deviceId);

                                                        logInViewModel.getLogIn(logInRequest);

                                                        logInViewModel.LogInLiveData.observe(VerifyPhoneActivity.this,
                                                                new Observer<LogInResponse>() {
                                                                    @Override
                                                                    public void onChanged(final LogInResponse logInResponse) {

                                                                        header = logInResponse.getToken();
                                                                        // Without a session token the login failed: no token
                                                                        // is stored, nothing is shown, the user stays here.
                                                                        if (header == null || header.isEmpty()) {
                                                                            return;
                                                                        }

                                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                                setToken(header);

                                                        Log.d("massage", String.valueOf(registrationResponse.getMessage()));

                                                        // Only status 200 puts ContactFollow on the back
                                                        // stack. The other outcomes replace the content
                                                        // without a back-stack entry.
                                                        if (Integer.valueOf(200).equals(registrationResponse.getStatus())) {

                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                    setnumber(phone);
                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                    setFirstName(firstName);
                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                    setSecondName(lastname);
                                                            Preferance.getInstance(VerifyPhoneActivity.this).
                                                                    setPhoto(photo);
                                                            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                                                                    new ContactFollow(), "ContactFollow").
                                                                    addToBackStack("ContactFollow").
                                                                    commit();

                                                        } else {

                                                            // The message is matched exactly. Both branches show
                                                            // ContactFollow, but only this one stores the
                                                            // entered profile again.
                                                            if ("this number already have account".equals(registrationResponse.getMessage())) {

                                                                Preferance.getInstance(VerifyPhoneActivity.this).
                                                                        setnumber(phone);
                                                                Preferance.getInstance(VerifyPhoneActivity.this).
                                                                        setFirstName(firstName);
                                                                Preferance.getInstance(VerifyPhoneActivity.this).
                                                                        setSecondName(lastname);
                                                                Preferance.getInstance(VerifyPhoneActivity.this).
                                                                        setPhoto(photo);

                                                                getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                                                                        new ContactFollow(), "ContactFollow").commit();

                                                            } else {
                                                                getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                                                                        new ContactFollow(), "ContactFollow").commit();
                                                            }

                                                        }

                                                // This runs once the follow-up login has set header.
                                                profileViewModel = ViewModelProviders.of(VerifyPhoneActivity.this).get(ProfileViewModel.class);
                                                profileViewModel.GetUser("Bearer " + header);
                                                Log.d("TYTY", "GetUser requested");
                                                profileViewModel.GetUserLiveData.observe(VerifyPhoneActivity.this, new Observer<List<GetUserResponse>>() {
                                                    @Override
                                                    public void onChanged(List<GetUserResponse> getUserResponseList) {

                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setid(getUserResponseList.get(0).getId());
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setFirstName(getUserResponseList.get(0).getFirstName());
                                                        Preferance.getInstance(VerifyPhoneActivity.this).
                                                                setSecondName(getUserResponseList.get(0).getLastName());

                                                    }
                                                });
                                                                    }
                                                                });
                                                    }
                                                });
                                            }
                                        });


                            }
                        } else {
                            //verification unsuccessful

                            progressBar.setVisibility(View.GONE);
                            Log.d("ttt", String.valueOf(task.getException().getMessage()));

                        }
                    }
                });
    }

    /**
     * verifyPhoneNumber only starts the request, and results arrive later in mCallBack. The
     * progress bar shown above is therefore hidden again as soon as the call returns. The
     * 60-second timeout matches the countdown started in onCreate.
     */
    private void sendVerificationCode(String number) {
        progressBar.setVisibility(View.VISIBLE);
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(number)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(mCallBack)
                .build());

        Log.d("onVerification3", "e.getMessage()");

        progressBar.setVisibility(View.GONE);
    }
}
