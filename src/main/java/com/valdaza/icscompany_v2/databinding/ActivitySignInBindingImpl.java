/*
 * Keeps two EditText views and a button in step with a SignInVM. A dirty-flag word records what
 * changed, requestRebind schedules executeBindings, and executeBindings re-reads only the dirty
 * fields and pushes them into the views. Observable field changes arrive through onFieldChange, a
 * new vm through setVm, and a full refresh through invalidateAll. The constructor calls
 * invalidateAll once, so the first pass installs the watchers and the click listener. Typing flows
 * the other way: the text watchers call the inverse listeners, which write the current text into
 * the vm's fields, and that change marks the flags again.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_sign_in to a SignInVM. Local fields 0 and 1 are loginId and password (dirty bits
 * 0x1, 0x2); 0x4 marks a new vm, 0x8 a full refresh. Both edit texts write back through text
 * watchers; the button calls onSignIn.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etLoginIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.loginId.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginId);
            com.valdaza.icscompany_v2.view.signIn.SignInVM vm = mVm;
            if ((vm) != (null) && vm.getLoginId() != null) {
                vm.getLoginId().set(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for the password field: nothing is written while mVm or its password field is
     * null.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.valdaza.icscompany_v2.view.signIn.SignInVM vm = mVm;
            if ((vm) != (null) && vm.getPassword() != null) {
                vm.getPassword().set(callbackArg_0);
            }
        }
    };

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the view tags under root. With no included layouts and
        // no id table, every bound view must carry a binding tag, and slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked, loginId and password. Slots 3, 1 and 2 become btSignIn,
        // etLoginId and etPassword.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // The binding tags are cleared once the views are mapped; setRootTag then stores this
        // binding on the root.
        this.btSignIn.setTag(null);
        this.etLoginId.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing it discards other pending bits. This loses
                // nothing, because 0x8 alone matches both masks 0xd and 0xe and so re-reads both
                // fields.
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
        // Only BR.vm is accepted; any other id returns false. A non-null variable of another type
        // throws ClassCastException at the cast.
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            setVm((com.valdaza.icscompany_v2.view.signIn.SignInVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.signIn.SignInVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls in both masks, so the next pass re-reads both fields and re-registers
            // them against the new vm.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged lets observers of this binding's vm property react; requestRebind
        // then schedules the view update.
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both tracked fields are ObservableField<String>; the local id picks the dirty bit.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == com.valdaza.icscompany_v2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true reports the change as handled. Example: a change on local field 1 ORs
            // in 1 << 1 = 0x2, which later refreshes only the password.
            return true;
        }
        // Local ids outside 0..1, or property ids other than BR._all, mark nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A field change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmLoginId = null;
        java.lang.String vmLoginIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
        java.lang.String vmPasswordGet = null;
        com.valdaza.icscompany_v2.view.signIn.SignInVM vm = mVm;

        // 0xd is loginId (0x1), new vm (0x4) or full refresh (0x8). Example: editing only the
        // password sets 0x2, and 0x2 & 0xd is 0, so the login view is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    vmLoginId = vm.getLoginId();
                }
                // This runs even when vmLoginId is null, so swapping to a null vm stops listening
                // to the previous loginId field. The text then stays null, which clears the view.
                updateRegistration(0, vmLoginId);
                if (vmLoginId != null) {
                    vmLoginIdGet = vmLoginId.get();
                }
        }
        // 0xe is password (0x2), new vm (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    vmPassword = vm.getPassword();
                }
                updateRegistration(1, vmPassword);
                if (vmPassword != null) {
                    vmPasswordGet = vmPassword.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginId, vmLoginIdGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordGet);
        }
        // The watchers and the button listener do not depend on which vm is set. They are
        // therefore attached only on a full refresh, not on every vm change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.btSignIn.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.valdaza.icscompany_v2.view.signIn.SignInVM vm = mVm;
        // A click with no vm set does nothing. sourceId is not checked, since the button is the
        // only callback source.
        if ((vm) != (null)) {
            vm.onSignIn();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
