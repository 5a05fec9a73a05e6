/*
 * Wires the menu toolbar's three clickable views to a MenuVM. The constructor captures the views,
 * builds one click wrapper per id and forces a full refresh, whose bind pass attaches the wrappers
 * once. No view property depends on the vm, so later setVm calls only mark bit 0x1; each click
 * reads mVm when it happens and dispatches by id.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds include_menu_toolbar to a MenuVM: navigation button (slot 1), logo (slot 2) and settings
 * (slot 3) call onNavigationBtn, onLogo and onSetting. Dirty bit 0x1 marks a new vm; 0x2 a full
 * refresh, which sets the listeners.
 */
public class IncludeMenuToolbarBindingImpl extends IncludeMenuToolbarBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public IncludeMenuToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three clickable views at 1 to 3; both lookup tables
        // are null because nothing is found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private IncludeMenuToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the vm is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view after the per-view tags are cleared.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2 so the first executeBindings attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone; a pending 0x1 is dropped, which loses nothing
                // since 0x1 drives no binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Bit 0x1 is taken and cleared by the next pass but matches no check there; the new vm
            // takes effect because clicks read mVm directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setVm alone the flags are 0x1, 0x1 & 0x2 is zero, and the pass does
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read once into a local; with no vm set, the click is ignored.
        com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
        if (vm == null) {
            return;
        }
        // Ids 1, 2 and 3 come from the constructor's wrappers; any other id matches no case.
        switch(sourceId) {
            case 1: {
                vm.onNavigationBtn();
                break;
            }
            case 2: {
                vm.onLogo();
                break;
            }
            case 3: {
                vm.onSetting();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
