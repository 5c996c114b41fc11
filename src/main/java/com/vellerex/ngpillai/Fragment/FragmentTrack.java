/*
 * A search form: the user types a tracking number and picks one of two radio types, and a valid
 * search passes both to a new FragmentTrackDetails that replaces the activity's content_frame. The
 * transaction goes on the back stack, so Back returns to this form. The form's toolbar also
 * becomes the activity's action bar and is tied to the activity's navigation drawer.
 */
package com.vellerex.ngpillai.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.vellerex.ngpillai.R;

public class FragmentTrack extends Fragment {

    private Button btTrack;
    private EditText etTrackNo;
    private RadioButton radioJob,radioMawb;
    /**
     * These hold the last search. track_details_page reads them, so both are set before it runs.
     */
    private String track_no = "",track_type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_track,container,false);

        radioJob = view.findViewById(R.id.radio_job);
        radioMawb = view.findViewById(R.id.radio_mawb);
        etTrackNo = view.findViewById(R.id.et_track_no);
        btTrack = view.findViewById(R.id.bt_track);

        // Matches the default radio selection. The radio listeners below change it when a radio is
        // clicked, and a search takes it from the checked radio.
        track_type = "JOB No";

        // A search starts only when validate passes. The number is taken as typed, untrimmed, so a
        // value of only spaces passes the length check.
        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()){
                    track_no = etTrackNo.getText().toString();
                    // the radios keep their state when this view is made again, track_type does not
                    track_type = radioMawb.isChecked() ? "HAWB No" : "JOB No";
                    track_details_page();
                }
            }
        });

        // Each radio click sets the pair by hand, so exactly one stays checked and track_type
        // follows it.
        radioJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                track_type = "JOB No";
                radioJob.setChecked(true);
                radioMawb.setChecked(false);
            }
        });

        radioMawb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                track_type = "HAWB No";
                radioJob.setChecked(false);
                radioMawb.setChecked(true);
            }
        });

        // This layout's toolbar becomes the activity's action bar, and a new drawer toggle links
        // it to the activity's drawer_layout. syncState makes the toolbar icon match the drawer's
        // current open or closed state.
        Toolbar mainToolbar = view.findViewById(R.id.track_toolbar);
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

    /**
     * Only an empty field fails. Then it shows an inline error, moves focus to the field and
     * returns false; otherwise it clears focus and returns true.
     */
    private boolean validate(){

        Boolean value = true;

        if (etTrackNo.getText().length() == 0){
            value = false;
            etTrackNo.setError("Track No is required");
            etTrackNo.requestFocus();
        }else{
            value = true;
            etTrackNo.clearFocus();
        }

        return value;
    }

    /**
     * The search reaches the details screen through its arguments, under the keys track_no and
     * track_type, which that screen reads back with empty defaults. The back stack entry lets
     * Back, or the details screen's failure handling, return to this form.
     */
    private void track_details_page(){
        Bundle bundle = new Bundle();
        bundle.putString("track_no",track_no);
        bundle.putString("track_type",track_type);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTrackDetails fragment_track_detail = new FragmentTrackDetails();
        fragment_track_detail.setArguments(bundle);
        ft.addToBackStack("track");
        ft.replace(R.id.content_frame,fragment_track_detail);
        ft.commit();
    }
}
