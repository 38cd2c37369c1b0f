/*
 * Lists the country codes passed in the "list" extra and returns the tapped row's index to the
 * caller as "position" with RESULT_OK, then closes. The caller must look the index up in the same
 * list it sent.
 */
package com.example.zcfs.ui.activity

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.CountryCodeBean
import com.example.zcfs.ui.adapter.CountryCodeAdapter

import kotlinx.android.synthetic.main.activity_select_country_code.*

class SelectCountryCodeActivity:BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_select_country_code
    }

    override fun initView() {
        setToolBarTitle(R.string.select_country_code)
        val list = intent.getParcelableArrayListExtra<CountryCodeBean>("list")

        recycler_view.layoutManager = LinearLayoutManager(context)
        val adapter = CountryCodeAdapter(R.layout.item_country_code, list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // Only the index is returned, not the CountryCodeBean itself.
            intent.putExtra("position", position)
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
    }

}
