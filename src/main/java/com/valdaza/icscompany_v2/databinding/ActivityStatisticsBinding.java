package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_statistics: no layout variable, and no view is used through it.
 */
public abstract class ActivityStatisticsBinding extends ViewDataBinding {
  protected ActivityStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
