/*
 * Binds a form of information-collection fields in a RecyclerView, picking a layout for each row
 * by its item type: 1 text with an optional SMS code row, 2 radio, 3 date, 4 region, 5 drop-down
 * select, 6 checkbox, 7 address text, 8 image upload. Each bind in convert prefills the views from
 * item.value. It then attaches listeners that write the user's input back into the same
 * InfoItemBean (content, code, option isCheck, isOpen, urlLocal), so the bean list itself holds
 * the form state. Radio and checkbox presets go through presetApplied, so they are applied at most
 * once per bean instance. Get-code taps and image add/delete taps go to the two host listeners,
 * which must be set before the user taps.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.OnFocusChangeListener
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.model.entity.InfoItemBean
import com.example.zcfs.model.entity.JsonBean
import com.example.zcfs.util.LocalJsonResolutionUtils
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONArray

import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap

/**
 * The view type of each row comes from the bean's item type and is matched against the layouts
 * registered in init; convert branches on the same numbers.
 */
class InformationCollectAdapter(data: List<InfoItemBean>) : BaseMultiItemQuickAdapter<InfoItemBean,BaseViewHolder>(data) {

    /**
     * Compares beans by identity, not equals, so two equal-looking beans are tracked separately.
     * For types 2 and 6 the preset from value is copied into the options only the first time a
     * bean is bound. Later rebinds keep the user's own choice. For example, a radio preset of 2
     * checks options[2] once; if the user then picks option 0, scrolling back does not re-check
     * option 2.
     */
    private val presetApplied: MutableSet<InfoItemBean> = Collections.newSetFromMap(IdentityHashMap<InfoItemBean, Boolean>())

    init {
        addItemType(1, R.layout.layout_input)
        addItemType(2, R.layout.layout_radio)
        addItemType(3, R.layout.layout_time)
        addItemType(4, R.layout.layout_place)
        addItemType(5, R.layout.layout_select)
        addItemType(6, R.layout.layout_checkbox)
        addItemType(7, R.layout.layout_address)
        addItemType(8, R.layout.layout_upload)
    }

    /**
     * Every type first fills the shared header. Title from label, a 1-based number from
     * layoutPosition (position 0 shows "1."), and the required marker. The marker is made
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    override fun convert(helper: BaseViewHolder, item: InfoItemBean) {
        helper.setText(R.id.tv_title,item.label.toString())
        helper.setText(R.id.tv_position,(helper.layoutPosition + 1).toString() + ".")
        val tvNeed = helper.getView<TextView>(R.id.tv_need)
        if (item.isRequire) {
            tvNeed.visibility = VISIBLE
        } else {
            tvNeed.visibility = INVISIBLE
        }
        when (helper.itemViewType) {
            1 -> {
                // Views are recycled, so the watcher left in et_content's tag by an earlier bind
                // is removed before any setText. Otherwise the old watcher would copy this row's
                // text into the earlier row's bean, and watchers would pile up on the view.
                val etContent = helper.getView<EditText>(R.id.et_content)
                val etBg = helper.getView<EditText>(R.id.et_bg)
                (etContent.getTag(R.id.et_content) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
                etContent.hint = item.renderProps.placeholder
                val rlCode = helper.getView<RelativeLayout>(R.id.rl_code)
                val tvGetCode = helper.getView<TextView>(R.id.tv_get_code)
                // Any countdown kept in tv_get_code's tag from an earlier bind is cancelled here,
                // so a timer started for another row stops updating this recycled view.
                val etCode= helper.getView<EditText>(R.id.et_code)
                (tvGetCode.getTag(R.id.tv_get_code) as? CountDownTimer)?.cancel()
                // The verification-code row appears only when validateType is "phone" and
                // isCodeCheck is set. Other validate types hide rl_code.
                if (item.renderProps.validateType == "phone")
                {
                    if (item.renderProps.isCodeCheck)
                    {
                        rlCode.visibility = VISIBLE
                        // The get-code text takes the theme color from Utils; parseColor throws if
                        // that string is not a valid color.
                        tvGetCode.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
                        (etCode.getTag(R.id.et_code) as? TextWatcher)?.let { etCode.removeTextChangedListener(it) }
                        // Copies the code field into item.code after every edit. It is stored in
                        // et_code's tag at the next lines, so the removal just above can find it
                        // on the next bind.
                        val codeWatcher = object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                item.code = etCode.text.toString()
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                        }
                        etCode.addTextChangedListener(codeWatcher)
                        etCode.setTag(R.id.et_code, codeWatcher)
                        // On focus the code field gets the focus drawable with a 1dp theme-colored
                        // stroke. The cast needs that resource to be a GradientDrawable. On blur
                        // it goes back to the plain background.
                        etCode.onFocusChangeListener =
                            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                                if (hasFocus) {
                                    etCode.setBackgroundResource(R.drawable.edit_input_focus_bg)
                                    val myGrad = etCode.background as GradientDrawable
                                    myGrad.setStroke(
                                        Utils.dip2px(
                                            mContext,
                                            1f
                                        ), Color.parseColor(Utils.getThemeColor(mContext))
                                    )
                                } else {
                                    etCode.setBackgroundResource(R.drawable.edit_input_bg)
                                }
                            }
                        // Checks the phone text as it stands at tap time, not item.content. Empty
                        // text shows one toast; a length other than 11 (for example 10 digits)
                        // shows another. Only an 11-character text reaches the host with the row's
                        // current layoutPosition. getListener must have been set, or the !!
                        // throws.
                        tvGetCode.setOnClickListener {
                            if (etContent.getText().toString().length == 0) {
                                ToastUtil.showShortToast(
                                    mContext,
                                    "手机号码不能为空"
                                )
                                return@setOnClickListener
                            }
                            if (etContent.getText().toString().length != 11) {
                                ToastUtil.showShortToast(
                                    mContext,
                                    "手机号码格式不正确"
                                )
                                return@setOnClickListener
                            }
                            getListener!!.onGetCodeClick(
                                helper.layoutPosition,
                                etContent.getText().toString()
                            )
                        }
                        // When successGet is 1 at bind time, a 60-second timer with 1-second ticks
                        // is started and kept in the tag for the next bind to cancel. While it
                        // runs the button is disabled.
                        if (item.successGet == 1)
                        {
                            tvGetCode.setTag(R.id.tv_get_code, object : CountDownTimer(60 * 1000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    tvGetCode.setEnabled(false)
                                    // Integer division truncates the remaining time, so 45999 ms
                                    // shows 45.
                                    tvGetCode.setText(mContext.getString(R.string.get_code_min,millisUntilFinished / 1000))
                                }

                                // When the countdown ends, the button is enabled again and shows
                                // the resend text.
                                override fun onFinish() {
                                    tvGetCode.setEnabled(true)
                                    tvGetCode.setText(mContext.getString(R.string.login_get_code_again_copy))
                                }
                            }.start())
                        }
                    }else
                    {
                        rlCode.visibility = GONE
                    }
                } else {
                    rlCode.visibility = GONE
                }
                // content is seeded from value only while it is still null, so text the user typed
                // (kept in content) survives rebinds. setText runs while no watcher is attached,
                // so the prefill is not written back through a stale listener.
                if (item.value != null) {
                    if (item.content == null) item.content = item.value.toString()
                    etContent.setText(item.content.toString())
                }
                // On focus the field gets a 1dp theme stroke, and et_bg behind it gets a 2dp
                // stroke in the second color at alpha 0x33 (about 20%). For example "#1A2B3C"
                // becomes "#331A2B3C". This needs getSecondColor to give six hex digits; eight
                // would make parseColor throw. On blur both backgrounds are reset.
                etContent.onFocusChangeListener =
                    OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        if (hasFocus) {
                            etContent.setBackgroundResource(R.drawable.edit_input_focus_bg)
                            val myGrad = etContent.background as GradientDrawable
                            myGrad.setStroke(
                                Utils.dip2px(
                                    mContext,
                                    1f
                                ), Color.parseColor(Utils.getThemeColor(mContext))
                            )
                            etBg.setBackgroundResource(R.drawable.edit_input_focus_second_color)
                            val theme = etBg.background as GradientDrawable
                            theme.setStroke(
                                Utils.dip2px(
                                    mContext,
                                    2f
                                ),
                                Color.parseColor("#33" + Utils.getSecondColor(mContext).replace("#",""))
                            )
                        } else {
                            etContent.setBackgroundResource(R.drawable.edit_input_bg)
                            etBg.setBackgroundResource(R.color.color_white)
                        }
                    }
                // Keeps item.content equal to the field's text after every edit. It is added only
                // after the prefill above and tagged so the next bind can remove it.
                val contentWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        item.content = etContent.text.toString()
                    }

                }
                etContent.addTextChangedListener(contentWatcher)
                etContent.setTag(R.id.et_content, contentWatcher)
            }
            2 -> {
                // value is parsed as String, then Double, then Int, so both "2" and "2.0" give
                // index 2; text that is not a number throws. The index is checked only against the
                // upper bound (2 passes when there are 3 options). presetApplied.add is evaluated
                // last, so a bean is marked only when its preset is actually applied.
                if (item.getValue() != null && item.getValue().toString().toDouble().toInt() <= item.renderProps.options.size - 1 && presetApplied.add(item)) {
                    item.renderProps.options[item.getValue().toString().toDouble().toInt()].isCheck = 1
                }
                val radioGroup = helper.getView<RadioGroup>(R.id.radio_group)
                // The group may still hold another row's buttons, so all buttons are rebuilt from
                // options on each bind.
                radioGroup.removeAllViews()
                for (i in item.renderProps.options.indices) {
                    val radioButton = RadioButton(mContext)
                    // Uses the option index as the button id, so ids are distinct within the
                    // group, which RadioGroup uses to track the checked button.
                    radioButton.id = i
                    radioButton.text = item.renderProps.options[i].label
                    radioButton.textSize = 15f
                    radioButton.setTextColor(mContext.getColor(R.color.color_black))
                    val layoutParams =
                        RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(Utils.dip2px(mContext, 6f), 0, 0, 0)
                    radioButton.setBackgroundResource(R.drawable.radio_bg)
                    radioGroup.addView(radioButton, layoutParams)
                    // The saved state is restored before this button's listener is attached, so
                    // restoring does not write back into the options.
                    radioButton.isChecked = item.renderProps.options[i].isCheck == 1
                    // When the group unchecks the previously checked button, that button's
                    // listener fires with false and sets its option to 0. The options then mirror
                    // the single checked button.
                    radioButton.setOnCheckedChangeListener { compoundButton, b ->
                        if (b) {
                            item.renderProps.options[i].isCheck = 1
                        } else {
                            item.renderProps.options[i].isCheck = 0
                        }
                    }
                }
            }
            3 -> {
                val llData = helper.getView<LinearLayout>(R.id.ll_data)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                // A non-null value is shown and copied into content on each bind.
                if (item.value != null) {
                    tvTime.text = item.value.toString()
                    item.content = tvTime.text.toString()
                }
                //时间选择器
                val pvTime: TimePickerView
                val listener: OnTimeSelectListener = object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                        tvTime.text = TimeUtil.getTimeYMDtwo(date)
                        item.content = TimeUtil.getTimeYMDtwo(date)
                    }
                }
                // A new picker is built on each bind. The setType flags are year, month, day,
                // hour, minute, second, so only the date is picked. The chosen date is formatted
                // by TimeUtil into both the label and content.
                pvTime = TimePickerBuilder(mContext, listener)
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build()
                llData.setOnClickListener {
                    pvTime.show()
                }
            }
            4 -> {
                val rlPlace = helper.getView<RelativeLayout>(R.id.rl_place)
                val tvPlace = helper.getView<TextView>(R.id.tv_place)
                // Same prefill rule as the date row: a non-null value is shown and copied to
                // content.
                if (item.value != null) {
                    tvPlace.text = item.value.toString()
                    item.content = tvPlace.text.toString()
                }
                //选项选择器
                val pvOptions: OptionsPickerView<Any>
                var options1Items: List<JsonBean> = ArrayList()
                var options2Items: MutableList<List<String>> = ArrayList()
                var options3Items: MutableList<List<List<String>>> = ArrayList()
                // Reads province.json from assets and parses it on every bind of a type-4 row; an
                // unreadable or malformed file gives an empty picker.
                val json: String = LocalJsonResolutionUtils.getJson(mContext, "province.json")
                //获取assets目录下的json文件数据
                val jsonBean: ArrayList<JsonBean> = parseData(json) //用Gson 转成实体
                options1Items = jsonBean
                // Builds three lists aligned by index. options2Items[i] holds the city names of
                // province i, and options3Items[i][c] holds the areas of city c in that province.
                // The picker's three selected indices read from them at the same positions.
                for (i in jsonBean.indices) {
                    val cityList: ArrayList<String> = ArrayList()
                    val provinceAreaList: ArrayList<List<String>> = ArrayList()
                    for (c in 0 until jsonBean.get(i).getCityList().size) {
                        val cityName: String = jsonBean.get(i).getCityList()
                            .get(c).getName()
                        cityList.add(cityName)
                        val cityAreaList: ArrayList<String> = ArrayList()
                        cityAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea())

                        provinceAreaList.add(cityAreaList)
                    }
                    options2Items.add(cityList)
                    options3Items.add(provinceAreaList)
                }
                // The three selected indices are joined with "-". For example, indices 0, 1, 2
                // give province 0's name, then city 1 of that province, then area 2 of that city.
                pvOptions = OptionsPickerBuilder(
                    mContext,
                    OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                        //返回的分别是三个级别的选中位置
                        val tx = (options1Items.get(options1).getName()
                                + "-" + options2Items.get(options1).get(options2)
                                + "-" + options3Items.get(options1).get(options2).get(options3))
                        tvPlace!!.text = tx
                        item.content = tvPlace.text.toString()

                    }).setTitleText("地区选择")
                    .build<Any>()
                // The three levels are linked: levels 2 and 3 are read at the position of the
                // level above, which the aligned lists built above supply.
                pvOptions.setPicker(options1Items, options2Items, options3Items)

                rlPlace.setOnClickListener {
                    pvOptions.show()
                }
            }
            // A fresh CollectSelectAdapter is made on each bind over this item's options list, so
            // the drop-down always shows the current options.
            5 -> {
                val rlSelect = helper.getView<RelativeLayout>(R.id.rl_select)
                val llRecycler = helper.getView<LinearLayout>(R.id.ll_recycler)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler)
                val adapter = CollectSelectAdapter(R.layout.item_collect_select, item.renderProps.options)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                recyclerView.adapter = adapter
                val tvSelect = helper.getView<TextView>(R.id.tv_select)
                // Here value must be a plain integer string ("1", not "1.0"); an empty string is
                // skipped. value "1" shows options[1].label in black and sets content to "1".
                // content always holds the chosen index, not the label.
                if (item.value != null && item.value.toString().length > 0) {
                    helper.setText(R.id.tv_select,item.renderProps.options[item.value.toString().toInt()].label)
                    tvSelect.setTextColor(mContext.getColor(R.color.color_black))
                    item.content = item.value.toString().toInt().toString()
                }
                // Picking an entry shows its label, stores its position as content, and closes the
                // list.
                adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                        view: View?,
                        position: Int
                    ) {
                        helper.setText(R.id.tv_select,item.renderProps.options.get(position).label)
                        tvSelect.setTextColor(mContext.getColor(R.color.color_black))
                        item.content = position.toString()
                        llRecycler.visibility = GONE
                        item.isOpen = 0
                    }

                })
                // Each tap on the header toggles the list and records the open state in isOpen (1
                // open, 0 closed).
                rlSelect.setOnClickListener {
                    if (item.isOpen == 0) {
                        llRecycler.visibility = VISIBLE
                        item.isOpen = 1
                    } else {
                        llRecycler.visibility = GONE
                        item.isOpen = 0
                    }
                }
            }
            6 -> {
                // value is turned into a List<Int> by a Gson round trip, and each listed index
                // checks its option once per bean. For example, [0, 2] over 3 options checks
                // options 0 and 2. Indices with no matching option are ignored by the nested loop.
                if (item.value != null && presetApplied.add(item)) {
                    val otherList: List<Int> =
                        Gson().fromJson(Gson().toJson(item.value), object : TypeToken<List<Int?>?>() {}.type)
                    for (i in otherList.indices) {
                        for (j in item.renderProps.options.indices) {
                            if (j == otherList[i]) {
                                item.renderProps.options[j].isCheck = 1
                            }
                        }
                    }
                }
                val checkBox = helper.getView<LinearLayout>(R.id.ll_checkbox)
                // Rebuilt on each bind for the same recycling reason as the radio group; each
                // checkbox is new, so no old listener remains.
                checkBox.removeAllViews()
                for (i in item.renderProps.options.indices) {
                    val cb = CheckBox(mContext)
                    cb.text = item.renderProps.options[i].label
                    cb.textSize = 15f
                    cb.setTextColor(mContext.getColor(R.color.color_black))
                    val layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(Utils.dip2px(mContext, 6f), 0, 0, 0)
                    cb.setBackgroundResource(R.drawable.radio_bg)
                    // The state is set before the listener is attached, so restoring it does not
                    // write back. After that, every toggle sets that option's isCheck to 1 or 0.
                    cb.isChecked = item.renderProps.options[i].isCheck == 1
                    checkBox.addView(cb, layoutParams)
                    cb.setOnCheckedChangeListener { compoundButton, b ->
                        if (b) {
                            item.renderProps.options[i].isCheck = 1
                        } else {
                            item.renderProps.options[i].isCheck = 0
                        }
                    }
                }
            }
            // Works like the type-1 text field, without the code row or the second-color backdrop:
            // old watcher removed, content seeded once from value, new watcher tagged.
            7 -> {
                val etContent = helper.getView<EditText>(R.id.et_content)
                (etContent.getTag(R.id.et_content) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
                etContent.hint = item.renderProps.placeholder
                if (item.value != null) {
                    if (item.content == null) item.content = item.value.toString()
                    etContent.setText(item.content.toString())
                }
                etContent.onFocusChangeListener =
                    OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        if (hasFocus) {
                            etContent.setBackgroundResource(R.drawable.edit_input_focus_bg)
                            val myGrad = etContent.background as GradientDrawable
                            myGrad.setStroke(
                                Utils.dip2px(
                                    mContext,
                                    1f
                                ), Color.parseColor(Utils.getThemeColor(mContext))
                            )
                        } else {
                            etContent.setBackgroundResource(R.drawable.edit_input_bg)
                        }
                    }
                val contentWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        item.content = etContent.text.toString()
                    }

                }
                etContent.addTextChangedListener(contentWatcher)
                etContent.setTag(R.id.et_content, contentWatcher)
            }
            8 -> {
                val rlAdd = helper.getView<RelativeLayout>(R.id.rl_add)
                val llImg = helper.getView<LinearLayout>(R.id.ll_img)
                val imageView = helper.getView<AppCompatImageView>(R.id.imgView)
                val delete = helper.getView<FontIconView>(R.id.tv_delete)
                // On the first bind urlLocal takes the thumb of value (null while value is null),
                // through a JSON round trip to ImageBean. Later binds keep urlLocal: the picked
                // file's path, or "" once the image is deleted.
                if (item.urlLocal == null) item.urlLocal = item.value?.let { Gson().fromJson(Gson().toJson(it),ImageBean::class.java).thumb }
                // A non-empty urlLocal shows the image through Glide and hides the add button.
                // Null or "" shows the add button instead.
                if (item.urlLocal != null && item.urlLocal.length != 0) {
                    //有图
                    rlAdd.visibility = GONE
                    llImg.visibility = VISIBLE
                    Glide.with(mContext).load(item.urlLocal).into(imageView)
                } else {
                    rlAdd.visibility = VISIBLE
                    llImg.visibility = GONE
                }
                // Both taps go to the same host callback with the row's current position. type 0
                // asks to add an image and type 1 asks to delete it. The listener must be set, or
                // the !! throws.
                rlAdd.setOnClickListener { listener!!.onAddClick(helper.layoutPosition, 0) }
                delete.setOnClickListener { listener!!.onAddClick(helper.layoutPosition, 1) }
            }
        }
    }
    /**
     * Turns each element of the JSON array into a JsonBean. Any exception (malformed text, or a
     * non-object element whose optJSONObject is null) is caught and printed, and the beans parsed
     * before it are returned. Empty or invalid input therefore yields an empty list.
     */
    private fun parseData(result: String): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity: JsonBean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    /**
     * Host callback for the image row; it is read when a tap happens, not at bind time.
     */
    private var listener: OnAddImgClickListener? = null
    fun setOnAddImgClickListener(listener: OnAddImgClickListener) {
        this.listener = listener
    }

    /**
     * type is 0 when the add area is tapped and 1 when the delete icon is tapped.
     */
    interface OnAddImgClickListener {
        fun onAddClick(position: Int, type: Int)
    }

    /**
     * Host callback for the get-code button; it is reached only after the phone text passes the
     * length checks.
     */
    private var getListener: OnGetCodeClickListener? = null
    fun setOnGetCodeClickListener(listener: OnGetCodeClickListener) {
        getListener = listener
    }

    /**
     * phone is the raw 11-character text from the input field; position is the row's
     * layoutPosition at tap time.
     */
    interface OnGetCodeClickListener {
        fun onGetCodeClick(position: Int, phone: String)
    }

}
