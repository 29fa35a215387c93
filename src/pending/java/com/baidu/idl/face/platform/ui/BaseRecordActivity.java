/*
 * Base camera activity that previews a camera into a TextureView and sets up a MediaRecorder to
 * record from that camera to an mp4 file under the app's files directory. startPreview opens the
 * camera if needed, sets orientation and preview size, starts the preview and then calls
 * initMediaRecorder. initMediaRecorder unlocks the camera for the recorder, and
 * releaseMediaRecorder locks it again. The camera, its parameters, and the preview size and degree
 * are fields inherited from BaseCameraActivity that these methods share. The output path is built
 * on first request and reused while currentSaveName stays set.
 */
package com.baidu.idl.face.platform.ui;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.view.TextureView;

import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.ui.task.MediaListener;
import com.baidu.idl.face.platform.ui.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.utils.FileUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;

import java.io.File;
import java.io.IOException;

/**
 * 视频录制基类
 */
public class BaseRecordActivity extends BaseCameraActivity implements TextureView.SurfaceTextureListener,MediaListener {

    /**
     * Cached output path; while it is non-empty, getCurrentSaveName returns it unchanged.
     */
    public String currentSaveName = null;
    private static final String VIDEO_FILE_DIC = "/vrecord";

    public MediaRecorder mMediaRecorder;
    public String videoExName = null;

    /**
     * Removes the "/vrecord" folder under the files directory through FileUtils.deleteDir.
     */
    public void deleteVideo(){
        File file = new File(getFilesDir() + VIDEO_FILE_DIC);
        FileUtils.deleteDir(file);
    }

    public String getCurrentSaveName() {
        // Builds the path only once, as filesDir + "/vrecord" + "/" + TimeManager.getDate() +
        // ".mp4". It returns null when getFilesDir gives null, and mkdir creates only the final
        // folder.
        if (TextUtils.isEmpty(currentSaveName)) {
            File vDic;
            File videoDic = getFilesDir();
            if (videoDic == null) {
                return null;
            }
            vDic = new File(videoDic.toString() + VIDEO_FILE_DIC); //视频文件夹名称
            if (!vDic.exists()) {
                vDic.mkdir();
            }
            videoExName = "/"+ TimeManager.getDate()+".mp4"; //视频文件名称
            currentSaveName = vDic +videoExName;
        }
        return currentSaveName;
    }

    public boolean initMediaRecorder(Camera.Parameters parameters, TextureView tv) {

        Point point;
        // One device model reuses the current preview size; other models ask CameraPreviewUtils
        // for the best video size. Either point then overwrites the profile's frame width and
        // height.
        if (Build.MODEL.equals("M5 Note")) {
            point = new Point( mPreviewWidth,mPreviewHight);
        }
        else {
            point = CameraPreviewUtils.getBestVideoPreview(parameters);
        }
        CamcorderProfile mProfile = CamcorderProfile.get(1004);
        mProfile.videoFrameWidth = point.x;
        mProfile.videoFrameHeight = point.y;
        mMediaRecorder = new MediaRecorder();

        // The camera must be unlocked before setCamera so the recorder can drive it.
        // releaseMediaRecorder locks it again.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        //视频源
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        try {
            mMediaRecorder.setProfile(mProfile); //设置相机采集的参数
        } catch (Exception e){
            e.printStackTrace();
        }

        // The front camera uses 360 minus the preview degree, wrapped to 0-359, and the back camera
        // uses the preview degree itself. A preview degree of 90 gives 270 and 90 respectively.
        if (!FaceLiveManager.getInstance().getFaceConfig().isOpenBackCamera()) {
            mMediaRecorder.setOrientationHint((360 - mPreviewDegree) % 360);
        } else {
            mMediaRecorder.setOrientationHint(mPreviewDegree);
        }

        // The output file has to be set before prepare. The SurfaceTexture listener is attached
        // only after prepare succeeds; if prepare fails, the recorder is released and false is
        // returned.
        mMediaRecorder.setOutputFile(getCurrentSaveName());
        try {
            mMediaRecorder.prepare();
            tv.setSurfaceTextureListener(this);
        } catch (IllegalStateException e) {
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /**
     * Resets and releases the recorder, then locks the camera back to this process. It does
     * nothing when no recorder exists, so repeated calls are harmless.
     */
    public void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mCamera.lock();
        }
    }

    /**
     * Returns false when no camera can be opened or the preview fails to start; in the second case
     * the camera is released and the field cleared. Parameters are fetched once and then reused.
     */
    public boolean startPreview(TextureView tv) {
        if (null == mCamera) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null == mCamera) {
            return false;
        }

        if (null == mCameraParam) {
            mCameraParam = mCamera.getParameters();
        }
        mCameraParam.setPictureFormat(ImageFormat.JPEG);

        // One rotation value drives the display orientation, the "rotation" parameter and
        // mPreviewDegree, which initMediaRecorder later uses for its orientation hint.
        int rotation = displayOrientation(this);
        mCamera.setDisplayOrientation(rotation);
        mCameraParam.set("rotation", rotation);

        mPreviewDegree = rotation;

        Point bestPreview;
        if (Build.MODEL.equals("M5 Note")) {
            bestPreview = CameraPreviewUtils.getBestVideoForSameSize(mCameraParam);
        }
        else {
            bestPreview = CameraPreviewUtils.getBestPreview(mCameraParam,
                    new Point(640, 480));
        }
        mPreviewWidth = bestPreview.x;
        mPreviewHight = bestPreview.y;
        // The rect uses the height as its width; a 640x480 preview gives the rect (0, 0, 480,
        // 640).
        mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);

        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        mCamera.setParameters(mCameraParam);
        try {
            mCamera.setPreviewTexture(tv.getSurfaceTexture());
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
            return false;
        }
        // 初始化录制
        return initMediaRecorder(mCameraParam, tv);
    }

    /**
     * The camera is released in the finally block, so it is freed even if stopPreview throws. The
     * recorder is not touched here.
     */
    public void stopPreview() {
        if (null != mCamera) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
    }

    @Override
    public void onPostExecute(Integer result) {

    }

    @Override
    public int doInBackground(boolean isCancelled) {
        return 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves the release of the SurfaceTexture to the caller, as the
        // TextureView listener contract specifies.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
