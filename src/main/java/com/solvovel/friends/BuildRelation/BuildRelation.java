package com.solvovel.friends.BuildRelation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.solvovel.friends.MyConnection.MyConnectionModel;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetConnectionsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Lists connections grouped by the first letter of their names (getInitial), with one header
 * row per key in sorted order.
 */
public class BuildRelation extends Fragment {

    List<MyConnectionModel> modelList;

    Iterator it;
    RecyclerView BuildRelationRecycler;
    BuildRelationAdapter buildRelationAdapter;


    ImageView MoreDrawer,back_btn;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This sets the whole visibility flag set on the decor view, asking for dark status-bar
        // icons.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MoreDrawer= view.findViewById(R.id.MoreDrawer);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flFragment, new More());
                // Back-stack entry lets Back return to this list.
                transaction.addToBackStack("More").commit();
            }
        });
        BuildRelationRecycler=view.findViewById(R.id.BuildRelationrec);

        // The RecyclerView skips layout until a layout manager is set.
        BuildRelationRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        ParentItemList();
    }

    MyConnectionViewModel myConnectionViewModel;
    List<GetConnectionsResponse> mm=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_build_relation, container, false);
    }


    private List<MyConnectionModel> ParentItemList() {
        // Assumes the host is a FragmentActivity. The ViewModel is activity-scoped, so fragments
        // of that activity share it.
        myConnectionViewModel
                = ViewModelProviders.of((FragmentActivity) getContext()).get(MyConnectionViewModel.class);

        myConnectionViewModel.GetConnections(1,"Bearer "+ Preferance.getInstance(getContext()).getToken());
        Log.d("TYTY","Bearer "+ Preferance.getInstance(getContext()).getToken());
        // Seeding an empty list first makes the first emission show an empty screen until the
        // asynchronous result replaces it.
        myConnectionViewModel.GetConnectionsLiveData.setValue(mm);
        // The view lifecycle owner drops this observer when the view is destroyed, so recreated
        // views do not stack observers.
        myConnectionViewModel.GetConnectionsLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetConnectionsResponse>>() {
            @Override
            public void onChanged(List<GetConnectionsResponse> getConnectionsResponseList) {
                modelList = new ArrayList<>();



                Map<String, List<GetConnectionsResponse>> m = new HashMap<>();

                // groupingBy rejects a null key. Example: keys "B","A","B" give {A:[1 item], B:[2
                // items]}, in HashMap order.
                Map<String, List<GetConnectionsResponse>> result =
                        getConnectionsResponseList.stream()
                                .collect(Collectors
                                        .groupingBy(GetConnectionsResponse::getInitial));



                // TreeMap sorts keys by natural String order, which is case-sensitive: "Z" comes
                // before "a".
                Map<String, List<GetConnectionsResponse>> tree = new TreeMap<>(result);



                 it = tree.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, List<GetConnectionsResponse>> pair = (Map.Entry) it.next();
                    modelList.add(new MyConnectionModel(
                            pair.getKey(),
                            pair.getValue()
                    ));

                    // With an empty list the loop body never runs, so the previously set adapter
                    // stays on screen.
                    buildRelationAdapter= new BuildRelationAdapter(modelList,getContext());
                    BuildRelationRecycler.setAdapter(buildRelationAdapter);
                }
                Log.d("PPP","pppqqq");

            }
        });

        // The observer fires only once the view is started, so this returns the list from an
        // earlier emission, or null on the first call.
        return modelList;
    }
}
