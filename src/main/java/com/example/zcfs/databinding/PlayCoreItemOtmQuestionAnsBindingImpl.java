/*
 * Binds one QuestionEntity to the views of a question list item: the nickname, an avatar image, a
 * role label shown only for the role "spadmin", the message text passed through ExpressionUtil,
 * and the time formatted by TimeUtils.displayDurationHHMM. setQuestionEntity and invalidateAll
 * only set bits in mDirtyFlags and call requestRebind. The data binding framework later runs
 * executeBindings, which takes and clears those bits under the object's lock. When bit 0x1 or 0x2
 * is set, it re-reads every field of the entity and pushes all values to the views together. No
 * observable fields are tracked, so edits made inside an entity reach the views only after it is
 * set again or the binding is invalidated.
 */
package com.example.zcfs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.zcfs.R;
import com.example.zcfs.live.rtc.util.ExpressionUtil;
import com.zalrerex.common.utils.TimeUtils;

public class PlayCoreItemOtmQuestionAnsBindingImpl extends PlayCoreItemOtmQuestionAnsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id iv_0 has no binding expression, so it is found by id and stored in slot
        // 6 of the seven-slot array that mapBindings fills; slots 0 to 5 hold the views the layout
        // tags for binding.
        sViewsWithIds.put(R.id.iv_0, 6);
    }
    /**
     * TextView in slot 4 that has no field in the base class; it receives the formatted time.
     */
    private final android.widget.TextView mboundView4;

    public PlayCoreItemOtmQuestionAnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayCoreItemOtmQuestionAnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, becomes rightLayout, and slot 6 is the id-only image
        // view; a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.example.zcfs.live.widget.round.RoundTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.iv1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightLayout.setTag(null);
        this.rightMsg.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind after construction sets every view even if no
        // entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation; assigning instead of OR-ing also drops the
                // all-ones starting value of the field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the entity bit or the invalidation bit is waiting for executeBindings;
            // there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id this binding maps to questionEntity, the same id passed to
        // notifyPropertyChanged; any other id returns false, and a value of another type fails the
        // cast with ClassCastException.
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
            // Bit 0x1 records that the entity changed; the lock keeps this update from racing with
            // executeBindings swapping out the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setter call made during this pass sets
            // fresh bits and schedules another pass instead of being lost.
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

        // The mask 0x3 covers both the entity bit and the invalidation bit, and either one forces
        // a full re-read of the entity.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity every read stays null, so the nickname and avatar are bound
                // as null, the message and time become empty strings, and the role label is
                // hidden.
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
        // Null content and time are turned into "" before formatting, so ExpressionUtil and
        // TimeUtils never receive null from here; "mipmap" is passed to ExpressionUtil as given.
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

            // The avatar goes through as read, possibly null, with the remaining arguments fixed
            // at false and zeros.
            com.example.zcfs.live.rtc.base.ImageViewBindingAdapter.loadImage(this.iv1, questionEntityAvatar, false, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timeUtilsDisplayDurationHHMM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightMsg, expressionUtilGetExpressionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, questionEntityNickname);
            // TextUtils.equals is case-sensitive: role "spadmin" gives VISIBLE, while "Spadmin" or
            // null gives GONE.
            this.tvRole.setVisibility(questionEntityRoleSpadminVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so there is never a field change to handle.
        return false;
    }

    /**
     * The constructor's call to invalidateAll replaces this all-ones start value with 0x2 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
