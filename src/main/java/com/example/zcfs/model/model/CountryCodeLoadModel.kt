/*
 * Argument-free load whose result is a list of CountryCodeBean handed to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CountryCodeBean
import com.example.zcfs.presenter.OnLoadListener

interface CountryCodeLoadModel {
    fun load(onLoadListener: OnLoadListener<List<CountryCodeBean>>)
}
