/*
 * Exposes chooseFileFromDisk to the JS bridge. It asks the shared FilePickerMgr for a file, turns
 * the chosen path into a local id and then into a URL, and answers through the bridge callback as
 * JSON. Cancel sends error 15 and a picker error passes its own code through. Success sends
 * success, apFilePath and, when the cached config flag allows it, fileName. The picker UI is
 * closed both after success and when a conversion step fails. A failed conversion only writes a
 * log line and sends no response.
 */
package com.mpaas.mriver.jsapi.media;

import android.Manifest;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.file.H5FileUtil;
import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil;
import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativePermissionRequire;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.mriver.jsapi.R;
import com.mpaas.mriver.jsapi.filepicker.FPickerContext;
import com.mpaas.mriver.jsapi.filepicker.FilePickerMgr;
import com.mpaas.mriver.jsapi.filepicker.FilePickerUtils;
import com.mpaas.mriver.jsapi.filepicker.listeners.FilePickerMgrListener;
import com.mpaas.mriver.jsapi.util.FileUtils;
import com.mpaas.mriver.jsapi.util.MRResStringUtils;

import java.util.UUID;

/**
 * desc:
 * <p>
 * 从磁盘选择文件
 */
public class ChooseFileBridgeExtension  extends SimpleBridgeExtension {
    /**
     * Asks the file ability proxy for the local id registered for this path; the caller treats an
     * empty result as failure.
     */
    private static String encodeToLocalId(String filePath) {
        return RVProxy.get(RVFileAbilityProxy.class).queryLocalIdByPath(filePath);
    }

    /**
     * Null means the config has not been read yet; shouldAddFileName fills it once and reuses it
     * for this instance.
     */
    private Boolean addFileNameConfig = null;
    @ActionFilter
    @NativePermissionRequire({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @ThreadType(ExecutorType.UI)
    public void chooseFileFromDisk(@BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        // A random id per call tags this request inside the shared picker manager.
        final String requestId = UUID.randomUUID().toString();

        FilePickerMgr.instance().chooseFile(requestId, new FilePickerMgrListener() {
            @Override
            public void onCancel() {
                RVLogger.d("FILE_PICKER", "user cancel choose file.");
                // User cancellation is reported as error 15 with a localized message.
                sendChooseResult(false, 15, MRResStringUtils.getResString(R.string.mriverjsapi_user_cancelled_file_selection)
                        , null, bridgeCallback, null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                RVLogger.d("FILE_PICKER", "user deny file permission.");
                sendChooseResult(false, errorCode, errorMsg, null, bridgeCallback, null);
            }

            @Override
            public void onSuccess(final String filePath, final FPickerContext pickerContext) {
            	RVLogger.d("FILE_PICKER", "finish Choose file,path:" + filePath);
                // The path-to-URL conversion and the picker cleanup run on the main thread.
                FilePickerUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // file path -> localId -> url
                        String localId = encodeToLocalId(filePath);
                        if(!TextUtils.isEmpty(localId)){
                            // The file type comes from the path's MIME type; an unknown type falls
                            // back to "other" so a URL can still be built.
                            String fType = FileUtils.getTypeFromMimeType(com.alibaba.ariver.kernel.common.utils.FileUtils.getMimeType(filePath));
                            if (TextUtils.isEmpty(fType)) {
                                fType = "other";
                            }
                            String url = H5ResourceHandlerUtil.localIdToUrl(localId, fType);
                            if(!TextUtils.isEmpty(url)){

                                // A second post closes the loading indicator and the picker before
                                // the success response is sent.
                                FilePickerUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pickerContext.hiddenLoading();
                                        pickerContext.finishActivity();
                                        String fileName = H5FileUtil.getFileName(filePath);
                                        RVLogger.d("FILE_PICKER", "choose file succeed,tempFilePath:" + filePath + ",apFilePath:" + url);
                                        sendChooseResult(true, 0, null, url, bridgeCallback, fileName);
                                    }
                                });
                                // Returning skips the shared cleanup below, because the posted
                                // runnable already closes the picker.
                                return;
                            }else {
                                RVLogger.d("FILE_PICKER", "H5ResourceHandlerUtil.localIdToUrl failed.");
                            }
                        } else {
                            RVLogger.d("FILE_PICKER", "AOMPFileTinyAppUtils.encodeToLocalId failed.");

                        }
                        // Reached only when the local id or the URL came back empty.
                        pickerContext.hiddenLoading();
                        pickerContext.finishActivity();
                    }
                });
            }
        });
    }

    /**
     * Does nothing when the callback is null. Null path or message strings are sent as "" so the
     * JSON keys are always present.
     */
    private void sendChooseResult(boolean success, int errCode, String errorMsg, String apFilePath, final BridgeCallback bridgeCallback, String fileName) {
        if (bridgeCallback != null) {
            JSONObject data = new JSONObject();
            if (success) {
                data.put("success", true);
                data.put("apFilePath", apFilePath == null ? "" : apFilePath);
                // fileName is added only when the flag is on and the name is non-empty, so an
                // empty name simply omits the key.
                if (shouldAddFileName() && !TextUtils.isEmpty(fileName)) {
                    data.put("fileName", fileName);
                }
            } else {
                data.put("error", errCode);
                data.put("errorMessage", errorMsg == null ? "" : errorMsg);
            }
            bridgeCallback.sendJSONResponse(data);
        }
    }

    /**
     * Reads the config flag once, defaulting to true, and also uses true if reading it throws.
     * Later calls return the cached value.
     */
    private boolean shouldAddFileName() {
        if (addFileNameConfig == null) {
            try {
                addFileNameConfig = RVProxy.get(RVConfigService.class).getConfigBoolean("ta_chooseFileFromDisk_add_fileName", true);
            } catch (Throwable t) {
                addFileNameConfig = true;
                RVLogger.d("FILE_PICKER", "get config failed");
            }
        }
        return addFileNameConfig.booleanValue();
    }
}
