/*
 * Binds amount-paid history records to rows showing job number, payer, payee, amount and a date
 * converted from UTC to the device's zone. A row click reads the record at its current position,
 * converts the date the same way and passes paid-to, amount, date, paid-by, paid-to and remarks to
 * the fragment's change_values. Remarks are not shown in the row; they only travel through the
 * click.
 */
package com.vellerex.ngpillai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.ngpillai.Fragment.FragmentCargoShedPayment;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.Responses.AmountPaidHistoryResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

    private List<AmountPaidHistoryResponseData> list = new ArrayList<>();
    private int layout;
    private Context context;
    /**
     * Fragment that receives a clicked row's values through change_values.
     */
    private FragmentCargoShedPayment fragmentCargoShedPayment;

    public PaymentHistoryAdapter(List<AmountPaidHistoryResponseData> list, int layout, Context context,FragmentCargoShedPayment fragmentCargoShedPayment) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.fragmentCargoShedPayment = fragmentCargoShedPayment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but the row is not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{
            String jobno = list.get(position).getJobNo();
            String paidby = list.get(position).getPaidBy();
            String paidto = list.get(position).getPaidTo();
            String paiddate = list.get(position).getPaidDate();
            String amount = list.get(position).getPaidAmount();

            holder.tvjobno.setText("Jon No "+jobno);
            holder.tvpaidby.setText("By "+paidby);
            holder.tvpaidto.setText("To "+paidto);
            // The amount is shown exactly as the server string, with no label or number
            // formatting.
            holder.tvamount.setText(amount);

            // date time format: UTC in, local out; a date that does not parse is shown as it came
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Z is quoted, so it is matched as text; setting UTC here makes the parsed instant
            // correct, and the output uses the device's default zone, so 23:15:00.000Z becomes
            // 04:45:00 of the next day at UTC+5:30.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            try {
                // A null or unparsable date falls through to the raw string on the next line.
                date1 = paiddate == null ? null : inputFormat.parse(paiddate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String formattedDate = date1 == null ? paiddate : outputFormat.format(date1);
            holder.tvpaiddate.setText(formattedDate);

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

        TextView tvjobno,tvpaidby,tvpaidto,tvpaiddate,tvamount;

        public ViewHolder(View itemView) {
            super(itemView);

            tvjobno = itemView.findViewById(R.id.tv_pay_jobno);
            tvpaidby = itemView.findViewById(R.id.tv_pay_paidby);
            tvpaidto = itemView.findViewById(R.id.tv_pay_paidto);;
            tvpaiddate = itemView.findViewById(R.id.tv_pay_paiddate);;
            tvamount = itemView.findViewById(R.id.tv_pay_amount);

            // on click the row pass its payment details to the fragment
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is looked up on each click, so it stays correct
                    // after items move.
                    int position = getAdapterPosition();
                    String oldpaidto = list.get(position).getPaidTo();
                    String amount = list.get(position).getPaidAmount();
                    String date = list.get(position).getPaidDate();
                    String paidby = list.get(position).getPaidBy();
                    String paidto = list.get(position).getPaidTo();
                    String remarks = list.get(position).getRemarks();

                    // Formatting the UTC date yyyy-MM-dd'T'HH:mm:ss.SSS'Z' to local yyyy-MM-dd HH:mm:ss; a date that
                    // does not parse is passed on as it came
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = null;
                    try {
                        date1 = date == null ? null : inputFormat.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String formattedDate = date1 == null ? date : outputFormat.format(date1);

                    // The argument order must match change_values: old paid-to, amount, date,
                    // paid-by, paid-to, remarks.
                    fragmentCargoShedPayment.change_values(oldpaidto,amount,formattedDate,
                            paidby,paidto,remarks);

                }
            });
        }
    }
}
