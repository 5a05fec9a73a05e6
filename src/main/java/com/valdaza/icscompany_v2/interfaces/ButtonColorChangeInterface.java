/*
 * Declares callbacks that enable or disable a TextView; one variant also passes an int color
 * value.
 */
package com.valdaza.icscompany_v2.interfaces;

import android.widget.TextView;

public interface ButtonColorChangeInterface {
    public void setEnableTextView(TextView tv, boolean enableTextview);
    public void setEnableTextViewSetColor(TextView tv, boolean enableTextview, int backColor);
}
