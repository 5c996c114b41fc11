/*
 * Binds a list of customer activity records to rows that show serial number, job number, location,
 * status, remarks and a converted date. Each row's click listener reads the record at the clicked
 * position, converts its date the same way and hands the values to the fragment's change_values
 * method. The adapter keeps the caller's list reference, so after changing that list the caller
 * must use RecyclerView's notify methods for the rows and getItemCount to match.
 */
package com.vellerex.ngpillai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellerex.ngpillai.Fragment.FragmentCustomerActivity;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.Responses.CustomerGetResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CustomerActivityListAdapter extends RecyclerView.Adapter<CustomerActivityListAdapter.ViewHolder>{
    private List<CustomerGetResponseData> list = new ArrayList<>();
    /**
     * Layout resource id inflated for every row; it must contain the tv_his_* views and
     * linearLayout that ViewHolder looks up.
     */
    private int layout;
    private Context context;
    /**
     * Receives the values of a clicked row; the adapter calls it directly.
     */
    private FragmentCustomerActivity fragmentCustomerActivity;

    public CustomerActivityListAdapter(List<CustomerGetResponseData> list, int layout, Context context,FragmentCustomerActivity fragmentCustomerActivity) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.fragmentCustomerActivity = fragmentCustomerActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed instead of stopping the list from drawing.
        try{
            String s_sno = list.get(position).getCustomActivityId();
            String s_jobno = list.get(position).getConsignmentId();
            String s_date = list.get(position).getOperationDateTime();
            String s_status = list.get(position).getOperationStatus();
            String s_location = list.get(position).getPointName();
            String s_remarks =  list.get(position).getRemarks();
            holder.sno.setText("S.No "+s_sno);
            holder.jobno.setText("Job No "+s_jobno);
            holder.location.setText("Location "+s_location);
            holder.status.setText("Status "+s_status);
            holder.remarks.setText(s_remarks);

            // date time format: UTC in, local out; a date that does not parse is shown as it came
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The pattern quotes Z as literal text, so it reads no zone; setting the parser to UTC
            // is what makes the value count as UTC. The output keeps the device's default zone: a
            // time part of 10:30:00.000Z shows as 16:00:00 on a device at UTC+5:30.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            try {
                // A null date skips parsing, and a failed parse leaves date1 null; in both cases
                // the next line shows the raw string.
                date1 = s_date == null ? null : inputFormat.parse(s_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String formattedDate = date1 == null ? s_date : outputFormat.format(date1);
            holder.date.setText(formattedDate);

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView sno,jobno,location,date,status,remarks;
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);

            sno = itemView.findViewById(R.id.tv_his_serialno);
            jobno = itemView.findViewById(R.id.tv_his_jobno);
            location = itemView.findViewById(R.id.tv_his_location);
            date = itemView.findViewById(R.id.tv_his_date);
            status = itemView.findViewById(R.id.tv_his_status);
            remarks = itemView.findViewById(R.id.tv_his_remarks);
            linear = itemView.findViewById(R.id.linearLayout);

            // on click the row update data
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("adapter ","clicked");
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later inserts or removals.
                    int position = getAdapterPosition();
                    String id = list.get(position).getCustomActivityId();
                    String jobno = list.get(position).getConsignmentId();
                    String datetime = list.get(position).getOperationDateTime();
                    String status = list.get(position).getOperationStatus();
                    String remarks = list.get(position).getRemarks();

                    // Formatting the UTC date yyyy-MM-dd'T'HH:mm:ss.SSS'Z' to local yyyy-MM-dd HH:mm:ss; a date that
                    // does not parse is passed on as it came
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = null;
                    try {
                        date1 = datetime == null ? null : inputFormat.parse(datetime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String formattedDate = date1 == null ? datetime : outputFormat.format(date1);

                    // Arguments go in the order id, job number, converted date, status and
                    // remarks, which must match the change_values parameters.
                    fragmentCustomerActivity.change_values(id,jobno,formattedDate,
                            status,remarks);
                }
            });
        }


    }

}
