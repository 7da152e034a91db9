package com.solvovel.friends.MyProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.MainActivity;
import com.solvovel.friends.More.More;
import com.solvovel.friends.Profile.Profile;
import com.solvovel.friends.Profile.ProfileViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.DeleteJopRequest;
import com.solvovel.friends.Request.EditPhotoRequest;
import com.solvovel.friends.Request.InsertJopRequest;
import com.solvovel.friends.Request.MyProfileRequest;
import com.solvovel.friends.Request.UpdateJobRequest;
import com.solvovel.friends.Response.GetJopResponse;
import com.solvovel.friends.Response.MyProfileResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment for viewing and editing the signed-in user's name, phone, email, photo and job list.
 * MyProfileAdapter calls back into it through AdapterListener when a job row is edited.
 */
public class MyProfile extends Fragment implements MyProfileAdapter.AdapterListener {
    boolean emailValid;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    String iiimgString;
    MyProfileViewModel myProfileViewModel;
    ProfileViewModel profileViewModel;
    EditText input_fristname, input_lastname, input_phone, input_email, input_title, input_body;
    String first_name, second_name, phone_num, email;
    CircleImageView image_editprofile;
    ImageButton setnewimg;
    Button save_profile, add_jop;
    ArrayList<GetJopResponse> List;
    UpdateJobRequest updateJobRequest;
    MyProfileAdapter myProfileAdapter;
    RecyclerView Postrecycle;
    ImageView MoreDrawer,back_btn;
    InsertJopRequest insertJopRequest;
    DeleteJopRequest deleteJopRequest;
    EditPhotoRequest editPhotoRequest;
    MyProfileRequest myProfileRequest;
    RelativeLayout coordinatorLayout;
    boolean isNameValid, isName2lValid, isPhoneValid,isemailValid,isemail;
    String Savedata, Saveimg;
    Uri uri;
    Intent data;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //For Status Bar

        myProfileRequest = new MyProfileRequest();
        List = new ArrayList<>();
        save_profile = view.findViewById(R.id.save_profile);

        setnewimg = view.findViewById(R.id.setnewimg);
        image_editprofile = view.findViewById(R.id.image_editprofile);
        input_fristname = view.findViewById(R.id.input_fristname);
        input_lastname = view.findViewById(R.id.input_lastname);
        input_phone = view.findViewById(R.id.input_phone);
        input_email = view.findViewById(R.id.input_email);
        /////////////////////////////////for get user
        Getuser();
        // These copies are taken right after Getuser() starts its request, before its observer has
        // necessarily filled the inputs. SetValidation reads the inputs directly, not these
        // fields.
        first_name = input_fristname.getText().toString();
        second_name = input_lastname.getText().toString();
        phone_num = input_phone.getText().toString();
        email = input_email.getText().toString();

        Postrecycle = view.findViewById(R.id.myprofile_rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        Postrecycle.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the list does not scroll separately from its parent.
        Postrecycle.setNestedScrollingEnabled(false);
        Postrecycle.setLayoutManager(layoutManager);
        GetJop();
        EditProfile();
        MoreDrawer = view.findViewById(R.id.MoreDrawer);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flFragment, new More());
                transaction.addToBackStack("More").commit();

            }
        });
        input_title = view.findViewById(R.id.input_title);
        input_body = view.findViewById(R.id.input_body);
        add_jop = view.findViewById(R.id.add_jop);
        add_jop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (input_title.getText().toString().isEmpty()) {
                    input_title.setError(getString(R.string.EmptyTitle));
                } else if (input_body.getText().toString().isEmpty()) {
                    input_body.setError(getString(R.string.EmptyCompany));

                } else {
                    // AddJop reads input_title and input_body, so it must run before they are
                    // cleared below. The list is fetched again once the insert reply arrives.
                    AddJop();
                    input_title.getText().clear();
                    input_body.getText().clear();
                }
            }
        });
        save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("tytyyy", "gtttttgt");

                SetValidation();

            }
        });
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        // This attaches to Postrecycle, so it must come after Postrecycle is looked up above.
        enableSwipeToDeleteAndUndo();
        setnewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, this tap only asks for it. onRequestPermissionsResult
                // does not open the picker, so the user has to tap again once it is granted.
                int permission = (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    someActivityResultLauncher.launch(Intent.createChooser(intent, "Select Image"));

                }

            }
        });

    }

    /**
     * This is registered in a field initializer, so it runs during construction. Result launchers
     * must be registered before the fragment is created.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick changes nothing. Any image picked earlier stays in
                    // iiimgString and is still sent on the next save.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        data = result.getData();
                        uri = data.getData();
                        Log.d("ImageURI", "" + uri);

                        try {
                            // If decoding throws, iiimgString and the preview keep their previous
                            // values.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                            MainActivity.bitmap = bitmap;
                            // Now we need to set the GUI ImageView data with data read from the picked file.
                            iiimgString = toBase64(bitmap);
                            Log.d("photo img", iiimgString);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    Bitmap decodedByte;
    /**
     * Encodes the bitmap as JPEG at quality 100 and shows the re-decoded result in
     * image_editprofile as a side effect. It returns Base64 with NO_WRAP, so the result is a
     * single line with no breaks. Base64 length is 4 * ceil(n / 3); for example, a 300,000-byte
     * JPEG becomes 400,000 characters.
     */
    public String toBase64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        decodedByte = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // The view must already be laid out, because createScaledBitmap rejects a width or height
        // of 0.
        image_editprofile.setImageBitmap(Bitmap
                .createScaledBitmap(decodedByte, image_editprofile.getWidth(),
                        image_editprofile.getHeight(), false));

        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code passed when asking for READ_EXTERNAL_STORAGE in setnewimg's
        // handler.
        if (requestCode == 100 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * Sends a new job, with company taken from input_body and title from input_title. The reply
     * arrives on InsertJopLiveData.
     */
    private void AddJop() {
        insertJopRequest = new InsertJopRequest();
        myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);
        insertJopRequest.setCompany(input_body.getText().toString());
        insertJopRequest.setJobTitle(input_title.getText().toString());
        // Every request sends the stored token prefixed with "Bearer ".
        myProfileViewModel.getInsertjop(insertJopRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
        myProfileViewModel.InsertJopLiveData.observe(getViewLifecycleOwner(),myProfileResponse -> {

            Log.d("myProfileResponsemassage",myProfileResponse.getMessage());
            GetJop();

        });

    }

    /**
     * Tapping a disabled name field enables and focuses it. Once enabled, it stays enabled. Phone
     * and email get no such handler.
     */
    private void EditProfile() {
        input_fristname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!input_fristname.isEnabled()) {
                    input_fristname.setEnabled(true);
                    input_fristname.requestFocus();
                }
            }
        });
        input_lastname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!input_lastname.isEnabled()) {
                    input_lastname.setEnabled(true);
                    input_lastname.requestFocus();
                }
            }
        });

    }

    /**
     * Each emission replaces the adapter with a new one holding the emitted list itself. Swipe
     * deletes then remove items from that same list.
     */
    private void GetJop() {
        myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);

        myProfileViewModel.getGetJop("Bearer " + Preferance.getInstance(getContext()).getToken());

        myProfileViewModel.GetJopLiveData.observe(getViewLifecycleOwner(), getJopResponse -> {

            myProfileAdapter = new MyProfileAdapter(getContext().getApplicationContext(), getJopResponse, MyProfile.this);

            Postrecycle.setAdapter(myProfileAdapter);
            myProfileAdapter.notifyDataSetChanged();

        });

    }

    /**
     * Only the first element of the response is used, so an empty list would throw
     * IndexOutOfBoundsException here. The profile picture URL is also stored in Preferance.
     */
    private void Getuser() {
        profileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(ProfileViewModel.class);
        profileViewModel.GetUser("Bearer " + Preferance.getInstance(getContext()).getToken());
        profileViewModel.GetUserLiveData.observe(getViewLifecycleOwner(), getUserResponses -> {
            getUserResponses.get(0).getFirstName();
            input_fristname.setText(getUserResponses.get(0).getFirstName());
            input_lastname.setText(getUserResponses.get(0).getLastName());
            input_phone.setText(getUserResponses.get(0).getMobile());
            input_email.setText(getUserResponses.get(0).getEmail());
            Picasso.get().load(TextUtils.isEmpty(getUserResponses.get(0).getProfilePic()) ? null : getUserResponses.get(0).getProfilePic()).placeholder(R.drawable.profile).into(image_editprofile);

            Preferance.getInstance(getContext()).setPhoto(getUserResponses.get(0).getProfilePic());

        });
    }

    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(requireActivity()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // The position and item are read before removeItem. After removal, the position no
                // longer refers to this job, and the id is still needed for the delete request.
                final int position = viewHolder.getAdapterPosition();
                final GetJopResponse item = myProfileAdapter.getData().get(position);

                myProfileAdapter.removeItem(position);
                deleteJopRequest = new DeleteJopRequest();
                myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);
                deleteJopRequest.setUserJobId(item.getId());
                myProfileViewModel.getDeletejop(deleteJopRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
                // The delete reply is read from InsertJopLiveData, which the call above made anew,
                // as AddJop and onClickAtButton read theirs.
                myProfileViewModel.InsertJopLiveData.observe(getViewLifecycleOwner(),myProfileResponse -> {
                    Log.d("",myProfileResponse.getMessage());

                });
            }
        };
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(Postrecycle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    /**
     * Called by the adapter when a row's done button is pressed. The id is the job's id. The title
     * comes from the row's EditText, while the company comes from the adapter's list, which the
     * row's text watcher keeps updated.
     */
    @Override
    public void onClickAtButton(int id, String title, String company) {
        updateJobRequest = new UpdateJobRequest();
        myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);
        updateJobRequest.setUserJobId(id);
        updateJobRequest.setJobTitle(title);
        updateJobRequest.setCompany(company);

        myProfileViewModel.getUpdatejop(updateJobRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
        myProfileViewModel.InsertJopLiveData.observe(getViewLifecycleOwner(), myProfileResponse -> {
            Log.d("getUpdatejop", myProfileResponse.getMessage());
            Toast.makeText(requireActivity(),myProfileResponse.getMessage(),Toast.LENGTH_LONG).show();


        });

    }



    @Override
    public void onBody(String bbody) {
        Log.d("bbodyjop",bbody);
    }
    /**
     * Upper-cases only the first character and leaves the rest as is. For example, "xyz" becomes
     * "Xyz" and "aBC" becomes "ABC". Null or empty input is returned unchanged. toUpperCase uses
     * the default locale.
     */
    public static String capitalize(String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return inputString;
        }

        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1);
    }
    public void SetValidation()
    {
        if (input_fristname.getText().toString().isEmpty()) {
            input_fristname.setError(getResources().getString(R.string.name_error));
            isNameValid=false;
        }
        else {
            isNameValid=true;
        }
        if (input_lastname.getText().toString().isEmpty()) {
            input_lastname.setError(getResources().getString(R.string.name_error2));
            isName2lValid=false;

        }else {
            isName2lValid=true;
        }
        if (input_phone.getText().toString().isEmpty()) {

            input_phone.setError(getResources().getString(R.string.phone_error));
            isPhoneValid=false;

        }else {
            isPhoneValid=true;
        }
        if (input_email.getText().toString().isEmpty()) {

            input_email.setError(getResources().getString(R.string.Emailll));
            isemailValid=false;

        }else {
            isemailValid=true;
        }
        if (!input_email.getText().toString().contains("@")) {

            input_email.setError(getResources().getString(R.string.Emailll));
            emailValid=false;

        }else {
            emailValid=true;
        }
        if (!input_email.getText().toString().contains(".")) {

            input_email.setError(getResources().getString(R.string.Emailll));
            isemail=false;

        }else {
            isemail=true;
        }

        // All six flags must be true before anything is sent.
        if (isNameValid  && isPhoneValid && isName2lValid && isemailValid && isemail && emailValid) {
            myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);
            myProfileRequest.setMobile(input_phone.getText().toString());
            myProfileRequest.setFirstName(capitalize(input_fristname.getText().toString()));
            myProfileRequest.setLastName(capitalize(input_lastname.getText().toString()));
            myProfileRequest.setEmail(input_email.getText().toString());
            myProfileViewModel.getMyProfile(myProfileRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
            myProfileViewModel.MyProfileLiveData.observe(getViewLifecycleOwner(), new Observer<MyProfileResponse>() {
                @Override
                public void onChanged(MyProfileResponse myProfileResponse) {
                    Savedata = myProfileResponse.getMessage();
                    // The match is exact and case-sensitive. Any other message keeps the user on
                    // this screen.
                    if (Savedata.equals("updated Successfully"))
                    {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.flFragment, new Profile());
                        transaction.addToBackStack("Profile").commit();
                    }
                    Log.d("myProfileResponsemassage",myProfileResponse.getMessage());
                }
            });
            // The photo is sent only if one was picked in this fragment. Its reply arrives on
            // InsertJopLiveData; both observers here see this save's profile reply.
            if (iiimgString!=null)
            {
                editPhotoRequest = new EditPhotoRequest();
                myProfileViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyProfileViewModel.class);
                editPhotoRequest.setProfilePic("data:image/png;base64,"+iiimgString);
                Log.d("photo img","data:image/png;base64,"+iiimgString);
                myProfileViewModel.getEditPhoto(editPhotoRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
                myProfileViewModel.MyProfileLiveData.observe(getViewLifecycleOwner(), new Observer<MyProfileResponse>() {
                    @Override
                    public void onChanged(MyProfileResponse myProfileResponse) {
                        Saveimg =  myProfileResponse.getMessage();
                        Log.d("Editimgrequest",myProfileResponse.getMessage());
                    }
                });
            }
        }

    }

}
