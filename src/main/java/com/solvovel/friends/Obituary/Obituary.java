package com.solvovel.friends.Obituary;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Brithday.BrithdayAdapter;
import com.solvovel.friends.Brithday.OtherEventViewModel;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.AddObituaryRequest;
import com.solvovel.friends.Request.PictureOfThemesRequest;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.PictureOfThemResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for composing an obituary. It has form fields, a horizontal template picker, a preview
 * dialog inflated from obituary_template, and submission. The adapter listener delivers the chosen
 * template image URL.
 */
public class Obituary extends Fragment implements BrithdayAdapter.Brithday_AdapterListener {
    RecyclerView Postrecycle;
    BrithdayAdapter brithdayAdapter;
    OtherEventViewModel otherEventViewModel;
    Dialog dialog;
    TextView DeceasedName, solacedetails, fundetails, telegraphname, whatsapp, input_EventDescription, solTimo, fundatee, soldatee, funTimo, solTimeee, startTimeee;
    TextView input_LocationFun, input_Locationsol, fundate, soldate, input_Deceased, input_TelegraphWhatsApp, input_TelegraphFacebook, input_TelegraphName;
    PictureOfThemesRequest pictureOfThemesRequest;
    LinearLayout background;
    AddObituaryRequest addObituaryRequest;
    ImageView MoreDrawer;
    Button Add;
    String ImgTemp;
    Bitmap decodedByte;
    LinearLayout funstarttime, funlineardate, sollineardate, solstarttime;
    ObituaryViewModel obituaryViewModel;


    boolean Deceased, DateFun, LocationFun, StartTimeFun, Locationsol, SolaceStartTime, SolaceDate, TelegraphName, TelegraphFacebook, TelegraphWhatsApp, EventDescription;
    private static final int STORAGE_PERMISSION_CODE = 1;
    ArrayList<ObituaryModel> profileitem;
    /**
     * Set to true only when Preview shows the card, and reset with each new view and its new
     * preview dialog. SetValidation refuses to submit until the card has been previewed once.
     */
    boolean state = false;
    Button Preview;

    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        MoreDrawer = view.findViewById(R.id.MoreDrawer);
        input_Deceased = view.findViewById(R.id.input_Deceased);
        input_LocationFun = view.findViewById(R.id.input_LocationFun);
        funstarttime = view.findViewById(R.id.funstarttime);
        funlineardate = view.findViewById(R.id.funlineardate);
        input_Locationsol = view.findViewById(R.id.input_Locationsol);
        sollineardate = view.findViewById(R.id.sollineardate);
        solstarttime = view.findViewById(R.id.solstarttime);
        solTimeee = view.findViewById(R.id.solTimeee);
        solTimo = view.findViewById(R.id.solTimo);
        soldate = view.findViewById(R.id.soldate);
        soldatee = view.findViewById(R.id.soldatee);
        fundate = view.findViewById(R.id.fundate);
        funTimo = view.findViewById(R.id.funTimo);
        startTimeee = view.findViewById(R.id.startTimeee);
        fundatee = view.findViewById(R.id.fundatee);
        input_EventDescription = view.findViewById(R.id.input_EventDescriptionnn);
        input_TelegraphWhatsApp = view.findViewById(R.id.input_TelegraphWhatsApp);
        input_TelegraphName = view.findViewById(R.id.input_TelegraphName);

        // The preview dialog is built once per view and reused. Its background layout is the view
        // that saveBitMap captures, so the template and texts must be applied to it before Add.
        dialog = new Dialog(requireActivity());
        state = false;
        dialog.setContentView(R.layout.obituary_template);
        background = dialog.findViewById(R.id.background);
        DeceasedName = dialog.findViewById(R.id.DeceasedName);
        solacedetails = dialog.findViewById(R.id.solacedetails);
        fundetails = dialog.findViewById(R.id.fundetails);
        telegraphname = dialog.findViewById(R.id.telegraphname);
        whatsapp = dialog.findViewById(R.id.whatsapp);
        // Unlike its neighbours, this field comes from the fragment layout, not from the dialog.
        input_TelegraphFacebook = view.findViewById(R.id.input_TelegraphFacebook);


        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flFragment, new More());
                transaction.addToBackStack("More").commit();

            }
        });

        funlineardate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fundate.setVisibility(View.VISIBLE);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. Month and day are not
                                // zero-padded, so single-digit values stay one digit wide.
                                fundate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }

        });

        sollineardate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                soldate.setVisibility(View.VISIBLE);
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                soldate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }

        });
        funstarttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                 startTimeee.setVisibility(View.VISIBLE);
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // time picker dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(requireActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Only hour and minute are replaced on the Calendar captured at
                                // click time. The date part stays today's, and the format ignores
                                // it.
                                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                c.set(Calendar.MINUTE, minute);

                                // HH:mm always yields 24-hour text even though the picker shows
                                // 12-hour mode. For example, 2:05 PM is stored as "14:05".
                                startTimeee.setText(new SimpleDateFormat("HH:mm").format(c.getTime()));
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }

        });
        solstarttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                solTimeee.setVisibility(View.VISIBLE);

                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // time picker dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(requireActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                c.set(Calendar.MINUTE, minute);

                                solTimeee.setText(new SimpleDateFormat("HH:mm").format(c.getTime()));
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }

        });

        Postrecycle = view.findViewById(R.id.Obituary_rec);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        Postrecycle.setLayoutManager(horizontalLayoutManagaer);

        pictureOfThemesRequest = new PictureOfThemesRequest();
        // Scoped to the activity, so the theme result survives recreation of this fragment and is
        // shared with others that request it from the same activity.
        otherEventViewModel = ViewModelProviders.of(getActivity()).get(OtherEventViewModel.class);
        pictureOfThemesRequest.setType("obituary");
        otherEventViewModel.getPictureOfThemes(pictureOfThemesRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
        otherEventViewModel.PictureOfThemesLiveData.observe(getViewLifecycleOwner(), new Observer<PictureOfThemResponse>() {
            @Override
            public void onChanged(PictureOfThemResponse pictureOfThemResponse) {
                // A fresh adapter is built on every emission. The application context is passed,
                // and this fragment receives the template clicks.
                brithdayAdapter = new BrithdayAdapter(getContext().getApplicationContext(), pictureOfThemResponse, Obituary.this);
                Postrecycle.setAdapter(brithdayAdapter);
                Log.d("PictureOfThemweedingResponse", pictureOfThemResponse.toString());

            }
        });

        Preview = (Button) view.findViewById(R.id.Preview);
        Preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // checking for Permission to save image in external storage
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
            }
        });

        Add = view.findViewById(R.id.Add);
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetValidation();

            }
        });

    }

    /**
     * Copies the current form values into the preview dialog's text views, then shows it.
     */
    public void custompreviwDialogg() {


        DeceasedName.setText(input_Deceased.getText().toString());
        fundetails.setText("    The funeral will take place " + fundate.getText().toString() + "\n" + startTimeee.getText().toString() + " from the " + input_LocationFun.getText().toString());
        solacedetails.setText("THE " + input_Deceased.getText().toString() + " FAMILY INVITES YOU TO JOIN THEM FOR \n A FUNERAL SERVICE TO BE HELD AT " + input_Locationsol.getText().toString() + "\n " + soldate.getText().toString() + " | " + solTimeee.getText().toString());
        telegraphname.setText("Telegraph Name : " + input_TelegraphName.getText().toString());
        whatsapp.setText("Telegraph WhatsApp: " + input_TelegraphWhatsApp.getText().toString());
        dialog.show();
    }


    /**
     * Asks for confirmation. Only "yes" builds and sends the request, and "no" just closes the
     * dialog.
     */
    public void customExitDialog() {

        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView yes = (TextView) dialog.findViewById(R.id.textViewYes);
        TextView no = (TextView) dialog.findViewById(R.id.textViewNo);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addObituaryRequest = new AddObituaryRequest();
                obituaryViewModel = ViewModelProviders.of(requireActivity()).get(ObituaryViewModel.class);

                addObituaryRequest.seteDescriptionV(input_EventDescription.getText().toString());
                addObituaryRequest.seteDateV(fundate.getText().toString());
                // The deceased id is always sent as 0. Only the name identifies the person.
                addObituaryRequest.seteDeceasedIdV(0);
                // The previewed card is encoded now, not by the media-scan callback. toBase64
                // uses NO_WRAP, so the data URI contains no line breaks.
                addObituaryRequest.seteTempleteV("data:image/png;base64," + toBase64(getBitmapFromView(background)));
                addObituaryRequest.seteLocationV(input_LocationFun.getText().toString());
                addObituaryRequest.seteSolaceDateV(soldate.getText().toString());
                addObituaryRequest.seteSolaceLocationV(input_Locationsol.getText().toString());
                addObituaryRequest.seteStartTimeV(startTimeee.getText().toString());
                addObituaryRequest.seteSolaceTimeV(solTimeee.getText().toString());
                addObituaryRequest.seteTelegraphFacebookV(input_TelegraphFacebook.getText().toString());
                addObituaryRequest.seteTelegraphNameV(input_TelegraphName.getText().toString());
                addObituaryRequest.seteDeceasedNameV(input_Deceased.getText().toString());
                addObituaryRequest.seteTelegraphWhatsappV(input_TelegraphWhatsApp.getText().toString());

                obituaryViewModel.getObituary(addObituaryRequest, "Bearer " + Preferance.getInstance(requireActivity()).getToken());

                // Success is decided by exact match on the message "Saved Successfully". Any other
                // message is shown as a long toast. Owned by this view, so a reply after the form
                // is left is dropped.
                obituaryViewModel.ObituaryLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                    @Override
                    public void onChanged(InsertJopResponse insertJopResponse) {
                        if (insertJopResponse.getMessage().equals("Saved Successfully")) {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.flFragment, new HomeFragment());
                            transaction.addToBackStack("Home").commit();

                        } else {
                            Toast.makeText(requireActivity(), insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // The dialog closes at once. The server result arrives later through the observer.
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_obituary, container, false);
    }

    @Override
    public void onClickAtOKButton(String imge) {
        // Receives the image URL picked in the adapter and makes it the preview background.
        setImagebackground(background, imge);
    }

    /**
     * Fetches and decodes the image on the calling thread. On IOException the background is left
     * unchanged.
     */
    public static void setImagebackground(View v, String url) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.
                    ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).
                    openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            v.setBackgroundDrawable(new BitmapDrawable(myBitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void checkPermission(String permission, int requestCode) {
        // checking of permissions.
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            // requesting permissions if not provided.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, requestCode);
        } else {
            state = true;
            custompreviwDialogg();
            Toast.makeText(requireActivity(), "Permission already granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures drawView into a timestamp-named file under Pictures/Handcare. Returns null only
     * when that directory cannot be created. A failed write is logged, and the file is still
     * returned and scanned.
     */
    private File saveBitMap(View drawView) throws IOException {

        File pictureFileDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "Handcare");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();

            if (!isDirectoryCreated) {

                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }

        // The name comes from milliseconds alone, so two saves in the same millisecond would share
        // a file.
        String filename = pictureFileDir.getPath() +
                File.separator + System.currentTimeMillis() + ".jpg";


        File pictureFile = new File(filename);

        Bitmap bitmap = getBitmapFromView(drawView);
        try {

            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }

        Log.i("TAggggggG", String.valueOf(pictureFile.toURI().getPath()));


        // Scanning registers the file with the media store. Its callback reads the file back and
        // produces ImgTemp.
        scanGallery(requireActivity(), pictureFile.getAbsolutePath());
        return pictureFile;
    }


    /**
     * Re-encodes the bitmap as JPEG at full quality and returns NO_WRAP base64. As a side effect,
     * it stores a decoded copy in decodedByte.
     */
    public String toBase64(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        decodedByte = BitmapFactory.decodeByteArray(byteArrayImage, 0, byteArrayImage.length);

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);


        return encodedImage;
    }

    /**
     * The view must already be laid out. A zero width or height makes createBitmap throw
     * IllegalArgumentException. The background, or white when there is none, is drawn first so the
     * content lands on top.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();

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
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                    } catch (Exception e) {
                        // An unreadable file, no uri or a gone fragment leaves ImgTemp as it was.
                        e.printStackTrace();
                        return;
                    }

                    ImgTemp = toBase64(bitmap);

                    Log.d("photoimg1", ImgTemp);
                    Log.i("TAggggggGeeee", String.valueOf(uri));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every field is checked with no early exit, so all errors appear at once. Errors for picked
     * dates and times go on their label views, because the value views are not typed into. The
     * Telegraph and description fields are not required.
     */
    public void SetValidation() {
        if (input_Deceased.getText().toString().isEmpty()) {
            input_Deceased.setError(getString(R.string.DeceasedName));
            Deceased = false;
        } else {

            Deceased = true;
        }

        if (input_LocationFun.getText().toString().isEmpty()) {
            input_LocationFun.setError(getString(R.string.Location));
            LocationFun = false;
        } else {
            LocationFun = true;
        }

        if (fundate.getText().toString().isEmpty()) {
            fundatee.setError(getString(R.string.Date));
            DateFun = false;
        } else {
            DateFun = true;
        }
        // Both the solace and the funeral time must be non-empty.
        if (solTimeee.getText().toString().isEmpty()) {
            solTimo.setError(getString(R.string.yourStartTime));
            SolaceStartTime = false;
        } else {
            SolaceStartTime = true;

        }

        if (startTimeee.getText().toString().isEmpty()) {
            funTimo.setError(getString(R.string.yourStartTime));
            StartTimeFun = false;
        } else {
            StartTimeFun = true;

        }
        if (soldate.getText().toString().isEmpty()) {
            soldatee.setError(getString(R.string.Date));
            SolaceDate = false;
        } else {
            SolaceDate = true;
        }
        if (input_Locationsol.getText().toString().isEmpty()) {
            input_Locationsol.setError(getString(R.string.Location));
            Locationsol = false;
        } else {
            Locationsol = true;
        }


        // Besides the required fields, Preview must have been pressed once. A failed image save
        // does not stop the confirmation dialog.
        if (Locationsol && state && SolaceDate && SolaceStartTime && StartTimeFun && Deceased && DateFun && LocationFun) {
            File imageFile = null;
            try {
                imageFile = saveBitMap(background);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null here means the directory could not be created.
            if (imageFile != null) {
                Log.i("TAG", "Drawing saved to the gallery!");
            } else {
                Log.i("TAG", "Oops! Image could not be saved.");
            }

            customExitDialog();

        } else {
            // No prompt is shown when no language preference is stored. "ar" gets the Arabic text,
            // and any other value gets the English one.
            if (Preferance.getInstance(requireActivity()).getlanguage() != null) {
                if (Preferance.getInstance(requireActivity()).getlanguage().equals("ar")) {
                    Toast.makeText(requireActivity(), "اضغط على معاينة", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(requireActivity(), "inter to preview", Toast.LENGTH_SHORT).show();
                }
            }


        }
    }
}
