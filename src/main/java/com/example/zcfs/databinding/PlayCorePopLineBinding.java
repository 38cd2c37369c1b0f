/*
 * Binding base for layout play_core_pop_line, holding its single text view tvContent. The layout
 * declares no variables, so there is no setter, and callers write to tvContent directly. The
 * inflate overloads build the views from the layout, and the bind overloads wrap a view that is
 * already inflated. The short forms supply DataBindingUtil.getDefaultComponent() to the forms that
 * take a component.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.zcfs.R;

public abstract class PlayCorePopLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * The subclass supplies the located text view; the base class only keeps the reference.
   */
  protected PlayCorePopLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a null root gives no parent
    // layout params.
    return ViewDataBinding.<PlayCorePopLineBinding>inflateInternal(inflater, R.layout.play_core_pop_line, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PlayCorePopLineBinding>inflateInternal(inflater, R.layout.play_core_pop_line, null, false, component);
  }

  public static PlayCorePopLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCorePopLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view inflated from this layout, chosen by layout id.
    return (PlayCorePopLineBinding)bind(component, view, R.layout.play_core_pop_line);
  }
}
