/*
 * Shows stock status as a list. onCreate builds a StockStatusActivityPresenter bound to this
 * activity, looks up the RecyclerView, and then asks the presenter for stock info.
 * successGetStockList takes a loaded RepoStockList and fills the RecyclerView from its data.
 */
package com.valdaza.icscompany_v2.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.adapter.AdapterStockListRecyclerView;
import com.valdaza.icscompany_v2.model.RepoStockList;
import com.valdaza.icscompany_v2.presenter.StockStatusActivityPresenter;

public class StockStatusActivity extends BaseActivity {
    StockStatusActivityPresenter presenter;

    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockstatus);
        initTitle(getResources().getString(R.string.stockstatus));
        initBackbutton();
        presenter = new StockStatusActivityPresenter(this);

        // Must run before the request so recyclerView is already found when a result is applied to
        // it.
        setWidget();

        presenter.request_GetStockInfo();
    }

    private void setWidget() {
        recyclerView = findViewById(R.id.activity_stockstatus_rv_recyclerview);
    }

    /**
     * Each call creates a new adapter and layout manager, so a second result replaces the list
     * rather than adding to it.
     */
    public void successGetStockList(RepoStockList model) {
        AdapterStockListRecyclerView adapter = new AdapterStockListRecyclerView(StockStatusActivity.this, recyclerView, model.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(StockStatusActivity.this));
        recyclerView.setAdapter(adapter);
    }
}
