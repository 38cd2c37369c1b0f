/*
 * Shows a two-pane picker of question banks: a left category menu, a right list of categories with
 * their banks, and a text search over bank titles. The presenter loads the categories, and success
 * copies the same data into both lists. changeRecyclerView keeps the menu highlight and the right
 * list's check flag in step, driven either by the first visible right item or by a menu tap.
 * Picking a search result writes its bank id through PrefUtil and jumps to its category; onPause
 * puts back the id read in initView if a search was picked but onBankClick never fired.
 */
package com.example.zcfs.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.presenter.QuestionCategoryPresenter
import com.example.zcfs.ui.adapter.CerListAdapter
import com.example.zcfs.ui.adapter.CerMenuAdapter
import com.example.zcfs.ui.adapter.CerSearchAdapter
import com.example.zcfs.ui.contract.QuestionCategoryContract
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the item-click listener for both the menu and search adapters
 * (told apart in onItemClick), and as the bank-click listener of the right list.
 */
class SelectQuestionFragment : BaseFragment(), QuestionCategoryContract.View, BaseQuickAdapter.OnItemClickListener,
        CerListAdapter.OnBankClickListener {

    /**
     * 标识是否搜索过考试
     */
    private var isSearch = 0
    /**
     * 标识最初进来的考试编号
     */
    private var oldBankId = 0
    /**
     * Read from arguments in onCreate and handed to CerListAdapter.
     */
    private var openType: Int = 0
    private lateinit var presenter: QuestionCategoryPresenter
    /**
     * Backs the left menu; it and listBeans receive the same element objects from success, so
     * index i names the same category in both.
     */
    private val list = mutableListOf<CerListBean>()
    private val listBeans = mutableListOf<CerListBean>()
    /**
     * Rebuilt on every non-empty text change and shown by the search adapter.
     */
    private val searchList = mutableListOf<CerListBean>()
    private lateinit var adapter: CerMenuAdapter
    private lateinit var listAdapter: CerListAdapter
    private lateinit var searchAdapter: CerSearchAdapter
    /**
     * Last first-visible index of the right list, so scroll callbacks only act when it changes.
     */
    private var scrollPosition: Int = 0
    //标识试卷是否点击
    private var isClick = 0

    /**
     * Builds a fresh fragment with open_type in its arguments, which onCreate reads back.
     */
    fun instance(open_type: Int): SelectQuestionFragment{
        val selectQuestionFragment = SelectQuestionFragment()
        val bundle = Bundle()
        bundle.putInt("open_type", open_type)
        selectQuestionFragment.arguments = bundle
        return selectQuestionFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_question
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments.
        openType = arguments!!.getInt("open_type")
        EventBus.getDefault().register(this)

    }

    override fun initView() {
        if(PrefUtil.getCerId(context) != null){
            // Bank id on entry, kept so onPause can restore it after an unchosen search.
            oldBankId = PrefUtil.getCerId(context)
        }
        //显示搜索结果列表
        requireView().findViewById<RecyclerView>(R.id.recycler_search).layoutManager = LinearLayoutManager(context)
        searchAdapter = CerSearchAdapter(R.layout.item_search_ver_text, searchList)
        requireView().findViewById<RecyclerView>(R.id.recycler_search).adapter = searchAdapter
        searchAdapter.setOnItemClickListener(this)

        val screenHeight = getScreenHeight()
        // Height handed to the right list adapter. Example: screen 2340, status bar 80, 25dp at
        // density 3 is 75, top bar 150, giving 2340 - 80 - 75 - 150 - 48 = 1987.
        val i = screenHeight - getStatusBarHeight(context) - Utils.dip2px(context, 25f) - getTopBarHeight(requireView().findViewById<RelativeLayout>(R.id.rl_top)) - 48
        //左边菜单选项
        requireView().findViewById<RecyclerView>(R.id.recycler_menu).layoutManager = LinearLayoutManager(context)
        adapter = CerMenuAdapter(R.layout.item_left_menu, list)
        requireView().findViewById<RecyclerView>(R.id.recycler_menu).adapter = adapter
        adapter.onItemClickListener = this
        //右边列表
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        listAdapter = CerListAdapter(R.layout.item_test_name, listBeans, i, openType)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = listAdapter
        listAdapter.setOnBankClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled fires many times per gesture; this check runs changeRecyclerView only
                // when a new item becomes first visible.
                if (linearLayoutManager.findFirstVisibleItemPosition() == scrollPosition) return
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
                changeRecyclerView(scrollPosition)
            }
        })
        //搜索
        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable) {
            }
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // Non-empty text shows the delete icon, refilters, and reveals the search window once;
            // empty text hides both.
            override fun onTextChanged(searchText: CharSequence, p1: Int, p2: Int, p3: Int) {
                if(searchText.isNotEmpty()){
                    requireView().findViewById<AppCompatImageView>(R.id.iv_delete).visibility = View.VISIBLE
                    notifySearchAdapter(searchText.toString())
                    if(requireView().findViewById<RelativeLayout>(R.id.rl_search_window).visibility == View.VISIBLE) return
                    requireView().findViewById<RelativeLayout>(R.id.rl_search_window).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<AppCompatImageView>(R.id.iv_delete).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_search_window).visibility = View.GONE

                }
            }

        })
        requireView().findViewById<AppCompatImageView>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Clearing the text re-enters onTextChanged with empty text, which hides the icon
                // and window.
                requireView().findViewById<EditText>(R.id.et_content).setText("")
            }
        })

        // Created after the adapters because success writes into them.
        presenter = QuestionCategoryPresenter()
        presenter.init(this)
        presenter.load()

    }

    /**
     * Case-sensitive substring match over the banks of every category in listBeans, so it finds
     * nothing before the first success.
     */
    private fun notifySearchAdapter(content: String) {
        searchList.clear()
        for(i in 0 until listBeans.size){
            listBeans[i].bank.forEach {
                if(it.title.contains(content)){
                    searchList.add(it)
                }
            }
        }
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Marks the first menu item selected, the first right item checked with 1 and the second with
     * 3; these are the same objects held in list.
     */
    override fun success(data: List<CerListBean>) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        if(list.size > 0){
            list[0].setIsSelect(1)
        }
        adapter.notifyDataSetChanged()
        listBeans.clear()
        listBeans.addAll(data)
        if(listBeans.size > 0){
            listBeans[0].setIsCheck(1)
        }
        if(listBeans.size > 1){
            listBeans[1].setIsCheck(3)
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun loadData() {

    }

    /**
     * Menu gets 1 at position, 2 just before, 3 just after, 0 elsewhere; position 2 of 5 yields
     * [0,2,1,3,0]. The right list gets 1 only at position. listBeans is indexed with list's range,
     * so both must be the same size.
     */
    private fun changeRecyclerView(position: Int) {
        for(i in 0 until list.size){
            when {
                i == position -> list[i].setIsSelect(1)
                i == position - 1 -> list[i].setIsSelect(2)
                i == position + 1 -> list[i].setIsSelect(3)
                else -> list[i].setIsSelect(0)
            }
            if(i == position){
                listBeans[i].setIsCheck(1)
            }else{
                listBeans[i].setIsCheck(0)
            }
        }
        adapter.notifyDataSetChanged()
        listAdapter.notifyDataSetChanged()
    }
    private fun getScreenHeight(): Int {
        val resources = this.resources
        return resources.displayMetrics.heightPixels
    }
    private fun getTopBarHeight(top: View): Int {
        // Uses the laid-out height when there is one; before layout it measures with the fixed
        // layout height if set, else unspecified, with width capped at the screen width.
        if (top.height > 0) return top.height
        val lp = top.layoutParams
        val heightSpec = if (lp != null && lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        top.measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST), heightSpec)
        return top.measuredHeight
    }
    private fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the platform status_bar_height dimension; returns 0 if it isn't found.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Compares by identity to tell a menu tap from a search-result tap.
        if(adapter == this.adapter){
            changeRecyclerView(position)
            val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
            // Offset 0 brings the tapped category to the top of the right list.
            linearLayoutManager.scrollToPositionWithOffset(position, 0)
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_search_window).visibility = View.GONE
            // Marks that a search result was picked, which onPause checks.
            isSearch = 1
            PrefUtil.setCerId(context, searchList[position].id)
            listAdapter.notifyDataSetChanged()
            for(i in 0 until list.size){
                // Finds the category whose id equals the bank's cate_id, then highlights it and
                // scrolls to it.
                if(list[i].id == searchList[position].cate_id){
                    changeRecyclerView(i)
                    val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
                    linearLayoutManager.scrollToPositionWithOffset(i, 0)
                }
            }
        }
    }

    override fun onBankClick() {
        // Records that a bank was chosen, so onPause keeps the new id.
        isClick = 1
    }

    /**
     * Reloads the categories on a login state event, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginStateBean: LoginStateBean) {
        presenter.load()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }
    override fun onPause() {
        super.onPause()
        //搜索后未选择试卷时恢复最初的考试编号
        if(isClick == 0){
            if(oldBankId != 0){
                if(isSearch == 1) {
                    PrefUtil.setCerId(context, oldBankId)
                }
            }
        }
    }
}
