/*
 * An overlay that inflates widge_loading into itself and shows one of four states: loading,
 * network error, no data or hidden. It does this by toggling the visibility and text of its bound
 * children. ButterKnife binds the children during construction. Error taps go to the listener
 * given to setListener, which must be set before a tap arrives. Each state call only sets the
 * children it names. For example, loading hides the tip and image but leaves tvRefresh and tvTips2
 * as the previous state left them.
 */
package com.example.zcfs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zcfs.R;

public class LoadingView extends FrameLayout {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Kept for inflation in init and for resolving string resources in noData.
     */
    private Context context;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private OnErrorClickListener listener;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        // In the layout preview nothing is inflated and the bound fields stay null. Only
        // noData(int, int, int, int) and setBackgroundColor check for that.
        if (isInEditMode()) {
            //在预览模式下不加载下面的代码
            return;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.widge_loading, this, true);
        // inflate with attachToRoot true returns this view itself, so the binding targets this
        // LoadingView.
        ButterKnife.bind(v);
    }

    public void setImageClick() {
        // Replaces any earlier click listener on the image. The tap calls listener at click time,
        // so setListener may come after this but must come before the tap.
        imageView.setOnClickListener(view -> listener.onErrorClick());
    }

    public void loadError() {
        this.setVisibility(VISIBLE);
        tvTips.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        tvRefresh.setVisibility(VISIBLE);
        tvTips.setText("暂无网络");
        tvTips2.setText("检查下网络状况，重新加载吧");
        tvRefresh.setText("重新加载");
        imageView.setImageResource(R.mipmap.icon_network_error);
    }

    /**
     * A -1 in textRes2 or textRes3 means no text. For example, noData(img, R.string.a, -1, -1)
     * shows the image and the tip, makes tvTips2 visible with whatever text it already had, and
     * leaves the refresh button untouched.
     */
    public void noData(int res, int textRes, int textRes2, int textRes3) {
        this.setVisibility(VISIBLE);
        if (tvTips != null) {
            tvTips.setVisibility(VISIBLE);
            imageView.setVisibility(VISIBLE);
            tvTips.setText(context.getString(textRes));
            if (textRes2 == -1) {
                tvTips2.setVisibility(VISIBLE);
            } else {
                tvTips2.setText(context.getString(textRes2));
            }
            if (textRes3 != -1) {
                tvRefresh.setVisibility(VISIBLE);
                tvRefresh.setText(context.getString(textRes3));
                // This replaces the listener bound to tvRefresh by ButterKnife. After this, a tap
                // calls the error listener instead of onViewClicked, so the view no longer hides
                // itself.
                tvRefresh.setOnClickListener(view -> listener.onErrorClick());
            }
            imageView.setImageResource(res);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the inner rlBg, not to this frame. Before binding rlBg is null and the
        // call is ignored.
        if (rlBg != null) {
            rlBg.setBackgroundColor(color);
        }
    }


    public void noData(int res, String text) {
        this.setVisibility(VISIBLE);
        tvTips.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        tvTips.setText(text);
        imageView.setImageResource(res);
    }

    public void setGone() {
        this.setVisibility(GONE);
    }

    public void loading() {
        this.setVisibility(VISIBLE);
        tvTips.setVisibility(GONE);
        imageView.setVisibility(GONE);
    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        setGone();
    }

    public void setListener(OnErrorClickListener listener) {
        this.listener = listener;
    }

    public interface OnErrorClickListener {
        void onErrorClick();
    }

}
