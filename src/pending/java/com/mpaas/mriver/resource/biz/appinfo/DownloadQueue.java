/*
 * Holds deferred download requests, each paired with its callback, in first-in-first-out order. It
 * also keys them by download URL, so a URL that is already waiting is not queued twice. The FIFO
 * queue sets the order for dequeue, and the URL map lets removeByUrl find a pair directly. Every
 * change to either structure happens while holding the queue's monitor, so a pair is in the map
 * exactly when it is in the queue.
 */
package com.mpaas.mriver.resource.biz.appinfo;

import android.util.Pair;

import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageDownloadRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * PackageDownloadRequest下载队列
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
final class DownloadQueue {
    /**
     * This queue is also the lock object for every method, and that lock is what guards the plain
     * HashMap below.
     */
    private final Queue<Pair<PackageDownloadRequest, PackageDownloadCallback>> queue = new ConcurrentLinkedQueue<>();

    /**
     * Maps a download URL to the same pair object that sits in the queue, so removeByUrl can find
     * the pair it must take out of the queue.
     */
    private final Map<String, Pair<PackageDownloadRequest, PackageDownloadCallback>> pairsByUrl = new HashMap<>();

    //同一个request不会添加两次
    public final void enqueue(PackageDownloadRequest request, PackageDownloadCallback callback) {
        synchronized (queue) {
            // Deduplication is by URL only: a second request for a URL that is already waiting is
            // dropped along with its callback, even if that callback is different.
            if (pairsByUrl.containsKey(request.getDownloadUrl())) { //该请求已在队列中
                return;
            }
            final Pair<PackageDownloadRequest, PackageDownloadCallback> requestPair = new Pair<>(request, callback);
            pairsByUrl.put(request.getDownloadUrl(), requestPair);
            queue.add(requestPair);
        }
    }

    //获取队列头部元素
    public final Pair<PackageDownloadRequest, PackageDownloadCallback> dequeue() {
        synchronized (queue) {
            final Pair<PackageDownloadRequest, PackageDownloadCallback> head = queue.poll();
            if (head != null) {
                // Keeps the map in step with the queue; otherwise the URL would stay blocked from
                // enqueue after it has left the queue.
                pairsByUrl.remove(head.first.getDownloadUrl());
            }
            // Returns null when the queue is empty.
            return head;
        }
    }

    public final void removeByUrl(String url) {
        synchronized (queue) {
            // A URL that is not waiting leaves both structures unchanged.
            final Pair<PackageDownloadRequest, PackageDownloadCallback> requestPair = pairsByUrl.remove(url);
            if (requestPair != null) {
                queue.remove(requestPair);
            }
        }
    }
}
