/*
 * Wires the menu layout to MenuVM: it locates every view once, attaches one click listener per
 * menu row and loads each row's icon. Construction calls mapBindings to collect views into a
 * 55-slot array, passes the typed ones to the parent, creates seventeen OnClickListener objects
 * that each carry a source id, then calls invalidateAll. The first executeBindings pass sees bit
 * 0x2 and installs the listeners and icons. A later click comes back through
 * _internalCallbackOnClick, which reads mVm at that moment, so replacing the model never requires
 * reinstalling the listeners.
 */
package com.valdaza.icscompany_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.R;

/**
 * Implements the Listener interface so every row's OnClickListener can call back into a single
 * dispatch method, passing its source id.
 */
public class IncludeMenuContentBindingImpl extends IncludeMenuContentBinding implements com.valdaza.icscompany_v2.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no nested included bindings for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no binding expression;
     * mapBindings uses it to place those views after the tagged ones.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 35 to 54 follow the tagged views in slots 0 to 34, which is why mapBindings is
        // asked for 55 entries. For example, tv_APP_ENT_001 lands in slot 37, and the constructor
        // passes bindings[37] as tvAPPENT001.
        sViewsWithIds.put(R.id.scroll_menu, 35);
        sViewsWithIds.put(R.id.tv_APP_ENT_1600, 36);
        sViewsWithIds.put(R.id.tv_APP_ENT_001, 37);
        sViewsWithIds.put(R.id.tv_APP_ENT_012, 38);
        sViewsWithIds.put(R.id.tv_APP_ENT_013, 39);
        sViewsWithIds.put(R.id.tv_APP_ENT_014, 40);
        sViewsWithIds.put(R.id.tv_APP_ENT_002, 41);
        sViewsWithIds.put(R.id.tv_APP_ENT_003, 42);
        sViewsWithIds.put(R.id.tv_APP_ENT_004, 43);
        sViewsWithIds.put(R.id.tv_APP_ENT_005, 44);
        sViewsWithIds.put(R.id.tv_APP_ENT_006, 45);
        sViewsWithIds.put(R.id.tv_APP_ENT_007, 46);
        sViewsWithIds.put(R.id.tv_APP_ENT_008, 47);
        sViewsWithIds.put(R.id.tv_APP_ENT_009, 48);
        sViewsWithIds.put(R.id.tv_APP_ENT_010, 49);
        sViewsWithIds.put(R.id.tv_APP_ENT_011, 50);
        sViewsWithIds.put(R.id.tv_APP_VWS, 51);
        sViewsWithIds.put(R.id.tv_APP_VWS_001, 52);
        sViewsWithIds.put(R.id.tv_APP_VWS_002, 53);
        sViewsWithIds.put(R.id.tv_APP_VWS_003, 54);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Icon views. Each gets its drawable once, in executeBindings, and none is exposed to callers.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView28;
    @NonNull
    private final android.widget.ImageView mboundView30;
    @NonNull
    private final android.widget.ImageView mboundView32;
    @NonNull
    private final android.widget.ImageView mboundView34;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener holds this binding and a source id. Which row a listener serves is fixed in
     * executeBindings, not by the number in the field name: mCallback10, for example, carries id 5
     * and serves llAPPENT002.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Public entry for binding an include_menu_content view tree that already exists.
     */
    public IncludeMenuContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 55 slots, with each found view in its
        // slot, for the private constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * A separate constructor lets the array from mapBindings be read many times while super still
     * comes first, as Java requires.
     */
    private IncludeMenuContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the parent there are no observable fields to watch, which is why
        // onFieldChange never reports a change. Slot numbers do not follow row numbers:
        // llAPPENT012 to 014 sit in slots 3, 5 and 7, ahead of llAPPENT002 in slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ScrollView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the view's tag free after binding.
        this.llAPPENT001.setTag(null);
        this.llAPPENT002.setTag(null);
        this.llAPPENT003.setTag(null);
        this.llAPPENT004.setTag(null);
        this.llAPPENT005.setTag(null);
        this.llAPPENT006.setTag(null);
        this.llAPPENT007.setTag(null);
        this.llAPPENT008.setTag(null);
        this.llAPPENT009.setTag(null);
        this.llAPPENT010.setTag(null);
        this.llAPPENT011.setTag(null);
        this.llAPPENT012.setTag(null);
        this.llAPPENT013.setTag(null);
        this.llAPPENT014.setTag(null);
        this.llAPPVWS001.setTag(null);
        this.llAPPVWS002.setTag(null);
        this.llAPPVWS003.setTag(null);
        // The root view and the icons are kept only as private fields. They are read from the same
        // array, and their tags are cleared in the same way.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.ImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.widget.ImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the bind helpers can find the existing binding
        // instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback15 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 10);
        // The listeners are built only after super returns because they need this. Each one
        // reports its id back to _internalCallbackOnClick.
        mCallback11 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 6);
        mCallback19 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 14);
        mCallback6 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 7);
        mCallback9 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 4);
        mCallback17 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 12);
        mCallback13 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 8);
        mCallback21 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 16);
        mCallback8 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 15);
        mCallback14 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 17);
        mCallback18 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 13);
        mCallback7 = new com.valdaza.icscompany_v2.generated.callback.OnClickListener(this, 2);
        // Without this call, executeBindings would never see bit 0x2, so no row would get a click
        // listener and no icon would be loaded.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them: any pending 0x1 from setVm is replaced by 0x2,
     * the only bit executeBindings acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings, which sets the flags back to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns false for any id other than BR.vm, so the caller
     * can tell the variable does not belong to this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of vm
        if (com.valdaza.icscompany_v2.BR.vm == variableId) {
            // A non-MenuVM object fails this cast with a ClassCastException; null passes and
            // clears the model.
            setVm((com.valdaza.icscompany_v2.view.menu.MenuVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new model is stored first. Clicks read mVm directly, so they use it immediately, even
     * though executeBindings does nothing when only bit 0x1 is set.
     */
    public void setVm(@Nullable com.valdaza.icscompany_v2.view.menu.MenuVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a model change; OR-ing keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding for BR.vm learn that the model changed.
        notifyPropertyChanged(com.valdaza.icscompany_v2.BR.vm);
        // Schedules executeBindings. If only 0x1 is set, that pass updates nothing, because no
        // binding step depends on the model.
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the constructor passes a count of 0), so there is never
     * a change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind and applies only what the dirty bits ask for.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVm or invalidateAll that
            // arrives during the pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;

        // Only the 0x2 bit from invalidateAll leads here, so listeners and icons are set once per
        // full invalidation, not on every setVm.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each row is paired with a listener and therefore a source id. For example,
            // llAPPENT001 gets mCallback6 with id 1, and a click ends in onEnt001WH.
            this.llAPPENT001.setOnClickListener(mCallback6);
            this.llAPPENT002.setOnClickListener(mCallback10);
            this.llAPPENT003.setOnClickListener(mCallback11);
            this.llAPPENT004.setOnClickListener(mCallback12);
            this.llAPPENT005.setOnClickListener(mCallback13);
            this.llAPPENT006.setOnClickListener(mCallback14);
            this.llAPPENT007.setOnClickListener(mCallback15);
            this.llAPPENT008.setOnClickListener(mCallback16);
            this.llAPPENT009.setOnClickListener(mCallback17);
            this.llAPPENT010.setOnClickListener(mCallback18);
            this.llAPPENT011.setOnClickListener(mCallback19);
            // Rows 012 to 014 get ids 2 to 4, which matches their early slots in the binding array
            // rather than their row numbers.
            this.llAPPENT012.setOnClickListener(mCallback7);
            this.llAPPENT013.setOnClickListener(mCallback8);
            this.llAPPENT014.setOnClickListener(mCallback9);
            // The three VWS rows take ids 15 to 17, the last cases of the dispatch switch.
            this.llAPPVWS001.setOnClickListener(mCallback20);
            this.llAPPVWS002.setOnClickListener(mCallback21);
            this.llAPPVWS003.setOnClickListener(mCallback22);
            // Each drawable is resolved with AppCompatResources against the icon's own context,
            // which can also inflate vector drawables on older platforms, and the result is handed
            // to ImageViewBinding.loadGlide.
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView10, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.ic_release));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView12, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.ic_packing));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView14, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.ic_unpacking));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView16, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.ic_sell));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView18, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView18.getContext(), R.drawable.ic_refund));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_warehousing));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView20, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView20.getContext(), R.drawable.ic_incar));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView22, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView22.getContext(), R.drawable.ic_outcar));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView24, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.ic_distribution));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView26, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView26.getContext(), R.drawable.ic_release_cancel));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView28, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView28.getContext(), R.drawable.ic_close_white_36dp));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView30, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView30.getContext(), R.drawable.ic_stock));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView32, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView32.getContext(), R.drawable.ic_statistics));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView34, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView34.getContext(), R.drawable.ic_release_look_up));
            // The icons in slots 4, 6, 8 and 10 all load ic_release.
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView4, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_release));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.ic_release));
            com.valdaza.icscompany_v2.customBinding.ImageViewBinding.loadGlide(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.ic_release));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was constructed with. Ids outside 1 to 17
        // match no case, so the click is ignored.
        switch(sourceId) {
            // Every case follows one pattern: read mVm once, skip if it is null, otherwise call
            // one MenuVM method. A click before setVm, or after setVm(null), does nothing.
            case 1: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Without this check, a click on a row before a model is set would throw a
                // NullPointerException.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 1 comes from mCallback6, attached to llAPPENT001.
                    vm.onEnt001WH();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 2 comes from mCallback7, attached to llAPPENT012.
                    vm.onEnt012R1();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 3 comes from mCallback8, attached to llAPPENT013.
                    vm.onEnt013R2();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 4 comes from mCallback9, attached to llAPPENT014.
                    vm.onEnt014R3();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 5 comes from mCallback10, attached to llAPPENT002.
                    vm.onEnt002RL();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 6 comes from mCallback11, attached to llAPPENT003.
                    vm.onEnt003PG();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 7 comes from mCallback12, attached to llAPPENT004.
                    vm.onEnt004UP();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 8 comes from mCallback13, attached to llAPPENT005.
                    vm.onEnt005SL();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 9 comes from mCallback14, attached to llAPPENT006.
                    vm.onEnt006TB();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 10 comes from mCallback15, attached to llAPPENT007.
                    vm.onEnt007LO();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 11 comes from mCallback16, attached to llAPPENT008.
                    vm.onEnt008UL();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 12 comes from mCallback17, attached to llAPPENT009.
                    vm.onEnt009DV();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 13 comes from mCallback18, attached to llAPPENT010.
                    vm.onEnt010RC();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 14 comes from mCallback19, attached to llAPPENT011.
                    vm.onEnt011CN();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 15 comes from mCallback20, attached to llAPPVWS001.
                    vm.onVWS001();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 16 comes from mCallback21, attached to llAPPVWS002.
                    vm.onVWS002();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // vm
                com.valdaza.icscompany_v2.view.menu.MenuVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 17 comes from mCallback22, attached to llAPPVWS003. Adding another row
                    // needs three matching changes: a case here, a listener in the constructor and
                    // a setOnClickListener call in executeBindings.
                    vm.onVWS003();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
