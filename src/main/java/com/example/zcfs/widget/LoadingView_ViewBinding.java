/*
 * Fills LoadingView's annotated fields with the views found under a source view and sends refresh
 * taps through a debouncing listener to onViewClicked. unbind clears those fields and the listener
 * and can run only once per binding.
 */
package com.example.zcfs.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zcfs.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  private View tvRefreshView;

  public LoadingView_ViewBinding(LoadingView target) {
    // The target is its own source, so the views are looked up in the layout inflated into the
    // LoadingView.
    this(target, target);
  }

  public LoadingView_ViewBinding(final LoadingView target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    // Kept so unbind can remove the click listener it set.
    tvRefreshView = view;
    // Further taps are ignored until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoadingView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.imageView = null;
    target.tvRefresh = null;
    target.tvTips2 = null;
    target.rlBg = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
