/*
 * Binds a frame-based live-session layout that nests seven included sub-layouts and five
 * id-bearing views, and exposes them through the superclass fields. The static tables tell
 * mapBindings where each include sits and which array slot each id-bearing view gets. The
 * constructor then casts the 15 mapped objects into typed fields and links each include as a
 * contained child. Dirty state is one long of bit flags: bits 0–6 track the seven includes and bit
 * 7 marks a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out from this binding to every include, so the nested bindings follow
 * the parent.
 */
package com.example.zcfs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLiveOneToMultiNativeBindingImpl extends ActivityLiveOneToMultiNativeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 slots match the array size passed to mapBindings: slots 0–2 hold the three frame
        // layouts kept as mboundView fields, 3–9 the includes and 10–14 the id-bearing views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // These includes sit under the view in slot 0: the tool bar, bottom bar and mode-switch
        // layouts land in slots 7, 8 and 9, so bindings[8] later becomes bottomBar.
        sIncludes.setIncludes(0, 
            new String[] {"play_core_act_live_rtc_tool_bar", "play_core_act_live_rtc_bottom_bar", "swith_mode_layout"},
            new int[] {7, 8, 9},
            new int[] {com.example.zcfs.R.layout.play_core_act_live_rtc_tool_bar, com.example.zcfs.R.layout.play_core_act_live_rtc_bottom_bar,
                com.example.zcfs.R.layout.swith_mode_layout});
        // The network-error tip sits inside the frame in slot 1 and fills slot 6, while the next
        // entry places the three operator includes under slot 2 in slots 3, 4 and 5.
        sIncludes.setIncludes(1, 
            new String[] {"tip_net_work_error"},
            new int[] {6},
            new int[] {com.example.zcfs.R.layout.tip_net_work_error});
        sIncludes.setIncludes(2, 
            new String[] {"whiteboard_oprator_parent", "play_core_act_live_otm_left_oprator", "play_core_act_live_otm_right_oprator"},
            new int[] {3, 4, 5},
            new int[] {com.example.zcfs.R.layout.whiteboard_oprator_parent, com.example.zcfs.R.layout.play_core_act_live_otm_left_oprator,
                com.example.zcfs.R.layout.play_core_act_live_otm_right_oprator});
        // These views are found by resource id rather than by binding tag, and each id maps to its
        // slot, 10 through 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.zcfs.R.id.ll_parent, 10);
        sViewsWithIds.put(com.example.zcfs.R.id.rv_video, 11);
        sViewsWithIds.put(com.example.zcfs.R.id.fl_rmtp_video_parent, 12);
        sViewsWithIds.put(com.example.zcfs.R.id.fl_rmtp_video, 13);
        sViewsWithIds.put(com.example.zcfs.R.id.fl_full_screen, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    /**
     * mapBindings walks the view tree under root once, guided by the two static tables, and
     * returns the 15-element array that the private constructor unpacks.
     */
    public ActivityLiveOneToMultiNativeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLiveOneToMultiNativeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, one per include, matching ids 0–6 in onFieldChange. Each
        // cast must agree with the slot given in the static block, or a ClassCastException is
        // thrown at bind time.
        super(bindingComponent, root, 7
            , (com.example.zcfs.databinding.PlayCoreActLiveRtcBottomBarBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.example.zcfs.databinding.SwithModeLayoutBinding) bindings[9]
            , (com.example.zcfs.databinding.PlayCoreActLiveOtmLeftOpratorBinding) bindings[4]
            , (com.example.zcfs.databinding.TipNetWorkErrorBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.example.zcfs.databinding.PlayCoreActLiveOtmRightOpratorBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.example.zcfs.databinding.PlayCoreActLiveRtcToolBarBinding) bindings[7]
            , (com.example.zcfs.databinding.WhiteboardOpratorParentBinding) bindings[3]
            );
        // Marking each include as contained makes this binding its parent, so a rebind request
        // raised by the include is passed up to this binding.
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.includeFlSwitchMode);
        setContainedBinding(this.leftOpratorRl);
        setContainedBinding(this.llBadNetStatus);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view;
        // slots 1 and 2 get the same treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.rightOpratorRl);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.whiboardOprator);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        // Must come last, because it touches every include field, and those are only assigned by
        // the super call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only bit 7, the full-refresh flag. The
                // lock is shared with the onChange handlers that OR in their own bits.
                mDirtyFlags = 0x80L;
        }
        // Each include is invalidated as well, because its own dirty state is kept in its binding
        // and not in this long.
        whiboardOprator.invalidateAll();
        leftOpratorRl.invalidateAll();
        rightOpratorRl.invalidateAll();
        llBadNetStatus.invalidateAll();
        toolBar.invalidateAll();
        bottomBar.invalidateAll();
        includeFlSwitchMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, under the same lock the setters use, then asks each
            // include in turn and stops at the first one with pending work. It returns false only
            // when all eight sources are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (whiboardOprator.hasPendingBindings()) {
            return true;
        }
        if (leftOpratorRl.hasPendingBindings()) {
            return true;
        }
        if (rightOpratorRl.hasPendingBindings()) {
            return true;
        }
        if (llBadNetStatus.hasPendingBindings()) {
            return true;
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (includeFlSwitchMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true, but no field of this class receives the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the superclass and then to every include, so observers inside the
        // nested layouts share this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        whiboardOprator.setLifecycleOwner(lifecycleOwner);
        leftOpratorRl.setLifecycleOwner(lifecycleOwner);
        rightOpratorRl.setLifecycleOwner(lifecycleOwner);
        llBadNetStatus.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        includeFlSwitchMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id following the flag mapping below. For example, id 2 goes to
        // the left operator include and sets bit 0x4. Any id outside 0–6 returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((com.example.zcfs.databinding.PlayCoreActLiveRtcBottomBarBinding) object, fieldId);
            case 1 :
                return onChangeLlBadNetStatus((com.example.zcfs.databinding.TipNetWorkErrorBinding) object, fieldId);
            case 2 :
                return onChangeLeftOpratorRl((com.example.zcfs.databinding.PlayCoreActLiveOtmLeftOpratorBinding) object, fieldId);
            case 3 :
                return onChangeRightOpratorRl((com.example.zcfs.databinding.PlayCoreActLiveOtmRightOpratorBinding) object, fieldId);
            case 4 :
                return onChangeWhiboardOprator((com.example.zcfs.databinding.WhiteboardOpratorParentBinding) object, fieldId);
            case 5 :
                return onChangeToolBar((com.example.zcfs.databinding.PlayCoreActLiveRtcToolBarBinding) object, fieldId);
            case 6 :
                return onChangeIncludeFlSwitchMode((com.example.zcfs.databinding.SwithModeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBar(com.example.zcfs.databinding.PlayCoreActLiveRtcBottomBarBinding BottomBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; any specific property id
        // returns false and leaves the flags alone. The other six handlers follow the same
        // pattern, each with its own bit.
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlBadNetStatus(com.example.zcfs.databinding.TipNetWorkErrorBinding LlBadNetStatus, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftOpratorRl(com.example.zcfs.databinding.PlayCoreActLiveOtmLeftOpratorBinding LeftOpratorRl, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightOpratorRl(com.example.zcfs.databinding.PlayCoreActLiveOtmRightOpratorBinding RightOpratorRl, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWhiboardOprator(com.example.zcfs.databinding.WhiteboardOpratorParentBinding WhiboardOprator, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.example.zcfs.databinding.PlayCoreActLiveRtcToolBarBinding ToolBar, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeFlSwitchMode(com.example.zcfs.databinding.SwithModeLayoutBinding IncludeFlSwitchMode, int fieldId) {
        if (fieldId == com.example.zcfs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, so a change that arrives during the pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in this fixed order. The flags are not consulted,
        // so every include is visited on every pass.
        executeBindingsOn(whiboardOprator);
        executeBindingsOn(leftOpratorRl);
        executeBindingsOn(rightOpratorRl);
        executeBindingsOn(llBadNetStatus);
        executeBindingsOn(toolBar);
        executeBindingsOn(bottomBar);
        executeBindingsOn(includeFlSwitchMode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomBar
        flag 1 (0x2L): llBadNetStatus
        flag 2 (0x4L): leftOpratorRl
        flag 3 (0x8L): rightOpratorRl
        flag 4 (0x10L): whiboardOprator
        flag 5 (0x20L): toolBar
        flag 6 (0x40L): includeFlSwitchMode
        flag 7 (0x80L): null
    flag mapping end*/
}
