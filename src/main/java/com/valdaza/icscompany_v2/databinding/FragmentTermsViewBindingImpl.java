/*
 * Keeps the terms screen's title text and its three buttons in step with a TermsViewVM. Setting vm
 * or a change of its observable title raises dirty bits and requests a rebind. executeBindings
 * later takes and clears the bits under the lock, re-reads vm.title, re-registers it as local
 * field 0 and writes the text. Listeners are attached only on a full refresh, and each click reads
 * the current vm when it happens and dispatches by callback id.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_terms_view to a TermsViewVM. Dirty bit 0x1 is vm.title, 0x2 a new vm, 0x4 a full
 * refresh. Clicks 1..3 go to onClose, onPersonalTerms and onServiceTerms.
 */
public class FragmentTermsViewBindingImpl extends FragmentTermsViewBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout has no included layouts and no views that are looked up
        // by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentTermsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, one slot per bound view: the root LinearLayout at
        // 0, the title at 1 and the three buttons at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTermsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the vm.title ObservableField watched through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view once the per-view tags are cleared.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        // Each wrapper carries its id (1, 2, 3) back to _internalCallbackOnClick, which picks the
        // vm method by that id.
        mCallback2 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 3);
        // Runs after the wrappers exist because the first pass, forced by bit 0x4, attaches them
        // to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls inside every mask in executeBindings,
                // so it still redoes both the text and the listeners.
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
        // Only vm is accepted; any other id leaves state untouched and returns false so the caller
        // can tell.
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            setVm((com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewVM Vm) {
        // The field is written before the dirty bit, so the next executeBindings sees the new vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only whole-object notifications count; ObservableField.set sends BR._all, so a
                // title change sets bit 0x1 and returning true asks for a rebind.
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
            // Copy and clear under the lock, so a change made while binding raises fresh bits and
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGet = null;
        com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewVM vm = mVm;

        // 0x7 covers title, vm and full refresh; example: after setVm the flags are 0x2, 0x2 & 0x7
        // is nonzero, so the title is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmTitle = vm.getTitle();
                }
                // Called even with null, so a vm replaced by null, or one with no title, stops
                // being observed.
                updateRegistration(0, vmTitle);
                if (vmTitle != null) {
                    vmTitleGet = vmTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null vm or title passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitleGet);
        }
        // Only bit 0x4 re-sets listeners; a title change (0x1) or a new vm (0x2) does not need to,
        // because clicks look up mVm when they happen.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewVM vm = mVm;
        // The local copy keeps a concurrent setVm from swapping the vm between this check and the
        // call; with no vm, the click is dropped.
        if ((vm) == (null)) {
            return;
        }
        // sourceId is the id given to the wrapper in the constructor; an id outside 1 to 3 matches
        // no case and is ignored.
        switch(sourceId) {
            case 1: {
                vm.onClose();
                break;
            }
            case 2: {
                vm.onPersonalTerms();
                break;
            }
            case 3: {
                vm.onServiceTerms();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
