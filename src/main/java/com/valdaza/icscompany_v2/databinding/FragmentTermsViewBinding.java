/*
 * Declares the typed view binding for the terms screen layout: it holds the TermsViewVM variable
 * and offers inflate and bind entry points, while a concrete subclass does the binding work.
 * Callers inflate or bind, then call setVm; getVm reads back the same field the subclass writes.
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
import com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewVM;

/**
 * View references for R.layout.fragment_terms_view plus the layout variable vm.
 */
public abstract class FragmentTermsViewBinding extends ViewDataBinding {
  @Bindable
  protected TermsViewVM mVm;

  protected FragmentTermsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TermsViewVM vm);

  @Nullable
  public TermsViewVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTermsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The one-argument inflate delegates here with a null root and attachToRoot false, so the new
    // views come back with no parent.
    return ViewDataBinding.<FragmentTermsViewBinding>inflateInternal(inflater, R.layout.fragment_terms_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTermsViewBinding bind(@NonNull View view) {
    return (FragmentTermsViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_view);
  }
}
