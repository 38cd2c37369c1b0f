/*
 * Contract taking a title, file path, file type and hash, and reporting an ImageBean result to an
 * OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.presenter.OnLoadListener

interface UploadFileLoadModel {
    fun load(
        listener: OnLoadListener<ImageBean>,
        title: String,
        file_path: String,
        file_type: String,
        hash: String
    )
}
