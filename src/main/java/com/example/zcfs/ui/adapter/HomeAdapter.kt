/*
 * Binds a home feed of mixed sections (search bar, banner, icon tabs, course, package, image,
 * article, divider, spacer, HTML and e-book blocks) into one RecyclerView. Each section is a
 * HomeListBean whose item type picks a layout registered in init. convert then reads item.value to
 * size, show or hide views and to build a fresh child adapter and layout manager for any nested
 * list. Every click in any section goes to the single OnItemClickListener with an integer type
 * code and a payload, so setOnItemClickListener must be called before the user can tap anything.
 */
package com.example.zcfs.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.live.util.DimensionUtils
import com.example.zcfs.model.entity.HomeListBean
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.SupportLineView
import com.example.zcfs.widget.ViewPagerGallery.views.BannerViewPager
import com.example.zcfs.widget.floatingview.utils.ScreenUtils

/**
 * Item types are resolved by BaseMultiItemQuickAdapter from each HomeListBean, so every bean in
 * data must carry one of the type constants registered in init.
 */
class HomeAdapter(data: List<HomeListBean>?) : BaseMultiItemQuickAdapter<HomeListBean, BaseViewHolder>(data) {

    /**
     * Shared by every section's click handler. While it is null, any click throws
     * NullPointerException through the elvis branches below.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Maps each section type constant to its layout. convert switches on the same constants, so a
     * new section needs both an entry here and a branch there.
     */
    init {
        addItemType(HomeListBean.SEARCH_LAYOUT, R.layout.layout_search)
        addItemType(HomeListBean.BANNER_LAYOUT, R.layout.layout_home_banner)
        addItemType(HomeListBean.IMAGE_TEXT_TAB_LAYOUT, R.layout.layout_home_image_text_tab)
        addItemType(HomeListBean.CLASS_LAYOUT, R.layout.layout_home_class)
        addItemType(HomeListBean.PACKAGE_LAYOUT, R.layout.layout_home_package)
        addItemType(HomeListBean.IMAGE_TEXT_LAYOUT, R.layout.layout_home_image)
        addItemType(HomeListBean.INFORMATION_LAYOUT, R.layout.layout_home_information)
        addItemType(HomeListBean.LINE_LAYOUT, R.layout.layout_home_line)
        addItemType(HomeListBean.EMPTY_LAYOUT, R.layout.layout_home_empty)
        addItemType(HomeListBean.H5_LAYOUT, R.layout.layout_home_web)
        addItemType(HomeListBean.EBOOK_LAYOUT, R.layout.layout_home_e_book)
    }

    /**
     * Runs on every bind, including rebinds of recycled holders. Each branch therefore resets
     * visibility, layout params, padding and adapters from item.value instead of relying on what
     * an earlier bind left behind.
     */
    override fun convert(helper: BaseViewHolder, item: HomeListBean) {
        when (helper.itemViewType) {
            HomeListBean.SEARCH_LAYOUT -> {
                val rlSearch = helper.getView<RelativeLayout>(R.id.rl_search)
                val llLeft = helper.getView<LinearLayout>(R.id.ll_left)
                val llCenter = helper.getView<LinearLayout>(R.id.ll_center)
                val bean = item.value
                val layoutParams = rlSearch.layoutParams as LinearLayout.LayoutParams
                // The top and bottom margins are both converted from dip.
                layoutParams.setMargins(0, Utils.dip2px(mContext, bean.margin.toInt()), 0, Utils.dip2px(mContext, bean.margin.toInt()))
                rlSearch.layoutParams = layoutParams
                // Only the exact string "left" picks the left-aligned block. Null, "center" or any
                // other value shows the centred one.
                if (bean.text_align == "left") {
                    llLeft.visibility = View.VISIBLE
                    llCenter.visibility = View.GONE
                } else {
                    llCenter.visibility = View.VISIBLE
                    llLeft.visibility = View.GONE
                }
                // The search bar sends type 1 with a dummy payload of 0, because there is no item
                // to pass.
                rlSearch.setOnClickListener {
                    listener?.onItemClick(1, 0)
                            ?: throw NullPointerException()
                }
            }
            HomeListBean.BANNER_LAYOUT -> {
                val list = mutableListOf<String>()
                for (i in 0 until item.value.items.size) {
                    val banner = item.value.items[i]
                    // Only the thumb URLs go to the pager, and clicks index back into items by
                    // position.
                    list.add(banner.thumb)
                }
                val bannerViewPager = helper.getView<BannerViewPager>(R.id.banner_home)
                val layoutParams = bannerViewPager.layoutParams as LinearLayout.LayoutParams
                // These defaults fit the full-width style: radius -1 and isBack true are both
                // replaced in whichever branch runs below.
                var radius = -1
                val style = item.value.content_style
                var isBack = true
                // content_style 1 insets the banner by 16dp on each side and rounds its corners.
                // Null or any other value draws it edge to edge with only the vertical margin.
                if (style == null || style.toInt() != 1) {
                    layoutParams.setMargins(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                    if (item.value.show_type == null || item.value.show_type.toInt() != 1) {
                        // Height follows the banner's width at a fixed ratio. On a 1080px screen
                        // the default style gives 1080 / 3.05 ≈ 354px, and show_type 1 gives 1080
                        // / 1.78 ≈ 606px.
                        layoutParams.height = (DimensionUtils.getScreenWidth(mContext) / 3.05).toInt()
                    } else {
                        layoutParams.height = (DimensionUtils.getScreenWidth(mContext) / 1.78).toInt()
                    }
                    isBack = false
                } else {
                    layoutParams.setMargins(Utils.dip2px(mContext, 16f), Utils.dip2px(mContext, item.value.margin.toInt()), Utils.dip2px(mContext, 16f), Utils.dip2px(mContext, item.value.margin.toInt()))
                    // The inset banner's height ratio uses the width left after both 16dp margins.
                    // At density 3 that is 1080 - 96 = 984px, so the default ratio gives 984 /
                    // 3.05 ≈ 322px.
                    val width = DimensionUtils.getScreenWidth(mContext) - Utils.dip2px(mContext, 16f) * 2
                    if (item.value.show_type == null || item.value.show_type.toInt() != 1) {
                        layoutParams.height = (width / 3.05).toInt()
                    } else {
                        layoutParams.height = (width / 1.78).toInt()
                    }
                    radius = 10
                }
                bannerViewPager.layoutParams = layoutParams
                // The pager is given the thumb list, so the index i in onBannerClick matches the
                // position in item.value.items, and the whole banner bean is sent with type 2.
                bannerViewPager.initBanner(list, false, isBack)
                        .addPoint(6)
                        .addPointBottom(7)
                        .addStartTimer(5)
                        .addRoundCorners(radius)
                        .addBannerListener(object : BannerViewPager.OnClickBannerListener {
                            override fun onBannerClick(i: Int) {
                                listener?.onItemClick(2, item.value.items[i])
                                        ?: throw NullPointerException()
                            }
                        })
                        .finishConfig()
            }
            HomeListBean.IMAGE_TEXT_TAB_LAYOUT -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_image_text)
                val frameLayout = helper.getView<FrameLayout>(R.id.frame_scroll)
                val line = helper.getView<View>(R.id.main_line)
                // Column count from row_num: 2 gives 4 columns, 3 gives 5, and null or any other
                // value gives 3. The count is also passed to HomeModelTabAdapter, so it is used in
                // both slide modes.
                var rowNum = 3
                if (item.value.row_num == null || item.value.row_num.toInt() != 2) {
                    if (item.value.row_num == null || item.value.row_num.toInt() != 3) {
                        rowNum = 3
                    } else {
                        rowNum = 5
                    }
                } else {
                    rowNum = 4
                }
                // A recycled holder still carries the listener from its last bind. Clearing first
                // keeps one indicator listener per RecyclerView, so the line is not moved several
                // times for each scroll.
                recyclerView.clearOnScrollListeners()
                // slide_type 1 shows a fixed grid with no indicator. Null or any other value gives
                // a horizontal strip with the scroll indicator line in frameLayout.
                if (item.value.slide_type == null || item.value.slide_type.toInt() != 1) {
                    recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    frameLayout.visibility = View.VISIBLE
                    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        private var endX = 0

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Scrollable distance in pixels, padded by ten times the density plus
                            // 5. Example: a content range of 2000px, density 3 and a 1080px screen
                            // give 2000 + 30 + 5 - 1080 = 955.
                            val range = recyclerView.computeHorizontalScrollRange() + getScreenDensity(mContext) * 10 + 5 - ScreenUtils.getScreenWidth(mContext)
                            // endX is a field on this listener, so it holds the summed horizontal
                            // scroll offset, in pixels, across every scroll event this listener
                            // sees.
                            endX += dx
                            // range is a Float because density is, so this is a fractional ratio,
                            // not integer division. With endX = 477 and range = 955 the progress
                            // is about 0.5.
                            val scrollProgress = endX / range
                            val parentWidth = (line.parent as ViewGroup).width
                            // Moves the line across the free width of its parent. A 60px parent, a
                            // 20px line and progress 0.5 give a translation of (60 - 20) × 0.5 =
                            // 20px.
                            val lineX = (parentWidth - line.width) * scrollProgress
                            line.translationX = lineX
                        }
                    })
                } else {
                    recyclerView.layoutManager = GridLayoutManager(mContext, rowNum)
                    frameLayout.visibility = View.GONE
                }
                // A new adapter is built from items on every bind, so the nested list never shows
                // a previous section's items.
                val imageTextAdapter = HomeModelTabAdapter(R.layout.item_home_tab, item.value.items, rowNum, item.value.show_type, item.value.slide_type)
                recyclerView.adapter = imageTextAdapter
                recyclerView.setPadding(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                // The tab click sends the tapped tab bean with type 3. The position indexes the
                // same items list the adapter was built from.
                imageTextAdapter.setOnItemClickListener { adapter, _, position ->
                    listener?.onItemClick(3, item.value.items[position])
                            ?: throw NullPointerException()
                }
            }
            // Course section. Its margin goes on the container's layout params, while several
            // other sections apply margin as padding.
            HomeListBean.CLASS_LAYOUT -> {
                val ll_class = helper.getView<LinearLayout>(R.id.ll_class)
                val laParams = ll_class.layoutParams as LinearLayout.LayoutParams
                laParams.setMargins(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                ll_class.layoutParams = laParams
                val title = helper.getView<TextView>(R.id.tv_class_title)
                if (item.value.is_title) {
                    title.visibility = View.VISIBLE
                    title.text = item.value.title
                } else {
                    title.visibility = View.GONE
                }
                // The "look more" row sends only the section code (4 here). Its listener is set
                // only while the row is visible.
                val more = helper.getView<LinearLayout>(R.id.ll_look_more)
                if (item.value.is_more) {
                    more.visibility = View.VISIBLE
                    more.setOnClickListener {
                        listener?.onMoreClick(4) ?: throw NullPointerException()
                    }
                } else {
                    more.visibility = View.GONE
                }
                val recyclerClass = helper.getView<RecyclerView>(R.id.recycler)
                recyclerClass.setPadding(0, 0, 0, 0)
                val adapter: HomeModelClassAdapter
                // show_type picks the layout. 1 is a vertical list of big images, 2 is a 2-column
                // grid of small images, 3 is a plain vertical list, and null or any other value is
                // a horizontal slide.
                if (item.value.show_type == null || item.value.show_type.toInt() != 1) {
                    if (item.value.show_type == null || item.value.show_type.toInt() != 2) {
                        if (item.value.show_type == null || item.value.show_type.toInt() != 3) {
                            recyclerClass.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                            adapter = HomeModelClassAdapter(R.layout.item_class_slide, item.value.items)
                            // Only the horizontal slide variant calls setKind, before the adapter
                            // is attached to the RecyclerView.
                            adapter.setKind()
                            adapter.notifyDataSetChanged()
                        } else {
                            recyclerClass.layoutManager = LinearLayoutManager(mContext)
                            adapter = HomeModelClassAdapter(R.layout.item_class_list, item.value.items)
                        }
                    } else {
                        recyclerClass.layoutManager = GridLayoutManager(mContext, 2)
                        adapter = HomeModelClassAdapter(R.layout.item_class_little_img, item.value.items)
                        // Only the grid layout sets this right padding. Every bind clears the
                        // padding first, so a recycled holder keeps none from an earlier bind.
                        recyclerClass.setPadding(0, 0, Utils.dip2px(mContext, 16f), 0)
                    }
                } else {
                    recyclerClass.layoutManager = LinearLayoutManager(mContext)
                    adapter = HomeModelClassAdapter(R.layout.item_class_big_image, item.value.items)
                }
                recyclerClass.adapter = adapter
                // Course clicks send the tapped item bean with type 4. onMoreClick uses the same
                // code for this section.
                adapter.setOnItemClickListener { adapter, view, position ->
                    listener?.onItemClick(4, item.value.items[position])
                            ?: throw NullPointerException()
                }
            }
            // Package section. It always uses a horizontal strip, and it sends code 5 both for
            // "look more" and for item taps.
            HomeListBean.PACKAGE_LAYOUT -> {
                val title = helper.getView<TextView>(com.baijiayun.live.ui.R.id.tv_title)
                if (item.value.is_title) {
                    title.visibility = View.VISIBLE
                    title.text = item.value.title
                } else {
                    title.visibility = View.GONE
                }
                val more = helper.getView<LinearLayout>(R.id.ll_look_more)
                if (item.value.is_more) {
                    more.visibility = View.VISIBLE
                    more.setOnClickListener {
                        listener?.onMoreClick(5) ?: throw NullPointerException()
                    }
                } else {
                    more.visibility = View.GONE
                }
                val ll_package = helper.getView<LinearLayout>(R.id.ll_package)
                // Margin becomes padding inside ll_package here. The title and "look more" row lie
                // inside or outside that padding depending on the layout file.
                ll_package.setPadding(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                val packageRecycler = helper.getView<RecyclerView>(R.id.recycler)
                packageRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val packageAdapter = HomeModelPackageAdapter(R.layout.item_home_package, item.value.items)
                packageRecycler.adapter = packageAdapter
                packageAdapter.setOnItemClickListener { adapter, view, position ->
                    listener?.onItemClick(5, item.value.items[position])
                            ?: throw NullPointerException()
                }
            }
            // Image section. It has a title but no "look more" row. Taps send the item bean with
            // type 6.
            HomeListBean.IMAGE_TEXT_LAYOUT -> {
                val tv_title = helper.getView<TextView>(com.baijiayun.live.ui.R.id.tv_title)
                if (item.value.is_title) {
                    tv_title.visibility = View.VISIBLE
                    tv_title.text = item.value.title
                } else {
                    tv_title.visibility = View.GONE
                }
                val llImages = helper.getView<LinearLayout>(R.id.ll_image)
                llImages.setPadding(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                val rv_image = helper.getView<RecyclerView>(R.id.recycler)
                // show_type 1 stacks the images in one column. Null or any other value gives a
                // 2-column staggered grid, so images of different heights can sit side by side.
                if (item.value.show_type == null || item.value.show_type.toInt() != 1) {
                    val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    rv_image.layoutManager = staggeredGridLayoutManager
                } else {
                    rv_image.layoutManager = LinearLayoutManager(mContext)
                }
                val homeModelImageAdapter = HomeModelImageAdapter(R.layout.item_home_image, item.value.items)
                rv_image.adapter = homeModelImageAdapter
                homeModelImageAdapter.setOnItemClickListener { adapter, view, position ->
                    listener?.onItemClick(6, item.value.items[position])
                            ?: throw NullPointerException()
                }
            }
            // Article section. "look more" and item taps both use code 7, but an item tap sends
            // only the article's id, not the whole bean.
            HomeListBean.INFORMATION_LAYOUT -> {
                val tv_title = helper.getView<TextView>(com.baijiayun.live.ui.R.id.tv_title)
                if (item.value.is_title) {
                    tv_title.visibility = View.VISIBLE
                    tv_title.text = item.value.title
                } else {
                    tv_title.visibility = View.GONE
                }
                val moreText = helper.getView<LinearLayout>(R.id.ll_look_more)
                if (item.value.is_more) {
                    moreText.visibility = View.VISIBLE
                    moreText.setOnClickListener {
                        listener?.onMoreClick(7) ?: throw NullPointerException()
                    }
                } else {
                    moreText.visibility = View.GONE
                }
                val llInformation = helper.getView<LinearLayout>(R.id.ll_information)
                llInformation.setPadding(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                val rv_information = helper.getView<RecyclerView>(R.id.recycler)
                rv_information.layoutManager = LinearLayoutManager(mContext)
                val homeInformationAdapter = HomeModelInformationAdapter(R.layout.item_home_information, item.value.items)
                rv_information.adapter = homeInformationAdapter
                homeInformationAdapter.setOnItemClickListener { adapter, view, position ->
                    val articleId = item.value.items[position].id
                    listener?.onItemClick(7, articleId)
                            ?: throw NullPointerException()
                }
            }
            // The divider's look comes entirely from the four fields passed to
            // SupportLineView.setLineStyle. Nothing here is clickable.
            HomeListBean.LINE_LAYOUT -> {
                val tvSubLine = helper.getView<SupportLineView>(R.id.tv_subline)
                tvSubLine.setLineStyle(item.value.style, item.value.size, item.value.padding, item.value.color)
            }
            HomeListBean.EMPTY_LAYOUT -> {
                val type = helper.getView<TextView>(R.id.tv_empty)
                val layoutParams = type.layoutParams as LinearLayout.LayoutParams
                // The spacer's height is the raw margin value in pixels. It does not go through
                // dip2px as the other sections' margins do.
                layoutParams.height = item.value.margin
                type.layoutParams = layoutParams
            }
            HomeListBean.H5_LAYOUT -> {
                // WebView settings are reapplied on every bind, since a recycled holder may reach
                // this branch with a WebView configured earlier.
                val webView = helper.getView<WebView>(R.id.web_home)
                val set = webView.settings
                set.javaScriptEnabled = true
                set.allowFileAccess = true
                set.domStorageEnabled = true
                set.useWideViewPort = true
                set.loadWithOverviewMode = true
                //设置默认的编码格式
                set.defaultTextEncodingName = "UTF-8"
                // Returning false lets the WebView load every link inside itself, instead of
                // passing the URL to another app.
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        return false
                    }
                }
                // The section's HTML is run through HtmlColorUtil and Utils.getHtmlData before
                // loading. A null base URL means relative links have no base to resolve against.
                webView.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(item.value.content)), "text/html;charset=UTF-8", null)
            }
            // E-book section. It has a title but no "look more" row. Both display modes share one
            // click handler, which sends goods_sn with type 12.
            HomeListBean.EBOOK_LAYOUT -> {
                val llEBook = helper.getView<LinearLayout>(R.id.ll_e_book)
                val laParams = llEBook.layoutParams as LinearLayout.LayoutParams
                laParams.setMargins(0, Utils.dip2px(mContext, item.value.margin.toInt()), 0, Utils.dip2px(mContext, item.value.margin.toInt()))
                llEBook.layoutParams = laParams
                val title = helper.getView<TextView>(R.id.tv_e_book_title)
                if (item.value.is_title) {
                    title.visibility = View.VISIBLE
                    title.text = item.value.title
                } else {
                    title.visibility = View.GONE
                }
                val rlSmall = helper.getView<RelativeLayout>(R.id.rl_small)
                val recyclerBig = helper.getView<RecyclerView>(R.id.recycler)
                val adapter: HomeModelEBookAdapter
                // show_type 1 hides the big list and shows a 3-column grid inside rl_small. Null
                // or any other value does the reverse. show_type is also passed to the adapter so
                // it can match the chosen item layout.
                if (item.value.show_type == null || item.value.show_type.toInt() != 1) {
                    rlSmall.visibility = View.GONE
                    recyclerBig.visibility = View.VISIBLE
                    recyclerBig.layoutManager = LinearLayoutManager(mContext)
                    adapter = HomeModelEBookAdapter(R.layout.item_e_book_big_img, item.value.items, item.value.show_type)
                    recyclerBig.adapter = adapter
                } else {
                    rlSmall.visibility = View.VISIBLE
                    recyclerBig.visibility = View.GONE
                    val recyclerSmall = helper.getView<RecyclerView>(R.id.recycler_small)
                    recyclerSmall.layoutManager = GridLayoutManager(mContext, 3)
                    adapter = HomeModelEBookAdapter(R.layout.item_e_book_small_img, item.value.items, item.value.show_type)
                    recyclerSmall.adapter = adapter
                }
                // adapter is whichever of the two adapters was attached above, so position indexes
                // the same items list in both modes.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val goodSn = item.value.items[position].goods_sn
                    listener?.onItemClick(12, goodSn)
                            ?: throw NullPointerException()
                }
            }
        }
    }

    /**
     * Receiver for every click in the feed. Codes: 1 search, 2 banner, 3 tabs, 4 courses, 5
     * packages, 6 images, 7 articles, 12 e-books.
     */
    interface OnItemClickListener {

        /**
         * Called only for the course (4), package (5) and article (7) sections, and only when
         * their is_more flag showed the row.
         */
        fun onMoreClick(type: Int)

        /**
         * itemId's runtime type depends on type: 0 for search, the tapped bean for codes 2 to 6,
         * the article id for 7 and goods_sn for 12.
         */
        fun onItemClick(type: Int, itemId: Any)

    }

    /**
     * Replaces any earlier listener. Handlers read the field when a click happens, so rows bound
     * before this call still reach the new listener.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    private var endX = 0

    //获取手机屏幕密度
    private fun getScreenDensity(context: Context): Float {
        // Reads the metrics of the window manager's default display and returns only density, the
        // pixels-per-dp factor used in the tab indicator's scroll range.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        val display = wm.defaultDisplay
        display?.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val density = displayMetrics.density
        val densityDpi = displayMetrics.densityDpi
        // The width, height and densityDpi read above are not used in the result.
        return density
    }
}
