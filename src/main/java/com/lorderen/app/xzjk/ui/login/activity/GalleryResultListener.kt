/*
 * Passes the first image picked from the gallery to the view model's uploadImg. A cancelled pick
 * does nothing.
 */
package com.lorderen.app.xzjk.ui.login.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class GalleryResultListener(private val activity: UserInfoActivity): OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        activity.mViewModel.uploadImg(result[0].availablePath)
    }

    override fun onCancel() {
    }
}
