/*
 * Shows or hides the two server buttons from LiveData on a MenuVM and forwards their clicks. setVm
 * or a LiveData change raises dirty bits and requests a rebind. executeBindings copies and clears
 * the bits under the lock, then redoes only a button whose own bit, the vm bit or the full-refresh
 * bit is set, re-registering its LiveData before reading it. Listeners are attached only on a full
 * refresh, and clicks look up the vm when they happen.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds include_navigation_layout to a MenuVM: the dev server button (slot 1) and main server
 * button (slot 2) take their visibility from vm.isDevServer / vm.isMainServer (LiveData, local
 * fields 0 and 1; updates arrive once a lifecycle owner is set) and call onDevServer /
 * onMainServer. Dirty bits: 0x1 isDevServer, 0x2 isMainServer, 0x4 vm, 0x8 full refresh.
 */
public class IncludeNavigationLayoutBindingImpl extends IncludeNavigationLayoutBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public IncludeNavigationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private IncludeNavigationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the updateLiveDataRegistration calls with ids 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags; 0x8 alone is inside both visibility masks and the listener
                // check, so one pass redoes everything.
                mDirtyFlags = 0x8L;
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
            // 0x4 is in both masks, so a new vm refreshes both buttons on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) mark a field dirty; returning true asks for a
        // rebind.
        if (fieldId != com.valdaza.icscompany_v2.BR._all) {
            return false;
        }
        synchronized(this) {
            // local field 0 is isDevServer (bit 0x1), 1 is isMainServer (bit 0x2)
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmIsDevServer = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmIsMainServer = null;

        // 0xd is 0x1 | 0x4 | 0x8: isDevServer changed, new vm, or full refresh. Example: a change
        // of isMainServer alone gives flags 0x2, 0x2 & 0xd is zero, so the dev button is left as
        // is.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vm != null) {
                vmIsDevServer = vm.isDevServer();
            }
            // Registering null when the vm is null drops the observation of a previous vm's
            // LiveData.
            updateLiveDataRegistration(0, vmIsDevServer);
            // safeUnbox turns a missing or null value into 0, which is View.VISIBLE, so the button
            // shows until the LiveData holds another visibility constant such as View.GONE.
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox(vmIsDevServer != null ? vmIsDevServer.getValue() : null));
        }
        // 0xe is 0x2 | 0x4 | 0x8, the same rule applied to isMainServer.
        if ((dirtyFlags & 0xeL) != 0) {
            if (vm != null) {
                vmIsMainServer = vm.isMainServer();
            }
            updateLiveDataRegistration(1, vmIsMainServer);
            this.mboundView2.setVisibility(ViewDataBinding.safeUnbox(vmIsMainServer != null ? vmIsMainServer.getValue() : null));
        }
        // Only a full refresh re-attaches listeners; a new vm needs none since clicks read mVm.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read once into a local; with no vm set, the click is ignored.
        com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
        if (vm == null) {
            return;
        }
        // Ids 1 and 2 come from the constructor's wrappers; any other id matches no case.
        switch(sourceId) {
            case 1: {
                vm.onDevServer();
                break;
            }
            case 2: {
                vm.onMainServer();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
