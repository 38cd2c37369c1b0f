/*
 * Links an AddExamContract.View to an AddExamModelImpl: init stores the view and builds the model,
 * and load passes id and bank_id through unchanged with a listener that relays success, error and
 * network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.AddExamModelImpl
import com.example.zcfs.model.model.AddExamLoadModel
import com.example.zcfs.ui.contract.AddExamContract

class AddExamPresenter:AddExamContract.Presenter {
    private var loadModel: AddExamLoadModel? = null
    private var view: AddExamContract.View?= null
    fun init(view: AddExamContract.View){
        this.view = view
        loadModel = AddExamModelImpl()
    }

    /**
     * Requires init first, since loadModel and view are asserted non-null here and in the
     * callbacks.
     */
    override fun load(id: Int,bank_id:Int) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                this@AddExamPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@AddExamPresenter.view!!.error(msg)
            }

            override fun networkError() {
               this@AddExamPresenter.view!!.networkError()
            }
        },id,bank_id)
    }


}
