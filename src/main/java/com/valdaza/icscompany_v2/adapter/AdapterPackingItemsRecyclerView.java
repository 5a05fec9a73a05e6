/*
 * Shows detected packing items in a RecyclerView by binding each PackingData's detect time and
 * sequence into an item_packingproduct row. The items list is the caller's own list and is changed
 * in place: tapping a row's remove icon deletes that entry and notifies the RecyclerView, so the
 * caller also sees the shorter list.
 */
package com.valdaza.icscompany_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.PackingData;

import java.util.ArrayList;

public class AdapterPackingItemsRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<PackingData> items;

    public AdapterPackingItemsRecyclerView(Context context, RecyclerView recyclerView, ArrayList<PackingData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_packingproduct, parent, false));
    }

    /**
     * Appending an empty string turns the sequence into a String, so a numeric sequence reaches
     * setText as text rather than as a number that would be looked up as a string resource id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv_time.setText(items.get(position).getDetectTime());
        ((ViewHolder) holder).tv_sequence.setText(items.get(position).getSequence() + "");
        ((ViewHolder) holder).iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The bound position goes stale once earlier rows are removed
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row has already been removed or is waiting for layout,
                    // so the tap is ignored instead of removing some other entry.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.remove(adapterPosition);
                    // Comes after the removal from items, so getItemCount already reports the
                    // shorter list when the RecyclerView lays out again.
                    notifyItemRemoved(adapterPosition);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_sequence;
        public ImageView iv_remove;

        public ViewHolder(View view) {
            super(view);

            tv_time = view.findViewById(R.id.item_packingproduct_tv_detectTime);
            tv_sequence = view.findViewById(R.id.item_packingproduct_tv_detectSequence);
            iv_remove = view.findViewById(R.id.item_packingproduct_iv_remove);
        }
    }


}
