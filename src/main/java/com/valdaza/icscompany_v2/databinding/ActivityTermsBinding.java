/*
 * Exposes the root FrameLayout of activity_terms and offers two ways to obtain a binding. One
 * inflates the layout through the default binding component; the other binds a view already
 * inflated from it.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * View references for R.layout.activity_terms, which has no layout variables.
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding matching it; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityTermsBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from activity_terms.
    return (ActivityTermsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_terms);
  }
}
