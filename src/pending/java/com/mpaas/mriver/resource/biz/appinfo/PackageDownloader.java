/*
 * Schedules package downloads through the network proxy and merges requests for the same URL, so
 * one transfer serves every callback registered for it. addDownload either joins a live download,
 * defers a non-urgent request to a DownloadQueue when more than 20 futures are tracked, or posts
 * doDownload to a single background handler thread. doDownload registers the callback, starts the
 * transfer with a CallbackDispatcher and records its Future by URL. When the dispatcher sees
 * finish, failure or cancel (with a file path), it clears the per-URL state and starts the next
 * deferred request. A connectivity receiver cancels non-urgent downloads when a change arrives
 * while the device is not on Wi-Fi.
 */
package com.mpaas.mriver.resource.biz.appinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageDownloadRequest;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareStatus;
import com.alibaba.ariver.resource.api.prepare.RVPrepareStateProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.resource.api.MRResourceNetworkProxy;
import com.mpaas.mriver.resource.api.util.MRAppUtil;
import com.mpaas.mriver.resource.api.util.MRDeviceUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * a pool of PackageDownloadRequest
 * 下载队列
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
class PackageDownloader {
    private static final String TAG = "MRV.AriverRes:PackageDownloader";
    private static PackageDownloader instance;
    /**
     * Futures of started transfers, keyed by URL. An entry that is done or cancelled counts as
     * free for that URL, but it still counts toward the size used for the 20-download limit until
     * finishJob or cancelDownload removes it.
     */
    private final Map<String, Future> downloadFutures = new ConcurrentHashMap<>(); //key:url
    /**
     * Callbacks waiting on each URL's transfer. The dispatcher sends every event to the whole
     * list, and the list is dropped when the job ends.
     */
    private final Map<String, List<PackageDownloadCallback>> callbacksByUrl = new ConcurrentHashMap<>(); //key:url
    /**
     * URLs started as non-urgent, which the network receiver may cancel. Because this is a plain
     * HashSet, every access synchronizes on it.
     */
    private final Set<String> nonUrgentUrls = new HashSet<>();
    /**
     * Non-urgent requests deferred while over the limit. They are started one at a time as jobs
     * end.
     */
    private DownloadQueue pendingQueue = new DownloadQueue();
    /**
     * Created lazily by getHandler. Every download start is posted to its one thread, so
     * doDownload calls run one after another, off the caller's thread.
     */
    private Handler handler = null;

    /**
     * Registers the connectivity receiver on the app context. A failure to register is only
     * logged; downloads still work, but nothing cancels them on leaving Wi-Fi.
     */
    public PackageDownloader() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //监听网络改变
            MRAppUtil.getAppContext().registerReceiver(new NetworkChangeReceiver(), filter);
        } catch (Throwable e) {
            RVLogger.w(TAG, "registerReceiver exception", e);
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("PackageDownloader");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }

    /**
     * Creates the shared instance lazily, checking again under the class lock before constructing
     * it.
     */
    public static PackageDownloader getInstance() {
        if (instance == null) {
            synchronized (PackageDownloader.class) {
                if (instance == null) {
                    instance = new PackageDownloader();
                }
            }
        }
        return instance;
    }

    private static void startDownload(PackageDownloader manager, PackageDownloadRequest request, PackageDownloadCallback callback, boolean isUrgentResource) {
        manager.doDownload(request, callback, isUrgentResource);
    }

    /**
     * Called when a job ends. It takes at most one deferred request and starts it on the handler
     * thread, always as non-urgent.
     */
    private void startNextDownload() {
        Pair<PackageDownloadRequest, PackageDownloadCallback> next = pendingQueue.dequeue();
        if (next != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startDownload(PackageDownloader.this, next.first, next.second, false);
                }
            });
        }
    }

    /**
     * 下载任务加入队列
     * 同一个request不会添加两次
     * @param callback 回调
     */
    public final void addDownload(final PackageDownloadRequest request, final PackageDownloadCallback callback) {
        //验证请求下载链接
        if (TextUtils.isEmpty(request.getDownloadUrl())) {
            // A request without a URL is dropped with no callback and no state notification.
            RVLogger.w(TAG, "invalid DownloadRequest!!!" + request);
            return;
        }
        final String downloadUrl = request.getDownloadUrl();
        RVLogger.d(TAG, "addDownload-" + "appId:" + request.getAppId() + " urgent:" + request.isUrgentResource() + " downloadUrl:" + downloadUrl +
                " downloadPath:" + request.getFilePath() + " appVersion:" + request.getVersion());
        //是否紧急下载
        final boolean isUrgent = request.isUrgentResource();
        //是否立即开始下载
        boolean addToQueue = false;
        //文件是否正在下载
        Future future = downloadFutures.get(downloadUrl);
        //不是紧急下载并且当前下载任务超过20个，就加入下载队列
        if (future == null || future.isCancelled() || future.isDone()) {
            // Example: with 21 tracked futures, a non-urgent request is queued; with 20, it starts
            // at once; urgent requests always start. A queued request gets neither onPrepare nor
            // the preparing notification until it is dequeued, and then it gets only onPrepare.
            if (!isUrgent && downloadFutures.size() > 20) {
                pendingQueue.enqueue(request, callback);
            }else{
                // A URL with no live future starts a new transfer, including one whose earlier
                // future finished or was cancelled.
                addToQueue = true;
            }
        }else {
            //文件正在下载就添加到这个download请求下面
            addCallback(downloadUrl, callback);
        }
        // The preparing state is reported on the caller's thread before the start is posted, so it
        // comes before the callback's onPrepare, which doDownload triggers on the handler thread.
        if(addToQueue){
            notifyPreparing(request);
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startDownload(PackageDownloader.this, request, callback, isUrgent);
                }
            });
        }
    }

    /**
     * A null callback is skipped entirely. onPrepare is called before registration, so a callback
     * that joins a live transfer hears onPrepare at once.
     */
    private void addCallback(String downloadUrl, final PackageDownloadCallback callback) {
        if (callback == null) {
            return;
        }
        //先回调onPrepare
        callback.onPrepare(downloadUrl);
        List<PackageDownloadCallback> callbacks = callbacksByUrl.get(downloadUrl);
        if (callbacks == null) {
            // Copy-on-write lets the dispatcher iterate over the list while new callbacks are
            // added from another thread.
            callbacks = new CopyOnWriteArrayList<>(); //线程安全
            callbacks.add(callback);
            //同一个下载链接加入队列
            callbacksByUrl.put(downloadUrl, callbacks);
        } else {
            callbacks.add(callback);
        }
    }

    /**
     * 执行下载任务
     *
     * @param callback 回调
     */
    @WorkerThread
    private void doDownload(final PackageDownloadRequest request, PackageDownloadCallback callback, boolean isUrgent) {
        String downloadUrl = request.getDownloadUrl();
        // This branch reports failure only when a callback was given; without one it returns
        // silently.
        if (TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                notifyFailed(request);
                callback.onFailed(downloadUrl, 0, "downloadUrl can not be null!");
            }
            return;
        }

        // Stores the urgency on the request itself, so requests started from the pending queue are
        // marked non-urgent.
        request.setIsUrgentResource(isUrgent);
        addCallback(downloadUrl, callback);
        if (!isUrgent) {
            // Only non-urgent URLs can be cancelled by the receiver when the device is off Wi-Fi.
            synchronized (nonUrgentUrls) {
                nonUrgentUrls.add(downloadUrl);
            }
        }

        //回调
        final CallbackDispatcher callbackDispatcher = new DownloadStatusCallback(this, request, request);
        Future future = null;
        //网络请求
        MRResourceNetworkProxy resourceDownloader = RVProxy.get(MRResourceNetworkProxy.class);
        //add网络请求
        if (resourceDownloader != null) {
            // If the proxy is absent or returns no future, nothing is recorded. A later
            // addDownload for this URL then starts a new transfer instead of joining, and the
            // callback registered here stays in callbacksByUrl until a job for the URL ends.
            future = resourceDownloader.addDownload(request, callbackDispatcher);
        }
        //收集请求
        if (future != null) {
            downloadFutures.put(request.getDownloadUrl(), future);
        }
    }

    /**
     * Called by DownloadStatusCallback to report a transfer's outcome as a prepare state.
     */
    public static void onDownloadReady(PackageDownloadRequest request) {
        notifyReady(request);
    }

    public static void onDownloadFailed(PackageDownloadRequest request) {
        notifyFailed(request);
    }

    /**
     * Each notify method builds an AppModel that carries only the request's appId and version, and
     * passes it with a PrepareStatus to the prepare-state proxy.
     */
    private static void notifyPreparing(PackageDownloadRequest request) {
        AppModel appModel = new AppModel();
        AppInfoModel appInfoModel = new AppInfoModel();
        appInfoModel.setAppId(request.getAppId());
        appInfoModel.setVersion(request.getVersion());
        appModel.setAppInfoModel(appInfoModel);
        //通知准备状态
        RVProxy.get(RVPrepareStateProxy.class).notifyStatus(appModel, new PrepareStatus(2, "0"));
    }

    private static void notifyReady(PackageDownloadRequest request) {
        AppModel appModel = new AppModel();
        AppInfoModel appInfoModel = new AppInfoModel();
        appInfoModel.setAppId(request.getAppId());
        appInfoModel.setVersion(request.getVersion());
        appModel.setAppInfoModel(appInfoModel);
        RVProxy.get(RVPrepareStateProxy.class).notifyStatus(appModel, new PrepareStatus(3, "0"));
    }

    private static void notifyFailed(PackageDownloadRequest request) {
        AppModel appModel = new AppModel();
        AppInfoModel appInfoModel = new AppInfoModel();
        appInfoModel.setAppId(request.getAppId());
        appInfoModel.setVersion(request.getVersion());
        appModel.setAppInfoModel(appInfoModel);
        // The ready and failed statuses share the first value and differ only in the second.
        RVProxy.get(RVPrepareStateProxy.class).notifyStatus(appModel, new PrepareStatus(3, "5"));
    }

    /**
     * Inner class bound to one downloader and handed to the network proxy as the single callback
     * for a transfer. It passes each event on to every callback registered for the URL it captured
     * at construction, and ends the job on finish, on failure, or on cancel when it has a file
     * path.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
    public class CallbackDispatcher implements PackageDownloadCallback {
        private String url;
        private String filePath;

        CallbackDispatcher(PackageDownloadRequest request) {
            this.url = request.getDownloadUrl();
            this.filePath = request.getFilePath();
        }

        @Override
        public void onFinish(@Nullable String tempPath) {
            // The list is looked up when the event arrives, so callbacks that joined during the
            // transfer are included.
            List<PackageDownloadCallback> callbacks = callbacksByUrl.get(url);
            if (callbacks != null) {
                for (PackageDownloadCallback callback : callbacks) {
                    callback.onFinish(tempPath);
                }
            }
            finishJob();
        }

        @Override
        public void onFailed(String url, int code, String tip) {
            RVLogger.d(TAG, "onFailed: " + url);
            // Looks up callbacks by the URL captured at construction; the url argument is only
            // passed on.
            List<PackageDownloadCallback> callbacks = callbacksByUrl.get(this.url);
            if (callbacks != null) {
                for (PackageDownloadCallback callback : callbacks) {
                    callback.onFailed(url, code, tip);
                }
            }
            //失败也需要清理任务
            finishJob();
        }

        @Override
        public void onPrepare(String url) {
            RVLogger.d(TAG, "onPrepare: " + url);
            List<PackageDownloadCallback> callbacks = callbacksByUrl.get(this.url);
            if (callbacks != null) {
                for (PackageDownloadCallback callback : callbacks) {
                    // Passes on the captured URL rather than the argument.
                    callback.onPrepare(this.url);
                }
            }
        }

        /**
         * Progress is not passed on to registered callbacks.
         */
        @Override
        public void onProgress(String url, int percentage) {
        }

        @Override
        public void onCancel(String url) {
            RVLogger.d(TAG, "onCancel: " + url);
            // Without a file path, cancel returns early: no callback is told and finishJob does
            // not run.
            if (filePath == null) {
                return;
            }
            // The file at the target path is deleted before callbacks hear onCancel.
            final File file = new File(filePath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            List<PackageDownloadCallback> callbacks = callbacksByUrl.get(this.url);
            if (callbacks != null) {
                for (PackageDownloadCallback callback : callbacks) {
                    callback.onCancel(url);
                }
            }
            finishJob();
        }

        /**
         * Clears every per-URL record (the future, any deferred copy, the callbacks and the
         * non-urgent mark), then starts one deferred request, so each ended job frees a slot for
         * the queue.
         */
        private void finishJob() {
            RVLogger.d(TAG, "onJobDone: " + url);
            downloadFutures.remove(url);
            pendingQueue.removeByUrl(url);
            callbacksByUrl.remove(url);
            synchronized (nonUrgentUrls) {
                nonUrgentUrls.remove(url);
            }
            startNextDownload();
        }
    }

    /**
     * Registered by the constructor for connectivity broadcasts.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
    public final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // On any connectivity change while the device is not on Wi-Fi, every non-urgent URL is
            // cancelled inside the set's lock, and the set is emptied once the loop is done.
            if (!MRDeviceUtil.isInWifi()) {
                synchronized (nonUrgentUrls) {
                    final Iterator<String> iterator = nonUrgentUrls.iterator();
                    while (iterator.hasNext()) {
                        cancelDownload(iterator.next());
                    }
                    nonUrgentUrls.clear();
                }
            }
        }

        private void cancelDownload(String downloadUrl) {
            if (downloadUrl != null) {
                final Future future = downloadFutures.get(downloadUrl);
                // Only futures that are not done are cancelled; cancel(false) does not interrupt a
                // task that is already running.
                if (future != null && !future.isDone()) {
                    try {
                        future.cancel(false);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, e);
                    }
                    // If the dispatcher's onCancel runs after this removal, it finds no callbacks
                    // for the URL.
                    callbacksByUrl.remove(downloadUrl);
                    downloadFutures.remove(downloadUrl);
                    pendingQueue.removeByUrl(downloadUrl);
                }
            }
        }
    }
}
