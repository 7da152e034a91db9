package com.solvovel.friends.AddEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solvovel.friends.Brithday.Brithday;
import com.solvovel.friends.More.More;
import com.solvovel.friends.Newborn.Newborn;
import com.solvovel.friends.Obituary.Obituary;
import com.solvovel.friends.R;
import com.solvovel.friends.Wedding.Wedding;

/**
 * Menu of event types. Each card swaps this fragment out of R.id.flFragment and puts the swap on
 * the back stack, so Back returns here.
 */
public class AddEvent extends Fragment {
    CardView Obituary_btn, Wedding_btn, Birthday_btn,newborn_btn;
    ImageView MoreDrawer,back_btn;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getActivity() is only non-null while attached, so this must run after the view exists
        // and not from a detached callback.
        View activityView = getActivity().getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
        // earlier are cleared here.
        activityView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);    // Dark Status Bar icons

        Birthday_btn = view.findViewById(R.id.Birthday_btn);
        newborn_btn = view.findViewById(R.id.newborn_btn);

        newborn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addToBackStack is what lets Back restore this menu; without it the replaced
                // fragment would be discarded.
                FragmentTransaction fr = getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new Newborn());
                fr.addToBackStack( "Newborn" ).commit();
            }
        });

        Birthday_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fr = getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new Brithday());
                fr.addToBackStack( "Brithday" ).commit();
            }
        });

        MoreDrawer = view.findViewById(R.id.MoreDrawer);

        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fr = getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new More());
                // This transaction is recorded as "HomeFragment", not "More"; any popBackStack by
                // name must use this string.
                fr.addToBackStack( "HomeFragment" ).commit();
            }
        });

        Wedding_btn = view.findViewById(R.id.Wedding_btn);

        Wedding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fr = getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new Wedding());
                fr.addToBackStack( "Wedding" ).commit();
            }
        });

        Obituary_btn = view.findViewById(R.id.Obituary_btn);

        Obituary_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fr = getFragmentManager().beginTransaction();
                fr.replace(R.id.flFragment, new Obituary());
                fr.addToBackStack( "Obituary" ).commit();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_add_event, container, false);
    }
}
