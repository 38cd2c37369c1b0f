/*
 * Exposes typed references to the views of play_core_item_otm_question_ans and holds one bindable
 * QuestionEntity. Inflate and bind calls pass this layout's id to ViewDataBinding, which
 * constructs the concrete subclass for it. That subclass hands the views it found to the protected
 * constructor and implements setQuestionEntity; getQuestionEntity reads back the field. The view
 * fields are final, set once in the constructor and never reassigned.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.zcfs.R;
import com.example.zcfs.live.widget.round.RoundTextView;
import com.zalrerex.sdk.module.QuestionEntity;

/**
 * Typed access to the answer item layout, with its single bindable variable, the question entity.
 */
public abstract class PlayCoreItemOtmQuestionAnsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView rightMsg;

  @NonNull
  public final TextView tvNickname;

  /**
   * tvRole is the app's RoundTextView rather than a plain TextView, so the layout must declare
   * that widget type for this id.
   */
  @NonNull
  public final RoundTextView tvRole;

  @Bindable
  protected QuestionEntity mQuestionEntity;

  /**
   * Views are stored in parameter order iv0, iv1, rightLayout, rightMsg, tvNickname, tvRole; since
   * several share a type, callers must pass them in exactly that order.
   */
  protected PlayCoreItemOtmQuestionAnsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv0, ImageView iv1, ConstraintLayout rightLayout, TextView rightMsg, TextView tvNickname, RoundTextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.rightLayout = rightLayout;
    this.rightMsg = rightMsg;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
  }

  /**
   * Abstract, so the concrete binding decides how the entity is stored and refreshed; null is an
   * accepted value.
   */
  public abstract void setQuestionEntity(@Nullable QuestionEntity questionEntity);

  @Nullable
  public QuestionEntity getQuestionEntity() {
    // Returns the last entity stored in the field, or null if none has been.
    return mQuestionEntity;
  }

  @NonNull
  public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item's views are added to root; with false, root only lends
    // layout params.
    return ViewDataBinding.<PlayCoreItemOtmQuestionAnsBinding>inflateInternal(inflater, R.layout.play_core_item_otm_question_ans, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item root is detached and lacks container layout params.
    return ViewDataBinding.<PlayCoreItemOtmQuestionAnsBinding>inflateInternal(inflater, R.layout.play_core_item_otm_question_ans, null, false, component);
  }

  public static PlayCoreItemOtmQuestionAnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCoreItemOtmQuestionAnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this answer item layout.
    return (PlayCoreItemOtmQuestionAnsBinding)bind(component, view, R.layout.play_core_item_otm_question_ans);
  }
}
