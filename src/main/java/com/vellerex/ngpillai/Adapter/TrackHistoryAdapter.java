/*
 * Shows tracking history entries as rows of destination point, date with time, and current status,
 * with no click handling. The list passed in is kept by reference and drives both binding and
 * getItemCount.
 */
package com.vellerex.ngpillai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.ngpillai.PojoClasses.TrackingHistoryList;
import com.vellerex.ngpillai.R;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryAdapter extends RecyclerView.Adapter<TrackHistoryAdapter.ViewHolder> {

    private List<TrackingHistoryList> list = new ArrayList<>();
    private int layout;
    private Context context;

    public TrackHistoryAdapter(List<TrackingHistoryList> list, int layout, Context context) {
        this.list = list;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Exceptions while reading an entry are printed instead of stopping the list from drawing.
        try{
            String location = list.get(position).getDestPoint();
            // Date and time arrive separately and are joined with one space without parsing; a
            // null part appears as the text null.
            String date = list.get(position).getTransitDate() +" "+list.get(position).getTransitTime();
            String status = list.get(position).getCurrStatus();

            holder.adapter_location.setText(location);
            holder.adapter_date.setText(date);
            holder.adapter_status.setText(status);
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

        TextView adapter_location,adapter_date,adapter_status;

        public ViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in the layout passed to the constructor.
            adapter_date = itemView.findViewById(R.id.tv_history_date);
            adapter_location = itemView.findViewById(R.id.tv_history_location);
            adapter_status = itemView.findViewById(R.id.tv_history_status);
        }
    }
}
