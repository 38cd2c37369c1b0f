/*
 * Shows a form whose items come from the server for a goods serial number, checks the user's
 * answers by item type when submit is tapped, and sends them as JSON. The adapter shares `list`,
 * so user input lands in those items and each change is followed by a notify call. A submit tap
 * rebuilds `requestList` in the same order as `list`. When a newly picked picture exists, it goes
 * to Qiniu first, is then registered through `uploadPresenter`, and only `uploadSuccess` sends the
 * form. Phone items get an SMS code only after a Geetest captcha: `onButtonClick` → `geetSuccess`
 * → `onDialogResult` → `getSuccess`.
 */
package com.example.zcfs.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.model.entity.InfoItemBean
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.presenter.GeetestPresenter
import com.example.zcfs.presenter.GetCodePresenter
import com.example.zcfs.presenter.InfoCollectionPresenter
import com.example.zcfs.presenter.QiniuTokenPresenter
import com.example.zcfs.presenter.SubmitFormPresenter
import com.example.zcfs.presenter.UploadFilePresenter
import com.example.zcfs.ui.adapter.InformationCollectAdapter
import com.example.zcfs.ui.contract.GeetestContract
import com.example.zcfs.ui.contract.GetCodeContract
import com.example.zcfs.ui.contract.InfoCollectionContract
import com.example.zcfs.ui.contract.QiniuTokenContract
import com.example.zcfs.ui.contract.SubmitFormContract
import com.example.zcfs.ui.contract.UploadFileContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideEngine
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import kotlinx.android.synthetic.main.activity_information_collection.*
import org.json.JSONObject

/**
 * 信息收集表
 */
class InformationCollectionActivity : BaseActivity(), InformationCollectAdapter.OnAddImgClickListener,UploadFileContract.View,
    QiniuTokenContract.View,SubmitFormContract.View,InfoCollectionContract.View,InformationCollectAdapter.OnGetCodeClickListener,GeetestContract.View,GetCodeContract.View{

    /**
     * Used as the log tag for every Geetest listener callback below.
     */
    private val TAG = InformationCollectionActivity::class.java.simpleName
    private var adapter:InformationCollectAdapter?=null
    /**
     * The adapter holds this same instance, so `success()` refills it in place rather than
     * replacing it.
     */
    private val list:MutableList<InfoItemBean> = ArrayList()//初始化表单项数据用
    /**
     * Index i here always matches index i of `list`, because every item gets an entry, even with a
     * null value; `uploadSuccess` depends on that through `imgPosition`.
     */
    private val requestList:MutableList<InfoItemBean> = ArrayList()//请求数据用

    /**
     * Written by `onAddClick` before the gallery opens and read in `onActivityResult`, so the
     * picked file goes to the item whose button was tapped.
     */
    private var clickPosition = 0//条目点击索引
    private var collectId = 0//信息收集表id
    /**
     * Starts as the intent extra and is overwritten by the server's `goods_sn` in `success()`;
     * both the load and the submit use it.
     */
    private var goodSn = ""//关联的商品编号

    private var uploadManager:UploadManager?=null
    /**
     * Stays empty until `qiniuSuccess` stores it; `uploadToNiu` passes whatever value is held at
     * call time.
     */
    private var qiniuToken = ""//七牛Token
    private var imgPath = ""//图片地址-七牛
    /**
     * Set on every gallery pick, whichever item it was for; `uploadToNiu` checksums this path, not
     * its own argument.
     */
    private var imgRealPath = ""//图片真实地址，用于计算MD5
    /**
     * 1 when the submit tap found a picture that needs uploading, else 0; it selects between
     * upload-then-submit and direct submit.
     */
    private var havePic = 0//是否有图片要上传
    private var imgPosition = 0//图片object在requestList中的索引

    private var uploadPresenter:UploadFilePresenter?=null
    private var submitPresenter:SubmitFormPresenter?=null

    private var geetestPresenter:GeetestPresenter?=null
    private var gt3GeetestUtils:GT3GeetestUtils?=null
    private var gt3ConfigBean:GT3ConfigBean?=null
    /**
     * Captured on the get-code tap and read only after the code request succeeds in `getSuccess`.
     */
    private var phonePosition = 0//手机号校验点击位置
    private var phoneText = ""//手机号文字内容
    private var codePresenter:GetCodePresenter?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_information_collection
    }

    override fun initView() {
        setToolBarTitle(R.string.information_collect)
        gt3GeetestUtils = GT3GeetestUtils(this)

        // `collect_id` defaults to 0 when absent; `good_sn` is required, since `!!` throws if that
        // extra is missing.
        collectId = intent.getIntExtra("collect_id", 0)
        goodSn = intent.getStringExtra("good_sn")!!

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = InformationCollectAdapter(list)
        recycler_view.adapter = adapter
        // Add/delete picture taps and get-code taps come back to this activity through these two
        // callbacks.
        adapter!!.setOnAddImgClickListener(this)
        adapter!!.setOnGetCodeClickListener(this)

        // The cast requires `bt_submit` to have a shape background; its fill is then recoloured
        // with the theme colour.
        val drawable = bt_submit.background as GradientDrawable
        drawable.setColor(Color.parseColor(Utils.getThemeColor(context)))

        geetestPresenter = GeetestPresenter()
        geetestPresenter!!.init(this)

        codePresenter = GetCodePresenter()
        codePresenter!!.init(this)

        uploadPresenter = UploadFilePresenter()
        uploadPresenter!!.init(this)

        // Loaded at startup so the Qiniu token can arrive before the user taps submit.
        val qiniuTokenPresenter = QiniuTokenPresenter()
        qiniuTokenPresenter.init(this)
        qiniuTokenPresenter.load()

        submitPresenter = SubmitFormPresenter()
        submitPresenter!!.init(this)

        val presenter = InfoCollectionPresenter()
        presenter.init(this)
        // The dialog stays up until `success(InformationCollectionBean)`, `networkError` or
        // `showFailed` dismisses it.
        dialog.show()
        presenter.load(goodSn)

        val config = Configuration.Builder()
            .build()
        uploadManager = UploadManager(config)

        bt_submit.setOnClickListener {
            // `list` is empty until the form load has succeeded.
            if (list.isEmpty()){
                ToastUtil.showShortToast(context, "获取信息收集表单失败")
                return@setOnClickListener
            }
            // Each tap starts from scratch, so earlier taps leave nothing behind.
            requestList.clear()
            havePic = 0
            for (i in list.indices){
                // Only `key` and `int_type` are copied; each branch below decides `value`, and
                // `code` for phone items.
                val bean = InfoItemBean()
                bean.key = list[i].key
                bean.int_type = list[i].int_type

                when(list[i].int_type){
                    2->{//单选
                        // The value is the index of the checked option as a string, for example
                        // "2" when the third option is checked; if several are checked, the last
                        // one wins.
                        for (j in list[i].renderProps.options.indices){
                            if (list[i].renderProps.options[j].isCheck == 1){
                                bean.value = j.toString()
                            }
                        }
                        if (list[i].isRequire && bean.value == null){
                            ToastUtil.showShortToast(context, list[i].label.toString()+"必须选择")
                            return@setOnClickListener
                        }
                    }
                    6->{//多选

                        // Collects the indices of all checked options, for example [0, 2]; an
                        // empty list is still sent when the item is optional.
                        val optionList :MutableList<Int> = ArrayList()
                        for (j in this.list[i].renderProps.options.indices){
                            if (this.list[i].renderProps.options[j].isCheck == 1){
                                optionList.add(j)
                            }
                        }
                        bean.value = optionList
                        if (this.list[i].isRequire && optionList.isEmpty()){
                            ToastUtil.showShortToast(context, this.list[i].label.toString()+"至少选择一个")
                            return@setOnClickListener
                        }
                    }
                    1,7->{//1-文本 7-身份号

                        if (list[i].isRequire){
                            if (list[i].content == null || list[i].content.isEmpty()){
                                ToastUtil.showShortToast(context, list[i].label.toString()+"必须填写")
                                return@setOnClickListener
                            }
                        }

                        // The code is required only for phone-validated items with code checking
                        // on, even when the item itself is optional.
                        if (list[i].renderProps.validateType == "phone" && list[i].renderProps.isCodeCheck){
                            if (list[i].code == null){
                                ToastUtil.showShortToast(context, "验证码不能为空")
                                return@setOnClickListener
                            }
                            if (list[i].code.isEmpty()){
                                ToastUtil.showShortToast(context, "验证码不能为空")
                                return@setOnClickListener
                            }
                            bean.code = list[i].code
                        }

                        // Text items send the typed `content`; `value` on these items is not read
                        // here.
                        bean.value = list[i].content
                    }
                    3->{//地址
                        // Address, date (4) and dropdown (5) items use the same rule: a required
                        // item needs non-empty `content`, and `content` is sent as is.
                        if (list[i].isRequire){
                            if (list[i].content == null || list[i].content.isEmpty()){
                                ToastUtil.showShortToast(context, list[i].label.toString()+"必须选择")
                                return@setOnClickListener
                            }
                        }

                        bean.value = list[i].content
                    }
                    4->{//日期

                        if (list[i].isRequire){
                            if (list[i].content == null || list[i].content.isEmpty()){
                                ToastUtil.showShortToast(context, list[i].label.toString()+"必须选择")
                                return@setOnClickListener
                            }
                        }

                        bean.value = list[i].content
                    }
                    5->{//下拉

                        if (list[i].isRequire){
                            if (list[i].content == null || list[i].content.isEmpty()){
                                ToastUtil.showShortToast(context, list[i].label.toString()+"必须选择")
                                return@setOnClickListener
                            }
                        }

                        bean.value = list[i].content
                    }
                    8->{//图片
                        if (list[i].isRequire){
                            // A required picture counts as present by its local path; a deleted
                            // picture has an empty path and stops the submit here.
                            if (list[i].urlLocal == null || list[i].urlLocal.isEmpty()){
                                ToastUtil.showShortToast(context, list[i].label.toString()+"必须上传")
                                return@setOnClickListener
                            }
                        }

                        // A picture is uploaded only when the item holds a newly picked file (the
                        // pick clears the item's saved value). imgPath and imgPosition hold a
                        // single item, so when several picture items qualify, the last one in list
                        // order is the one uploaded.
                        if (!list[i].urlLocal.isNullOrEmpty() && list[i].value == null){
                            imgPath = list[i].urlLocal
                            havePic = 1
                            imgPosition = i
                        }

                        // An item without a new pick sends back the value the server returned
                        // for it in success() instead of a new upload.
                        if (list[i].value != null){
                            bean.value = list[i].value
                        }
                    }
                }

                // Added even when `value` stayed null, which keeps the indices aligned with
                // `list`.
                requestList.add(bean)
            }

            //发送表单数据给服务器
            dialog.show()
            // havePic is reset on each tap and only set to 1 by the picture branch above.
            if (havePic == 1){//有图片传七牛
                // Submission continues asynchronously in `uploadSuccess`, or stops in
                // `uploadError` or the Qiniu failure branch.
                uploadToNiu(imgPath)
            }else{//无图片，直接传
                // Gson serializes each bean, including null values and the option index list.
                val json = Gson().toJson(requestList)
                submitPresenter!!.load(collectId, goodSn,json)
            }
        }
    }

    /**
     * With type 0 the user picks a file; any other type clears both the path and the saved value,
     * so the item neither uploads nor resends its old picture.
     */
    override fun onAddClick(position: Int, type: Int) {
        //0-添加图片 1-删除图片
        clickPosition = position
        if (type == 0){
            openPhotoAlbum()
        }else{
            list[position].urlLocal = ""
            list[position].value = null
            adapter!!.notifyItemChanged(position)
        }
    }

    /**
     * 相册
     */
    private fun openPhotoAlbum(){
        // Request code 188 is the one matched in `onActivityResult`.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(false)//是否显示拍照按钮
            .forResult(188)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns without touching any item.
        if (resultCode != RESULT_OK) return
        when(requestCode){
            188->{
                val select = PictureSelector.obtainMultipleResult(data)
                // Single selection mode means only the first result is used. The path goes to the
                // item whose add button was tapped, in place of its saved value.
                list[clickPosition].urlLocal = select[0].realPath
                list[clickPosition].value = null
                imgRealPath = select[0].realPath
                adapter!!.notifyItemChanged(clickPosition)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun success(data: InformationCollectionBean) {
        dialog.dismiss()
        setToolBarTitle(data.collection_title)
        goodSn = data.goods_sn
        list.clear()
        list.addAll(data.info)

        if (data.content != null){
            if (data.content.size > 0 && data.info.size > 0){
                for (i in data.content.indices){
                    for (j in data.info.indices){
                        if (data.content[i].key == data.info[j].key){
                            // Index j is valid in `list` because `list` was just filled from
                            // `data.info` in the same order.
                            list[j].value = data.content[i].value
                        }
                    }
                }
            }
        }

        adapter!!.notifyDataSetChanged()
        // The summary appears only when `show_summary` is exactly 1 and the text is non-empty;
        // otherwise the view is left as it was.
        if (data.show_summary != null && data.show_summary == 1 && data.summary.isNotEmpty()){
            tv_instruction.visibility = View.VISIBLE
            tv_instruction.text = data.summary
        }

    }

    override fun uploadSuccess(data: ImageBean) {
        // The picture entry's value becomes the server's `ImageBean` object, which Gson writes as
        // a nested object in the submitted JSON.
        requestList[imgPosition].value = data

        val json = Gson().toJson(requestList)
        submitPresenter!!.load(collectId, goodSn,json)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun uploadError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "上传文件失败，请重试2~")
    }

    override fun qiniuSuccess(data: String) {
        // Kept for every later upload; on `qiniuError` no token is stored.
        qiniuToken = data
    }

    override fun qiniuError(msg: String) {

    }

    override fun success(data: String) {
        // Submit result: `RESULT_OK` tells the calling screen the form was sent, then the screen
        // closes.
        dialog.dismiss()
        ToastUtil.showShortToast(context, data)
        setResult(RESULT_OK)
        onBackPressed()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * 上传到七牛
     */
    private fun uploadToNiu(path:String){
        // The key is "image_", the time from `Utils.getTime()` and a random integer from 1 to
        // 99999; for example Math.random() = 0.5 gives 1 + 49999.5 → 50000.
        val key = "image_" + Utils.getTime() + "_" + (1 + Math.random() * (99999 - 1 + 1)).toInt() + ".png"
        // On a successful put, the file is registered with the server under a millisecond-based
        // name, the Qiniu key and the MD5 of `imgRealPath`; the result arrives in `uploadSuccess`
        // or `uploadError`.
        uploadManager!!.put(path, key, qiniuToken, { _, info, _ ->
            if (info.isOK){
                val name = "${System.currentTimeMillis()}.png"//上传名字
                uploadPresenter!!.load(name, key, "image", Utils.getMD5Checksum(imgRealPath))
            }else{
                ToastUtil.showShortToast(context, "上传文件失败，请重试1~")
                dialog.dismiss()
            }

        }, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onGetCodeClick(position: Int, phone: String) {
        // The position and number must be stored first, because the code request happens later,
        // after the captcha is solved.
        phonePosition = position
        phoneText = phone
        customVerity()
    }

    /**
     * 自定义验证
     */
    private fun customVerity(){
        // A new config and listener are built on every tap, so each captcha run reads the current
        // `phoneText`.
        gt3ConfigBean = GT3ConfigBean()
        // 1.设置验证模式
        gt3ConfigBean!!.pattern = 1
        // 2.设置点击灰色区域是否消失
        gt3ConfigBean!!.isCanceledOnTouchOutside = false
        // 3.设置语言
        gt3ConfigBean!!.lang = null
        // 4.设置超时时间，单位毫秒
        gt3ConfigBean!!.timeout = 10000
        // 5.设置webview超时时间，单位毫秒
        gt3ConfigBean!!.webviewTimeout = 10000
        // 6.设置验证流程监听
        gt3ConfigBean!!.listener = object : GT3Listener() {

            /**
             * 在gt3Dialog准备完成的时候被调用
             */
            override fun onDialogReady(duration: String?) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->${duration!!}")
            }

            /**
             * 当接收验证返回的时候被调用
             */
            override fun onReceiveCaptchaCode(code: Int) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$code")
            }

            /**
             * SDK内置Dialog结果返回
             * @param result
             */
            override fun onDialogResult(result: String?) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->${result!!}")
                // `optString` yields an empty string for a missing key, so the three `Constants`
                // fields are always overwritten.
                val result = JSONObject(result)
                Constants.GEETEST_CHALLENGE = result.optString("geetest_challenge")
                Constants.GEETEST_SECCODE = result.optString("geetest_seccode")
                Constants.GEETEST_VALIDATE = result.optString("geetest_validate")
                dialog.show()
                // The SMS request reads the captcha values from `Constants` and uses the number
                // captured in `onGetCodeClick`; its reply arrives in `getSuccess` or `getError`.
                codePresenter!!.load(phoneText, "+86", 0)
                //验证码要请求自己的接口
                gt3GeetestUtils!!.dismissGeetestDialog()
            }

            /**
             * 上报信息返回
             */
            override fun onStatistics(result: String) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->$result")
            }

            /**
             * 当gt3Dialog被关闭的时候被调用
             */
            override fun onClosed(num: Int) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->$num")
            }

            /**
             * 当验证流程成功之后被调用
             *
             * @param result 验证结果
             */
            override fun onSuccess(result: String) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->$result")
            }

            /**
             * 当验证流程失败之后被调用
             */
            override fun onFailed(errorBean: GT3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->$errorBean")
            }

            /**
             * 按钮被点击的时候调用
             */
            override fun onButtonClick() {
                //请求验证参数
                geetestPresenter!!.load()
            }
        }
        // `init` must run before `startCustomFlow`; the flow then calls `onButtonClick`, which
        // fetches the parameters handled by `geetSuccess`.
        gt3GeetestUtils!!.init(gt3ConfigBean)
        // 7.开始自定义流程
        gt3GeetestUtils!!.startCustomFlow()
    }

    override fun geetSuccess(data: String) {
        // The server's captcha parameters are handed to the SDK, and `getGeetest` continues to the
        // captcha dialog, whose outcome arrives in `onDialogResult`.
        gt3ConfigBean!!.api1Json = JSONObject(data)
        gt3GeetestUtils!!.getGeetest()
    }

    override fun getSuccess(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,"获取验证码成功")
        // The item is marked as having received a code and stores the number the code was sent to;
        // the adapter redraws only that row.
        list[phonePosition].successGet = 1
        list[phonePosition].value = phoneText
        adapter!!.notifyItemChanged(phonePosition)
    }

    override fun getError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }

    override fun showFailed(msg: String) {
        // No message is shown here; only the loading dialog is closed.
        dialog.dismiss()
    }
}
