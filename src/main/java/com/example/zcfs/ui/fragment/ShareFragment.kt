/*
 * Shows a bottom-sheet share panel that sends one link, with a title, an optional description and
 * an image, to a WeChat chat, WeChat Moments, QQ or QZone. A newInstance overload packs the values
 * into the arguments bundle. onCreate reads them back and appends the saved uname to the link, and
 * onCreateView wires the target rows and builds the QQ client and the loading dialog. For WeChat
 * with a remote image, initNetWorkImage fetches the bitmap off the main thread and stores it in
 * imgBitmap, and only then calls shareToWechat, which reads that field. QQ and QZone results come
 * back through onActivityResult into MyIUiListener.
 */
package com.example.zcfs.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.zcfs.R
import com.example.zcfs.model.entity.BookShareBean
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.ByteArrayOutputStream

import kotlinx.android.synthetic.main.fragment_share.view.*

import org.greenrobot.eventbus.EventBus

class ShareFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Builds the fragment without a description or goods type, so shareDesc reads back null and
     * goodsType reads back 0, the default of Bundle.getInt.
     */
    fun  newInstance(shareUrl: String, shareTitle : String, shareImg : String) : ShareFragment {
        val fragment =  ShareFragment()
        fragment.arguments = Bundle().also {
            it.putString("shareUrl", shareUrl)
            it.putString("shareTitle", shareTitle)
            it.putString("shareImg",shareImg)
        }
        return fragment
    }

    /**
     * Only overload that stores shareDesc, which switches the WeChat message to shareTitle as
     * title and shareDesc as description.
     */
    fun  newInstance(shareUrl: String, shareTitle : String,shareDesc : String, shareImg : String) : ShareFragment {
        val fragment =  ShareFragment()
        fragment.arguments = Bundle().also {
            it.putString("shareUrl", shareUrl)
            it.putString("shareTitle", shareTitle)
            it.putString("shareDesc", shareDesc)
            it.putString("shareImg",shareImg)
        }
        return fragment
    }

    /**
     * With goodsType 10, each tap on one of the four target rows also posts a BookShareBean event
     * in onClick.
     */
    fun  newInstance(shareUrl: String, shareTitle : String, shareImg : String,goodsType: Int) : ShareFragment {
        val fragment =  ShareFragment()
        fragment.arguments = Bundle().also {
            it.putString("shareUrl", shareUrl)
            it.putString("shareTitle", shareTitle)
            it.putString("shareImg",shareImg)
            it.putInt("goodsType", goodsType)
        }
        return fragment
    }

    private var shareUrl = ""
    private var shareTitle = ""
    private var shareDesc: String? = ""
    /**
     * Either the keyword "vip" or "home", which selects a bundled drawable for WeChat, or an image
     * URL that Glide loads.
     */
    private var shareImg = ""
    /**
     * The default of 1 is always replaced in onCreate, which reads 0 when no overload stored
     * goodsType.
     */
    private var goodsType : Int = 1
    private var mTencent: Tencent? = null
    private var loadDialog: LoadingDialog? = null
    /**
     * Holds the downloaded image from initNetWorkImage until shareToWechat scales and recycles it.
     */
    private var imgBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
        // These !! calls require shareUrl, shareTitle and shareImg in the arguments, and every
        // newInstance overload stores all three.
        shareUrl = arguments!!.getString("shareUrl")!!
        shareTitle = arguments!!.getString("shareTitle")!!
        shareImg = arguments!!.getString("shareImg")!!
        goodsType = arguments!!.getInt("goodsType")
        shareDesc = arguments?.getString("shareDesc")
        // Uses & when the URL already has a query, otherwise starts one with ?, so "a/b?id=3"
        // becomes "a/b?id=3&uname=…" and "a/b" becomes "a/b?uname=…".
        shareUrl = if(shareUrl.contains("?")){
            "$shareUrl&uname=${PrefUtil.getUname(context)}"
        }else{
            "$shareUrl?uname=${PrefUtil.getUname(context)}"
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share, container, false)

        //点击事件
        view.ll_wechat.setOnClickListener(this)
        view.ll_wechat_circle.setOnClickListener(this)
        view.ll_qq.setOnClickListener(this)
        view.ll_qq_zone.setOnClickListener(this)

        view.tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        //创建QQ实例
        mTencent = Tencent.createInstance("QQ_APP_ID", activity!!.applicationContext)
        //loadingDialog
        loadDialog = LoadingDialog.Builder(activity)
                .setMessage("图片压缩中...")
                .setCancelable(true)
                .setCancelOutside(false).create()
        return view
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the rows of this fragment's own view, so only those
        // four rows reach a branch.
        when (v) {
            view!!.ll_wechat -> {
                // 分享到微信
                //非内置图片时先加载网络图片再分享
                if(shareImg != "vip" && shareImg != "home"){
                    // The scene number, 0 for chat here and 1 for Moments below, is carried
                    // through to req.scene.
                    initNetWorkImage(0,activity!!)
                }else{
                    shareToWechat(0)
                }
            }
            view!!.ll_wechat_circle -> {
                // 分享到朋友圈
                if(shareImg != "vip" && shareImg != "home"){
                    initNetWorkImage(1,activity!!)
                }else{
                    shareToWechat(1)
                }
            }
            view!!.ll_qq -> {
                // 分享到QQ
                shareToQQ()
            }
            view!!.ll_qq_zone -> {
                // 分享到QQ空间
                shareToQZone()
            }

        }
        // Runs right after the matched branch, before any background download has finished, so the
        // event is posted whether or not the share later completes.
        if(goodsType == 10){
            EventBus.getDefault().post(BookShareBean())
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWechat(shareType: Int) {
        // A new WeChat API object is created and registered for each share, using the app id from
        // Utils.
        val api = WXAPIFactory.createWXAPI(activity, Utils.getWechatAppId(context), true)
        api.registerApp(Utils.getWechatAppId(context))
        val webPageObject = WXWebpageObject()
        //分享的链接
        webPageObject.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPageObject)
        //分享的标题
        if(shareDesc != null && shareDesc!!.isNotEmpty()){
            msg.title = shareTitle
            msg.description = shareDesc
        }else{
            msg.title = context!!.getString(R.string.app_name)
            msg.description = shareTitle
        }
        // Keyword images are decoded from resources at their own size, and a downloaded image is
        // scaled to 200x200 for the thumbnail.
        val bmp: Bitmap = when (shareImg) {
            "home" -> {
                var demo: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher, null)
                demo
            }
            "vip" -> {
                var demo: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_vip_order, null)
                demo
            }
            else -> {
                // imgBitmap!! depends on initNetWorkImage having set it, which is why onClick
                // routes non-keyword images through the download first.
                Bitmap.createScaledBitmap(imgBitmap!!, 200, 200, true)
            }
        }
        // Frees the downloaded bitmap once the scaled copy exists; for keyword images the field is
        // normally null and nothing happens.
        imgBitmap?.recycle()
        val baos = ByteArrayOutputStream()
        // JPEG at quality 100 turns the chosen bitmap into the thumbnail bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val thumbBmp = baos.toByteArray()
        msg.thumbData = thumbBmp
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = shareType
        api.sendReq(req)
        // The sheet closes right after the request is handed to WeChat.
        dismiss()
    }

    /**
     * 分享到QQ好友
     */
    private fun shareToQQ() {
        val bundle = Bundle()
        // Both QQ targets send req_type 1 together with a title, a summary and the target link.
        bundle.putInt("req_type", 1)
        bundle.putString("title", context!!.getString(R.string.app_name))
        bundle.putString("summary", shareTitle)
        bundle.putString("targetUrl", shareUrl)
        // Only "vip" is replaced by a fixed hosted image, and any other value, including "home",
        // is passed as the image URL unchanged.
        if(shareImg == "vip"){
            bundle.putString("imageUrl", "https://www.share-host.example/uploads/images/vipDefault.png")
        }else{
            bundle.putString("imageUrl", shareImg )
        }
        bundle.putString("cflag", "其它附加功能")
        // The outcome of the share is reported to a new MyIUiListener.
        mTencent!!.shareToQQ(activity, bundle, MyIUiListener())
        dismiss()
    }

    /**
     * 分享到QQ空间
     */
    private fun shareToQZone() {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", context!!.getString(R.string.app_name))
        bundle.putString("summary", shareTitle)
        bundle.putString("targetUrl", shareUrl)
        // QZone takes a list of image URLs, so the single image goes into a one-element list.
        val imageUrls = ArrayList<String>()
        if(shareImg == "vip"){
            imageUrls.add("https://www.share-host.example/uploads/images/vipDefault.png")
        }else{
            imageUrls.add(shareImg)
        }
        bundle.putStringArrayList("imageUrl", imageUrls)
        bundle.putString("cflag", "其它附加功能")
        mTencent!!.shareToQzone(activity, bundle, MyIUiListener())
        dismiss()
    }

    /**
     * 加载网络图片后分享到微信
     */
    //shareType 0 是分享朋友，1 是分享朋友圈
    private fun initNetWorkImage(shareType:Int, context: Activity) {
        loadDialog!!.show()
        // Glide's submit().get() blocks until the image arrives, so the fetch runs in
        // doInBackground rather than on the main thread.
        object : AsyncTask<Void, Void, Bitmap>() {
            override fun doInBackground(vararg voids: Void): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                    val options = RequestOptions()
                            .skipMemoryCache(true)
                    bitmap = Glide.with(context).asBitmap().load(shareImg)
                            .apply(options).submit().get()
                } catch (e: Exception) {
                    // On failure the dialog is closed here and bitmap stays null, which
                    // onPostExecute takes as the signal not to share.
                    loadDialog!!.dismiss()
                    ToastUtil.showShortToast(context, "压缩失败,请重试~")
                    e.printStackTrace()
                }
                return bitmap
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                //加载失败时已提示，不再分享
                if (bitmap == null) return
                // The field must be set before shareToWechat, which scales it into the thumbnail.
                imgBitmap = bitmap
                loadDialog!!.dismiss()
                shareToWechat(shareType)
            }
        }.execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the QQ SDK result to a fresh listener, so it shows the same toasts as the direct
        // share callbacks.
        Tencent.onActivityResultData(requestCode,resultCode,data,MyIUiListener())
    }

    /**
     * 自定义监听回调
     */
    inner class MyIUiListener() : IUiListener {
        override fun onCancel() {
            ToastUtil.showShortToast(activity, "onCancel: ")
        }

        override fun onComplete(response: Any) {
            ToastUtil.showShortToast(activity, "onComplete: $response")
        }

        override fun onError(e: UiError) {
            ToastUtil.showShortToast(activity, "onError: ${e.errorMessage}")
        }
    }

}
