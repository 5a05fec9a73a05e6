/*
 * Exposes the views of activity_menu_v2 and its MenuVM variable. The drawer root and the three
 * included bindings are fixed at construction, and the subclass passes the vm down to each
 * include. getVm returns whatever was last set through setVm.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valdaza.icscompany_v2.view.menu.MenuVM;

/**
 * View references for R.layout.activity_menu_v2 (the drawer root and the three included bound
 * layouts) plus the layout variable vm, which is passed on to the included bindings.
 */
public abstract class ActivityMenuV2Binding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the subclass's slot array.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IncludeMenuContentBinding includeContent;

  @NonNull
  public final IncludeNavigationLayoutBinding includeNavigation;

  @NonNull
  public final IncludeMenuToolbarBinding includeToolbar;

  /**
   * Written by the subclass's setVm; getVm returns it without any rebind.
   */
  @Bindable
  protected MenuVM mVm;

  protected ActivityMenuV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, IncludeMenuContentBinding includeContent,
      IncludeNavigationLayoutBinding includeNavigation, IncludeMenuToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.includeContent = includeContent;
    this.includeNavigation = includeNavigation;
    this.includeToolbar = includeToolbar;
  }

  /**
   * The implementation also flags the vm dirty and asks for a rebind.
   */
  public abstract void setVm(@Nullable MenuVM vm);

  @Nullable
  public MenuVM getVm() {
    return mVm;
  }
}
