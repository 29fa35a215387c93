/*
 * Builds wrapped bitmap descriptors from a bitmap, a resource id or a rendered view, using the
 * static methods of the Google Maps BitmapDescriptorFactory. Each method returns null instead of a
 * wrapper when the underlying result is null. The view path reuses the bitmap path.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.google.tools.BitmapUtils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class BitmapDescriptorFactoryImpl extends GoogleMapSDKNode<BitmapDescriptorFactory> implements IBitmapDescriptorFactory<BitmapDescriptorFactory> {

    public BitmapDescriptorFactoryImpl(BitmapDescriptorFactory sdkNode) {
        super(sdkNode);
    }

    @Override
    public IBitmapDescriptor fromBitmap(Bitmap image) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(image);
        if (descriptor != null) {
            return new BitmapDescriptorImpl(descriptor);
        }
        return null;
    }

    @Override
    public IBitmapDescriptor fromResource(int resId) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);
        if (descriptor != null) {
            return new BitmapDescriptorImpl(descriptor);
        }
        return null;
    }

    @Override
    public IBitmapDescriptor fromView(View view) {
        // The view is first drawn into a bitmap by BitmapUtils.snapshot and then passed through
        // fromBitmap, so a failed snapshot yields null.
        Bitmap image = BitmapUtils.snapshot(view);
        if (image != null) {
            return fromBitmap(image);
        }
        return null;
    }
}
