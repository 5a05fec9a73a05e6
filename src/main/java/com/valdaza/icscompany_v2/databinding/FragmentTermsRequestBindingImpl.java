/*
 * Links two check boxes, two text labels and two buttons to a TermsRequestVM. The fields isManage,
 * isPersonal and agreeColor are registered as local fields 0 to 2. A change to any of them calls
 * onFieldChange, sets a dirty bit and schedules executeBindings; setVm and invalidateAll add the
 * vm and refresh bits. executeBindings re-reads only what the bits select, applying check states,
 * listeners and the agree-button color, and it attaches the button callbacks on a full refresh.
 * Button clicks return through _internalCallbackOnClick to onDisAgree or onAgree.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_terms_request to a TermsRequestVM. Dirty bits: 0x1 vm.isManage, 0x2
 * vm.isPersonal, 0x4 vm.agreeColor, 0x8 a new vm, 0x10 a full refresh. Both check boxes write back
 * into their fields; the vm's own listener runs before the write-back.
 */
public class FragmentTermsRequestBindingImpl extends FragmentTermsRequestBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all seven views are located through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.isManage.get()
            //         is vm.isManage.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.Boolean> vmIsManage = vm.isManage();
                if ((vmIsManage) != (null)) {
                    // The primitive is boxed for ObservableField<Boolean>. Setting the field
                    // notifies its observers, including this binding through local field 0.
                    vmIsManage.set(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as above for the second check box and isPersonal. Nothing is written while mVm or its
     * isPersonal field is null.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.isPersonal.get()
            //         is vm.isPersonal.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.Boolean> vmIsPersonal = vm.isPersonal();
                if ((vmIsPersonal) != (null)) {
                    vmIsPersonal.set(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentTermsRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: root at 0, check boxes at 1 and 3, their labels at 2 and 4, and
        // buttons at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTermsRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the three observed ObservableFields.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone falls inside every mask used in executeBindings, so one full pass
                // refreshes all views.
                mDirtyFlags = 0x10L;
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
            setVm((com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 falls in every field mask and in 0x18. A new vm therefore re-reads all three
            // fields and re-fetches the vm's listeners, but does not re-attach the button
            // callbacks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0..2 are isManage, isPersonal and agreeColor; each owns the dirty bit 1 << id.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == com.valdaza.icscompany_v2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Example: an agreeColor change (id 2) sets 1 << 2 = 0x4. Ids outside 0..2, or
            // property ids other than BR._all, mark nothing and return false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass trigger another one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsManage = null;
        java.lang.Boolean vmIsManageGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsPersonal = null;
        java.lang.Boolean vmIsPersonalGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmAgreeColor = null;
        java.lang.Integer vmAgreeColorGet = null;
        android.widget.CompoundButton.OnCheckedChangeListener vmManageCheckListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener vmPersonalCheckListener = null;
        android.view.View.OnClickListener vmManageClickListener = null;
        android.view.View.OnClickListener vmPersonalClickListener = null;
        com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM vm = mVm;

        // 0x1f is the union of all five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is isManage (0x1), new vm (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        vmIsManage = vm.isManage();
                    }
                    updateRegistration(0, vmIsManage);
                    if (vmIsManage != null) {
                        vmIsManageGet = vmIsManage.get();
                    }
            }
            // 0x1a is isPersonal (0x2), new vm and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        vmIsPersonal = vm.isPersonal();
                    }
                    updateRegistration(1, vmIsPersonal);
                    if (vmIsPersonal != null) {
                        vmIsPersonalGet = vmIsPersonal.get();
                    }
            }
            // 0x1c is agreeColor (0x4), new vm and full refresh. Example: if only the color
            // changes, the flags are 0x4. Both 0x4 & 0x19 and 0x4 & 0x1a are 0, so neither check
            // box is touched.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        vmAgreeColor = vm.getAgreeColor();
                    }
                    updateRegistration(2, vmAgreeColor);
                    if (vmAgreeColor != null) {
                        vmAgreeColorGet = vmAgreeColor.get();
                    }
            }
            // The four listeners come from plain getters and are not observed. They are re-read
            // only when the vm is replaced or on a full refresh. With a null vm they stay null,
            // and the views lose their listeners.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (vm != null) {
                        vmManageCheckListener = vm.getManageCheckListener();
                        vmPersonalCheckListener = vm.getPersonalCheckListener();
                        vmManageClickListener = vm.getManageClickListener();
                        vmPersonalClickListener = vm.getPersonalClickListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // A null value, field or vm unboxes to false, which unchecks the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(vmIsManageGet));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The vm's listener and the inverse write-back listener are installed together on the
            // check box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, vmManageCheckListener, mboundView1androidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(vmManageClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, vmPersonalCheckListener, mboundView3androidCheckedAttrChanged);
            this.mboundView4.setOnClickListener(vmPersonalClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Null unboxes to false here as well.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidx.databinding.ViewDataBinding.safeUnbox(vmIsPersonalGet));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The callbacks read mVm at click time, so they are attached only on a full refresh.
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null color unboxes to 0, which becomes a ColorDrawable with that value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(vmAgreeColorGet)));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestVM vm = mVm;
        // Clicks before a vm is set are ignored.
        if ((vm) == (null)) {
            return;
        }
        // Any other source id falls through without a call.
        switch(sourceId) {
            case 1: {
                vm.onDisAgree();
                break;
            }
            case 2: {
                vm.onAgree();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
