/*
 * Gives typed access to the activity_other_information layout's image view and to its vm variable,
 * an OtherInformationVM. Inflation and lookup go through ViewDataBinding with the default binding
 * component. A subclass implements setVm and keeps the remaining views in step with the model.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM;

/**
 * View references for R.layout.activity_other_information plus the layout variable vm.
 */
public abstract class ActivityOtherInformationBinding extends ViewDataBinding {
  /**
   * The only view exposed by name. The subclass holds the buttons and the edit text privately.
   */
  @NonNull
  public final ImageView ivProductImage;

  /**
   * Null until a model is set through setVm. getVm returns it as it is.
   */
  @Bindable
  protected OtherInformationVM mVm;

  protected ActivityOtherInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivProductImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductImage = ivProductImage;
  }

  public abstract void setVm(@Nullable OtherInformationVM vm);

  @Nullable
  public OtherInformationVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOtherInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOtherInformationBinding>inflateInternal(inflater, R.layout.activity_other_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtherInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityOtherInformationBinding bind(@NonNull View view) {
    return (ActivityOtherInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_other_information);
  }
}
