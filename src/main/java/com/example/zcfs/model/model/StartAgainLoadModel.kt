/*
 * Contract for a load keyed by one id, reporting a String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface StartAgainLoadModel {
    fun load(listener: OnLoadListener<String>,id: Int)
}
