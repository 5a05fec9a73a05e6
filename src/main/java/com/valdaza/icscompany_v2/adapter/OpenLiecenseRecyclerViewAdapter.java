package com.valdaza.icscompany_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.OpenLiecense;

import java.util.ArrayList;

public class OpenLiecenseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Distinct view-type ids. Any entry whose type is neither HEADER nor FOOTER, a null type
     * included, gets TYPE_CONTENT.
     */
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_CONTENT = 2;
    private final static int TYPE_FOOTER = 3;
    private ArrayList<OpenLiecense> mOpenLicenseArray;

    public OpenLiecenseRecyclerViewAdapter(Context mContext, RecyclerView recyclerView, ArrayList<OpenLiecense> mOpenLicenseArray) {
        this.mContext = mContext;
        this.mOpenLicenseArray = mOpenLicenseArray;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [HEADER, item, item, FOOTER] gives types 1, 2, 2, 3, so only the
        // first and last rows use their own layouts.
        if (mOpenLicenseArray.get(position).getmType() == OpenLiecense.Type.HEADER) {
            return TYPE_HEADER;
        } else if (mOpenLicenseArray.get(position).getmType() == OpenLiecense.Type.FOOTER) {
            return TYPE_FOOTER;
        } else
            return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_openliecenseheader, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_openliecensefooter, parent, false));
        }
        // Any view type other than header or footer, including an unexpected value, gets the
        // content layout and holder.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_openliecense, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OpenLiecense openLiecense = mOpenLicenseArray.get(position);

        // Branching on the holder's own view type keeps each cast matched to the holder class that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == TYPE_HEADER) {
            ((HeaderViewHolder) holder).tv_Title.setText(openLiecense.getContent());
        } else if (holder.getItemViewType() == TYPE_FOOTER) {
            ((FooterViewHolder) holder).tv_Content.setText(openLiecense.getContent());
        }
        else {
            ((ContentViewHolder) holder).tv_CopyRight.setText(openLiecense.getCopyRight());
            ((ContentViewHolder) holder).tv_Title.setText(openLiecense.getContent());
            ((ContentViewHolder) holder).tv_Link.setText(openLiecense.getLink());
            ((ContentViewHolder) holder).tv_Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the parsed link lets the system choose an app for the URI.
                    // The link is read at tap time from the entry captured when the row was bound.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(openLiecense.getLink()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mOpenLicenseArray.size();
    }

    /**
     * Each holder finds its TextViews once, when it is created, in the layout inflated for its
     * type.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Title;
        public HeaderViewHolder(View view) {
            super(view);
            tv_Title = view.findViewById(R.id.item_openliecenseheader_TV_Title);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Content;
        public FooterViewHolder(View view) {
            super(view);
            tv_Content = view.findViewById(R.id.item_openliecensefooter_TV_Content);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_Title;
        public TextView tv_Link;
        public TextView tv_CopyRight;
        public ContentViewHolder(View view) {
            super(view);
            tv_Title = view.findViewById(R.id.item_openliecense_TV_Title);
            tv_Link = view.findViewById(R.id.item_openliecense_TV_Link);
            tv_CopyRight = view.findViewById(R.id.item_openliecense_TV_CopyRight);
        }
    }

}
