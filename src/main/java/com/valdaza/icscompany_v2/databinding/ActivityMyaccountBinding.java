/*
 * Gives typed access to the views of the activity_myaccount layout and to its vm variable, a
 * MyAccountVM. The static inflate and bind methods hand layout creation or lookup to
 * ViewDataBinding with the default binding component. A concrete subclass supplies setVm and keeps
 * the views in step with the model.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.account.MyAccountVM;

/**
 * View references for R.layout.activity_myaccount plus the layout variable vm.
 */
public abstract class ActivityMyaccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChangePassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordCheck;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llName;

  /**
   * Holds the current model. The subclass's setVm writes it and getVm reads it, and it is null
   * until a model is set.
   */
  @Bindable
  protected MyAccountVM mVm;

  protected ActivityMyaccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChangePassword, EditText etNewPassword, EditText etNewPasswordCheck,
      LinearLayout llId, LinearLayout llName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChangePassword = cbChangePassword;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordCheck = etNewPasswordCheck;
    this.llId = llId;
    this.llName = llName;
  }

  public abstract void setVm(@Nullable MyAccountVM vm);

  @Nullable
  public MyAccountVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. With a null root the view gets
    // no layout parameters from a parent.
    return ViewDataBinding.<ActivityMyaccountBinding>inflateInternal(inflater, R.layout.activity_myaccount, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyaccountBinding bind(@NonNull View view) {
    // Looks up the binding for a view already inflated from activity_myaccount, rather than
    // inflating a new one.
    return (ActivityMyaccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_myaccount);
  }
}
