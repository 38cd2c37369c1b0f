/*
 * Entry points for the whiteboard_oprator_parent layout. The overloads without a component fill in
 * the default binding component and delegate to the deprecated overloads. Those overloads call the
 * base class's inflateInternal or bind with this layout id and return the result cast to this
 * type.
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
 * Binding of whiteboard_oprator_parent: the layout binds no variable and no view of its own.
 */
public abstract class WhiteboardOpratorParentBinding extends ViewDataBinding {
  protected WhiteboardOpratorParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WhiteboardOpratorParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root. When it is false, root only lends
    // its layout parameters to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteboardOpratorParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WhiteboardOpratorParentBinding>inflateInternal(inflater, R.layout.whiteboard_oprator_parent, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteboardOpratorParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteboardOpratorParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<WhiteboardOpratorParentBinding>inflateInternal(inflater, R.layout.whiteboard_oprator_parent, null, false, component);
  }

  public static WhiteboardOpratorParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhiteboardOpratorParentBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding made for view belongs to another layout type, this cast throws
    // ClassCastException.
    return (WhiteboardOpratorParentBinding)bind(component, view, R.layout.whiteboard_oprator_parent);
  }
}
