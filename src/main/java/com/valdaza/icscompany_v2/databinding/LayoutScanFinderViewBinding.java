/*
 * Declares the typed binding for the scan finder layout, exposing its FrameLayout as flAim.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View references for R.layout.layout_scan_finder_view, which has no layout variable.
 */
public abstract class LayoutScanFinderViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass finds by the fl_aim id.
   */
  @NonNull
  public final FrameLayout flAim;

  protected LayoutScanFinderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAim = flAim;
  }
}
