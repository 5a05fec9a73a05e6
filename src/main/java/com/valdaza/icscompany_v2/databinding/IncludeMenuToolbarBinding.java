/*
 * Declares the typed binding for the menu toolbar layout, holding the MenuVM variable that a
 * subclass sets through setVm and getVm returns.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.view.menu.MenuVM;

/**
 * Binding for R.layout.include_menu_toolbar with the single layout variable vm.
 */
public abstract class IncludeMenuToolbarBinding extends ViewDataBinding {
  @Bindable
  protected MenuVM mVm;

  protected IncludeMenuToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MenuVM vm);

  @Nullable
  public MenuVM getVm() {
    return mVm;
  }
}
