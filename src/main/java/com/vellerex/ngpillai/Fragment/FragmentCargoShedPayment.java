/*
 * Records cargo shed payments for a job number through Retrofit calls: search lists the job's
 * payments of this charge type, and the form below adds, changes or removes one payment. On
 * creation a non-cancellable progress dialog covers the screen while the paid-by names load and
 * then, only after they succeed, the paid-to names, which fill the two spinners. Tapping a listed
 * payment makes the adapter call change_values, which fills the form and keeps that payment's
 * paid-to in old_paidto; update and delete use it to name the payment. A camera photo is read into
 * receipt and sent with save and update. Every callback returns early once the fragment has left
 * its activity.
 */
package com.vellerex.ngpillai.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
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
import android.widget.Toast;

import com.vellerex.ngpillai.Adapter.PaymentHistoryAdapter;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.RequestClasses.CargoShedPaymentInsert;
import com.vellerex.ngpillai.RequestClasses.CargopaymentRequest;
import com.vellerex.ngpillai.Responses.AmountPaidByResponse;
import com.vellerex.ngpillai.Responses.AmountPaidHistoryResponse;
import com.vellerex.ngpillai.Responses.AmountPaidHistoryResponseData;
import com.vellerex.ngpillai.Responses.AmountPaidToResponse;
import com.vellerex.ngpillai.Responses.CargoShedPaymentResponse;
import com.vellerex.ngpillai.Responses.DefaultSuccessResponse;
import com.vellerex.ngpillai.Retrofit.Constants;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Cargo shed payments of a job: list, save with a receipt photo, update and delete.
 * */

public class FragmentCargoShedPayment extends Fragment {

    // this screen's charge type, which is also its bill type
    private static final String CHARGE_TYPE = "Cargo Shed";
    /**
     * Request code that lets onActivityResult tell the camera's result apart from others.
     */
    private static final int REQUEST_RECEIPT = 1;

    private Button BtSearch,BtSave,BtClear,BtUpdate,BtDelete,BtReceipt;
    private EditText EtJobno,EtAmount,EtPaidDate,EtRemarks;
    private Spinner SPpaidby,SPpaidto;
    RelativeLayout Relativelayout;

    /**
     * Read once in onCreateView; a missing key gives an empty string, which is then sent with
     * every save and update.
     */
    private SharedPreferences sharedpreferences;
    private RecyclerView paymentRecycler;
    /**
     * Replaced on each successful search; the adapter shows this list.
     */
    List<AmountPaidHistoryResponseData> history_list;
    PaymentHistoryAdapter adapter;
    private String session_pointid;
    private String session_userid;

    /**
     * Back the spinners and let change_values turn a name into a spinner position; only the load
     * calls fill them, clearing first so a reload does not duplicate names.
     */
    List<String> paidby_list = new ArrayList<>();
    List<String> paidto_list = new ArrayList<>();
    /**
     * Paid-to of the payment last tapped, or updated; empty means none is picked, and delete then
     * does nothing.
     */
    private String old_paidto = "";
    /**
     * Set by take_receipt and read by onActivityResult; the path is the same each time, so a new
     * photo overwrites the last one.
     */
    private File receiptFile;
    /**
     * Null until a photo is read; it stays across saves and updates until Clear sets it back to
     * null.
     */
    private byte[] receipt;

    /**
     * Starting date of the picker, reset to today each time the field is tapped.
     */
    private int year_x, month_x, day_x;
    /**
     * Dismissed by load_paidby on failure or by load_paidto either way, which ends the loading
     * chain.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept in a field so both popup buttons can dismiss it.
     */
    PopupWindow popupWindow;

    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        view=getLayoutInflater().inflate(R.layout.fragment_cargo_shed_payment,container,false);

        Toolbar mainToolbar= view.findViewById(R.id.toolbar);
        SPpaidby= view.findViewById(R.id.sp_paidby);
        SPpaidto= view.findViewById(R.id.sp_paidto);
        EtJobno= view.findViewById(R.id.et_jobno);
        EtAmount= view.findViewById(R.id.et_amount);
        EtPaidDate= view.findViewById(R.id.et_paid_date);
        EtRemarks= view.findViewById(R.id.et_remarks);
        BtSearch=view.findViewById(R.id.bt_search);
        BtReceipt=view.findViewById(R.id.bt_receipt);
        BtSave=view.findViewById(R.id.bt_save);
        BtUpdate=view.findViewById(R.id.bt_update);
        BtDelete=view.findViewById(R.id.bt_delete);
        BtClear=view.findViewById(R.id.bt_clear);
        Relativelayout=view.findViewById(R.id.relativeLayout);
        paymentRecycler= view.findViewById(R.id.payment_recycler);

        // Private preferences file read by name; point_id and user_id are sent with each save and
        // update.
        sharedpreferences=  getActivity().getSharedPreferences("ngpillai_sharedpref", Context.MODE_PRIVATE);
        session_pointid=sharedpreferences.getString("point_id","");
        session_userid=sharedpreferences.getString("user_id","");

        // Rows only appear once the RecyclerView has a layout manager.
        paymentRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        EtPaidDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date already in the field.
                Calendar c = Calendar.getInstance();
                year_x = c.get(Calendar.YEAR);
                month_x = c.get(Calendar.MONTH);
                day_x = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months run from 0, so 1 is added; single digits get a leading
                        // zero, e.g. month 0 and day 5 become "01" and "05".
                        String fmonth = String.valueOf(month + 1);
                        String fday = String.valueOf(day);
                        if (fmonth.length() == 1) {
                            fmonth = "0" + fmonth;
                        }
                        if (fday.length() == 1) {
                            fday = "0" + fday;
                        }
                        // Written as year-month-day, the form the date is sent in.
                        EtPaidDate.setText(year+"-"+fmonth+"-"+fday);
                    }
                }, year_x, month_x, day_x);
                datePickerDialog.show();
            }
        });

        BtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty job number does nothing; the search uses the trimmed text.
                if(EtJobno.getText().length()>0){
                    get_history(EtJobno.getText().toString().trim());
                }
            }
        });

        BtReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take_receipt();
            }
        });

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_validate runs first so every empty field gets its error; a spinner has no
                // selected item while its list has not loaded or is empty, and then nothing is
                // sent.
                if(save_validate() && SPpaidby.getSelectedItem()!=null && SPpaidto.getSelectedItem()!=null){
                    // receipt may be null when no photo was taken.
                    insert_payment(new CargoShedPaymentInsert(EtJobno.getText().toString().trim(),EtAmount.getText().toString().trim(),
                            EtPaidDate.getText().toString().trim(),SPpaidby.getSelectedItem().toString(),SPpaidto.getSelectedItem().toString(),
                            receipt,session_userid,session_pointid,EtRemarks.getText().toString().trim()));
                }
            }
        });

        BtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(save_validate() && SPpaidby.getSelectedItem()!=null && SPpaidto.getSelectedItem()!=null){
                    // Sends the paid-to now picked in the spinner and also old_paidto, the paid-to
                    // the payment had when tapped, so a changed paid-to is sent with the one it
                    // replaces.
                    update_payment(new CargopaymentRequest(EtJobno.getText().toString().trim(),EtAmount.getText().toString().trim(),
                            EtPaidDate.getText().toString().trim(),SPpaidby.getSelectedItem().toString(),SPpaidto.getSelectedItem().toString(),
                            receipt,session_userid,session_pointid,old_paidto,EtRemarks.getText().toString().trim()));
                }
            }
        });

        BtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a tapped payment and a job number; the popup asks before anything
                // is sent.
                if(!old_paidto.equals("") && EtJobno.getText().length()>0){
                    deletePopup(EtJobno.getText().toString().trim(),old_paidto);
                }
            }
        });

        BtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the form, the picked payment, the receipt and the list; the spinners keep
                // their selection.
                EtJobno.setText("");
                EtAmount.setText("");
                EtPaidDate.setText("");
                EtRemarks.setText("");
                old_paidto="";
                receipt=null;
                paymentRecycler.setAdapter(null);
            }
        });

        // Shown before the loads start; it cannot be cancelled, so only the load callbacks close
        // it.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The fragment's own toolbar becomes the activity's action bar, with the title hidden.
        AppCompatActivity activity=(AppCompatActivity) getActivity();
        activity.setSupportActionBar(mainToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer belongs to the activity's layout, not this fragment's view, so it is looked
        // up on the activity; the toggle links the toolbar's button to it.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(),drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Starts the chain: load_paidto runs only from load_paidby's success.
        load_paidby();

        return view;
    }

    // called by PaymentHistoryAdapter when a row is tapped
    public void change_values(String oldpaidto,String amount,String date,String paidby,String paidto,String remarks) {
        // Later update and delete calls use this paid-to to name the tapped payment.
        old_paidto=oldpaidto;
        EtAmount.setText(amount);
        EtPaidDate.setText(date);
        EtRemarks.setText(remarks);
        // A name missing from the loaded list leaves that spinner on its current selection.
        if(paidby_list.contains(paidby)){
            SPpaidby.setSelection(paidby_list.indexOf(paidby));
        }
        if(paidto_list.contains(paidto)){
            SPpaidto.setSelection(paidto_list.indexOf(paidto));
        }
    }

    // opens the camera, which writes the receipt photo to receiptFile through GenericFileProvider
    private void take_receipt() {
        try {
            // The photo goes to the app's private files under receipts; mkdirs does nothing when
            // the folder exists.
            File dir = new File(getActivity().getFilesDir(),"receipts");
            dir.mkdirs();
            receiptFile = new File(dir,"receipt.jpg");
            // FileProvider turns the file into a content URI that the camera app can write to; the
            // authority has to match the provider declared for the app.
            Uri uri = FileProvider.getUriForFile(getActivity(),"com.vellerex.ngpillai.provider",receiptFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            // Lets the camera app write to the URI it is handed.
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(camera,REQUEST_RECEIPT);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "Camera not available !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves any earlier receipt in place.
        if(requestCode==REQUEST_RECEIPT && resultCode==Activity.RESULT_OK){
            try {
                // The array is sized to the file and readFully fills it exactly; a 5-byte photo
                // gives a 5-byte array.
                byte[] photo = new byte[(int) receiptFile.length()];
                DataInputStream in = new DataInputStream(new FileInputStream(receiptFile));
                in.readFully(photo);
                in.close();
                receipt=photo;
                Toast.makeText(getActivity(), "Receipt Added", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks every field without stopping at the first failure, so each empty one gets its error;
     * focus ends on the amount when both job number and amount are empty. The date field gets an
     * error but no focus request.
     */
    private boolean save_validate() {
        Boolean valid = true;
        if (EtJobno.getText().length() == 0) {
            valid = false;
            EtJobno.setError("Job No is required");
            EtJobno.requestFocus();
        } else {
            EtJobno.clearFocus();
        }

        if (EtAmount.getText().length() == 0) {
            valid = false;
            EtAmount.setError("Amount is required");
            EtAmount.requestFocus();
        } else {
            EtAmount.clearFocus();
        }

        if (EtPaidDate.getText().length() == 0) {
            valid = false;
            EtPaidDate.setError("Paid Date is required");
        } else {
            EtPaidDate.clearFocus();
        }

        return valid;
    }

    /**
     * Shows a confirm popup; only its delete button sends the call.
     */
    private void deletePopup(final String jobno,final String paidto){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow holds the view.
        View customView = inflater.inflate(R.layout.delete_confirm_layout,null);
        Button btdelete=customView.findViewById(R.id.bt_confirm_delete);
        Button btcancel=customView.findViewById(R.id.bt_confirm_cancel);

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred over the screen's root layout.
        popupWindow.showAtLocation(Relativelayout, Gravity.CENTER, 0, 0);

        btdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is asynchronous, so the popup closes before the answer arrives.
                delete_payment(jobno,paidto);
                popupWindow.dismiss();
            }
        });

        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A new Retrofit client and service are built for every call.
     */
    private Services services() {
        return RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
    }

    // the toasts every call shows when the server can't be reached
    private void show_failure(Throwable t) {
        // the screen was left before the answer came
        if(getActivity() == null) return;
        // This toast always shows; a second one follows for a connection failure.
        Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
        try {
            Log.e("error ",t.toString());
            // A throwable's toString begins with its class name followed by a colon, so text
            // beginning "java.net.ConnectException:" gives a first part equal to that class name.
            if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // shows success when the answer's code is "200" (null when the call was not successful)
    private void show_result(String code, String success) {
        // the screen was left before the answer came
        if(getActivity() == null) return;
        // The code is compared as text; a null code, from an unsuccessful call, gives the failure
        // toast.
        if("200".equals(code)){
            Toast.makeText(getActivity(), success, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
        }
    }

    private void insert_payment(CargoShedPaymentInsert request) {
        services().cargoshed_payment(request).enqueue(new Callback<CargoShedPaymentResponse>() {
            @Override
            public void onResponse(Call<CargoShedPaymentResponse> call, Response<CargoShedPaymentResponse> response) {
                // The body is read only when the HTTP status is successful; any other status
                // passes null and shows the failure toast.
                show_result(response.isSuccessful() ? response.body().getCode() : null, "Payment added Successfully");
            }

            @Override
            public void onFailure(Call<CargoShedPaymentResponse> call, Throwable t) {
                show_failure(t);
            }
        });
    }

    private void update_payment(final CargopaymentRequest request) {
        services().update_payment(request).enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, Response<DefaultSuccessResponse> response) {
                // Same rule as show_result: only a successful HTTP status has its body read.
                String code = response.isSuccessful() ? response.body().getCode() : null;
                // Updating old_paidto only on "200" means a failed update leaves the old name for
                // the next update or delete.
                if("200".equals(code)){
                    // the payment is now known by its new paid-to
                    old_paidto=request.getIp_paid_to();
                }
                show_result(code, "Payment Updated..");
            }

            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                show_failure(t);
            }
        });
    }

    private void delete_payment(String jobno,String paidto) {
        services().delete_payment(jobno,paidto).enqueue(new Callback<DefaultSuccessResponse>() {
            @Override
            public void onResponse(Call<DefaultSuccessResponse> call, Response<DefaultSuccessResponse> response) {
                show_result(response.isSuccessful() ? response.body().getCode() : null, "Deleted Successfully");
            }

            @Override
            public void onFailure(Call<DefaultSuccessResponse> call, Throwable t) {
                show_failure(t);
            }
        });
    }

    private void get_history(String jobno) {
        // Filtered by this screen's charge type, so payments of other types for the same job are
        // not listed.
        services().get_paid_history(jobno,CHARGE_TYPE).enqueue(new Callback<AmountPaidHistoryResponse>() {
            @Override
            public void onResponse(Call<AmountPaidHistoryResponse> call, Response<AmountPaidHistoryResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                if(response.isSuccessful()){
                    // An empty list still gets a new adapter, so the rows of an earlier search
                    // disappear along with the toast.
                    history_list=response.body().getData();
                    if(history_list.size()==0){
                        Toast.makeText(getActivity(), "Payment not Exist !", Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is handed this fragment so a tapped row can call change_values.
                    adapter=new PaymentHistoryAdapter(history_list,R.layout.payment_history_adapter,getActivity().getApplicationContext(),FragmentCargoShedPayment.this);
                    paymentRecycler.setAdapter(adapter);
                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AmountPaidHistoryResponse> call, Throwable t) {
                show_failure(t);
            }
        });
    }

    // paid-by list first, then the paid-to list of this screen's charge type
    private void load_paidby() {
        services().get_amount_paidby().enqueue(new Callback<AmountPaidByResponse>() {
            @Override
            public void onResponse(Call<AmountPaidByResponse> call, Response<AmountPaidByResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                if(response.isSuccessful()){
                    // Cleared first so a repeated load does not duplicate names.
                    paidby_list.clear();
                    for (int i=0;i<response.body().getData().size();i++){
                        // Each name comes from getBillPaidby of a returned row.
                        paidby_list.add(response.body().getData().get(i).getBillPaidby());
                    }
                    SPpaidby.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,paidby_list));
                    // The paid-to load starts only here, so the dialog stays up until both lists
                    // arrive.
                    load_paidto();
                }else {
                    // The chain stops here, so this branch has to close the dialog itself.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AmountPaidByResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                progressDialog.dismiss();
                show_failure(t);
            }
        });
    }

    private void load_paidto() {
        services().get_amount_paidto(CHARGE_TYPE).enqueue(new Callback<AmountPaidToResponse>() {
            @Override
            public void onResponse(Call<AmountPaidToResponse> call, Response<AmountPaidToResponse> response) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                // The last step of the chain closes the dialog whether the reply succeeded or not.
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    paidto_list.clear();
                    for (int i=0;i<response.body().getData().size();i++){
                        // Each name comes from getBillingChargeName of a returned row.
                        paidto_list.add(response.body().getData().get(i).getBillingChargeName());
                    }
                    SPpaidto.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,paidto_list));
                }else {
                    Toast.makeText(getActivity(), "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AmountPaidToResponse> call, Throwable t) {
                // the screen was left before the answer came
                if(getActivity() == null) return;
                progressDialog.dismiss();
                show_failure(t);
            }
        });
    }
}
