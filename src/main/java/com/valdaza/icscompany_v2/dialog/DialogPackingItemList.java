/*
 * Lists the packing items the detect screen has collected and lets the user empty that list or
 * close the dialog. The list object is the one the activity passed in, so clearing it here empties
 * the activity's own list. Both exit paths, the close text and the back key, call setPackingCount
 * on the activity before the dialog goes away, so the activity can refresh its count.
 */
package com.valdaza.icscompany_v2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.adapter.AdapterPackingItemsRecyclerView;
import com.valdaza.icscompany_v2.model.PackingData;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;

import java.util.ArrayList;

public class DialogPackingItemList extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    RecyclerView recyclerView;
    AdapterPackingItemsRecyclerView adapter;
    ArrayList<PackingData> items;
    TextView tv_clear;
    TextView tv_close;
    /**
     * Typed as DetectActivity rather than a plain Context because closing needs its
     * setPackingCount.
     */
    DetectActivity activity;

    public DialogPackingItemList(DetectActivity activity, ArrayList<PackingData> items) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);     // 타이틀바 없애기
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    // 배경 투명

        setContentView(R.layout.dialog_packingitemlist);
        setCanceledOnTouchOutside(false);
        // The back key cancels and so reaches onCancel; outside touches are ignored.
        setCancelable(true);
        this.activity = activity;
        this.items = items;

        adapter = new AdapterPackingItemsRecyclerView(activity, recyclerView, items);

        recyclerView = findViewById(R.id.dialog_packingitemlist_rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        tv_close = findViewById(R.id.dialog_packingitemlist_tv_close);
        tv_clear = findViewById(R.id.dialog_packingitemlist_tv_clear);

        tv_clear.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        setOnCancelListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_packingitemlist_tv_close:
                // The count is updated before dismiss, so the activity sees the list as it stands
                // at closing.
                activity.setPackingCount();
                dismiss();
                break;
            case R.id.dialog_packingitemlist_tv_clear:
                // Empties the list in place and leaves the dialog open; the adapter is then
                // notified so its rows are redrawn.
                items.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setPackingCount();
        dialog.dismiss();
    }
}
