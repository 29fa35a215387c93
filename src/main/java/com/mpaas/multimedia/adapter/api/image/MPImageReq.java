/*
 * Describes one image source, which is a URL, a cloud id, a resource id, an asset path or raw
 * bytes. It also derives the single path string that loaders use. Each source setter stores its
 * value and then calls setLoadType, which rebuilds path from the stored fields. setPath writes
 * path directly and leaves loadType untouched.
 */
package com.mpaas.multimedia.adapter.api.image;

public class MPImageReq {
    public enum LoadType {
        URL,
        CLOUD_ID,
        RES_ID, //图片本地资源id
        ASSETS,//图片的assets路径
        BYTES
    }

    public LoadType loadType;
    public int resId;
    public String assetPath, cloudId, url;
    public String path;

    public byte[] bytes;

    public void setLoadType(LoadType loadType) {
        this.loadType = loadType;
        switch (this.loadType) {
            case URL:
                path = url;
                break;
            case ASSETS:
                path = "file:///[asset]/" + assetPath;
                break;
            case RES_ID:
                path = "res://drawable/" + resId;
                break;
            // BYTES leaves path as it was, so a path from an earlier source setter survives.
            case BYTES:
                break;
            case CLOUD_ID:
            // A null loadType throws NullPointerException at the switch, so the default branch
            // covers no real case.
            default:
                path = cloudId;
                break;
        }
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
        setLoadType(LoadType.ASSETS);
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
        setLoadType(LoadType.BYTES);
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
        setLoadType(LoadType.CLOUD_ID);
    }

    public void setResId(int resId) {
        this.resId = resId;
        setLoadType(LoadType.RES_ID);
    }

    public void setUrl(String url) {
        this.url = url;
        setLoadType(LoadType.URL);
    }

    public String getAssetPath() {
        return assetPath;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getCloudId() {
        return cloudId;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * loadType is not changed here, so a request built only through setPath keeps a null loadType.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
