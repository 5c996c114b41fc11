/*
 * A screen for keeping activity entries against a job number: it fills a status spinner from the
 * server, lists a job's history, and sends insert, update and delete requests through Retrofit.
 * onCreateView binds the views, reads the point and user ids from shared preferences, and shows a
 * blocking progress dialog that load_OpStatus closes when the status list arrives. Choosing a
 * history row calls change_values, which sets row_activity_id; Update and Delete both act on that
 * id, and Clear resets it. Every request runs asynchronously, and most callbacks return at once if
 * the fragment has lost its activity.
 */
package com.vellerex.ngpillai.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.vellerex.ngpillai.Adapter.CustomerActivityListAdapter;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.RequestClasses.RequestCustomerInsert;
import com.vellerex.ngpillai.RequestClasses.RequestCustomerUpdate;
import com.vellerex.ngpillai.Responses.CustomerGetResponse;
import com.vellerex.ngpillai.Responses.CustomerGetResponseData;
import com.vellerex.ngpillai.Responses.DefaultSuccessResponse;
import com.vellerex.ngpillai.Responses.OperationStatusResponse;
import com.vellerex.ngpillai.Responses.OperationStatusResponseData;
import com.vellerex.ngpillai.Retrofit.Constants;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose form fields, spinner and history list share the instance fields below, so the
 * order of user actions decides what each button sends.
 */
public class FragmentCustomerActivity extends Fragment {

    private Button BtSearch;
    private Button BtSave;
    private Button BtClear;
    private Button BtUpdate;
    private Button BtDelete;
    private EditText EtDateTime;
    private EditText EtJobno;
    private EditText EtRemarks;
    private  Spinner SPstatus;
    /**
     * Status names in the order the server returned them, so a spinner position is also an index
     * into this list; null until load_OpStatus succeeds.
     */
    List<String> opStatus;
    RelativeLayout Relativelayout;

    private SharedPreferences sharedpreferences;
    private RecyclerView historyRecycler;
    /**
     * Rows from the last history search; replaced on each successful get_history and read by
     * change_values.
     */
    List<CustomerGetResponseData> history_list;
    CustomerActivityListAdapter adapter;
    private String session_password;
    private String session_username;
    private String session_pointid;
    private String session_rpointname;
    private String session_usertype;
    private String session_userid;


    /**
     * Each click on the date field first fills these from the current time to seed the pickers;
     * onDateSet then keeps the chosen year, and a 1-based month and day.
     */
    private int year_x, month_x, day_x;
    private int hour_x, minute_x, seconds_x;
    /**
     * Date part built by onDateSet as year-MM-dd and read later by onTimeSet; it keeps its earlier
     * value if a date is not picked.
     */
    String setDate = "";

    /**
     * Server id of the history row chosen through change_values; Update sends it and Delete needs
     * it, and Clear sets it back to empty.
     */
    private String row_activity_id="";
    private ProgressDialog progressDialog;
    List<OperationStatusResponseData> op_status_list;
    ArrayAdapter<String> op_status_adapter;
    PopupWindow popupWindow;

    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole layout is inflated once and kept in view, and every findViewById below looks
        // inside it.
        view=getLayoutInflater().inflate(R.layout.fragment_customer_activity,container,false);


        Toolbar mainToolbar= view.findViewById(R.id.toolbar);
        SPstatus= view.findViewById(R.id.sp_status);

        EtDateTime= view.findViewById(R.id.et_date_time);
        EtJobno= view.findViewById(R.id.et_jobno);
        BtSearch=view.findViewById(R.id.bt_search);
        EtRemarks= view.findViewById(R.id.et_remarks);
        BtSave=view.findViewById(R.id.bt_save);
        BtUpdate=view.findViewById(R.id.bt_update);
        BtDelete=view.findViewById(R.id.bt_delete);
        BtClear=view.findViewById(R.id.bt_clear);
        Relativelayout=view.findViewById(R.id.relativeLayout);
        historyRecycler= view.findViewById(R.id.history_recycler);

        // The session values are read once, when the view is created; only the point id and user
        // id are sent with later requests, trimmed first.
        sharedpreferences=  getActivity().getSharedPreferences("ngpillai_sharedpref", Context.MODE_PRIVATE);
        session_username=sharedpreferences.getString("user_name","");
        session_password=sharedpreferences.getString("password","");
        session_pointid=sharedpreferences.getString("point_id","");
        session_rpointname=sharedpreferences.getString("r_point_name","");
        session_usertype=sharedpreferences.getString("user_type","");
        session_userid=sharedpreferences.getString("user_id","");

        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));


        EtDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeding from Calendar makes both pickers open on the current date and time.
                Calendar c = Calendar.getInstance();
                year_x = c.get(Calendar.YEAR);
                month_x = c.get(Calendar.MONTH);
                day_x = c.get(Calendar.DAY_OF_MONTH);
                hour_x = c.get(Calendar.HOUR_OF_DAY);
                minute_x = c.get(Calendar.MINUTE);
                seconds_x = c.get(Calendar.SECOND);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // DatePicker months are 0-based, so picker month 2 becomes 3 and is padded
                        // to "03"; a day of 7 becomes "07".
                        month=month+1;
                        String fmonth=String.valueOf(month);
                        String fday=String.valueOf(day);

                        Log.e("length ",fmonth.length()+" day "+fday.length());
                        if(fmonth.length()==1){
                            fmonth="0"+month;
                        }

                        if(fday.length()==1){
                            fday="0"+day;
                        }

                        year_x = year;
                        // Parsing the padded text gives the plain number back, so month_x holds
                        // the 1-based month from here on.
                        month_x = Integer.parseInt(fmonth);
                        day_x = Integer.parseInt(fday);

                        setDate=year+"-"+fmonth+"-"+fday;

                    }
                }, year_x, month_x , day_x);

                TimePickerDialog timePickerDialog  =new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                        // The listener gets the hour as 0 to 23 even though the dialog shows a
                        // 12-hour clock; hour 9 and minute 5 become "09:05", and the seconds are
                        // always written as ":00".
                        String hrs=String.valueOf(hour);
                        String min=String.valueOf(minute);

                        if(hrs.length()==1){
                            hrs="0"+hour;
                        }

                        if(min.length()==1){
                            min="0"+minute;
                        }

                        // The final text is setDate, a space, then HH:mm:00, and this is the value
                        // Save and Update send as the date and time.
                        EtDateTime.setText(setDate+" "+hrs+":"+min+":00");

                    }
                }, hour_x, minute_x,false);

                // The date dialog is shown second, so it sits above the time dialog: the date is
                // chosen first and setDate is filled before onTimeSet reads it.
                timePickerDialog.show();
                datePickerDialog.show();

            }
        });

        BtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty job number sends no search and gives no message.
                if(EtJobno.getText().length()>0){
                    String jobno=EtJobno.getText().toString();
                    get_history(jobno);
                }

            }
        });

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // save_validate marks every empty required field, and the request goes out only
                // when it returns true.
                if(save_validate()){

                    try {
                        String jobno=EtJobno.getText().toString();
                        String datetime=EtDateTime.getText().toString();
                        String remarks=EtRemarks.getText().toString();

                        // No request is sent while the spinner has no item, for example before
                        // load_OpStatus has filled it.
                        if(SPstatus.getSelectedItem()!= null){
                            String status=SPstatus.getSelectedItem().toString();
                            insert_customer(jobno.trim(),session_pointid.trim(),status.trim(),datetime.trim(),session_userid.trim(),remarks.trim());

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

        BtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delete only opens the confirmation popup once a history row has set
                // row_activity_id.
                if(row_activity_id != ""){
                    deletePopup(row_activity_id);
                }

            }
        });

        BtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the id and detaching the adapter means Update and Delete no longer
                // refer to the old row; the spinner keeps its selection.
                EtJobno.setText("");
                EtDateTime.setText("");
                EtRemarks.setText("");
                row_activity_id="";
                historyRecycler.setAdapter(null);

            }
        });

        BtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(save_validate()){

                    String jobno=EtJobno.getText().toString();
                    String datetime=EtDateTime.getText().toString();
                    String remarks=EtRemarks.getText().toString();

                    if(SPstatus.getSelectedItem()!= null){
                        String status=SPstatus.getSelectedItem().toString();
                        // The row id is passed without trimming, while the other text values are
                        // trimmed.
                        update_customer(jobno.trim(),row_activity_id,session_pointid.trim(),status.trim(),datetime.trim(),session_userid.trim(),remarks.trim());

                    }
                }

            }
        });

        // The dialog cannot be cancelled, so the screen stays blocked until a load_OpStatus
        // callback dismisses it.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The cast requires the host activity to be an AppCompatActivity, and the drawer_layout
        // looked up below must exist in that activity's layout.
        AppCompatActivity activity=(AppCompatActivity) getActivity();
        activity.setSupportActionBar(mainToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The toggle puts the drawer button on this fragment's toolbar, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(),drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Started last, after all listeners are set; its callback fills opStatus and the spinner,
        // and closes the progress dialog.
        load_OpStatus();


        return view;
    }

    /**
     * Shows a confirmation popup and passes activityid on to deleteData only when the confirm
     * button is pressed.
     */
    private void deletePopup(final String activityid){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.delete_confirm_layout,null);
        Button btdelete=customView.findViewById(R.id.bt_confirm_delete);
        Button btcancel=customView.findViewById(R.id.bt_confirm_cancel);

        // Each call makes a new popup and stores it in popupWindow, so the two button listeners
        // close the popup made in this call.
        popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Relativelayout only gives the window token; the popup is centred on the screen with no
        // offset.
        popupWindow.showAtLocation(Relativelayout, Gravity.CENTER, 0, 0);

        btdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is only queued here, so the popup closes at once and the result
                // arrives later as a toast.
                deleteData(activityid);
                popupWindow.dismiss();
            }
        });

        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();

            }
        });

    }

    /**
     * Sends the delete for one activity id and reports the result with a toast.
     */
    private void deleteData(String activity_id){

        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<DefaultSuccessResponse> call= services.delete_customer(activity_id);
        call.enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, Response<DefaultSuccessResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;

                if(response.isSuccessful()){
                    try {
                        // Success is the string code "200" in the body; any other code shows
                        // nothing, and a missing body throws inside the try and is only logged.
                        if(response.body().getCode().equals("200")){
                            Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                // The general message always shows, and the connection message below is shown as
                // well.
                Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();

                try {
                    Log.e("error ",t.toString());
                    // Throwable.toString gives the class name, then ": " and the message when
                    // there is one, so "java.net.ConnectException: failed to connect" splits to
                    // "java.net.ConnectException"; a subclass of it has a different name and does
                    // not match.
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Public entry that loads a history row into the form: it keeps the id for Update and Delete
     * and copies the date and remarks; the jobno argument is not used here.
     */
    public void change_values(String id,String jobno,String datetime,String status,String remarks) {

        row_activity_id=id;
        EtDateTime.setText(datetime);
        EtRemarks.setText(remarks);

        // Positions in opStatus match spinner positions, so the matching index is selected; the
        // loop does not stop at a match, so the last equal name wins, and with no match the
        // selection stays unchanged.
        if(history_list.size()>0 && opStatus.size()>0){
            for (int i=0;i<opStatus.size();i++){
                Log.e("list ",opStatus.get(i)+" status "+status);
                if(opStatus.get(i).equals(status)){
                    SPstatus.setSelection(i);
                }
            }
        }

    }

    /**
     * Sends the edited values together with the chosen row id, and shows a toast for both success
     * and a non-"200" code.
     */
    private void update_customer(String jobno, String update_activity_id, String session_pointid, String status, String datetime, String session_userid, String remarks) {

        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<DefaultSuccessResponse> call=services.update_customer(new RequestCustomerUpdate(jobno,session_pointid,update_activity_id,status,datetime,session_userid,remarks));

        call.enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, Response<DefaultSuccessResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;

                if(response.isSuccessful()){

                    try {
                        // Unlike insert and delete, a non-"200" code here shows the general error
                        // message.
                        if(response.body().getCode().equals("200")){
                            Toast.makeText(getActivity(), "Custom Activity Updated..", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();

                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Checks both required fields on every call so both errors can show together; only the job
     * number field gets focus when it is empty.
     */
    private boolean save_validate() {
        // A Boolean object is unboxed on return; it is never null here because it starts as true.
        Boolean valid = true;
        if (EtJobno.getText().length() == 0) {
            valid = false;
            EtJobno.setError("Job No is required");
            EtJobno.requestFocus();
        } else {
            EtJobno.clearFocus();
        }

        if (EtDateTime.getText().length() == 0) {
            EtDateTime.setError("Date is required");
            valid = false;
        } else {
           EtDateTime.clearFocus();
        }

        return valid;
    }

    /**
     * Posts a new activity entry built from the form values, the session point id and the user id.
     */
    private void insert_customer(String jobno, String point_id, String status, String datetime, String userid, String remarks) {

        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<DefaultSuccessResponse> call=services.insert_customer(new RequestCustomerInsert(jobno,point_id,status,datetime,userid,remarks));
        call.enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, Response<DefaultSuccessResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;

                if(response.isSuccessful()){

                    try {
                        // A body code other than "200" shows no message, and a null body is caught
                        // and only printed.
                        if(response.body().getCode().equals("200")){
                            Toast.makeText(getActivity(), "Activity added Successfully ", Toast.LENGTH_SHORT).show();

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();

                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Asks the server for every activity of one job number and shows the rows in the recycler.
     */
    private void get_history(String jobno) {
        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<CustomerGetResponse> call=services.get_customer_history(jobno);
        call.enqueue(new Callback<CustomerGetResponse>() {
            @Override
            public void onResponse(Call<CustomerGetResponse> call, Response<CustomerGetResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;

                if(response.isSuccessful()){

                    try {
                        // Each successful search replaces history_list, the list change_values
                        // checks later.
                        history_list=response.body().getData();
                        // An empty result still sets a new adapter below, so the old rows are
                        // cleared while the toast explains why.
                        if(history_list.size()==0){
                            Toast.makeText(getActivity(), "Activity not Exist !", Toast.LENGTH_SHORT).show();
                        }


                       // The adapter is given this fragment instance together with the rows.
                       adapter=new CustomerActivityListAdapter(history_list,R.layout.customer_activity_history_adapter,getActivity().getApplicationContext(),FragmentCustomerActivity.this);
                       historyRecycler.setAdapter(adapter);

                    }catch (Exception e){

                    }

                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CustomerGetResponse> call, Throwable t) {

                // On failure only the connection message is shown, and only when the error is a
                // ConnectException.
                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Fetches the status names, fills opStatus and the spinner, and is the only place that
     * dismisses the progress dialog opened in onCreateView.
     */
    private void load_OpStatus() {
        Services services= RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        Call<OperationStatusResponse> call=services.getOp_status();
        call.enqueue(new Callback<OperationStatusResponse>() {
            @Override
            public void onResponse(Call<OperationStatusResponse> call, Response<OperationStatusResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                // The dialog is dismissed before the result is checked, so an error response also
                // unblocks the screen.
                progressDialog.dismiss();

                if(response.isSuccessful()){

                    try {
                        // A fresh list is built on each load, so spinner positions always match
                        // the latest server order.
                        opStatus=new ArrayList<>();
                        op_status_list=response.body().getData();

                        for (int i=0;i<op_status_list.size();i++){
                            opStatus.add(op_status_list.get(i).getOperationStatus());

                        }

                        // The adapter keeps a reference to opStatus, which change_values later
                        // searches by position.
                        op_status_adapter=new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,opStatus);
                        SPstatus.setAdapter(op_status_adapter);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<OperationStatusResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                // Failure also closes the dialog, leaving the spinner empty, so Save and Update
                // send nothing until a status exists.
                progressDialog.dismiss();

                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

}
