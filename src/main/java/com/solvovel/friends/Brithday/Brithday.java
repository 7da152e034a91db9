package com.solvovel.friends.Brithday;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.PictureOfThemesRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.PictureOfThemResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment where the user writes a birthday greeting. The user picks themselves or a connection as
 * the greeting person and picks a theme image as the preview background. The preview is captured
 * to an image file, and its Base64 form is sent as the event template.
 */
public class Brithday extends Fragment implements Connection_Adapter.Connection_AdapterListener,
        BrithdayAdapter.Brithday_AdapterListener {

    ImageView MoreDrawer, back_btn;
    private RadioGroup radioGroup;
    TextInputLayout GreetingPerson;
    EditText input_GreetingPerson, input_GreetingText;
    RadioButton Forme, AnotherPerson;
    RecyclerView connection_rec, Postrecycle;
    /**
     * Becomes true when a Preview shows the card, and false again with each new view and its new
     * preview dialog. Add goes ahead only once it is true.
     */
    boolean state = false;
    String id, greetingPersonId, Greetingperson;
    List<GetConnectionsResponse> nn;
    Button Add, Preview;
    MyConnectionViewModel myConnectionViewModel;
    BrithdayAdapter brithdayAdapter;
    PictureOfThemesRequest pictureOfThemesRequest;
    OtherEventViewModel otherEventViewModel;
    AddOtherEventRequest addOtherEventRequest;
    List<GetConnectionsResponse> getConnectionsResponseList;
    /**
     * Filled only when the media scan callback completes. Until then it holds null.
     */
    String iiimgString;
    private static final int STORAGE_PERMISSION_CODE = 1;
    Dialog dialog;
    boolean GreetingText;
    boolean GreetPerson;
    /**
     * Event_Id is parsed with Integer.parseInt when sending, so it must stay a decimal string. "0"
     * sends event id 0.
     */
    String Event_Id = "0", description, greetingPerson;
    TextView textdescription, textperson;
    Bitmap decodedByte;
    ArrayList<BrithdayModel> profileitem;
    LinearLayout background;
    public Brithday() {
        // Required empty public constructor
    }

    /**
     * These values live only in fields. If the system recreates the fragment, it uses the empty
     * constructor and they are null.
     */
    public Brithday(String description, String greetingPerson, String greetingPersonId, String id) {
        this.description = description;
        this.greetingPerson = greetingPerson;
        this.greetingPersonId = greetingPersonId;
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_brithday, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MoreDrawer = (ImageView) view.findViewById(R.id.MoreDrawer);
        nn = new ArrayList<>();
        getConnectionsResponseList = new ArrayList<>();
        connection_rec = (RecyclerView) view.findViewById(R.id.connection_rec);

        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new More());
                fragmentTransaction.addToBackStack("More").commit();
            }
        });
        radioGroup = view.findViewById(R.id.idRVLanguages);
        GreetingPerson = (TextInputLayout) view.findViewById(R.id.GreetingPerson);
        input_GreetingPerson = view.findViewById(R.id.input_GreetingPerson);
        input_GreetingText = view.findViewById(R.id.input_GreetingText);
        Forme = (RadioButton) view.findViewById(R.id.Forme);
        connection_rec.setLayoutManager(new LinearLayoutManager(requireActivity()));
        AnotherPerson = view.findViewById(R.id.AnotherPerson);
        // The preview dialog and its views are built once per view creation and reused by every
        // Preview click. Its background view is the one later captured to a file.
        dialog = new Dialog(requireActivity());
        state = false;
        dialog.setContentView(R.layout.photo);
        textdescription = dialog.findViewById(R.id.textdescription);
        textperson = dialog.findViewById(R.id.textperson);
        background = (LinearLayout) dialog.findViewById(R.id.background);
        connection_rec.setVisibility(View.GONE);
        GreetingPerson.setVisibility(View.GONE);
        Add = (Button) view.findViewById(R.id.Add);
        input_GreetingText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit to the greeting text hides the connection picker.
            @Override
            public void afterTextChanged(Editable s) {
                connection_rec.setVisibility(View.GONE);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) view.findViewById(checkedId);
                Log.d("changeid", "" + radioGroup.getCheckedRadioButtonId());
                if (radioGroup.getCheckedRadioButtonId() == R.id.Forme) {
                    connection_rec.setVisibility(View.GONE);
                    GreetingPerson.setVisibility(View.GONE);
                    // First and second name joined by one space, e.g. "Sam" and "Lee" give "Sam
                    // Lee".
                    Greetingperson = Preferance.getInstance(requireActivity()).getFirstName() + " " + Preferance.getInstance(requireActivity()).getSecondName();
                    input_GreetingPerson.setText(Greetingperson);
                    // addOtherEventRequest is created further down in this method, but this
                    // listener fires only on user checks after onViewCreated returns, so it is set
                    // by then. parseInt throws if the stored id is not a decimal integer.
                    addOtherEventRequest.seteGreetingPersonV(Integer.parseInt(Preferance.getInstance(requireActivity()).getId()));
                } else {
                    GreetingPerson.setVisibility(View.VISIBLE);
                    connection_rec.setVisibility(View.VISIBLE);

                    input_GreetingPerson.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            myConnectionViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyConnectionViewModel.class);
                            myConnectionViewModel.GetConnections(1, "Bearer " + Preferance.getInstance(getContext()).getToken());
                            // Setting the empty nn list before observing makes the observer draw
                            // an empty picker first, until a later value replaces it.
                            myConnectionViewModel.GetConnectionsLiveData.setValue(nn);
                            Log.d("TYTY", "Bearer " + Preferance.getInstance(getContext()).getToken());

                            // Bound to the view lifecycle, so updates stop when this fragment's
                            // view is destroyed.
                            myConnectionViewModel.GetConnectionsLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetConnectionsResponse>>() {
                                @Override
                                public void onChanged(List<GetConnectionsResponse> getConnectionsResponseList) {
                                    Connection_Adapter connection_adapter = new Connection_Adapter(getContext(), getConnectionsResponseList, Brithday.this);
                                    connection_rec.setAdapter(connection_adapter);
                                }
                            });


                        }
                    });
                }
            }
        });
        Postrecycle = (RecyclerView) view.findViewById(R.id.brith_rec);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        Postrecycle.setLayoutManager(layoutManager);
        pictureOfThemesRequest = new PictureOfThemesRequest();
        // The cast requires the host context to be a FragmentActivity. The view model is shared at
        // activity scope.
        otherEventViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(OtherEventViewModel.class);
        pictureOfThemesRequest.setType("birthday");
        otherEventViewModel.getPictureOfThemes(pictureOfThemesRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
        otherEventViewModel.PictureOfThemesLiveData.observe(getViewLifecycleOwner(), new Observer<PictureOfThemResponse>() {
            @Override
            public void onChanged(PictureOfThemResponse pictureOfThemResponse) {
                brithdayAdapter = new BrithdayAdapter(getContext().getApplicationContext(), pictureOfThemResponse, Brithday.this);
                Postrecycle.setAdapter(brithdayAdapter);
                Log.d("PictureOfThemResponse", pictureOfThemResponse.toString());
            }
        });
        Preview = (Button) view.findViewById(R.id.Preview);
        Preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
            }
        });
        addOtherEventRequest = new AddOtherEventRequest();
        // Stays 0 until a greeting person is chosen through the radio group or the connection
        // list.
        addOtherEventRequest.seteGreetingPersonV(0);
        // Opened with an event to edit: the form shows it, and Yes updates that event.
        if (id != null) {
            input_GreetingText.setText(description);
            input_GreetingPerson.setText(greetingPerson);
            addOtherEventRequest.seteGreetingPersonV(Integer.parseInt(greetingPersonId));
            Event_Id = id;
        }
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetValidation();
            }
        });
    }


    @Override
    public void onClickAtOKButton(String name, String id_pp) {
        input_GreetingPerson.setText(name);
        // Connection ids arrive as strings. parseInt throws on a non-numeric id.
        addOtherEventRequest.seteGreetingPersonV(Integer.parseInt(id_pp));

    }

    /**
     * Copies the current texts into the dialog on every show, so the preview matches the inputs.
     */
    public void custompreviwDialogg() {
        textdescription.setText(input_GreetingText.getText().toString());
        textperson.setText(input_GreetingPerson.getText().toString());

        dialog.show();

    }


    /**
     * Saves the rendered view under Pictures/Handcare as <millis>.jpg. Returns null only when the
     * directory cannot be created. A write failure is logged, and the File is still returned.
     */
    private File saveBitMap(View drawView) throws IOException {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Handcare");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }
        Log.i("TAggggggG", String.valueOf(pictureFile.toURI().getPath()));
        // The Base64 string for the request is produced later, in the scan callback, not here.
        scanGallery(requireActivity(), pictureFile.getAbsolutePath());
        return pictureFile;
    }

    /**
     * Encodes as JPEG at quality 100. NO_WRAP keeps the output on one line for the data URI. A
     * decoded copy is also kept in decodedByte.
     */
    public String toBase64(Bitmap bitmap) {
        //تحويل الصورة الى ستيرينق
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] imageBytes = bos.toByteArray();
        decodedByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    private Bitmap getBitmapFromView(View view) {
        // Size comes from the current layout. createBitmap throws IllegalArgumentException if
        // width or height is 0, so the view must already be laid out.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background the canvas is filled white, so the output has no transparent areas.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        //ارجاع الحفظ كبتماب
                        public void onScanCompleted(String path, Uri uri) {
                            Bitmap bitmap = null;
                            try {
                                // Reads back the scanned file through its content uri and keeps
                                // its Base64 form; an unreadable file, no uri or a gone fragment
                                // leaves it as it was.
                                bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            iiimgString = toBase64(bitmap);
                            Log.d("photoimg1", iiimgString);
                            Log.i("TAggggggGeeee", String.valueOf(uri));

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickAtOKButton(String name) {
        // Here name is the theme image address from BrithdayAdapter. It becomes the preview
        // dialog's background.
        setImagebackground(background, name);

        Log.d("intimg", String.valueOf(name));
    }

    /**
     * Downloads synchronously on the calling thread and sets the bitmap as the view background. IO
     * errors are only logged and leave the background unchanged.
     */
    public static void setImagebackground(View view, String url) {
        try {
            // Permitting everything lets the network call below run on the main thread without
            // StrictMode stopping it. The relaxed policy stays on that thread afterward.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            view.setBackgroundDrawable(new BitmapDrawable(myBitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void checkPermission(String permission, int requestCode) {
        // This method opens the preview only on the already-granted path.
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, requestCode);
        } else {
            state = true;
            custompreviwDialogg();
            Toast.makeText(requireActivity(), "Permission already granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation dialog. "Yes" builds the add-event request from the current inputs and the
     * captured image, then sends it.
     */
    public void customExitDialog() {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView yesTextView = (TextView) dialog.findViewById(R.id.textViewYes);
        TextView noTextView = (TextView) dialog.findViewById(R.id.textViewNo);
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherEventViewModel = ViewModelProviders.of(requireActivity()).get(OtherEventViewModel.class);
                addOtherEventRequest.seteDescriptionV(input_GreetingText.getText().toString());
                addOtherEventRequest.seteGreetingPersonNameV(input_GreetingPerson.getText().toString());
                addOtherEventRequest.seteTypeV("birthday");
                // Encodes the previewed card as it is now; the scan callback may never run.
                addOtherEventRequest.seteTempleteV("data:image/png;base64," + toBase64(getBitmapFromView(background)));
                addOtherEventRequest.setEventId(Integer.parseInt(Event_Id));
                otherEventViewModel.getOtherEvent(addOtherEventRequest, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
                // Owned by this view, so the observer outlives this dialog but not the form.
                // Navigation to Home happens only when the message is exactly "Saved Successfully".
                // Otherwise the server message is toasted.
                otherEventViewModel.OtherEventLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                    @Override
                    public void onChanged(InsertJopResponse insertJopResponse) {
                        if (insertJopResponse.getMessage().equals("Saved Successfully")) {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.flFragment, new HomeFragment());
                            ft.addToBackStack("Home").commit();

                        } else {
                            Toast.makeText(requireActivity(), insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
                // Dismissed right after sending. The result is handled by the observer above.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both fields are checked before state, so each empty field shows its own error at once.
     */
    public void SetValidation() {


        if (input_GreetingPerson.getText().toString().isEmpty()) {
            input_GreetingPerson.setError(getString(R.string.GreetingPerson));
            GreetPerson = false;
        } else {
            GreetPerson = true;

        }
        if (input_GreetingText.getText().toString().isEmpty()) {
            input_GreetingText.setError(getString(R.string.GreetingText));
            GreetingText = false;
        } else {
            GreetingText = true;

        }
        // Needs both texts and a prior Preview. A failed image save still opens the confirmation
        // dialog.
        if (GreetPerson && GreetingText && state) {

            File file = null;
            try {
                file = saveBitMap(background);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                Log.i("TAG", "Drawing saved to the gallery!");
            } else {
                Log.i("TAG", "Oops! Image could not be saved.");
            }
            customExitDialog();

        } else {
            // With no stored language no hint is shown. Any language other than "ar" gets the
            // English hint.
            if (Preferance.getInstance(requireActivity()).getlanguage()!=null) {
                if (Preferance.getInstance(requireActivity()).getlanguage().equals("ar")) {
                    Toast.makeText(requireActivity(), "اضغط على معاينة", Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(requireActivity(), "inter to preview", Toast.LENGTH_SHORT).show();

                }
            }
        }

    }

}
