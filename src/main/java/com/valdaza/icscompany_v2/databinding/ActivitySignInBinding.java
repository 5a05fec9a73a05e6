/*
 * Gives typed access to the sign-in layout's button, its two edit texts etLoginId and etPassword,
 * and its vm variable, a SignInVM. The static inflate and bind methods create or look up the
 * binding through ViewDataBinding with the default binding component. A concrete subclass supplies
 * setVm.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.signIn.SignInVM;

/**
 * View references for R.layout.activity_sign_in plus the layout variable vm.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btSignIn;

  @NonNull
  public final EditText etLoginId;

  @NonNull
  public final EditText etPassword;

  /**
   * Null until setVm runs. getVm returns the field directly.
   */
  @Bindable
  protected SignInVM mVm;

  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSignIn, EditText etLoginId, EditText etPassword) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignIn = btSignIn;
    this.etLoginId = etLoginId;
    this.etPassword = etPassword;
  }

  public abstract void setVm(@Nullable SignInVM vm);

  @Nullable
  public SignInVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_sign_in, instead of inflating
    // again.
    return (ActivitySignInBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_in);
  }
}
