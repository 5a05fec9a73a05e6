/*
 * Declares the TermsRequestVM layout variable for fragment_terms_request without exposing any
 * view. The subclass implements setVm, and the static inflate and bind methods build the binding
 * through the default component.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM;

/**
 * View references for R.layout.fragment_terms_request plus the layout variable vm.
 */
public abstract class FragmentTermsRequestBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setVm stores a vm; getVm returns it as is.
   */
  @Bindable
  protected TermsRequestVM mVm;

  protected FragmentTermsRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No views are passed up, so callers reach the layout only through its root view.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TermsRequestVM vm);

  @Nullable
  public TermsRequestVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTermsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentTermsRequestBinding>inflateInternal(inflater, R.layout.fragment_terms_request, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentTermsRequestBinding bind(@NonNull View view) {
    // The cast assumes view came from fragment_terms_request.
    return (FragmentTermsRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_request);
  }
}
