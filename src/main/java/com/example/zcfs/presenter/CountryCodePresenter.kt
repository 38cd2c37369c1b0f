/*
 * Fetches a list of CountryCodeBean items through a model and forwards the outcome to the attached
 * view, mapping each of the model's three callback outcomes to the matching view method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CountryCodeBean
import com.example.zcfs.model.impl.CountryCodeModelImpl
import com.example.zcfs.model.model.CountryCodeLoadModel
import com.example.zcfs.ui.contract.CountryCodeContract

class CountryCodePresenter : CountryCodeContract.Presenter {

    private var view: CountryCodeContract.View? = null
    private var loadModel: CountryCodeLoadModel? = null

    /**
     * Must run before load, since it sets both fields that load dereferences with !!; each call
     * builds a fresh CountryCodeModelImpl and replaces the stored view.
     */
    fun init(view: CountryCodeContract.View) {
        this.view = view
        this.loadModel = CountryCodeModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<List<CountryCodeBean>> {
            override fun onSuccess(success: List<CountryCodeBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }

}
