/*
 * Holds the search view and recycler view of dialog_aloe_search_88, plus the AloeSearchDialogVM
 * layout variable. The subclass stores that variable through setVm, and getVm returns it. The
 * static inflate and bind methods produce the binding through the default binding component.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.customView.aloeSearchView.AloeSearchDialogVM;

/**
 * View references for R.layout.dialog_aloe_search_88 plus the layout variable vm.
 */
public abstract class DialogAloeSearch88Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDialogAloe;

  @NonNull
  public final SearchView svDialogAloe;

  /**
   * Written only by the subclass's setVm; it stays null until a vm is set.
   */
  @Bindable
  protected AloeSearchDialogVM mVm;

  protected DialogAloeSearch88Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDialogAloe, SearchView svDialogAloe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDialogAloe = rvDialogAloe;
    this.svDialogAloe = svDialogAloe;
  }

  public abstract void setVm(@Nullable AloeSearchDialogVM vm);

  @Nullable
  public AloeSearchDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogAloeSearch88Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component; attachToRoot decides whether the new view is added
    // to root.
    return ViewDataBinding.<DialogAloeSearch88Binding>inflateInternal(inflater, R.layout.dialog_aloe_search_88, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAloeSearch88Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DialogAloeSearch88Binding bind(@NonNull View view) {
    // The cast assumes view was inflated from dialog_aloe_search_88.
    return (DialogAloeSearch88Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_aloe_search_88);
  }
}
