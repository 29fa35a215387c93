package com.lorderen.trackbase.engine

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/** PictureSelector's compression, on Luban; images under 100 KB pass as they are. */
object CompressEngineBridge {
    @JvmStatic
    fun create(): CompressFileEngine = LubanCompressEngine

    private object LubanCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
            Luban.with(context).load(source).ignoreBy(100)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(source: String, compressFile: File) {
                        call?.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String, e: Throwable) {
                        call?.onCallback(source, null)
                    }
                }).launch()
        }
    }
}
