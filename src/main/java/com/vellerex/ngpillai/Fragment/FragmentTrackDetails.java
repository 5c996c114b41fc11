/*
 * Shows tracking results for the number passed in the fragment's arguments, using two chained
 * network calls. The history request goes first, and only when it answers with code "200" does the
 * details request start. The history list, kept in a field, decides whether the details fill the
 * header. Two flags, history_result and detail_result, are set by the two callbacks and decide
 * whether the screen falls back to a fresh search form with a "No Data Found" toast. A loading
 * view covers each call, and a network failure pops the back stack.
 */
package com.vellerex.ngpillai.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.ngpillai.Adapter.TrackHistoryAdapter;
import com.vellerex.ngpillai.PojoClasses.TrackingDetailsList;
import com.vellerex.ngpillai.PojoClasses.TrackingDetailsResponse;
import com.vellerex.ngpillai.PojoClasses.TrackingHistoryList;
import com.vellerex.ngpillai.PojoClasses.TrackingHistoryResponse;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.Retrofit.Constants;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTrackDetails extends Fragment {

    private RecyclerView recyclerHistory;
    private TextView TvStatus,TvHawb,TvOrigin,TvDestination,TvPickupDate;
    private String Track_No = "",Track_Type = "";
    private CatLoadingView loadingView;
    /**
     * Rows from the history call. getTrack_Details reads it, which works because details are
     * requested only after this is assigned.
     */
    private List<TrackingHistoryList> list;
    /**
     * Each is 1 when its call found rows and 0 otherwise; both 0 means there is nothing to show.
     */
    private int history_result = 0,detail_result = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_details,container,false);

        recyclerHistory = view.findViewById(R.id.recycler_trackhistory);
        TvStatus = view.findViewById(R.id.tv_head_status);
        TvHawb = view.findViewById(R.id.tv_head_hawb);
        TvOrigin = view.findViewById(R.id.tv_head_origin);
        TvDestination = view.findViewById(R.id.tv_head_destination);
        TvPickupDate = view.findViewById(R.id.tv_head_date);

        Bundle bundle = getArguments();

        // With no arguments, both values stay empty, no request is made and the screen stays
        // blank.
        if (bundle != null){
            Track_No = bundle.getString("track_no","");
            Track_Type = bundle.getString("track_type","");
        }

        recyclerHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = new CatLoadingView();
        Log.e("Track_No ",Track_No);
        if (Track_No != null && !Track_No.equals("")) {

            // The loader stays up until one of the callbacks below dismisses it.
            loadingView.setCancelable(false);
            loadingView.show(getActivity().getSupportFragmentManager(), "");
            getTrack_History(Track_No);
        }

        Toolbar mainToolbar = view.findViewById(R.id.details_toolbar);
        final AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(mainToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        return view;
    }

    private void getTrack_History(String track_no){

        // Both requests use the same base URL and service interface, differing only in the
        // endpoint method.
        Services services = RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);

        Call<TrackingHistoryResponse> call  = services.track_history(track_no);

        // Retrofit runs enqueue in the background and calls these methods back later, so this
        // method returns at once.
        call.enqueue(new Callback<TrackingHistoryResponse>() {
            @Override
            public void onResponse(Call<TrackingHistoryResponse> call, Response<TrackingHistoryResponse> response) {
                // the screen was left before the answer came
                if (getActivity() == null) return;
                // A non-2xx reply, a code other than "200", or an exception while reading the
                // body, such as a null body, only hides the loader and leaves the screen empty.
                if (response.isSuccessful()){
                    try {
                        if (response.body().getCode().equals("200")){
                            list = response.body().getData();
                            if (list.size() > 0){
                                history_result = 1;
                            }else{
                                history_result = 0;
                            }

                            // The adapter is set even for an empty list, so the history area
                            // always reflects this response.
                            TrackHistoryAdapter adapter = new TrackHistoryAdapter(list,R.layout.track_history_adapter,getActivity().getApplicationContext());
                            recyclerHistory.setAdapter(adapter);
                            // The loader is closed and reopened at the hand-off, so it stays up
                            // until the details request answers.
                            loadingView.dismiss();
                            loadingView.setCancelable(false);
                            loadingView.show(getActivity().getSupportFragmentManager(), "");
                            // The details call starts only here, after list has been assigned.
                            getTrack_Details(track_no);
                        }else{
                            loadingView.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        loadingView.dismiss();
                    }
                }else{
                    loadingView.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TrackingHistoryResponse> call, Throwable t) {
                // the screen was left before the answer came
                if (getActivity() == null) return;
                loadingView.dismiss();
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // Removes this screen from the back stack, returning to the search form when it
                // was opened by FragmentTrack's transaction.
                getFragmentManager().popBackStack();
                try {
                    Log.e("error ",t.toString());
                    // Throwable.toString gives the class name, then ": " and the message. For
                    // "java.net.ConnectException: Failed to connect", the first split part is the
                    // class name, so the second toast appears. Subclasses of ConnectException
                    // carry their own class name and do not match.
                    if (t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTrack_Details(String track_no){

        Services services = RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);

        // Same number, sent to the details endpoint.
        Call<TrackingDetailsResponse> call  = services.track_details(track_no);

        call.enqueue(new Callback<TrackingDetailsResponse>() {
            @Override
            public void onResponse(Call<TrackingDetailsResponse> call, Response<TrackingDetailsResponse> response) {
                // the screen was left before the answer came
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    try {
                        if (response.body().getCode().equals("200")){
                            loadingView.dismiss();

                            // The header is filled only when the history list holds rows, and only
                            // the first details entry is shown.
                            if (list.size()>0){
                                // An empty details list makes get(0) throw, which ends in the
                                // catch below.
                                List<TrackingDetailsList> details_list = response.body().getData();
                                detail_result = 1;
                                TvStatus.setText(details_list.get(0).getCurrentStatus());
                                TvHawb.setText(details_list.get(0).getInvoiceNo());
                                TvOrigin.setText(details_list.get(0).getOrigin());
                                TvDestination.setText(details_list.get(0).getWhStorageLocationName());
                                TvPickupDate.setText(details_list.get(0).getInvoicedate());
                            }else{
                                detail_result = 0;
                            }

                            // Both flags can be 0 only when the history list was empty. For
                            // example, history returns [], so history_result is 0, the check above
                            // sets detail_result to 0, and a new search form replaces this screen
                            // without adding a back stack entry.
                            if (history_result == 0 && detail_result ==0) {
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                FragmentTrack fragment_track = new FragmentTrack();
                                ft.replace(R.id.content_frame, fragment_track);
                                ft.commit();
                            }
                        }else{
                            loadingView.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        loadingView.dismiss();
                    }
                }else{
                    loadingView.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TrackingDetailsResponse> call, Throwable t) {
                // the screen was left before the answer came
                if (getActivity() == null) return;
                loadingView.dismiss();
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // Same return to the previous screen as on a failed history request.
                getFragmentManager().popBackStack();
                try {
                    Log.e("error ",t.toString());
                    // Same class-name check as the history request's failure path.
                    if (t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
