/*
 * Typed handle for the text-input dialog layout, exposing twelve of its views as final public
 * fields: the input field, three icons, the send button, two text views, the expression panel, a
 * list and three containers. The protected constructor is the only place these fields are set, so
 * a subclass must map the views before calling it. The static inflate and bind overloads route
 * through the deprecated Object-component variants. When no component is given, DataBindingUtil's
 * default is used.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zcfs.R;
import com.example.zcfs.live.view.ClearEditText;
import com.example.zcfs.live.view.ExpressionLayout2;

public abstract class DialogOtmInputText2Binding extends ViewDataBinding {
  @NonNull
  public final ClearEditText edtInput;

  @NonNull
  public final ImageView ivEmoticons;

  @NonNull
  public final ImageView ivPopInput;

  @NonNull
  public final ImageView ivSendFlower;

  @NonNull
  public final ExpressionLayout2 layoutExpression;

  @NonNull
  public final LinearLayout llButtonEdit;

  /**
   * Root container of the layout; the implementation passes bindings[0] here, which is the root
   * view handed to mapBindings.
   */
  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final RelativeLayout rlFlowerParent;

  @NonNull
  public final RecyclerView rvUsefulExpression;

  @NonNull
  public final Button sendMessageBtn;

  @NonNull
  public final TextView tvFlowerNum;

  @NonNull
  public final TextView tvUsefulExpression;

  /**
   * Each argument is assigned to the field of the same name, so the order must match what the
   * subclass passes. Swapping two of the ImageView or RelativeLayout arguments would still compile
   * but bind the wrong views.
   */
  protected DialogOtmInputText2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText edtInput, ImageView ivEmoticons, ImageView ivPopInput, ImageView ivSendFlower,
      ExpressionLayout2 layoutExpression, LinearLayout llButtonEdit, RelativeLayout parentRl,
      RelativeLayout rlFlowerParent, RecyclerView rvUsefulExpression, Button sendMessageBtn,
      TextView tvFlowerNum, TextView tvUsefulExpression) {
    // The superclass keeps the component and root and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.ivEmoticons = ivEmoticons;
    this.ivPopInput = ivPopInput;
    this.ivSendFlower = ivSendFlower;
    this.layoutExpression = layoutExpression;
    this.llButtonEdit = llButtonEdit;
    this.parentRl = parentRl;
    this.rlFlowerParent = rlFlowerParent;
    this.rvUsefulExpression = rvUsefulExpression;
    this.sendMessageBtn = sendMessageBtn;
    this.tvFlowerNum = tvFlowerNum;
    this.tvUsefulExpression = tvUsefulExpression;
  }

  @NonNull
  public static DialogOtmInputText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogOtmInputText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_otm_input_text2 and wraps it. attachToRoot decides whether the
    // result is added to root or only takes root's layout parameters.
    return ViewDataBinding.<DialogOtmInputText2Binding>inflateInternal(inflater, R.layout.dialog_otm_input_text2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOtmInputText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogOtmInputText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and left for the caller to
    // place.
    return ViewDataBinding.<DialogOtmInputText2Binding>inflateInternal(inflater, R.layout.dialog_otm_input_text2, null, false, component);
  }

  public static DialogOtmInputText2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogOtmInputText2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library creates for the view, and the result is cast
    // to this type.
    return (DialogOtmInputText2Binding)bind(component, view, R.layout.dialog_otm_input_text2);
  }
}
