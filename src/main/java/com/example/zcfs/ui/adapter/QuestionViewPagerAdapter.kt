/*
 * Supplies one QuestionFragment page per question to a ViewPager through a
 * FragmentStatePagerAdapter. Each page receives its position, the total count, its question and
 * the mode values held here.
 */
package com.example.zcfs.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.ui.fragment.QuestionFragment

class QuestionViewPagerAdapter(
    fm: FragmentManager?,
    private val list: List<QuestionBean>,
    private var activityType: Int,
    isContinue: Int,
    errorType: Int
) : FragmentStatePagerAdapter(fm!!) {
    private val isContinue: Int
    private val errorType: Int
    /**
     * Each call builds a new fragment. The activityType current at that moment is passed in, along
     * with the fixed isContinue and errorType.
     */
    override fun getItem(position: Int): Fragment {
        return QuestionFragment().instance(
            activityType,
            position,
            list.size,
            list.get(position),
            isContinue,
            errorType
        )
    }

    /**
     * This changes only the field. Pages pick up the new value once they are recreated, which
     * getItemPosition forces on the next notifyDataSetChanged.
     */
    fun setActivityType(activityType: Int) {
        this.activityType = activityType
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast makes sure every page the pager creates is a QuestionFragment.
        return super.instantiateItem(container, position) as QuestionFragment
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // 返回 POSITION_NONE，刷新数据时重新创建所有页面
        return PagerAdapter.POSITION_NONE
    }

    init {
        this.isContinue = isContinue
        this.errorType = errorType
    }
}
