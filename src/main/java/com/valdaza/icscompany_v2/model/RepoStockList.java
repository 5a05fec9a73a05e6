package com.valdaza.icscompany_v2.model;

import java.util.ArrayList;

/**
 * Answer of the inventory call: the stock rows in data.
 */
public class RepoStockList extends BaseResponse {
    ArrayList<Stock> data;

    public ArrayList<Stock> getData() {
        return data;
    }
}
