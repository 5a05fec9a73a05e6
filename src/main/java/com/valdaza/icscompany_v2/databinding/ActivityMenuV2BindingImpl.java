/*
 * Binds activity_menu_v2 by passing its one variable, vm, to the three included bindings. setVm
 * stores the value and marks bit 0x1, while invalidateAll sets 0x2 and also invalidates the
 * includes. executeBindings pushes vm to each include when either bit is set, then runs the
 * includes' own bindings. Dirty state, lifecycle owner and pending checks all reach the includes.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * Binds activity_menu_v2: slot 0 is the DrawerLayout root, slot 1 the main column holding the
 * toolbar (slot 2) and menu content (slot 3) includes; the drawer include is slot 4. vm goes to
 * every included binding. Dirty bit 0x1 marks a new vm; 0x2 a full refresh.
 */
public class ActivityMenuV2BindingImpl extends ActivityMenuV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Includes directly under the root (slot 0): the navigation layout, stored in slot 4.
        sIncludes.setIncludes(0,
            new String[] {"include_navigation_layout"},
            new int[] {4},
            new int[] {R.layout.include_navigation_layout});
        // Includes inside the LinearLayout at slot 1: toolbar in slot 2 and content in slot 3.
        sIncludes.setIncludes(1,
            new String[] {"include_menu_toolbar", "include_menu_content"},
            new int[] {2, 3},
            new int[] {R.layout.include_menu_toolbar, R.layout.include_menu_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMenuV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMenuV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor arguments follow the base class's order, not the slot order: content is
        // slot 3, navigation slot 4 and toolbar slot 2.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.valdaza.icscompany_v2.databinding.IncludeMenuContentBinding) bindings[3]
            , (com.valdaza.icscompany_v2.databinding.IncludeNavigationLayoutBinding) bindings[4]
            , (com.valdaza.icscompany_v2.databinding.IncludeMenuToolbarBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.includeContent);
        setContainedBinding(this.includeNavigation);
        setContainedBinding(this.includeToolbar);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        includeContent.invalidateAll();
        includeNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still true when this layout is clean but an include has pending work.
        return includeToolbar.hasPendingBindings()
            || includeContent.hasPendingBindings()
            || includeNavigation.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused, and false is returned.
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            setVm((com.valdaza.icscompany_v2.view.menu.MenuVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.menu.MenuVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORed so that a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so LiveData in the included layouts follows this
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeContent.setLifecycleOwner(lifecycleOwner);
        includeNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setVm that runs meanwhile sets a new bit and
            // gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;

        // 0x3 covers both bits: after setVm the flags are 0x1, after invalidateAll 0x2, and the
        // all-ones start value also matches.
        if ((dirtyFlags & 0x3L) != 0) {

            this.includeToolbar.setVm(vm);
            this.includeContent.setVm(vm);
            this.includeNavigation.setVm(vm);
        }
        // Runs even when this layout's own flags were 0, so changes made only inside the includes
        // are still applied.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeContent);
        executeBindingsOn(includeNavigation);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
