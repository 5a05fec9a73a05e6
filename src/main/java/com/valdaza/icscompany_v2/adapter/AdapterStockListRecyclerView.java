/*
 * Lists stock entries in a RecyclerView, putting each Stock's service name and total count into an
 * item_stock row. Both getItemCount and binding read the caller's items list directly, so the
 * caller must send a notify call before changes to that list are shown.
 */
package com.valdaza.icscompany_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.Stock;

import java.util.ArrayList;

public class AdapterStockListRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Stock> items;

    public AdapterStockListRecyclerView(Context context, RecyclerView recyclerView, ArrayList<Stock> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock, parent, false));
    }

    /**
     * String.valueOf gives setText text, not a number that it would treat as a string resource id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv_productName.setText(items.get(position).getSvcNm());
        ((ViewHolder) holder).tv_count.setText(String.valueOf(items.get(position).getTotalCount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two TextViews once for each inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_count;
        public TextView tv_productName;

        public ViewHolder(View view) {
            super(view);

            tv_count = view.findViewById(R.id.item_stock_tv_count);
            tv_productName = view.findViewById(R.id.item_stock_tv_productName);
        }
    }

}
