package com.solvovel.friends.Wedding;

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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Brithday.BrithdayAdapter;
import com.solvovel.friends.Brithday.OtherEventViewModel;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.AddWeddingRequest;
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
 * Form for a wedding event. The user picks a theme image, previews the card in a dialog, saves
 * that card as a picture, then submits the fields together with the card encoded as Base64.
 */
public class Wedding extends Fragment implements BrithdayAdapter.Brithday_AdapterListener {
    WeddingViewModel weddingViewModel;
    TextView input_GroomsName,input_BridesName,date,datee,startTimo,Timo,startTimeee,
            Timeee,input_EventDescription,input_EndTime,input_TelegraphName,input_TelegraphFacebook,
            input_TelegraphWhatsApp,input_EventDate,input_StartTime,input_EventLocation;
    LinearLayout background,leanerstarttime,leanerdate,linearendtime;
    ArrayList<PictureOfThemResponse> profileitem;
    /**
     * Filled only from the media-scan callback after a card image is saved; it stays null until
     * that callback has run.
     */
    String ImgTemp;
    TextInputLayout EndTimeee;
    ImageView MoreDrawer,back_btn;
    Button Preview,Add;
     Bitmap decodedByte ;
    Dialog dialog;
    TextView groom,brids,date_temp,time_temp;

    BrithdayAdapter brithdayAdapter;
    /**
     * Set when Preview shows the card and cleared with each new view and its new preview dialog,
     * so Add proceeds only after the card has been previewed at least once for this view.
     */
    boolean state=false;
    AddWeddingRequest addWeddingRequest;
    RecyclerView Postrecycle;
    boolean GroomsName,BridesName,EventLocation,EventDate,StartTime;
    PictureOfThemesRequest pictureOfThemesRequest;
    OtherEventViewModel otherEventViewModel;


    private final static int STORAGE_PERMISSION_CODE = 1;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MoreDrawer=view.findViewById(R.id.MoreDrawer);
        input_GroomsName=view.findViewById(R.id.input_GroomsName);
        leanerstarttime=view.findViewById(R.id.leanerstarttime);
        linearendtime=view.findViewById(R.id.linearendtime);
        leanerdate=view.findViewById(R.id.leanerdate);
        date=view.findViewById(R.id.date);
        datee=view.findViewById(R.id.datee);
        input_BridesName=view.findViewById(R.id.input_BridesName);
        input_EventLocation=view.findViewById(R.id.input_EventLocation);
        Timo=view.findViewById(R.id.Timo);

        Timeee=view.findViewById(R.id.Timeee);

        startTimo=view.findViewById(R.id.startTimo);
        startTimeee=view.findViewById(R.id.startTimeee);

        input_EventDescription=view.findViewById(R.id.input_EventDescription);
        input_TelegraphName=view.findViewById(R.id.input_TelegraphName);
        input_TelegraphWhatsApp=view.findViewById(R.id.input_TelegraphWhatsApp);
        input_TelegraphFacebook=view.findViewById(R.id.input_TelegraphFacebook);


        // One preview dialog per view. Its template views are looked up once here and refilled by
        // custompreviwDialogg on every preview.
        dialog = new Dialog(requireActivity());
        state=false;
        dialog.setContentView(R.layout.wedding_template);
        groom=dialog.findViewById(R.id.groom);
        date_temp=dialog.findViewById(R.id.date_temp);
        time_temp=dialog.findViewById(R.id.time_temp);
        brids=dialog.findViewById(R.id.brids);
        background=dialog.findViewById(R.id.background);



        leanerdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date.setVisibility(View.VISIBLE);
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. There is no zero
                        // padding, so the fifth day of the third month becomes year-3-5.
                        date.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();

            }
        });

        linearendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timeee.setVisibility(View.VISIBLE);
                // Declared final so the callback below can set the chosen hour and minute on it.
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(requireActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                c.set(Calendar.MINUTE, min);
                                // The picker shows a 12-hour clock, but the text is stored in
                                // 24-hour HH:mm form, so 2:05 PM is saved as "14:05".
                                String myFeedDateFormat="HH:mm";
                                SimpleDateFormat dateFormat = new SimpleDateFormat(myFeedDateFormat);
                                String EndTime = dateFormat.format(c.getTime());
                                Timeee.setText(EndTime);
                            }
                        }, hour, minute, false);

                timePickerDialog.show();

            }
        });

        leanerstarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimeee.setVisibility(View.VISIBLE);
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(requireActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                c.set(Calendar.MINUTE, min);
                                // Uses the same 24-hour "HH:mm" text as the end time; validation
                                // and the preview read this value.
                                String myFeedDateFormat="HH:mm";
                                SimpleDateFormat dateFormat = new SimpleDateFormat(myFeedDateFormat);
                                String startTime = dateFormat.format(c.getTime());
                                startTimeee.setText(startTime);
                            }
                        }, hour, minute, false);

                timePickerDialog.show();

            }
        });

        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fr=getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new More());
                fr.addToBackStack("More").commit();

            }
        });

        Preview=view.findViewById(R.id.Preview);
        Preview.setOnClickListener(v -> {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE);
        });

        Add=view.findViewById(R.id.Add);
        Add.setOnClickListener(v -> {
            SetValidation();
        });

        Postrecycle=view.findViewById(R.id.Wedding_rec);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        Postrecycle.setLayoutManager(layoutManager);

        pictureOfThemesRequest=new PictureOfThemesRequest();
        // Scoped to the activity, so theme results are shared with other fragments that use the
        // same ViewModel. Observing with the view lifecycle drops the observer when this view is
        // destroyed.
        otherEventViewModel= ViewModelProviders.of(getActivity()).get(OtherEventViewModel.class);
        pictureOfThemesRequest.setType("wedding");
        otherEventViewModel.getPictureOfThemes(pictureOfThemesRequest,"Bearer "+ Preferance.getInstance(getContext()).getToken());
        otherEventViewModel.PictureOfThemesLiveData.observe(getViewLifecycleOwner(), new Observer<PictureOfThemResponse>() {
            @Override
            public void onChanged(PictureOfThemResponse pictureOfThemResponse) {
                // A new adapter is built on each emission, replacing the list shown.
                brithdayAdapter=new BrithdayAdapter(getContext().getApplicationContext(),pictureOfThemResponse,Wedding.this);
                Postrecycle.setAdapter(brithdayAdapter);
                Log.d("PictureOfThemweedingResponse",pictureOfThemResponse.toString());
            }
        });

    }
    /**
     * Copies the current form text into the template and shows it. Empty fields stay empty, so an
     * unfilled form gives "AT  IN ".
     */
    public void custompreviwDialogg() {
        groom.setText(input_GroomsName.getText().toString());
        brids.setText(input_BridesName.getText().toString());
        time_temp.setText("AT "+ startTimeee.getText().toString()+" "+ "IN "+input_EventLocation.getText().toString());
        date_temp.setText(date.getText().toString());
        dialog.show();
    }

    /**
     * Opens the preview only when the permission is already granted; when it is denied, this
     * method only sends the request.
     */
    public void checkPermission(String permission, int requestCode) {
        // Checking if permission is not granted
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, requestCode);
        } else {
            state=true;
            custompreviwDialogg();
            Toast.makeText(requireActivity(), "Permission already granted", Toast.LENGTH_SHORT).show();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wedding, container, false);
    }
    /**
     * Confirmation dialog. Yes builds the request from the current form, sends it and closes the
     * dialog.
     */
    public void customExitDialog() {

        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textViewYes = dialog.findViewById(R.id.textViewYes);
        TextView textViewNo= dialog.findViewById(R.id.textViewNo);

        textViewNo.setOnClickListener(view1 -> dialog.dismiss());
        textViewYes.setOnClickListener(v -> {

            addWeddingRequest = new AddWeddingRequest();
            weddingViewModel = ViewModelProviders.of(requireActivity()).get(WeddingViewModel.class);

            addWeddingRequest.seteGroomNameV(input_GroomsName.getText().toString());
            addWeddingRequest.seteTelegraphFacebookV(input_TelegraphFacebook.getText().toString());
            // Bride and groom ids are always sent as 0 from this screen.
            addWeddingRequest.seteBrideIdV(0);
            addWeddingRequest.seteGroomIdV(0);
            // Wraps the Base64 of the previewed card, encoded now, in a data-URI prefix.
            addWeddingRequest.seteTempleteV("data:image/png;base64,"+toBase64(getBitmapFromView(background)));
            addWeddingRequest.seteTelegraphWhatsappV(input_TelegraphWhatsApp.getText().toString());
            addWeddingRequest.seteTelegraphNameV(input_TelegraphName.getText().toString());
            addWeddingRequest.seteDescriptionV(input_EventDescription.getText().toString());
            addWeddingRequest.seteEndTimeV(Timeee.getText().toString());
            addWeddingRequest.seteStartTimeV(startTimeee.getText().toString());
            addWeddingRequest.seteDateV(date.getText().toString());
            addWeddingRequest.seteLocationV(input_EventLocation.getText().toString());
            addWeddingRequest.seteBrideNameV(input_BridesName.getText().toString());

            weddingViewModel.getWedding(addWeddingRequest,"Bearer "+ Preferance.getInstance(requireActivity()).getToken());

            // Observed with this view as owner, so a reply after the form is left is dropped;
            // getWedding made a fresh LiveData, so only this request's reply reaches it.
            weddingViewModel.WeddingLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                @Override
                public void onChanged(InsertJopResponse insertJopResponse) {
                    // Only this exact server message counts as success; any other message is shown
                    // as a toast.
                    if (insertJopResponse.getMessage().equals("Saved Successfully")){
                        FragmentTransaction fr=getFragmentManager().beginTransaction();
                        fr.replace(R.id.flFragment, new HomeFragment());
                        fr.addToBackStack("Home").commit();
                    }else {
                        Toast.makeText(requireActivity(), insertJopResponse.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog.dismiss();
        });
        dialog.show();

    }
    /**
     * Checks the required fields before the confirmation. Every check runs, so all empty fields
     * are flagged at once. End time, description and contact fields are not required.
     */
    public void SetValidation() {

        if (input_GroomsName.getText().toString().isEmpty()) {
            input_GroomsName.setError(getString(R.string.GroomsName));
            GroomsName=false;
        }else {
            GroomsName=true;
        }
        if (input_BridesName.getText().toString().isEmpty()) {
            input_BridesName.setError(getString(R.string.BridesName));
            BridesName=false;
        }else {
            BridesName=true;
        }
        if (input_EventLocation.getText().toString().isEmpty()) {
            input_EventLocation.setError(getString(R.string.EventLocation));
            EventLocation=false;
        }else {
            EventLocation=true;
        }
        if (date.getText().toString().isEmpty()) {
            // The error goes on the label view next to the picked date; likewise, the start-time
            // error goes on startTimo.
            datee.setError(getString(R.string.EventDate));
            EventDate=false;
        }else {
            EventDate=true;
        }
        if (startTimeee.getText().toString().isEmpty()) {
            startTimo.setError(getString(R.string.StartTime));
            StartTime=false;
        }else {
            StartTime=true;

        }
        // Besides the five fields, a preview must have been requested.
        if (StartTime&& EventDate && EventLocation && BridesName && GroomsName && state){
            File imagePath = null;
            try {
                // Needs the preview template to have been laid out. If the dialog was never shown,
                // it is 0×0, which createBitmap rejects.
                imagePath = saveBitMap(background);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imagePath!=null){
                Log.i("TAG", "Drawing saved to the gallery!");

            }else{
                Log.i("TAG", "Oops! Image could not be saved.");
            }
            // Runs whether or not saving worked.
            customExitDialog();

        } else if (Preferance.getInstance(requireActivity()).getlanguage() != null){

            if (Preferance.getInstance(requireActivity()).getlanguage().equals("ar")){
                Toast.makeText(requireActivity(),"اضغط على معاينة", Toast.LENGTH_SHORT).show();}
            else {
                Toast.makeText(requireActivity(), "inter to preview", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClickAtOKButton(String img) {
        setImagebackground(background, img);
        Log.d("intimg",String.valueOf(img));

    }
    /**
     * Downloads picUrl and sets it as the view's background. An IOException is only printed, and
     * the background is left unchanged.
     */
    public static void setImagebackground(View sourceView, String picUrl){
        try {
            // Allows the blocking download below on the calling thread; without it, the default
            // main-thread policy throws NetworkOnMainThreadException. The relaxed policy stays on
            // this thread afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url=new URL(picUrl);
            HttpURLConnection connection=(HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream=connection.getInputStream();
            Bitmap myBitmap= BitmapFactory.decodeStream(inputStream);
            Drawable d = new BitmapDrawable(myBitmap);
            sourceView.setBackgroundDrawable(d);

        }
        catch (IOException e) {e.printStackTrace();
        }
    }
    /**
     * Renders the view into a file under the public Pictures/Handcare folder and asks the media
     * scanner to index it. Returns null only when the folder can't be created. A failed write is
     * logged, and the file is still returned and scanned.
     */
    private File saveBitMap(View drawView) throws IOException{
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"Handcare");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if(!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        // The current time in milliseconds gives each save its own name.
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis()+".jpg";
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
        scanGallery(requireActivity(), pictureFile.getAbsolutePath());
        return pictureFile;

    }
    /**
     * Encodes as JPEG at quality 100. NO_WRAP keeps the Base64 on one line so it can follow the
     * data-URI prefix. A decoded copy is also kept in decodedByte.
     */
    public String toBase64( Bitmap bm)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
         decodedByte = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return  Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    private Bitmap getBitmapFromView( View view) {
        // Width and height must be non-zero, so the view has to be laid out first.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        // The white fill gives the image an opaque base where the view has no background.
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;



    }
    /**
     * After scanning, reads the indexed image back through MediaStore and stores its Base64 in
     * ImgTemp. This happens asynchronously, after saveBitMap has already returned. An unreadable
     * file, no uri or a gone fragment leaves ImgTemp as it was.
     */
    private void scanGallery( Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[] {path} , null,

                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Bitmap bitmap= null;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            ImgTemp=toBase64(bitmap);
                            Log.d("photoimg1",ImgTemp);
                            Log.i("TAggggggGeeee", String.valueOf(uri));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
