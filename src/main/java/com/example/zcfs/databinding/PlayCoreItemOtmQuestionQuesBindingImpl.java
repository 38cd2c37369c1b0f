/*
 * Binds one QuestionEntity to a question list item: the nickname text, the avatar, a role label
 * visible only for role "spadmin", the message passed through ExpressionUtil, and the time
 * formatted by TimeUtils.displayDurationHHMM. Calls to setQuestionEntity and invalidateAll record
 * dirty bits and request a rebind. executeBindings then takes and clears the bits under the lock
 * and, if bit 0x1 or 0x2 was set, re-reads the whole entity and writes every view. The view with
 * id view_line is only stored, never written by a binding.
 */
package com.example.zcfs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.zcfs.R;
import com.example.zcfs.live.rtc.util.ExpressionUtil;
import com.zalrerex.common.utils.TimeUtils;

public class PlayCoreItemOtmQuestionQuesBindingImpl extends PlayCoreItemOtmQuestionQuesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // view_line has no expression, so mapBindings finds it by id and puts it in slot 6 of
        // seven; slots 0 to 5 are the tagged bound views.
        sViewsWithIds.put(R.id.view_line, 6);
    }
    @NonNull
    private final android.widget.TextView mboundView4;

    public PlayCoreItemOtmQuestionQuesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayCoreItemOtmQuestionQuesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps to iv1, rightLayout (the root, slot 0), rightMsg, tvNickname, tvRole and
        // the id-only viewLine; 0 observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.example.zcfs.live.widget.round.RoundTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Removes the binding tags mapBindings relied on to find each view.
        this.iv1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightLayout.setTag(null);
        this.rightMsg.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every view even when no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which also drops the all-ones initial
                // field value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is exactly a non-zero dirty mask; this binding has no children to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the one mapped to questionEntity here and passed to notifyPropertyChanged;
        // other ids return false, and a wrongly typed value throws ClassCastException in the cast.
        if (13 == variableId) {
            setQuestionEntity((com.zalrerex.sdk.module.QuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionEntity(@Nullable com.zalrerex.sdk.module.QuestionEntity QuestionEntity) {
        this.mQuestionEntity = QuestionEntity;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed; setting it under the lock keeps it from being
            // cleared by a concurrent executeBindings snapshot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear in one locked step means a change that arrives mid-pass schedules a
            // new pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrerex.sdk.module.QuestionEntity questionEntity = mQuestionEntity;
        java.lang.String questionEntityAvatar = null;
        java.lang.String questionEntityTime = null;
        android.text.SpannableString expressionUtilGetExpressionString = null;
        java.lang.String questionEntityRole = null;
        java.lang.String questionEntityNickname = null;
        java.lang.String timeUtilsDisplayDurationHHMM = null;
        java.lang.String questionEntityTimeOrEmpty = null;
        java.lang.String questionEntityContentOrEmpty = null;
        int questionEntityRoleSpadminVISIBLEGONE = 0;
        boolean questionEntityTimeNull = false;
        boolean questionEntityRoleSpadmin = false;
        java.lang.String questionEntityContent = null;
        boolean questionEntityContentNull = false;

        // Either the entity bit (0x1) or full invalidation (0x2) triggers the re-read, because
        // every view depends on the entity.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves every read null: the nickname and avatar are bound as null,
                // the message and time as "", and the role label becomes GONE.
                if (questionEntity != null) {
                    // read questionEntity.time
                    questionEntityTime = questionEntity.getTime();
                    // read questionEntity.role
                    questionEntityRole = questionEntity.getRole();
                    // read questionEntity.nickname
                    questionEntityNickname = questionEntity.getNickname();
                    // read questionEntity.avatar
                    questionEntityAvatar = questionEntity.getAvatar();
                    // read questionEntity.content
                    questionEntityContent = questionEntity.getContent();
                }


                // read questionEntity.time == null
                questionEntityTimeNull = (questionEntityTime) == (null);
                // read TextUtils.equals(questionEntity.role, "spadmin")
                questionEntityRoleSpadmin = android.text.TextUtils.equals(questionEntityRole, "spadmin");
                // read (questionEntity.content) == (null)
                questionEntityContentNull = (questionEntityContent) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(questionEntityTimeNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionEntityRoleSpadmin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionEntityContentNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.equals(questionEntity.role, "spadmin") ? View.VISIBLE : View.GONE
                questionEntityRoleSpadminVISIBLEGONE = ((questionEntityRoleSpadmin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Null content and time are mapped to "" first, so a missing message yields
        // ExpressionUtil's result for "", and a missing time yields displayDurationHHMM("").
        if ((dirtyFlags & 0x3L) != 0) {

                // read (questionEntity.content) == (null) ? "" : questionEntity.content
                questionEntityContentOrEmpty = ((questionEntityContentNull) ? ("") : (questionEntityContent));
                // read (questionEntity.time == null) ? "" : questionEntity.time
                questionEntityTimeOrEmpty = ((questionEntityTimeNull) ? ("") : (questionEntityTime));
                // read ExpressionUtil.getExpressionString(context, content, "mipmap")
                expressionUtilGetExpressionString = ExpressionUtil.getExpressionString(this.getRoot().getContext(), questionEntityContentOrEmpty, "mipmap");
                // read TimeUtils.displayDurationHHMM((questionEntity.time == null) ? "" : questionEntity.time)
                timeUtilsDisplayDurationHHMM = TimeUtils.displayDurationHHMM(questionEntityTimeOrEmpty);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string is passed unchanged, even if null, with false and three zeros as
            // the other arguments.
            com.example.zcfs.live.rtc.base.ImageViewBindingAdapter.loadImage(this.iv1, questionEntityAvatar, false, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timeUtilsDisplayDurationHHMM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightMsg, expressionUtilGetExpressionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, questionEntityNickname);
            // The role match is exact and case-sensitive: "spadmin" shows the label, while
            // "SPADMIN", other roles or null hide it.
            this.tvRole.setVisibility(questionEntityRoleSpadminVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever handled here.
        return false;
    }

    /**
     * Overwritten with 0x2 by invalidateAll during construction, before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
