package com.solvovel.friends.IogIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.solvovel.friends.R;
import com.solvovel.friends.Registration.SignUp;
import com.solvovel.friends.VerifyPhoneActivity;

public class SignIn extends AppCompatActivity {
    EditText input_MobileNumber;
    Button Signin;
    TextView Signup_reg;
    TextInputLayout MobileNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        Signin = findViewById(R.id.Signin);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        input_MobileNumber = findViewById(R.id.input_MobileNumber) ;
        MobileNumber = findViewById(R.id.MobileNumber);

        Signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (input_MobileNumber.getText().toString().isEmpty()) {
                    input_MobileNumber.setError("please inter  the number ");
                } else {
                    // Length is checked on the trimmed text, but the untrimmed text is what gets
                    // sent on.
                    if (input_MobileNumber.getText().toString().trim().length() != 11) {
                        input_MobileNumber.setError("please inter  the number in 11 digit");
                    }else {
                            String phoneNumber = input_MobileNumber.getText().toString();
                            Intent intent = new Intent(getApplicationContext(), VerifyPhoneActivity.class);
                            // Only "phoneNumber" gets the "+2" prefix; "phone" carries the digits
                            // exactly as typed, so the next screen has both forms.
                            intent.putExtra("phoneNumber","+2"+phoneNumber);
                            intent.putExtra("phone",phoneNumber);
                            intent.putExtra("state","login");
                            startActivity(intent);
                            // Cleared after starting the next screen, so coming back shows an
                            // empty field.
                            input_MobileNumber.getText().clear();
                        }
                }
            }

        });




        Signup_reg = findViewById(R.id.Signup_reg);
        Signup_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=  new Intent(getApplicationContext(),SignUp.class);
                // finish() runs before startActivity, so this screen is not kept behind the
                // sign-up screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });



    }

    @Override
    public void onBackPressed() {
        // Closes this activity and those below it in the same task, so Back leaves the app instead
        // of returning to an earlier screen.
        finishAffinity();
    }

}
