/*
 * The View's uploadSuccess gets an ImageBean and uploadError a message, and load takes title,
 * file_path, file_type and hash Strings.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ImageBean

interface UploadFileContract {

    interface View {
        fun uploadSuccess(data: ImageBean)
        fun uploadError(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(title: String, file_path: String, file_type: String, hash: String)
    }
}
