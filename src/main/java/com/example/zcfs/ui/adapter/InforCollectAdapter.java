/*
 * Renders a form list whose rows are text inputs, radio groups, checkbox groups, a date picker and
 * a province-city-district picker, and writes radio and checkbox choices back into each item's
 * options. The constructor picks each row's layout by item type, and convert fills it in. The
 * region data is parsed once on a background thread, which the handler starts the first time a
 * place row binds. The thread posts back a success message that sets isLoaded, and only after that
 * does a tap on a place row open the three-level picker built from the three parallel option
 * lists.
 */
package com.example.zcfs.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zcfs.R;
import com.example.zcfs.model.entity.InfoItemBean;
import com.example.zcfs.model.entity.JsonBean;
import com.example.zcfs.model.entity.OptionsBean;
import com.example.zcfs.util.LocalJsonResolutionUtils;
import com.example.zcfs.util.TimeUtil;
import com.example.zcfs.util.ToastUtil;
import com.example.zcfs.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class InforCollectAdapter extends BaseMultiItemQuickAdapter<InfoItemBean, BaseViewHolder> {


    /**
     * Handler message codes: the first starts the region parse, the second marks it finished.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;

    /**
     * Set only on the handler's thread, after the parse has posted its success message; it gates
     * the place picker.
     */
    private boolean isLoaded = false;
    /**
     * Once created, the parsing thread is never recreated, so the parse runs at most once per
     * adapter.
     */
    private Thread thread;
    /**
     * Provinces in file order; the whole list is replaced by the parsed one.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: entry i holds the city names of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Entry i, j holds the area names of city j in province i. For example, a province with two
     * cities, the first with three areas, gives options2Items[i] a size of 2 and
     * options3Items[i][0] a size of 3.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Every bind of a place row sends MSG_LOAD_DATA, so this check is what stops
                    // later binds from starting a second parse.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Set on the handler's thread, not on the worker, and only after the worker
                    // has finished filling all three lists.
                    isLoaded=true;
                    break;
            }
        }
    };

    /**
     * Maps each item type to its layout. Types 1, 5, 7 and 8 share the input layout, but only type
     * 1 gets focus styling in convert.
     */
    public InforCollectAdapter(List<InfoItemBean> data) {
        super(data);
        addItemType(1, R.layout.layout_input);
        addItemType(2, R.layout.layout_radio);
        addItemType(3, R.layout.layout_time);
        addItemType(4, R.layout.layout_place);
        addItemType(5, R.layout.layout_input);
        addItemType(6, R.layout.layout_checkbox);
        addItemType(7, R.layout.layout_input);
        addItemType(8, R.layout.layout_input);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoItemBean item) {

        // Every layout must contain tv_need. INVISIBLE rather than GONE keeps its space in the row
        // whether or not the row is required.
        TextView tv = helper.getView(R.id.tv_need);
        if (item.isRequire()) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }


        switch (helper.getItemViewType()) {
            case 1:
                EditText editText = helper.getView(R.id.et_infor);
                editText.setHint(item.getRenderProps().getPlaceholder());
                // On focus the background switches to the focus drawable, and its stroke is
                // redrawn 1dp wide in the theme color; losing focus swaps back to the plain
                // background.
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        editText.setBackgroundResource(R.drawable.edit_input_focus_bg);
                        GradientDrawable gradientDrawable = (GradientDrawable)
                                editText.getBackground();
                        gradientDrawable.setStroke(Utils.dip2px(mContext,
                                1.0f), Color.parseColor(Utils.getThemeColor(mContext)));
                    } else {
                        editText.setBackgroundResource(R.drawable.edit_input_bg);
                    }
                });
                break;
            case 6://多选框

                LinearLayout llCheckbox = helper.getView(R.id.ll_checkbox);
                // Bound views get reused, so old checkboxes are cleared first; without this, each
                // rebind would append another copy of every option.
                llCheckbox.removeAllViews();

                for (int i = 0; i < item.getRenderProps().getOptions().size(); i++) {
                    CheckBox rdBtn = new CheckBox(mContext);
                    rdBtn.setText(item.getRenderProps().getOptions().get(i).getLabel());
                    rdBtn.setTextSize(15.0f);
                    rdBtn.setTextColor(mContext.getColor(R.color.color_black));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(Utils.dip2px(mContext, 6), 0, 0, 0);
                    rdBtn.setBackgroundResource(R.drawable.radio_bg);
                    llCheckbox.addView(rdBtn, lp);

                    // Each box gets a listener bound to its own index, so box i always updates
                    // option i.
                    rdBtn.setOnCheckedChangeListener(isCheckWriter(item, i));
                }

                break;
            case 2:
                RadioGroup rg = helper.getView(R.id.radio_group);
                // Cleared for the same reuse reason as the checkbox row.
                rg.removeAllViews();
                for (int i = 0; i < item.getRenderProps().getOptions().size(); i++) {
                    RadioButton rdBtn = new RadioButton(mContext);
                    // Ids 0 to n-1 let the RadioGroup track its checked button. When another
                    // button is checked, the group unchecks the previous one, whose listener then
                    // writes 0, so the earlier option's isCheck is reset.
                    rdBtn.setId(i);
                    rdBtn.setText(item.getRenderProps().getOptions().get(i).getLabel());
                    rdBtn.setTextSize(15.0f);
                    rdBtn.setTextColor(mContext.getColor(R.color.color_black));
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(Utils.dip2px(mContext, 6), 0, 0, 0);
                    rdBtn.setBackgroundResource(R.drawable.radio_bg);
                    rg.addView(rdBtn, lp);

                    rdBtn.setOnCheckedChangeListener(isCheckWriter(item, i));
                }
                break;
            case 3:

                LinearLayout llData = helper.getView(R.id.ll_data);
                TextView tvTime = helper.getView(R.id.tv_time);

                // A fresh picker is built on each bind. setType shows year, month and day and
                // hides hour, minute and second. The chosen date appears in tvTime only and is not
                // stored on the item.
                TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTime.setText(TimeUtil.getTimeYMDtwo(date));

                    }
                }).setType(new boolean[]{true, true, true, false, false,
                        false})
                        .build();

                llData.setOnClickListener(v -> {
                    timePickerView.show();

                });

                break;
            case 4:
                RelativeLayout rl = helper.getView(R.id.rl_place);
                TextView tvPlace = helper.getView(R.id.tv_place);

                // Asks the handler to start the parse; repeated binds do nothing more because the
                // handler creates the thread only once.
                handler.sendEmptyMessage(MSG_LOAD_DATA);

                rl.setOnClickListener(v -> {
                    // Until the worker has posted success, a tap only shows a toast saying the
                    // region data could not be fetched.
                    if (isLoaded){
                        showPickView();
                    }
                    else {
                        ToastUtil.showShortToast(mContext,"地区数据获取失败");
                    }
                });

                break;
            default:
                break;
        }


    }

    /**
     * Builds a new three-level picker on each tap from the lists filled by initJsonData. The
     * select callback is empty, so a choice is not written back to the row.
     */
    private void showPickView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        })
                .setTitleText("城市选择")
                .setLabels("省", "市", "区")
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }


    /**
     * Runs on the worker thread. It parses the bundled province.json into provinces, builds the
     * city and area lists with matching indices so the picker can cascade, and finally posts
     * MSG_LOAD_SUCCESS. options2Items and options3Items are appended to, not cleared, which holds
     * only because this runs once.
     */
    private void initJsonData() {   //解析数据

        ArrayList<JsonBean> jsonBean = parseData(LocalJsonResolutionUtils.getJson(mContext, "province.json"));

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();

            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                String cityName = jsonBean.get(i).getCityList().get(j).getName();
                cityList.add(cityName);

                ArrayList<String> city_AreaList = new ArrayList<>();

                // Copies the area names into a new list for each city.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                province_AreaList.add(city_AreaList);
            }

            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Turns JSON array text into beans one object at a time with Gson. Any exception, such as
     * invalid JSON or a non-object element whose optJSONObject is null, is printed, and the beans
     * parsed so far are returned, possibly none. The picker then shows an empty or partial list,
     * but success is still posted.
     */
    private ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /** Writes isCheck, 1 or 0, on the option at this index when its button is checked or unchecked. */
    private static CompoundButton.OnCheckedChangeListener isCheckWriter(InfoItemBean item, int index) {
        return (buttonView, isChecked) -> item.getRenderProps().getOptions().get(index).setIsCheck(isChecked ? 1 : 0);
    }
}
