package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_detect: no layout variable, and no view is used through it.
 */
public abstract class ActivityDetectBinding extends ViewDataBinding {
  protected ActivityDetectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
