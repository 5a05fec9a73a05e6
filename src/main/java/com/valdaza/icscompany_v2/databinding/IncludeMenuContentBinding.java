/*
 * Declares the typed view handles and the view-model slot for the include_menu_content layout,
 * plus static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or the bind(component, view, layoutId)
 * helper with R.layout.include_menu_content. The concrete subclass returned by those helpers fills
 * the final fields through the protected constructor. The MenuVM lives in mVm: getVm reads it
 * here, while storing it and reacting to it is left to the abstract setVm.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.menu.MenuVM;

public abstract class IncludeMenuContentBinding extends ViewDataBinding {
  /**
   * Row containers for the numbered menu entries. Each is final and assigned once in the
   * constructor, so a caller can attach listeners or change visibility but can never swap the view
   * itself.
   */
  @NonNull
  public final LinearLayout llAPPENT001;

  @NonNull
  public final LinearLayout llAPPENT002;

  @NonNull
  public final LinearLayout llAPPENT003;

  @NonNull
  public final LinearLayout llAPPENT004;

  @NonNull
  public final LinearLayout llAPPENT005;

  @NonNull
  public final LinearLayout llAPPENT006;

  @NonNull
  public final LinearLayout llAPPENT007;

  @NonNull
  public final LinearLayout llAPPENT008;

  @NonNull
  public final LinearLayout llAPPENT009;

  @NonNull
  public final LinearLayout llAPPENT010;

  @NonNull
  public final LinearLayout llAPPENT011;

  @NonNull
  public final LinearLayout llAPPENT012;

  @NonNull
  public final LinearLayout llAPPENT013;

  @NonNull
  public final LinearLayout llAPPENT014;

  /**
   * Row containers for the VWS group of entries, filled the same way as the ENT rows above.
   */
  @NonNull
  public final LinearLayout llAPPVWS001;

  @NonNull
  public final LinearLayout llAPPVWS002;

  @NonNull
  public final LinearLayout llAPPVWS003;

  /**
   * Exposed so callers can reach the scroll container around the menu, for example to scroll it.
   */
  @NonNull
  public final ScrollView scrollMenu;

  /**
   * Label views for the ENT rows, one for each row number from 001 to 014.
   */
  @NonNull
  public final TextView tvAPPENT001;

  @NonNull
  public final TextView tvAPPENT002;

  @NonNull
  public final TextView tvAPPENT003;

  @NonNull
  public final TextView tvAPPENT004;

  @NonNull
  public final TextView tvAPPENT005;

  @NonNull
  public final TextView tvAPPENT006;

  @NonNull
  public final TextView tvAPPENT007;

  @NonNull
  public final TextView tvAPPENT008;

  @NonNull
  public final TextView tvAPPENT009;

  @NonNull
  public final TextView tvAPPENT010;

  @NonNull
  public final TextView tvAPPENT011;

  @NonNull
  public final TextView tvAPPENT012;

  @NonNull
  public final TextView tvAPPENT013;

  @NonNull
  public final TextView tvAPPENT014;

  /**
   * A label outside the 001 to 014 numbering; it has no matching LinearLayout field in this class.
   */
  @NonNull
  public final TextView tvAPPENT1600;

  /**
   * Label with no numeric suffix, separate from the three numbered VWS labels that follow.
   */
  @NonNull
  public final TextView tvAPPVWS;

  @NonNull
  public final TextView tvAPPVWS001;

  @NonNull
  public final TextView tvAPPVWS002;

  @NonNull
  public final TextView tvAPPVWS003;

  @Bindable
  protected MenuVM mVm;

  /**
   * Receives views the subclass has already located and only stores them; _localFieldCount goes to
   * the superclass and sets how many observable fields it may track. The argument order must match
   * the field list exactly, because every parameter is one of two view types and a swapped pair
   * would still compile.
   */
  protected IncludeMenuContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAPPENT001, LinearLayout llAPPENT002, LinearLayout llAPPENT003,
      LinearLayout llAPPENT004, LinearLayout llAPPENT005, LinearLayout llAPPENT006,
      LinearLayout llAPPENT007, LinearLayout llAPPENT008, LinearLayout llAPPENT009,
      LinearLayout llAPPENT010, LinearLayout llAPPENT011, LinearLayout llAPPENT012,
      LinearLayout llAPPENT013, LinearLayout llAPPENT014, LinearLayout llAPPVWS001,
      LinearLayout llAPPVWS002, LinearLayout llAPPVWS003, ScrollView scrollMenu,
      TextView tvAPPENT001, TextView tvAPPENT002, TextView tvAPPENT003, TextView tvAPPENT004,
      TextView tvAPPENT005, TextView tvAPPENT006, TextView tvAPPENT007, TextView tvAPPENT008,
      TextView tvAPPENT009, TextView tvAPPENT010, TextView tvAPPENT011, TextView tvAPPENT012,
      TextView tvAPPENT013, TextView tvAPPENT014, TextView tvAPPENT1600, TextView tvAPPVWS,
      TextView tvAPPVWS001, TextView tvAPPVWS002, TextView tvAPPVWS003) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAPPENT001 = llAPPENT001;
    this.llAPPENT002 = llAPPENT002;
    this.llAPPENT003 = llAPPENT003;
    this.llAPPENT004 = llAPPENT004;
    this.llAPPENT005 = llAPPENT005;
    this.llAPPENT006 = llAPPENT006;
    this.llAPPENT007 = llAPPENT007;
    this.llAPPENT008 = llAPPENT008;
    this.llAPPENT009 = llAPPENT009;
    this.llAPPENT010 = llAPPENT010;
    this.llAPPENT011 = llAPPENT011;
    this.llAPPENT012 = llAPPENT012;
    this.llAPPENT013 = llAPPENT013;
    this.llAPPENT014 = llAPPENT014;
    this.llAPPVWS001 = llAPPVWS001;
    this.llAPPVWS002 = llAPPVWS002;
    this.llAPPVWS003 = llAPPVWS003;
    this.scrollMenu = scrollMenu;
    this.tvAPPENT001 = tvAPPENT001;
    this.tvAPPENT002 = tvAPPENT002;
    this.tvAPPENT003 = tvAPPENT003;
    this.tvAPPENT004 = tvAPPENT004;
    this.tvAPPENT005 = tvAPPENT005;
    this.tvAPPENT006 = tvAPPENT006;
    this.tvAPPENT007 = tvAPPENT007;
    this.tvAPPENT008 = tvAPPENT008;
    this.tvAPPENT009 = tvAPPENT009;
    this.tvAPPENT010 = tvAPPENT010;
    this.tvAPPENT011 = tvAPPENT011;
    this.tvAPPENT012 = tvAPPENT012;
    this.tvAPPENT013 = tvAPPENT013;
    this.tvAPPENT014 = tvAPPENT014;
    this.tvAPPENT1600 = tvAPPENT1600;
    this.tvAPPVWS = tvAPPVWS;
    this.tvAPPVWS001 = tvAPPVWS001;
    this.tvAPPVWS002 = tvAPPVWS002;
    this.tvAPPVWS003 = tvAPPVWS003;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable MenuVM vm);

  /**
   * Returns whatever setVm last stored, or null if setVm was never called.
   */
  @Nullable
  public MenuVM getVm() {
    return mVm;
  }

  /**
   * Inflates with the default DataBindingComponent. With attachToRoot true the layout is added to
   * root; when it is false, root still supplies layout params.
   */
  @NonNull
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMenuContentBinding>inflateInternal(inflater, R.layout.include_menu_content, root, attachToRoot, component);
  }

  /**
   * Inflates detached (root null, attachToRoot false, via the overload below), so the caller must
   * add getRoot() to a parent itself.
   */
  @NonNull
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMenuContentBinding>inflateInternal(inflater, R.layout.include_menu_content, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from include_menu_content; the view must come from that
   * layout for the cast in the overload below to hold.
   */
  public static IncludeMenuContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMenuContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding's concrete subclass.
    return (IncludeMenuContentBinding)bind(component, view, R.layout.include_menu_content);
  }
}
