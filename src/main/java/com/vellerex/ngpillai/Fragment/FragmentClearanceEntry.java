/*
 * Looks up a job number on the server, shows its total and non-released packages and weight, and
 * lets the user enter release quantities and a date to record a release. The search button calls
 * get_job_details, whose callback fills the labels and sets NonReleasePackages and
 * NonReleaseWeight as baselines. The two text watchers subtract the typed amounts from those
 * baselines to show what would stay unreleased. The update button runs update_validate and, if it
 * passes, sends the label texts and the date with the stored user and point ids through update.
 * Each time the view is created, the host activity's drawer is also linked to this screen's
 * toolbar.
 */
package com.vellerex.ngpillai.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.RequestClasses.RequestClearanceUpdate;
import com.vellerex.ngpillai.Responses.ClearanceGetEntry;
import com.vellerex.ngpillai.Responses.ClearanceGetEntryData;
import com.vellerex.ngpillai.Responses.DefaultSuccessResponse;
import com.vellerex.ngpillai.Retrofit.Constants;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All form state lives in these fields; the search and clear buttons reset it, and the
 * asynchronous callbacks fill it in later.
 */
public class FragmentClearanceEntry extends Fragment {
    private EditText EtJobno,EtTotalRelPkg,EtTotalWt,EtReleaseDate;
    private TextView TvPieces,TvWeight,TvNonPkgs,TvNonWt;
    private Button BtClear,BtSearch,BtUpdate;
    /**
     * Baseline non-released package count for the current job, set from the lookup response. The
     * package watcher subtracts the typed value from it, so it must be zeroed before a new search,
     * as the search and clear handlers do.
     */
    private Integer NonReleasePackages = 0;
    /**
     * Baseline non-released weight, kept and reset the same way as the package baseline and read
     * by the weight watcher.
     */
    private Float NonReleaseWeight = 0f;
    // SharedPreferences
    private SharedPreferences sharedpreferences;
    /**
     * Read again from preferences on every view creation; of these, only the user id and point id
     * are sent to the server, by update.
     */
    private String session_username,session_password,session_pointid,session_rpointname,session_usertype,session_userid;

    /**
     * Date picker state: set to today just before the dialog opens and overwritten with the chosen
     * date, so the dialog always starts on today.
     */
    private int year_x,month_x,day_x;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_clearance_entry,container,false);
        // The preferences file is opened under a fixed name, and every missing key falls back to
        // the empty string.
        sharedpreferences = getActivity().getSharedPreferences("ngpillai_sharedpref", Context.MODE_PRIVATE);
        session_username = sharedpreferences.getString("user_name", "");
        session_password = sharedpreferences.getString("password", "");
        session_pointid=sharedpreferences.getString("point_id","");
        session_rpointname=sharedpreferences.getString("r_point_name","");
        session_usertype=sharedpreferences.getString("user_type","");
        session_userid = sharedpreferences.getString("user_id","");
        // initialize components
        EtTotalRelPkg = view. findViewById(R.id.et_total_release_pkgs);
        EtTotalWt = view. findViewById(R.id.et_total_release_weight);
        EtReleaseDate = view. findViewById(R.id.et_job_release_date);
        EtJobno = view. findViewById(R.id.et_jobno);
        // initialize components
        TvNonPkgs = view. findViewById(R.id.tv_non_total__pkgs);
        TvNonWt = view. findViewById(R.id.tv_non_total_weight);
        TvPieces = view. findViewById(R.id.tv_total_pieces);
        TvWeight = view. findViewById(R.id.tv_total_weight);
        // initialize components
        BtUpdate = view. findViewById(R.id.bt_update);
        BtClear = view. findViewById(R.id.bt_clear);
        BtSearch = view. findViewById(R.id.bt_search);

        // listeners
        BtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation marks each empty required field with an error, and the request is
                // built only when all of them are filled.
                if(update_validate()){
                    try {
                        String jobno = EtJobno.getText().toString();
                        // The job total comes from the lookup label, and the non-release values
                        // come from the labels the watchers keep up to date. What is sent is
                        // therefore the remainder after the typed release, not the typed numbers.
                        String total_clr = TvPieces.getText().toString();
                        String total_wt = TvWeight.getText().toString();
                        String non_clr = TvNonPkgs.getText().toString();
                        String non_wt = TvNonWt.getText().toString();
                        String date = EtReleaseDate.getText().toString();
                        update(jobno,total_clr,total_wt,non_clr,non_wt,date,session_userid,session_pointid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        BtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The baselines are zeroed before the request, so the watchers fired by the
                // cleared fields below show 0 and 0.0 until the response arrives.
                NonReleasePackages = 0;
                NonReleaseWeight = 0f;
                EtReleaseDate.clearFocus();
                if(EtJobno.getText().length()>0) {
                    // Each setText on a watched field fires its watcher, which writes the zeroed
                    // baseline into the matching non-release label.
                    EtTotalRelPkg.setText("");
                    EtTotalWt.setText("");
                    EtReleaseDate.setText("");
                    String jobno = EtJobno.getText().toString();
                    get_job_details(jobno);
                }else{
                    Toast.makeText(getActivity(),"Enter the Jobno to search !",Toast.LENGTH_SHORT).show();
                }
            }
        });
        BtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every field and both baselines. When the two release fields are cleared
                // at the end, their watchers write the zeroed baselines back into the non-release
                // labels that were just blanked.
                EtJobno.setText("");
                NonReleasePackages = 0;
                NonReleaseWeight = 0f;
                EtReleaseDate.clearFocus();
                TvPieces.setText("");
                TvWeight.setText("");
                TvNonPkgs.setText("");
                TvNonWt.setText("");
                EtTotalRelPkg.setText("");
                EtTotalWt.setText("");
                EtReleaseDate.setText("");
            }
        });
        EtTotalRelPkg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remainder is recomputed on every change as baseline minus typed packages,
                // and an empty field restores the baseline. Example: baseline 10 and typed 3 show
                // 7, while typed 12 shows -2.
                String old_total_pkg = String.valueOf(NonReleasePackages);
                if (EtTotalRelPkg.getText().length()>0) {
                    Integer total_release_pkgs = Integer.valueOf(EtTotalRelPkg.getText().toString());
                    Integer result_pkgs = NonReleasePackages - total_release_pkgs;
                    Log.e("pakages ",String.valueOf(NonReleasePackages)+" "+total_release_pkgs +" "+ result_pkgs);
                    String result = String.valueOf(result_pkgs);
                    TvNonPkgs.setText(result);
                }else{
                    TvNonPkgs.setText(old_total_pkg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EtTotalWt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String old_total_wt = String.valueOf(NonReleaseWeight);
                // a lone decimal point is not a number yet
                if (EtTotalWt.getText().length()>0 && !EtTotalWt.getText().toString().equals(".")) {
                    // Example: baseline 12.5 minus typed 2.5 gives 10.0; String.valueOf of a Float
                    // always keeps at least one decimal place, so whole numbers show a trailing
                    // .0.
                    Float total_release_wt = Float.valueOf(EtTotalWt.getText().toString());
                    Float result_wt = NonReleaseWeight - total_release_wt;
                    Log.e("weight ",String.valueOf(NonReleaseWeight)+" "+total_release_wt +" "+ result_wt);
                    String result = String.valueOf(result_wt);
                    TvNonWt.setText(result);
                }else{
                    TvNonWt.setText(old_total_wt);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EtReleaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are overwritten here before the dialog is created, so the picker
                // never reopens on a previously chosen date.
                final Calendar c = Calendar.getInstance();
                year_x = c.get(Calendar.YEAR);
                month_x = c.get(Calendar.MONTH);
                day_x = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override

                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added. Single-digit month
                        // and day get a leading zero so the text reads year-MM-dd; for example,
                        // month index 2 and day 5 give -03-05.
                        int i = month + 1;
                        String fmonth = String.valueOf(i);
                        String fday = String.valueOf(dayOfMonth);
                        if (fmonth.length() == 1) {
                            fmonth = "0" + i;
                        }
                        if (fday.length() == 1) {
                            fday = "0" + dayOfMonth;
                        }
                        year_x = year;
                        // The stored month is the one-based value, unlike the zero-based month
                        // that Calendar gives above.
                        month_x = Integer.parseInt(fmonth);
                        day_x = Integer.parseInt(fday);
                        EtReleaseDate.setText(year+"-"+fmonth+ "-"+fday);


                    }
                }, year_x,month_x,day_x);
                datePickerDialog.show();
            }
        });
        //custom side menu
        Toolbar mainToolbar = view.findViewById(R.id.toolbar);
        // The cast requires the host to be an AppCompatActivity. The drawer is looked up in the
        // activity's views, not in this fragment's layout, and the toggle ties it to this
        // fragment's toolbar.
        AppCompatActivity act = (AppCompatActivity) getActivity();
        act.setSupportActionBar(mainToolbar);
        act.getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(),  drawer, mainToolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is currently open or closed.
        toggle.syncState();
        return view;
    }



    // ================   API Calls ============

    // api task to update clearance
    private void update(String jobno,String total_clr,String total_wt,String non_clr,String non_wt,String date,String session_userid,String session_pointid){
        // A Services instance is created from the client on every call, and the request object
        // carries all eight values as strings.
        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<DefaultSuccessResponse> call = services.update_clearance(new RequestClearanceUpdate(jobno,total_clr,total_wt,non_clr,non_wt,date,session_userid,session_pointid));
        // enqueue runs the request in the background and delivers the callback later, by which
        // time the fragment may no longer be attached.
        call.enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, final Response<DefaultSuccessResponse> response) {
                if(response.isSuccessful()){
                    try {
                        // Success is judged by the code string in the body, and only "200" counts;
                        // a non-successful HTTP response shows no message at all.
                        if(response.body().getCode().equals("200")){
                            Toast.makeText(getActivity(),"Clearance Updated Successfully",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(),"Something went wrong ! try again...",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                Toast.makeText(getActivity(),"Something went wrong ! try again...",Toast.LENGTH_SHORT).show();
                try {
                    Log.e("error ",t.toString());
                    // The exception class name is taken from the text before the first colon of
                    // toString, so a connection failure shows a second, more specific toast after
                    // the general one.
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(),"Please Check Internet Connection !",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // ================   Validations ============

    // Release Entry Update Valdation
    private boolean update_validate(){
        // All three checks run even after one fails, so every empty field gets its error, and the
        // last failing field ends up holding focus. Total weight is not among the required fields.
        Boolean valid = true;
        // For EtJobno
        if (EtJobno.getText().length() == 0) {
            valid = false;
            EtJobno.setError("Jobno is required");
            EtJobno.requestFocus();
        }else{
            EtJobno.clearFocus();
        }
        // EtTotalRelPkg
        if (EtTotalRelPkg.getText().length() == 0) {
            valid = false;
            EtTotalRelPkg.setError("Total Release Pkgs is rquired");
            EtTotalRelPkg.requestFocus();
        }else{
            EtTotalRelPkg.clearFocus();
        }
        // EtReleaseDate
        if (EtReleaseDate.getText().length() == 0) {
            EtReleaseDate.setError("Release Date is required");
            EtReleaseDate.requestFocus();
            valid = false;
        }else{
            EtReleaseDate.clearFocus();
        }
        return valid;
    }

    // ================   API Calls ============

    // api task to get job based clearance
    private void get_job_details(String jobno){
        // The job number is sent as typed, and only the first entry in the response's data list is
        // used.
        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<ClearanceGetEntry> call = services.get_clearance(jobno);
        call.enqueue(new Callback<ClearanceGetEntry>() {
            @Override
            public void onResponse(Call<ClearanceGetEntry> call, final Response<ClearanceGetEntry> response) {
                if(response.isSuccessful()){
                    try {
                        if(response.body().getCode().equals("200")){
                            List<ClearanceGetEntryData> clearance_list = response.body().getData();
                            // An empty list means the job number is unknown; apart from the toast,
                            // the screen keeps the cleared state the search button left.
                            if(clearance_list.size()==0){
                                Toast.makeText(getContext(),"Job Not Exist !",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String total_pieces = clearance_list.get(0).getCmTotalCarton();
                            String total_weight = clearance_list.get(0).getCmTotalWeight();
                            String non_rel_pkgs = clearance_list.get(0).getNonclearanceInv();
                            String non_rel_weight = clearance_list.get(0).getNonclearanceWgt();
                            String clr_pieces = clearance_list.get(0).getClearanceTotalCtn();
                            String clr_wt = clearance_list.get(0).getClearanceTotalWgt();

                            // A release field is disabled when the cleared amount equals the job
                            // total. The comparison is done on the strings, so "10" and "10.0"
                            // count as different.
                            if(total_pieces.equals(clr_pieces)){
                                EtTotalRelPkg.setEnabled(false);
                            }else{
                                EtTotalRelPkg.setEnabled(true);
                            }
                            if(total_weight.equals(clr_wt)){
                                EtTotalWt.setEnabled(false);
                            }else{
                                EtTotalWt.setEnabled(true);
                            }


                            // A non-release value may arrive empty, null or as the literal text
                            // null, and only a real value becomes a baseline.
                            if(!"".equals(non_rel_pkgs)&&non_rel_pkgs!=null&&!"null".equals(non_rel_pkgs)){
                               NonReleasePackages = Integer.valueOf(non_rel_pkgs);
                            }
                            if(!"".equals(non_rel_weight)&&non_rel_weight!=null&&!"null".equals(non_rel_weight)){
                                NonReleaseWeight = Float.valueOf(non_rel_weight);
                            }

                            TvPieces.setText(total_pieces);
                            TvWeight.setText(total_weight);
                            // These labels may briefly receive an empty or placeholder text, which
                            // the two checks below then replace with the totals.
                            TvNonPkgs.setText(non_rel_pkgs);
                            TvNonWt.setText(non_rel_weight);

                            // When no non-release value is present, the job totals are used for
                            // both the label and the baseline. Example: total 20 pieces with no
                            // non-release value gives a baseline of 20, so typing 5 then shows 15.
                            if(non_rel_pkgs==null||non_rel_pkgs.equals("")|| non_rel_pkgs.equals("null")){
                                TvNonPkgs.setText(total_pieces);
                                NonReleasePackages = Integer.valueOf(total_pieces);
                            }

                            if(non_rel_weight==null||non_rel_weight.equals("")||non_rel_weight.equals("null")){
                                TvNonWt.setText(total_weight);
                                NonReleaseWeight = Float.valueOf(total_weight);
                            }


                        }else{
                            Toast.makeText(getActivity(),"Something went wrong ! try again...",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ClearanceGetEntry> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                // This failure handler shows the same general toast and connection check as the
                // one in update, keyed on the same class-name prefix.
                Toast.makeText(getActivity(),"Something went wrong ! try again...",Toast.LENGTH_SHORT).show();
                Log.e("error ",t.toString());
                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(),"Please Check Internet Connection !",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
