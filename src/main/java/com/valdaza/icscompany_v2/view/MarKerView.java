/*
 * A LinearLayout that inflates the item_marker layout into itself on construction and shows a
 * number string in that layout's text view.
 */
package com.valdaza.icscompany_v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;

public class MarKerView extends LinearLayout {

    TextView number;

    public MarKerView(Context context) {
        super(context);
        init();
    }

    public MarKerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MarKerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false and addView follows, so the inflated root becomes a single child
        // of this view.
        View view = inflater.inflate(R.layout.item_marker, this, false);
        addView(view);
        number = findViewById(R.id.item_marker_tv_number);
    }

    /**
     * Safe to call after construction only because every constructor runs init, which binds
     * number.
     */
    public void setText(String num) {
        number.setText(num);
    }
}
