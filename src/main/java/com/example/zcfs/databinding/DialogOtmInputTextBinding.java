/*
 * Typed entry point for the text-input dialog layout. Each of its inflate and bind overloads ends
 * in ViewDataBinding with R.layout.dialog_otm_input_text. The shorter overloads supply
 * DataBindingUtil's default component, and the mapper builds the concrete subclass.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.zcfs.R;

/**
 * Binding of dialog_otm_input_text: the layout binds no variable and no view of its own.
 */
public abstract class DialogOtmInputTextBinding extends ViewDataBinding {
  /**
   * Called only by the subclass, which passes 0 for the count of observed objects.
   */
  protected DialogOtmInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogOtmInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtmInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params. attachToRoot true also adds the view to it, as for a
    // dialog content parent.
    return ViewDataBinding.<DialogOtmInputTextBinding>inflateInternal(inflater, R.layout.dialog_otm_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOtmInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtmInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view gets no params from a container; the dialog code attaches it
    // itself.
    return ViewDataBinding.<DialogOtmInputTextBinding>inflateInternal(inflater, R.layout.dialog_otm_input_text, null, false, component);
  }

  public static DialogOtmInputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOtmInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of this layout can be bound; the result is cast from what the mapper returns.
    return (DialogOtmInputTextBinding)bind(component, view, R.layout.dialog_otm_input_text);
  }
}
