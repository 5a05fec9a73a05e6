/*
 * Keeps the other-information screen in step with an OtherInformationVM. The message field flows
 * both ways: onFieldChange marks it dirty and executeBindings pushes its text into the edit text,
 * while an inverse listener copies typed text back into the field. Four buttons share one callback
 * path, _internalCallbackOnClick, which picks the model method by source id. Dirty state lives in
 * mDirtyFlags under the object's monitor and is cleared at the start of each binding pass.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * Binds activity_other_information to an OtherInformationVM. Dirty bit 0x1 is vm.message, 0x2 a
 * new vm, 0x4 a full refresh. Clicks 1..4 go to onFinish, onSetImage, onInitImage and
 * onInfoRegistered.
 */
public class ActivityOtherInformationBindingImpl extends ActivityOtherInformationBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is found by id and lands in slot 6, the last of the seven slots
        // mapBindings fills.
        sViewsWithIds.put(R.id.iv_product_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, 2, 3 and 5 are the four buttons. mboundView4 is the message edit text.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.message.get()
            //         is vm.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // The model is copied to a local once. With no model or no message field, the typed
            // text is dropped.
            com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM vm = mVm;
            if ((vm) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> vmMessage = vm.getMessage();
                if ((vmMessage) != (null)) {
                    // The set raises dirty bit 0x1 through onFieldChange, so the next pass writes
                    // the same text back, which setText skips.
                    vmMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityOtherInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOtherInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, vm.message, is tracked, as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 4);
        // Sets the full-refresh bit 0x4 and schedules the first pass, which attaches the listeners
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Any variable id other than vm returns false and leaves the binding unchanged.
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            setVm((com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 makes the next pass re-read vm.message. Listeners stay attached, since they read
            // mVm when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only whole-field notices for local id 0 count. Any other local id or field id
                // returns false.
                if (fieldId == com.valdaza.icscompany_v2.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a change that lands mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmMessage = null;
        java.lang.String vmMessageGet = null;
        com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM vm = mVm;

        // 0x7 holds every bit, so any pending change re-reads the message. For example, setVm
        // alone (0x2) re-registers on the new model's field and resets the text, while the 0x4
        // block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmMessage = vm.getMessage();
                }
                // A null field unregisters whatever field was watched before, and the text becomes
                // null.
                updateRegistration(0, vmMessage);
                if (vmMessage != null) {
                    vmMessageGet = vmMessage.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full refresh. mboundView5 takes callback 4 because
            // slot 4 holds the edit text.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmMessageGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valdaza.icscompany_v2.view.otherInfo.OtherInformationVM vm = mVm;
        // With no model set, every click is ignored. A source id outside 1 to 4 also does nothing.
        if ((vm) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                vm.onFinish();
                break;
            }
            case 2: {
                vm.onSetImage();
                break;
            }
            case 3: {
                vm.onInitImage();
                break;
            }
            case 4: {
                vm.onInfoRegistered();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
