/*
 * Exposes the WebView of fragment_terms_detail and the TermsDetailVM layout variable. The subclass
 * implements setVm, while getVm and the static inflate and bind methods work through this class.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.terms.fragment.detail.TermsDetailVM;

/**
 * View references for R.layout.fragment_terms_detail plus the layout variable vm.
 */
public abstract class FragmentTermsDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Set by the subclass's setVm; it stays null until then.
   */
  @Bindable
  protected TermsDetailVM mVm;

  protected FragmentTermsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the web view is exposed; the title text and close button stay private to the subclass.
    this.webView = webView;
  }

  public abstract void setVm(@Nullable TermsDetailVM vm);

  @Nullable
  public TermsDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTermsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component; attachToRoot decides whether the view joins
    // root.
    return ViewDataBinding.<FragmentTermsDetailBinding>inflateInternal(inflater, R.layout.fragment_terms_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentTermsDetailBinding bind(@NonNull View view) {
    // The cast assumes view came from fragment_terms_detail.
    return (FragmentTermsDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_detail);
  }
}
