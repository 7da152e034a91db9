package com.solvovel.friends.BuildRelation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.DeleteRelationRequest;
import com.solvovel.friends.Request.InsertRelationReqest;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.control.BotttomSheetDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter for the build-relation list. Each row shows a connection's name, mutual count and photo,
 * plus a button that opens a bottom sheet of relations. Picking one sends the choice to the server
 * through the activity's BuildRelationViewModel. The context passed in must be a FragmentActivity,
 * because every click handler casts it to one.
 */
public class BuildRelationItemAdapter extends RecyclerView.Adapter<BuildRelationItemAdapter.ViewHoiderAdapter> implements RecyclerAdapter.OnClickrelation{
    GetConnectionsResponse GetConnectionsResponse;
    InsertRelationReqest insertRelationReqest;
    BuildRelationViewModel buildRelationViewModel;
    DeleteRelationRequest deleteRelationRequest;
    List<GetConnectionsResponse> list;
    BotttomSheetDialog bottomSheetDialog;
    Context context;
    private CoordinatorLayout mParent;
    TextView list_text;
    LinearLayoutManager mLayoutManagerRight;
    String str;

    /**
     * The adapter keeps the caller's list reference itself, not a copy. Changes the caller makes
     * to that list appear here only after a notify call on this adapter.
     */
    public BuildRelationItemAdapter(List<GetConnectionsResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must contain brelation_name, brelation_mutual, Follow and imgbild, which
        // the holder looks up by id.
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.buildrelation_item, parent, false));

    }

    /**
     * Every listener below uses the position captured at bind time. If the list changes without a
     * rebind, a click reads whatever item is now at that index, or throws if the index is past the
     * end.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, final int position) {

       // getRelation() must not be null, since isEmpty() is called on it. An empty string shows
       // the placeholder label; any other value is shown exactly as stored.
       if(list.get(position).getRelation().isEmpty()){
           holder.Follow.setText("SetRelation");

       }
       else{
           holder.Follow.setText(list.get(position).getRelation());
       }
        holder.brelation_name.setText(list.get(position).getName());
        // For example, a mutual count of 3 displays as "3 Mutual Connections".
        holder.brelation_mutual.setText(list.get(position).getMutual() + " Mutual Connections");
        // The profile drawable stays visible until Picasso finishes loading the URL. It also
        // remains if the load fails.
        Picasso.get().load(TextUtils.isEmpty(list.get(position).getProfilePic()) ? null : list.get(position).getProfilePic()).placeholder(R.drawable.profile).into(holder.imgbild);
        // A new dialog is built on every click of the row button, so no sheet state carries over
        // between clicks.
        holder.Follow.setOnClickListener(v -> {
            // This local dialog shadows the bottomSheetDialog field. Inside this lambda, that name
            // always means this Material dialog.
            final BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(context);
            // Content must be set before the findViewById calls below, or they return null. The
            // layout has to hold every container id looked up here.
            bottomSheetDialog.setContentView(R.layout.bottomsheetdialog);
            final RelativeLayout wifelinear = bottomSheetDialog.findViewById(R.id.wifeLinear);
            final RelativeLayout setRelationlinear = bottomSheetDialog.findViewById(R.id.setRelationLinear);
            final RelativeLayout husbandlinear = bottomSheetDialog.findViewById(R.id.husband_container);
            final RelativeLayout motherlinear = bottomSheetDialog.findViewById(R.id.mother_container);
            final RelativeLayout fatherlinear = bottomSheetDialog.findViewById(R.id.father_container);
            final RelativeLayout SonLinear = bottomSheetDialog.findViewById(R.id.son_container);
            final RelativeLayout dauhterLinear = bottomSheetDialog.findViewById(R.id.daughter_container);
            final RelativeLayout Grandfather = bottomSheetDialog.findViewById(R.id.grandfather_container);
            final RelativeLayout grandmather = bottomSheetDialog.findViewById(R.id.grandmather_container);
            final RelativeLayout cousine = bottomSheetDialog.findViewById(R.id.cousine_container);
            final RelativeLayout Aunt = bottomSheetDialog.findViewById(R.id.aunt_container);
            final RelativeLayout Uncel = bottomSheetDialog.findViewById(R.id.uncle_container);
            final RelativeLayout Brother = bottomSheetDialog.findViewById(R.id.brother_container);
            final RelativeLayout Sister = bottomSheetDialog.findViewById(R.id.sister_container);
            final RelativeLayout Grandson = bottomSheetDialog.findViewById(R.id.grandson_container);
            final RelativeLayout Granddaughter = bottomSheetDialog.findViewById(R.id.granddaughter_container);
            final RelativeLayout Nephew = bottomSheetDialog.findViewById(R.id.nephew_container);
            final RelativeLayout Niece = bottomSheetDialog.findViewById(R.id.niece_container);

            // The peek height is in pixels, so the visible part of the sheet differs in size
            // across screen densities.
            bottomSheetDialog.getBehavior().setPeekHeight(800);
            bottomSheetDialog.show();
            // This option clears the relation instead of setting one. The delete request carries
            // only the other user's id.
            setRelationlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Set Relation");

                    // The button label changes before the server replies. Nothing here changes it
                    // back if the request fails.
                    deleteRelationRequest = new DeleteRelationRequest();
                    // ViewModelProviders.of(activity) returns the activity-scoped instance. All
                    // rows, and the delete and insert paths alike, share one
                    // BuildRelationViewModel; each call gives it a new reply LiveData.
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    // getId() must be a decimal integer string; otherwise parseInt throws
                    // NumberFormatException inside the click handler.
                    deleteRelationRequest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    // The stored token is sent in Bearer form, which is the value the request
                    // expects for authorization.
                    buildRelationViewModel.getDeleteRelation(deleteRelationRequest, "Bearer " + Preferance.getInstance(context).getToken());
                    // Each click adds an observer tied to the activity's lifecycle on this call's
                    // own LiveData, and it removes itself once the reply is in.
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.DeleteRelationLiveData;
                    buildRelationViewModel.DeleteRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    // The sheet is dismissed right after the request is started, without waiting
                    // for the reply.
                    bottomSheetDialog.dismiss();
                }
            });

            // Each relation option below follows the same steps: update the label, build an
            // InsertRelationReqest with the relation text and the user id, send it with the bearer
            // token, observe that call's LiveData until its reply, then close the sheet. Only the
            // relation string differs between them.
            wifelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text and the string sent to the server are the same literal. After
                    // a rebind, the stored relation is shown as-is, so changing one without the
                    // other makes the button text change on rebind.
                    holder.Follow.setText("Wife");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Wife");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    // Each insert call makes BuildRelationLiveData anew, so the observer below
                    // gets this request's reply only, and then removes itself.
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });



            husbandlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Husband");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Husband");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });


            motherlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Mother");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Mother");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            fatherlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Father");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Father");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });


            SonLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Son");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Son");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            dauhterLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Daughter");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Daughter");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });


            Grandfather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Grandfather");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Grandfather");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            grandmather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Grand mather");


                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    // This string is sent exactly as written. The server stores it, and
                    // onBindViewHolder later shows it verbatim.
                    insertRelationReqest.setRelation("Grand mather");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            cousine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Cousine");


                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Cousine");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });


            Aunt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Aunt");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Aunt");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Uncel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Uncle");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Uncle");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Brother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Brother");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Brother");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            // From this option onward, the reply message is also shown as a long
                            // Toast; the earlier options only log it.
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Sister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Sister");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Sister");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Grandson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Grandson");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Grandson");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Granddaughter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Granddaughter");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Granddaughter");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

            Nephew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Nephew");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Nephew");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });


            Niece.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Follow.setText("Niece");

                    insertRelationReqest = new InsertRelationReqest();
                    buildRelationViewModel = ViewModelProviders.of((FragmentActivity) context).get(BuildRelationViewModel.class);
                    insertRelationReqest.setRelation("Niece");
                    insertRelationReqest.setRelationalUser(Integer.parseInt(list.get(position).getId()));
                    buildRelationViewModel.getBuildRelation(insertRelationReqest, "Bearer " + Preferance.getInstance(context).getToken());
                    final LiveData<InsertJopResponse> reply = buildRelationViewModel.BuildRelationLiveData;
                    buildRelationViewModel.BuildRelationLiveData.observe((FragmentActivity) context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            reply.removeObserver(this);
                            Log.d("buildRelationViewModel", insertJopResponse.getMessage());
                            Toast.makeText(context, insertJopResponse.getMessage(), Toast.LENGTH_LONG).show();


                        }
                    });
                    bottomSheetDialog.dismiss();
                }
            });

        });


    }

    /**
     * The count follows the shared list's current size, so rows added to or removed from it need a
     * notify call to stay consistent.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback from RecyclerAdapter; here it only logs the chosen relation.
     */
    @Override
    public void onClickrelation(String relation) {
        Log.d("relation", relation);
    }

    /**
     * Inner holder class, not static, so it can write the adapter's fields. Each holder created
     * replaces the adapter's bottomSheetDialog and mLayoutManagerRight with new instances.
     */
    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView brelation_name, brelation_mutual;
        Button Follow;
        ImageView more;
        CircleImageView imgbild;

        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            brelation_name = itemView.findViewById(R.id.brelation_name);
            brelation_mutual = itemView.findViewById(R.id.brelation_mutual);
            Follow = itemView.findViewById(R.id.Follow);
            imgbild = itemView.findViewById(R.id.imgbild);
            // The row's context must be an AppCompatActivity, or this cast throws a
            // ClassCastException when the holder is created.
            AppCompatActivity context = (AppCompatActivity) itemView.getContext();

            // This assigns the adapter-level field, not the local dialog built in the click
            // handler. The most recently created holder decides which instance the field holds.
            bottomSheetDialog = new BotttomSheetDialog(context);
            mLayoutManagerRight = new LinearLayoutManager(context);
        }
    }

  private void showBottomSheetDialog() {

        }


}
