/*
 * Keeps the my-account screen and a MyAccountVM in step in both directions. When the model
 * changes, onFieldChange sets a dirty bit and asks for a rebind, and executeBindings later reads
 * every field whose bit is set and pushes its text into the matching view. User edits flow back
 * through the inverse listeners, which copy the edit text into the model's field. The button click
 * and the checkbox listener hand control to the model. All dirty state lives in mDirtyFlags,
 * guarded by the object's monitor, and executeBindings clears it before reading the model.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * Binds activity_myaccount to a MyAccountVM. Local fields 0..4 are idName, name, currentPassword,
 * newPassword and newPasswordCheck (dirty bits 0x1..0x10); 0x20 marks a new vm, 0x40 a full
 * refresh. The four edit texts write back into their fields through text watchers.
 */
public class ActivityMyaccountBindingImpl extends ActivityMyaccountBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go to array slots 8 and 9, which the
        // constructor passes on as llId and llName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_id, 8);
        sViewsWithIds.put(R.id.ll_name, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows vm.idName. It has no write-back listener, so the binding is one-way.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView2 and mboundView3 are edit texts bound both ways, to vm.name and
     * vm.currentPassword.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * The only clickable view bound here. Its click goes through mCallback1 to onChangeMyInfo.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // mVm is copied to a local once, so a setVm on another thread cannot swap the model
            // between the null check and the write. Nothing is written if either the model or its
            // field is null.
            com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> vmName = vm.getName();
                if ((vmName) != (null)) {
                    // The set fires onFieldChange for bit 0x2, so the next pass writes the same
                    // text back. setText skips unchanged text, so no loop follows.
                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView3 into vm.currentPassword, which raises dirty bit 0x4 (local field 2).
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.currentPassword.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> vmCurrentPassword = vm.getCurrentPassword();
                if ((vmCurrentPassword) != (null)) {
                    vmCurrentPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etNewPassword into vm.newPassword. The set raises dirty bit 0x8 (local field 3), and
     * the rebind refreshes only etNewPassword.
     */
    private androidx.databinding.InverseBindingListener etNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.newPassword.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> vmNewPassword = vm.getNewPassword();
                if ((vmNewPassword) != (null)) {
                    vmNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etNewPasswordCheck into vm.newPasswordCheck, which raises dirty bit 0x10 (local field
     * 4).
     */
    private androidx.databinding.InverseBindingListener etNewPasswordCheckandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.newPasswordCheck.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPasswordCheck);
            com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> vmNewPasswordCheck = vm.getNewPasswordCheck();
                if ((vmNewPasswordCheck) != (null)) {
                    vmNewPasswordCheck.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityMyaccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array, indices 0 to 9, from the root's tagged views and the
        // id table above. The private constructor then picks views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyaccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields tracked, matching local ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.cbChangePassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etNewPasswordCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        // Runs after every view and listener is assigned. The first pass it schedules attaches the
        // watchers and click listener, so all of them must already be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone makes every mask in executeBindings match,
                // because each mask includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here. Any other id returns false and changes nothing.
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            setVm((com.valdaza.icscompany_v2.view.account.MyAccountVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.account.MyAccountVM Vm) {
        // Setting 0x20 marks every field as stale, because each field mask in executeBindings
        // includes 0x20. Watchers and click listeners are left alone, since they read mVm when
        // they fire.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that vm changed, then schedules the rebind.
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every tracked field is an ObservableField<String>; its local id picks its dirty bit.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == com.valdaza.icscompany_v2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmIdName = null;
        java.lang.String vmIdNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCurrentPassword = null;
        java.lang.String vmCurrentPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmNewPassword = null;
        java.lang.String vmNewPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmNewPasswordCheck = null;
        java.lang.String vmNewPasswordCheckGet = null;
        android.widget.CompoundButton.OnCheckedChangeListener vmCheckChangeListener = null;
        com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;

        // 0x7f covers every bit this binding uses. With none set, nothing is read from the model.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each field block runs when its own bit or 0x60 (new vm or full refresh) is set: 0x61
            // is idName, 0x62 name, 0x64 currentPassword, 0x68 newPassword and 0x70
            // newPasswordCheck.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (vm != null) {
                        vmIdName = vm.getIdName();
                    }
                    // Called even when the field is null, so the listener on a previous model's
                    // field is dropped. In that case the text stays null and the view is cleared.
                    updateRegistration(0, vmIdName);
                    if (vmIdName != null) {
                        vmIdNameGet = vmIdName.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (vm != null) {
                        vmName = vm.getName();
                    }
                    updateRegistration(1, vmName);
                    if (vmName != null) {
                        vmNameGet = vmName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (vm != null) {
                        vmCurrentPassword = vm.getCurrentPassword();
                    }
                    updateRegistration(2, vmCurrentPassword);
                    if (vmCurrentPassword != null) {
                        vmCurrentPasswordGet = vmCurrentPassword.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (vm != null) {
                        vmNewPassword = vm.getNewPassword();
                    }
                    updateRegistration(3, vmNewPassword);
                    if (vmNewPassword != null) {
                        vmNewPasswordGet = vmNewPassword.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (vm != null) {
                        vmNewPasswordCheck = vm.getNewPasswordCheck();
                    }
                    updateRegistration(4, vmNewPasswordCheck);
                    if (vmNewPasswordCheck != null) {
                        vmNewPasswordCheckGet = vmNewPasswordCheck.get();
                    }
            }
            // The checkbox listener is not observable, so only a new vm or a full refresh fetches
            // it.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (vm != null) {
                        vmCheckChangeListener = vm.getCheckChangeListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // A null inverse listener means the checked state is never written back to the model.
            // Toggles reach the model only through the vm's own listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbChangePassword, vmCheckChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Example: a change to vm.newPassword sets 0x8. 0x8 & 0x68 is nonzero while every other
        // mask gives zero, so only etNewPassword is refreshed.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vmNewPasswordGet);
        }
        // Watchers and the click listener are attached only on a full refresh, so each view keeps
        // one set. Each of them looks up mVm when it fires.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPasswordCheck, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordCheckandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPasswordCheck, vmNewPasswordCheckGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmIdNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmCurrentPasswordGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.valdaza.icscompany_v2.view.account.MyAccountVM vm = mVm;
        // sourceId is not checked because this layout has only callback 1. With no model set, the
        // click does nothing.
        if ((vm) != (null)) {
            vm.onChangeMyInfo();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
