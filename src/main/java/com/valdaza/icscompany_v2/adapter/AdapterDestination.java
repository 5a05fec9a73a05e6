/*
 * Supplies Destination rows to a spinner-style AdapterView. getView draws the closed selection and
 * getDropDownView draws each row of the open list, and both show getReleaseName in
 * item_destination_tv_destination of the row layout given at construction. Count and items come
 * from this adapter's own destinations list, not the ArrayAdapter's storage, so getCount and
 * getItem must stay in step with that list.
 */
package com.valdaza.icscompany_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.Destination;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AdapterDestination extends ArrayAdapter<Destination> {
    /**
     * Backing list for getCount and getItem. The four-argument constructor copies the caller's
     * list, while the three-argument one keeps the caller's list itself, so later outside changes
     * show up only in the second case.
     */
    ArrayList<Destination> destinations;
    /**
     * Layout inflated for both the closed view and the drop-down rows; it must contain
     * item_destination_tv_destination.
     */
    int rowResourceId;
    Context mContext = null;

    public AdapterDestination(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<Destination> objects) {
        super(context, resource, textViewResourceId, objects);
        this.destinations = new ArrayList<>(objects);
        this.rowResourceId = resource;
        this.mContext = context;
    }

    public AdapterDestination(@NonNull Context mContext, int rowResId, @NonNull ArrayList<Destination> objects) {
        super(mContext, rowResId, objects);
        this.destinations = objects;
        this.rowResourceId = rowResId;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return destinations.size();
    }

    @Override
    public Destination getItem(int position) {
        return destinations.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        {
            // A recycled row already holds the TextView, so only a missing one is inflated; it is
            // inflated without a parent, so the parent's layout params are not applied.
            if (convertView == null){
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(rowResourceId, null);
            }

            TextView tv_destination = convertView.findViewById(R.id.item_destination_tv_destination);
            tv_destination.setGravity(Gravity.CENTER);
            tv_destination.setTextSize(16);
            tv_destination.setText(getItem(position).getReleaseName());
            return convertView;
        }
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(rowResourceId, null);
        }
        TextView tv_destination = convertView.findViewById(R.id.item_destination_tv_destination);
        tv_destination.setGravity(Gravity.START);
        // The same margin dimension pads all four sides, which gives drop-down rows even spacing
        // and larger 22sp text than the 16sp closed view.
        tv_destination.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin),
                mContext.getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin),
                mContext.getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin),
                mContext.getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin));
        tv_destination.setTextSize(22);
        tv_destination.setText(getItem(position).getReleaseName());
        return convertView;
    }
}
