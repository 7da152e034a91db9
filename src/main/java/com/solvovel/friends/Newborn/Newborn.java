package com.solvovel.friends.Newborn;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvovel.friends.Brithday.BrithdayAdapter;
import com.solvovel.friends.Brithday.BrithdayModel;
import com.solvovel.friends.Brithday.OtherEventViewModel;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.PictureOfThemesRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Only inflates fragment_newborn. onViewCreated binds nothing, so none of the fields below are
 * assigned by this class and the screen has no behaviour attached.
 */
public class Newborn extends Fragment {
    RecyclerView Postrecycle;
    ImageView MoreDrawer;
    Button Preview, Add;


    TextView   textperson;

    RadioButton Forme, AnotherPerson;
    private RadioGroup radioGroup;
    ArrayList<BrithdayModel> profileitem;

    AddOtherEventRequest addOtherEventRequest;
    boolean GreetPerson;
    OtherEventViewModel otherEventViewModel;
    Dialog dialog;
    ImageView back_btn;
    private static final int STORAGE_PERMISSION_CODE = 1;
    PictureOfThemesRequest pictureOfThemesRequest;
    String Greetingperson;
    BrithdayAdapter brithdayAdapter;
    boolean GreetingText;
    String iiimgString;
    LinearLayout background;
    TextInputLayout GreetingPerson;
    TextView textdescription;
    EditText input_GreetingPerson, input_GreetingText;
    List<GetConnectionsResponse> nn;
    RecyclerView connection_rec;
    MyConnectionViewModel myConnectionViewModel;
    /**
     * Starts false and is not changed anywhere in this class.
     */
    boolean state = false;
    List<GetConnectionsResponse> getConnectionsResponseList;
    Bitmap decodedByte;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newborn, container, false);
        return v;


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }
}
