package com.solvovel.friends.MyConnection;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyConnection.Suggestion.SuggestionAdapter;
import com.solvovel.friends.MyConnection.Suggestion.SuggestionModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.SuggestionsRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.GetSuggestionsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Shows either the user's connections or contact-based suggestions in one RecyclerView. The two
 * header tabs swap which adapter it holds. Both lists are grouped by a key and shown in sorted key
 * order.
 */
public class MyConnection  extends Fragment {
    List<GetConnectionsResponse> Con ;
    List<GetSuggestionsResponse> Sug;
    List<GetConnectionsResponse> mmm=new ArrayList<>();
     List<SuggestionModel> SuggestionsList;
    List<MyConnectionModel> modelList;
    MyConnectionViewModel myConnectionViewModel;
    LinearLayout MyConnectionLinear;
    TextView Suggestionsname, MyConnectionname;
    Integer page,pagesuggestion;
    ImageView zerostate, MoreDrawer;
    MyConnectionAdapter parentItemAdapter;
    SuggestionAdapter suggestionAdapter;
    ProgressBar refresh;
    LinearLayout SuggestionsLinear;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    boolean isloading = false;
    GetSuggestionsResponse contactVO;
    List<GetSuggestionsResponse> contactVOList;
    List<String> contact;
    /**
     * countconnection and MyConnectionnum are static so ConnectionAdapter can lower the count and
     * rewrite the label after a delete.
     */
    public static int countconnection;
    List<GetSuggestionsResponse> mm=new ArrayList<>();
    ImageView back_btn;
    public static TextView MyConnectionnum;
    Iterator it;
    RecyclerView ParentRecyclerViewItem;
    SuggestionsRequest suggestionsRequest;
    String str;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Light status bar flag: the status bar icons are drawn dark, for a light background.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ParentRecyclerViewItem = view.findViewById(R.id.myconnectionrec);
        page=1;
        pagesuggestion=1;
        refresh=view.findViewById(R.id.refresh);
        MoreDrawer= view.findViewById(R.id.MoreDrawer);
        suggestionsRequest=new SuggestionsRequest();
        zerostate=view.findViewById(R.id.zerostate);
        parentItemAdapter = new MyConnectionAdapter(modelList);
        SuggestionsLinear=view.findViewById(R.id.SuggestionsLinear);
        MyConnectionLinear=view.findViewById(R.id.MyConnectionLinear);
        MyConnectionname=view.findViewById(R.id.MyConnectionname);
        MyConnectionnum=view.findViewById(R.id.MyConnectionnum);
        Suggestionsname=view.findViewById(R.id.Suggestionsname);
        ParentRecyclerViewItem.setLayoutManager(new LinearLayoutManager(requireActivity()));


        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction().replace(R.id.flFragment, new More());
                ft.addToBackStack("More").commit();
            }
        });



        // Scoped to the activity, so calls here and in ConnectionAdapter reach the same ViewModel
        // and the same LiveData.
        myConnectionViewModel = ViewModelProviders.of(requireActivity()).get(MyConnectionViewModel.class);
        myConnectionViewModel.GetConnections(page,"Bearer "+ Preferance.getInstance(requireActivity()).getToken());
        // Seeds the LiveData with the empty list mmm. An observer that receives this value before
        // a result arrives takes the zero-state branch.
        myConnectionViewModel.GetConnectionsLiveData.setValue(mmm);
        Parcelable listState = ParentRecyclerViewItem.getLayoutManager().onSaveInstanceState();
        ParentRecyclerViewItem.getLayoutManager().onRestoreInstanceState(listState);
        myConnectionViewModel.GetConnectionsLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetConnectionsResponse>>() {
            @Override
            public void onChanged(List<GetConnectionsResponse> getConnectionsResponseList) {
                // A fresh copy on every change. A later page is added to the connections the groups
                // still hold, so the groups below show every page loaded so far, less those deleted.
                Con = new ArrayList<>();
                if (page > 1) for (MyConnectionModel group : modelList) Con.addAll(group.getChildItemList());
                Con.addAll(getConnectionsResponseList);

                // An empty result hides the list and shows the zero-state image instead.
                if(Con.isEmpty()){


                    Log.d("zerostate", "zerostate");
                    zerostate.setVisibility(View.VISIBLE);
                   ParentRecyclerViewItem.setVisibility(View.GONE);
                }else{

                    zerostate.setVisibility(View.GONE);
                    ParentRecyclerViewItem.setVisibility(View.VISIBLE);

                    modelList=new ArrayList<>();
                    Map<String, List<GetConnectionsResponse>> studentName2StudentMapping = new HashMap<>();
                    Map<String, List<GetConnectionsResponse>> result = Con
                            .stream()
                            .collect(
                                    Collectors.groupingBy(GetConnectionsResponse::getInitial)
                            );
                    TreeMap<String, List<GetConnectionsResponse>> tree;
                    // TreeMap orders the groups by String natural order: "A" before "B", and every
                    // upper-case key before any lower-case one.
                    tree = new TreeMap<String, List<GetConnectionsResponse>>(result);
                    it = tree.entrySet().iterator();

                    while(it.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) it.next();
                        modelList.add(new MyConnectionModel(entry.getKey().toString(), (List<GetConnectionsResponse>) entry.getValue()));
                        parentItemAdapter = new MyConnectionAdapter(modelList);
                        ParentRecyclerViewItem.setAdapter(parentItemAdapter);


                    }
                    Log.d("PPP","pppTT");

                }



            }
        });

        //has page
        myConnectionViewModel.gethaspage.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean gethaspage) {
                // True when the server reported another page, so the scroll listener may fetch it.
                if (gethaspage != null)
                    isloading = gethaspage;
            }
        });

        ParentRecyclerViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // canScrollVertically treats direction 0 as a downward check, so this holds when
                // the list cannot scroll further down, and the drag or fling has stopped at the
                // bottom.
                if (!recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //pagination code goes here.
                    Log.d("-----", "end");

                    // isloading is cleared before the request so another idle event at the bottom
                    // does not ask for the same page twice.
                    if (isloading) {
                        isloading = false;
                        Log.d("loading", "" + isloading);
                        refresh.setVisibility(View.VISIBLE);
                        // Pages count from 1: the first request above used 1, this one 2, then 3.
                        page += 1;
                        Log.d("Pagewpage", page + " ");
                        myConnectionViewModel.GetConnections(page,"Bearer " + Preferance.getInstance(requireActivity()).getToken());
                        myConnectionViewModel.GetConnectionsLiveData.setValue(mmm);

                        parentItemAdapter.notifyDataSetChanged();
                    } else {
                        refresh.setVisibility(View.GONE);

                    }


                    refresh.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

        // Loads the connection total shown in the header label.
        getCountConection();



        SuggestionsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the connections tab, an empty adapter replaces the grouped list before
                // suggestions are loaded, so connection rows are not shown in the meantime, and no
                // further connections page is asked for until the tab is shown again.
                isloading = false;
                modelList=new ArrayList<>();
                modelList.clear();
                parentItemAdapter.notifyDataSetChanged();
                parentItemAdapter = new MyConnectionAdapter(modelList);
                ParentRecyclerViewItem.setAdapter(parentItemAdapter);
                // The selected tab gets the "follow" background with white text, and the other tab
                // the "myconnection" background with blue text. MyConnectionLinear's listener
                // applies the mirror image.
                SuggestionsLinear.setBackgroundResource(R.drawable.follow);
                Suggestionsname.setTextColor(getResources().getColor(R.color.white));
                MyConnectionLinear.setBackgroundResource(R.drawable.myconnection);
                MyConnectionname.setTextColor(getResources().getColor(R.color.blue_blue));
                MyConnectionnum.setTextColor(getResources().getColor(R.color.blue_blue));
                getsuggetion();
            }
        });
        zerostate.setVisibility(View.GONE);
        MyConnectionLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zerostate.setVisibility(View.GONE);
                SuggestionsLinear.setBackgroundResource(R.drawable.myconnection);
                Suggestionsname.setTextColor(getResources().getColor(R.color.blue_blue));
                MyConnectionLinear.setBackgroundResource(R.drawable.follow);
                MyConnectionname.setTextColor(getResources().getColor(R.color.white));
                MyConnectionnum.setTextColor(getResources().getColor(R.color.white));
                parentItemAdapter.notifyDataSetChanged();
                // Switching back refetches the count, which also requests the connections again
                // from page 1.
                page=1;
                getCountConection();

            }
        });



    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_connection, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getsuggetion();
        }
    }

    /**
     * Reads the device contacts, drops the user's own number and asks the server for suggestions
     * matching the rest. READ_CONTACTS is a runtime permission only from API 23 (M); below that it
     * is granted at install, so the check is skipped.
     */
    private void getsuggetion() {

        contactVOList = new ArrayList<>();
        contact = new ArrayList<>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || requireActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            ContentResolver cr = requireActivity().getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            // Contacts are read in ascending display-name order. An empty cursor skips the server
            // request entirely.
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {


                    // HAS_PHONE_NUMBER is stored as "0" or "1", so it is parsed before the
                    // comparison.
                    if (Integer.parseInt(cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        String id = cur.getString(
                                cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(
                                ContactsContract.Contacts.DISPLAY_NAME));
                        contactVO = new GetSuggestionsResponse();



                        // Only the first phone number of each contact is used
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        if (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Log.d("Contacttttt", Preferance.getInstance(requireActivity()).getnumber());
                            // Skips the user's own number. Only spaces are stripped before
                            // comparing: "12 34" matches a stored "1234", but "12-34" does not.
                            if(!Preferance.getInstance(requireContext()).getnumber().equals(phoneNo.replaceAll(" ", ""))){
                                Log.d("Contacttttt", Preferance.getInstance(requireActivity()).getnumber() +"  " +phoneNo.replaceAll(" ", ""));
                                // The number is kept with its spaces; they are stripped later from
                                // the joined string.
                                contact.add(phoneNo);
                            }






                        }
                        pCur.close();
                        contactVOList.add(contactVO);
                    }
                }



                // Numbers are sent as one comma-separated string: ["12 34", "56"] becomes "12
                // 34,56", and after stripping spaces "1234,56".
                str = String.join(",",contact);
                Log.d("ContacttttttPPPPP", str.replaceAll(" ", ""));

                myConnectionViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyConnectionViewModel.class);
                // Seeds suggetionLiveData with the empty list mm before the request, the same way
                // GetConnectionsLiveData is seeded with mmm.
                myConnectionViewModel.suggetionLiveData.setValue(mm);
                SuggestionsRequest suggestionsRequest = new SuggestionsRequest();
                suggestionsRequest.setMobilePhones(str.replaceAll(" ", ""));
                myConnectionViewModel.getsuggetion(pagesuggestion,suggestionsRequest,"Bearer " + Preferance.getInstance(getContext()).getToken());

                myConnectionViewModel.suggetionLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetSuggestionsResponse>>() {
                    @Override
                    public void onChanged(List<GetSuggestionsResponse> suggestions) {
                        Sug = new ArrayList<>();
                        Sug.addAll(suggestions);

                        if(Sug.isEmpty()){

                            Log.d("zerostate", "zerostate");
                            zerostate.setVisibility(View.VISIBLE);
                            ParentRecyclerViewItem.setVisibility(View.GONE);

                        }else{
                            zerostate.setVisibility(View.GONE);
                            // The list stays hidden while the groups are built. It is shown again
                            // once the adapter is set inside the loop.
                            ParentRecyclerViewItem.setVisibility(View.GONE);

                            SuggestionsList=new ArrayList<>();
                            Map<String, List<GetSuggestionsResponse>> studentName2StudentMapping = new HashMap<>();
                            Map<String, List<GetSuggestionsResponse>> result = Sug
                                    .stream()
                                    .collect(
                                            Collectors.groupingBy(GetSuggestionsResponse::getInitial)
                                    );
                            TreeMap<String, List<GetSuggestionsResponse>> tree;
                            tree = new TreeMap<String, List<GetSuggestionsResponse>>(result);
                            it = tree.entrySet().iterator();

                            while(it.hasNext())
                            {
                                Map.Entry entry = (Map.Entry) it.next();
                                SuggestionsList.add(new SuggestionModel(entry.getKey().toString(), (List<GetSuggestionsResponse>) entry.getValue()));
                                suggestionAdapter = new SuggestionAdapter(SuggestionsList);
                                ParentRecyclerViewItem.setAdapter(suggestionAdapter);
                                ParentRecyclerViewItem.setVisibility(View.VISIBLE);

                            }
                            Log.d("PPP","ppprrr");

                        }




                    }
                });

            }
        } else {
            // Without the permission nothing is loaded in this call. The user's answer comes back
            // with request code 100 (PERMISSIONS_REQUEST_READ_CONTACTS).
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
        }
        // Suggestion paging: when the list stops at the bottom, the contacts are read again and
        // sent with the next pagesuggestion (1, then 2, and so on). It uses the same isloading
        // guard as connection paging. The listener stays on the list when the connections are shown
        // again and is called before theirs, so it acts only while the suggestions are shown.
        ParentRecyclerViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //pagination code goes here.
                    Log.d("-----", "end");

                    if (isloading && recyclerView.getAdapter() == suggestionAdapter) {
                        isloading = false;
                        Log.d("loading", "" + isloading);
                        refresh.setVisibility(View.VISIBLE);
                        pagesuggestion += 1;
                        Log.d("Pagewpage", pagesuggestion + " ");

                        ContentResolver cr = requireActivity().getContentResolver();
                        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                                null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
                        if (cur.getCount() > 0) {
                            while (cur.moveToNext()) {


                                if (Integer.parseInt(cur.getString(cur.getColumnIndex(
                                        ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                                    String id = cur.getString(
                                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                                    String name = cur.getString(cur.getColumnIndex(
                                            ContactsContract.Contacts.DISPLAY_NAME));
                                    contactVO = new GetSuggestionsResponse();



                                    Cursor pCur = cr.query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            new String[]{id}, null);
                                    if (pCur.moveToNext()) {
                                        String phoneNo = pCur.getString(pCur.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        Log.d("Contacttttt", Preferance.getInstance(requireActivity()).getnumber());
                                        if(!Preferance.getInstance(requireContext()).getnumber().equals(phoneNo.replaceAll(" ", ""))){
                                            Log.d("Contacttttt", Preferance.getInstance(requireActivity()).getnumber() +"  " +phoneNo.replaceAll(" ", ""));
                                            contact.add(phoneNo);
                                        }






                                    }
                                    pCur.close();
                                    contactVOList.add(contactVO);
                                }
                            }



                            str = String.join(",",contact);

                            myConnectionViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(MyConnectionViewModel.class);
                            myConnectionViewModel.suggetionLiveData.setValue(mm);
                            SuggestionsRequest suggestionsRequest = new SuggestionsRequest();
                            suggestionsRequest.setMobilePhones(str.replaceAll(" ", ""));
                            Log.d("Pagewpage", str.replaceAll(" ", ""));
                            myConnectionViewModel.getsuggetion(pagesuggestion,suggestionsRequest,"Bearer " + Preferance.getInstance(getContext()).getToken());

                            myConnectionViewModel.suggetionLiveData.observe(requireActivity(), new Observer<List<GetSuggestionsResponse>>() {
                                @Override
                                public void onChanged(List<GetSuggestionsResponse> suggestions) {
                                    Sug.addAll(suggestions);
                                }
                            });

                        }
                        suggestionAdapter.notifyDataSetChanged();
                    } else {
                        refresh.setVisibility(View.GONE);

                    }


                    refresh.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

    }
    /**
     * Fetches the connection total through getcount. The LiveData is reset to 0 before observing,
     * so the observer may first receive 0 and show "( 0 )" until the real count arrives.
     */
    private void getCountConection() {
        myConnectionViewModel = ViewModelProviders.of(requireActivity()).get(MyConnectionViewModel.class);
        myConnectionViewModel.GetConnections(page,"Bearer "+ Preferance.getInstance(requireActivity()).getToken());
        myConnectionViewModel.getcount.setValue(0);
        // This observer is bound to the view lifecycle, so it stops when the fragment's view is
        // destroyed, as the list observers above do.
        myConnectionViewModel.getcount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {

                // A null count is shown as "( 0 )" and leaves countconnection unchanged.
                if (count == null) {


                    MyConnectionnum.setText("( 0 )");

                } else {

                    Log.d("Pagewpage", count.toString());
                    // Stored in the static counter so ConnectionAdapter lowers it from this value
                    // after a delete.
                    countconnection=count;
                    MyConnectionnum.setText("( "+countconnection+" )");

                }



            }
        });
    }
}
