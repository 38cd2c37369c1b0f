/*
 * Contract for a parameterless load whose String result goes to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface SignLoadModel {
    fun load(listener: OnLoadListener<String>)
}
