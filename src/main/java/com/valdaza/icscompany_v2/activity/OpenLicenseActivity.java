package com.valdaza.icscompany_v2.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.adapter.OpenLiecenseRecyclerViewAdapter;
import com.valdaza.icscompany_v2.model.OpenLiecense;

import java.util.ArrayList;

public class OpenLicenseActivity extends BaseActivity {
    RecyclerView rv_RecyclerView;
    /**
     * Filled once in setWidget. Its order is the display order, with the header first and the
     * footer last.
     */
    ArrayList<OpenLiecense> mOpenLiecenseArray;
    OpenLiecenseRecyclerViewAdapter mRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openliecense);
        initTitle(getResources().getString(R.string.openLicense));
        initBackbutton();
        setWidget();
    }

    private void setWidget() {
        mOpenLiecenseArray = new ArrayList<>();
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.HEADER, "Apache2.0 Liecense", "", ""));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "square/retrofit", "https://github.com/square/retrofit", "Copyright 2013 Square, Inc."));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "square/Gson Converter", "https://github.com/square/retrofit", "Copyright 2013 Square, Inc."));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "square/okhttp ", "https://github.com/square/okhttp", "Copyright 2013 Square, Inc."));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "google/gson", "https://github.com/google/gson", "Copyright 2008 Google Inc."));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "bumptech/Glide", "https://github.com/bumptech/glide", "Copyright 2014 Google, Inc. All rights reserved.\n" +
                "Copyright 2012 Jake Wharton\n" +
                "Copyright 2011 The Android Open Source Project\n" +
                "Copyright (c) 2013 Xcellent Creations, Inc.\n" +
                "Copyright (c) 1994 Anthony Dekker"));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "zxing/zxing", "https://github.com/zxing/zxing", "Copyright 2010 ZXing authors"));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "dm77/barcodescanner", "https://github.com/dm77/barcodescanner", "Copyright (c) 2014 Dushyanth Maguluru"));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.CONTENT, "PhilJay/MPAndroidChart", "https://github.com/PhilJay/MPAndroidChart", "Copyright 2018 Philipp Jahoda"));
        mOpenLiecenseArray.add(new OpenLiecense(OpenLiecense.Type.FOOTER, "Copyright 2018 Example Soft\n\n" +
                "Licensed under the Apache License, Version 2.0 (the \"License\");\n" +
                "you may not use this file except in compliance with the License.\n" +
                "You may obtain a copy of the License at\n\n" +
                "    http://www.apache.org/licenses/LICENSE-2.0\n\n" +
                "Unless required by applicable law or agreed to in writing, software\n" +
                "distributed under the License is distributed on an \"AS IS\" BASIS,\n" +
                "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" +
                "See the License for the specific language governing permissions and\n" +
                "limitations under the License.", "", ""));

        rv_RecyclerView = findViewById(R.id.activity_openliecense_RV_RecyclerView);
        // LinearLayoutManager uses its default vertical orientation, so the entries stack top to
        // bottom, one row each.
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(OpenLicenseActivity.this));
        // The adapter receives the context, the RecyclerView itself and the finished list.
        mRVAdapter = new OpenLiecenseRecyclerViewAdapter(OpenLicenseActivity.this, rv_RecyclerView, mOpenLiecenseArray);
        rv_RecyclerView.setAdapter(mRVAdapter);
    }
}
