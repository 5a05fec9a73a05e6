/*
 * Declares the typed binding for the search result item layout, exposing its one TextView as
 * tvValue and offering inflate and bind entry points that return a concrete subclass.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * View references for R.layout.item_aloe_search, which has no layout variables.
 */
public abstract class ItemAloeSearchBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found for this layout.
   */
  @NonNull
  public final TextView tvValue;

  protected ItemAloeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemAloeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, as the one-argument overload passes, the item view
    // comes back with no parent.
    return ViewDataBinding.<ItemAloeSearchBinding>inflateInternal(inflater, R.layout.item_aloe_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAloeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAloeSearchBinding bind(@NonNull View view) {
    return (ItemAloeSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_aloe_search);
  }
}
