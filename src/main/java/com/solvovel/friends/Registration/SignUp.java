package com.solvovel.friends.Registration;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvovel.friends.IogIn.SignIn;
import com.solvovel.friends.R;
import com.solvovel.friends.VerifyPhoneActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Collects first name, last name, phone number and an optional photo, then passes them to
 * VerifyPhoneActivity. Nothing is sent to the server from this screen.
 */
public class SignUp extends AppCompatActivity {

    Button sign_up;
    TextView sign_in_reg;
    EditText input_fristname,input_lastname,input_phone;
    boolean isNameValid,isPhoneValid,isName2lValid;
    ImageButton editimg;
    Intent data;
    Uri uri;
    RegistrationViewModel RegistrationViewModel;
    byte[] bytes;
    ByteArrayOutputStream stream;
    String sImage,token, img, imgString, massage,string;
    Bitmap decodedByte;
    CircleImageView signUp_image;
    Bitmap bitmap;
    /**
     * Handles the image picker's result. The chosen image is previewed in signUp_image and stored
     * as Base64 in imgString. A cancelled pick leaves imgString unchanged.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        data = result.getData();
                        uri = data.getData();
                        Log.d("ImageURI", "" + uri);
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            imgString = toBase64(bitmap);

                            Log.d("photo img", imgString);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        input_fristname = findViewById(R.id.input_fristname);
        input_lastname = findViewById(R.id.input_lastname);
        input_phone = findViewById(R.id.input_phone);
        editimg = findViewById(R.id.editimg);
        signUp_image = findViewById(R.id.signUp_image);
        sign_up = findViewById(R.id.sign_up);
        sign_in_reg = findViewById(R.id.sign_in_reg);

        // Asks for dark status bar icons so they stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetValidation();
            }
        });
        sign_in_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                // CLEAR_TOP reuses an existing SignIn and removes the activities above it. This
                // screen finishes first, so it is not left on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });
        editimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking an image needs read permission. If it is missing, this tap only requests
                // it with code 100, and the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(SignUp.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SignUp.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    Intent in = new Intent(Intent.ACTION_PICK);
                    in.setType("image/*");
                    someActivityResultLauncher.launch(Intent.createChooser(in, "Select Image"));
                }
            }
        });
    }


    /**
     * Encodes the image as JPEG at quality 100. The preview is decoded from the same bytes, so it
     * shows exactly what gets sent. NO_WRAP keeps the Base64 on a single line so it can sit inside
     * a data URI. The view must already be laid out, because a zero width or height makes
     * createScaledBitmap throw.
     */
    public String toBase64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] by = baos.toByteArray();
        decodedByte = BitmapFactory.decodeByteArray(by, 0, by.length);
        signUp_image.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, signUp_image.getWidth(), signUp_image.getHeight(), false));
        return Base64.encodeToString(by, Base64.NO_WRAP);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code used when asking for READ_EXTERNAL_STORAGE in the editimg
        // listener.
        if (requestCode == 100) {
            int first = grantResults[0];
        }
    }
    /**
     * All three checks always run, so every invalid field shows its error at once rather than only
     * the first.
     */
    public void SetValidation() {

        // Check for a first name.
        if (input_fristname.getText().toString().isEmpty()) {
            input_fristname.setError(getResources().getString(R.string.name_error));
            isNameValid = false;
        } else {
            isNameValid = true;
        }

        // Check for a last name.
        if (input_lastname.getText().toString().isEmpty()) {
            input_lastname.setError(getResources().getString(R.string.name_error2));
            isName2lValid = false;
        } else {
            isName2lValid = true;
        }
        // Check for a valid phone number.
        if (input_phone.getText().toString().isEmpty() || input_phone.getText().toString().trim().length() != 11) {
            input_phone.setError(getResources().getString(R.string.phone_error));
            isPhoneValid = false;
        } else {
            isPhoneValid = true;
        }
        // phoneNumber is "+2" followed by the entered digits, so 11 digits give a 13-character
        // string. phone carries the raw input.
        if (isNameValid && isPhoneValid&&isName2lValid) {
            Intent intent = new Intent(getApplicationContext(), VerifyPhoneActivity.class);
            intent.putExtra("firstName",capitalize(input_fristname.getText().toString()));
            intent.putExtra("lastname",capitalize(input_lastname.getText().toString()));
            intent.putExtra("state","register");
            intent.putExtra("img",imgString == null ? null : ("data:image/png;base64,"+imgString));
            intent.putExtra("phoneNumber","+2"+input_phone.getText().toString());
            intent.putExtra("phone",input_phone.getText().toString());
            startActivity(intent);
            finish();
            // The fields are cleared after the extras were copied into the intent, so the clearing
            // doesn't change what VerifyPhoneActivity receives.
            input_fristname.getText().clear();
            input_lastname.getText().clear();
            input_phone.getText().clear();
        }
    }
    /**
     * Upper-cases only the first character and leaves the rest untouched, e.g. "ahmed" gives
     * "Ahmed" and "aLI" gives "ALI". Null and empty input come back unchanged.
     */
    public static String capitalize(String inputString) {
        if (inputString == null || inputString.length() == 0)
            return inputString;
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1);
    }
}
