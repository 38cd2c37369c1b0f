/*
 * Entry points for the tip_net_work_error layout. Each inflate or bind overload without a
 * component argument forwards to its deprecated twin with the default binding component. The twins
 * pass the layout id to the base class's shared inflate or bind routine and cast the result to
 * this type.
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
 * Binding of tip_net_work_error: the layout binds no variable and no view of its own.
 */
public abstract class TipNetWorkErrorBinding extends ViewDataBinding {
  protected TipNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TipNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipNetWorkErrorBinding>inflateInternal(inflater, R.layout.tip_net_work_error, root, attachToRoot, component);
  }

  @NonNull
  public static TipNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached, and its own layout_ attributes have no
    // parent to resolve against.
    return ViewDataBinding.<TipNetWorkErrorBinding>inflateInternal(inflater, R.layout.tip_net_work_error, null, false, component);
  }

  public static TipNetWorkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipNetWorkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding produced for view is not of this type.
    return (TipNetWorkErrorBinding)bind(component, view, R.layout.tip_net_work_error);
  }
}
