/*
 * Wraps the dispatcher that sends a download's outcome to every callback registered for its URL,
 * and adds a prepare-state notification for the request. On finish, the ready state is reported
 * before the callbacks run; on failure, it is reported after them.
 */
package com.mpaas.mriver.resource.biz.appinfo;

import androidx.annotation.Nullable;

import com.alibaba.ariver.resource.api.PackageDownloadRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
final class DownloadStatusCallback extends PackageDownloader.CallbackDispatcher {

    public final PackageDownloader outer;
    public final PackageDownloadRequest request;

    /**
     * The inner-class super call binds the dispatcher to the given downloader. The dispatcher
     * takes its URL and file path from downloadRequest, while request is what the state
     * notifications use.
     */
    DownloadStatusCallback(PackageDownloader downloader, PackageDownloadRequest downloadRequest, PackageDownloadRequest request) {
        downloader.super(downloadRequest);
        this.outer = downloader;
        this.request = request;
    }

    @Override
    public final void onFinish(@Nullable String tempPath) {
        PackageDownloader.onDownloadReady(request);
        super.onFinish(tempPath);
    }

    @Override
    public final void onFailed(String url, int code, String tip) {
        super.onFailed(url, code, tip);
        PackageDownloader.onDownloadFailed(request);
    }

}
