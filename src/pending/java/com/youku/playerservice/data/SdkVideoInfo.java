/*
 * Holds what the player needs for one video: the request parameters, the server response, the list
 * of playable bit streams, and DRM keys for each stream. The constructors choose how the video is
 * played: a direct URL, a direct URL wrapped as M3U8, a supplied segment list, or a server fetch
 * (VIDEO_TYPE_UPS). For a server fetch, setUPSVideoInfo derives the fields in a fixed order,
 * builds mBitStreamList with H.265 streams first, and then picks mCurrentBitStream through
 * getBitStreamByQuality. Several later getters, among them getDrmKey, getVRType, isMultiCDN and
 * getCurrentLanguageCode, read mCurrentBitStream, so their results depend on that choice. Only
 * setUPSVideoInfo and setCacheUPSVideoInfo are synchronized; the other accessors read and write
 * fields without locking.
 */
package com.youku.playerservice.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.player.util.Logger;
import com.alipay.uplayer.MediaPlayerProxy;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.util.DrmManager;
import com.youku.playerservice.util.ListUtils;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.TLogUtil;
import com.youku.upsplayer.module.AfterVideoInfo;
import com.youku.upsplayer.module.Controller;
import com.youku.upsplayer.module.Dvd;
import com.youku.upsplayer.module.Fee;
import com.youku.upsplayer.module.Pay;
import com.youku.upsplayer.module.PreVideoInfo;
import com.youku.upsplayer.module.PreVideoSegs;
import com.youku.upsplayer.module.SceneContent;
import com.youku.upsplayer.module.Segs;
import com.youku.upsplayer.module.Show;
import com.youku.upsplayer.module.Stream;
import com.youku.upsplayer.module.Trial;
import com.youku.upsplayer.module.User;
import com.youku.upsplayer.module.UtAntiTheaftBean;
import com.youku.upsplayer.module.Video;
import com.youku.upsplayer.module.VideoInfo;
import com.youku.upsplayer.module.VipPayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mutable per-playback state. Most fields start empty and are filled either by a constructor from
 * the request or by setUPSVideoInfo from the server response, so values read before
 * setUPSVideoInfo runs may still be defaults.
 */
public class SdkVideoInfo {
    /**
     * The starting gap exceeds any possible weight difference, which is at most 32 - 1 = 31. So
     * the first non-exact candidate always passes.
     */
    public static int QUALITY_WEIGHT_MAX_GAP = 100;
    /**
     * Play type codes stored in mPlayVideoType. The numbers are not in declaration order: direct
     * is 2, segment list is 3, M3U8-wrapped direct is 4, and the server-fetched default is 1.
     */
    public static final int VIDEO_TYPE_DIRECT = 2;
    public static final int VIDEO_TYPE_DIRECT_BY_M3U8 = 4;
    public static final int VIDEO_TYPE_STREAM_SEG_LIST = 3;
    public static final int VIDEO_TYPE_UPS = 1;
    /**
     * Each constant passes the quality value first and the weight second. The weights double at
     * each tier, so the distance to the tier below is always smaller than to the tier above. For
     * example, a request for HD2 (weight 8) is 4 from HD and 8 from HD3, so with no exact match
     * the lower tier wins.
     */
    private static QualityWeight QUALITY_WEIGHT_3GP = new QualityWeight(5, 1);
    private static QualityWeight QUALITY_WEIGHT_SD = new QualityWeight(2, 2);
    private static QualityWeight QUALITY_WEIGHT_HD = new QualityWeight(1, 4);
    private static QualityWeight QUALITY_WEIGHT_HD2 = new QualityWeight(0, 8);
    private static QualityWeight QUALITY_WEIGHT_HD3 = new QualityWeight(4, 16);
    private static QualityWeight QUALITY_WEIGHT_DOLBY = new QualityWeight(99, 32);
    private static final String TAG = "SdkVideoInfo-UpsService";
    /**
     * These two values are compared with each stream's drm_type in setDrmArray to decide which DRM
     * flag and key format apply.
     */
    private static final String SELF_DRM = "copyrightDRM";
    private static final String BUSINESS_DRM = "chinaDRM";

    /**
     * -1 means no cached quality. mCurrentQuality also starts at -1, so isPlayingCacheQuality is
     * true until either value changes, and only the mIsCache flag keeps isCached false.
     */
    public int mCacheVideoQuality = -1;
    public int preVideoDuration = 0;
    public int afterVideoDuration = 0;
    public boolean mUpsV2Compressed = false;

    public UtAntiTheaftBean antiTheaftBean = new UtAntiTheaftBean();




//======================================================================================================================================================================
    public static class QualityWeight {
        /**
         * Used only through differences between two weights. Lower weight means lower picture
         * quality.
         */
        public int weight;
        public int quality;
        /**
         * The argument order is quality then weight, the reverse of the field order above.
         */
        public QualityWeight(int quality, int weight) {
            this.quality = quality;
            this.weight = weight;
        }

        /**
         * Any quality without its own entry, including auto, sound and unknown, gets SD's weight.
         */
        public static QualityWeight getQualityWeight(int quality) {
            QualityWeight qualityWeight = null;
            switch (quality) {
                case VideoQuality.VIDEO_QUALITY_3GPHD:
                    qualityWeight = QUALITY_WEIGHT_3GP;
                    break;
                case VideoQuality.VIDEO_QUALITY_SD:
                    qualityWeight = QUALITY_WEIGHT_SD;
                    break;
                case VideoQuality.VIDEO_QUALITY_HD:
                    qualityWeight = QUALITY_WEIGHT_HD;
                    break;
                case VideoQuality.VIDEO_QUALITY_HD2:
                    qualityWeight = QUALITY_WEIGHT_HD2;
                    break;
                case VideoQuality.VIDEO_QUALITY_HD3:
                    qualityWeight = QUALITY_WEIGHT_HD3;
                    break;
                case VideoQuality.VIDEO_QUALITY_DOLBY:
                    qualityWeight = QUALITY_WEIGHT_DOLBY;
                    break;
                default:
                    qualityWeight = QUALITY_WEIGHT_SD;
                    break;
            }
            // The same shared static instances are returned on every call, so any write to their
            // public fields changes every later weight lookup.
            return qualityWeight;
        }
    }
    /**
     * The numeric values do not follow picture quality, for example HD2 is 0 and HD is 1. Compare
     * qualities through QualityWeight, not by value.
     */
    public interface VideoQuality {
        int VIDEO_QUALITY_UNKNOWN = -1;
        int VIDEO_QUALITY_HD2 = 0;
        int VIDEO_QUALITY_HD = 1; // mp4hd
        int VIDEO_QUALITY_SD = 2;// flvhd
        /**
         * AUTO and UNKNOWN never reach stream matching as-is in getBitStreamByQuality; they are
         * first resolved through getAutoRealQualityFromServer.
         */
        int VIDEO_QUALITY_AUTO = 3;
        int VIDEO_QUALITY_HD3 = 4;
        int VIDEO_QUALITY_3GPHD = 5;// 3gphd
        int VIDEO_QUALITY_DOLBY = 99;// dolby
        /**
         * A request for this value makes getBitStreamByQuality take the first stream of this
         * quality before any language check.
         */
        int VIDEO_QUALITY_SOUND = 9;// 音频流
    }

//======================================================================================================================================================================
    private boolean notRequest265;

    /**
     * Holds one of the VIDEO_TYPE_* codes. The constructors set it, and setPlayVideoType can
     * replace it.
     */
    private int mPlayVideoType;
    /**
     * When set, getExtras returns this object's bundle instead of mExtras.
     */
    private PlayVideoInfo mPlayVideoInfo;

    /**
     * getDrmKey returns mDirectUrlDrmKey only while this is non-null and there is no current bit
     * stream.
     */
    public String mDirectUrl;
    private String mDirectUrlDrmKey;

    /**
     * Used by segment-list playback. This list is separate from the per-stream segment lists held
     * in each BitStream.
     */
    public List<StreamSegItem> mStreamSegList;
    public long mSegsTotalVideoMilliSeconds;
    private int mStartTime = 0;

    private String mVid;
    private String mPlaylistId;
    private String mShowId;
    private boolean mIsSkipHeadTail = false;
    /**
     * In milliseconds. constructBasicInfo converts from the server's seconds, and setPlayHistory
     * compares it with mProgress and the tail time.
     */
    private int mDuration;
    /**
     * Resume position in the same unit as mDuration. A value of -1 is treated specially by
     * setPlayHistory.
     */
    private int mProgress = 0;
    /**
     * Parsed from the dvd head and tail strings. getTailDuration and setPlayHistory treat the tail
     * as a position measured against mDuration.
     */
    private int mHeaderTime;
    private int mTailTime;
    private boolean mHasHead;
    private boolean mHasTail;
    /**
     * constructBasicInfo sets this from the transfer mode. constructBitStreamList, isMultiCDN and
     * getIsRtmpe all branch on it.
     */
    private boolean mIsRTMP = false;
    public boolean mIsDownloading;
    /**
     * Set to true by setDrmArray as soon as any stream carries the matching drm_type. That method
     * never clears it, so one DRM stream marks the whole video.
     */
    private boolean isSelfDrm;
    private boolean isBusinessfDrm;
    private boolean mIsPanorama;
    private int mVideoStage = 0;
    private boolean mIsVerticalVideo;

    private String mShowName;
    private String mShowThumbUrl;
    private String mShowVThumbUrl;
    private String mTitle;
    private String mChannelId;
    private String mSChannelId;
    /**
     * constructShow writes the show stage into both this and mVideoStage, so the two hold the same
     * number after a server response.
     */
    public int mShowVideoSeq;

    private boolean mIsHLS;

    private boolean mIsUseQxd = false;

    /**
     * -1 (unknown) makes getBitStreamByQuality derive the quality from the server's stream mode.
     */
    private int mRequestQuality = -1;
    /**
     * An empty value counts as no request, because hasContainLangCode returns false for empty
     * text.
     */
    private String mRequestLanguageCode = "";  // 大全屏请求指定语言编码

    /**
     * Normally mirrors the quality of mCurrentBitStream. setCurrentQuality can set it on its own
     * without changing the stream.
     */
    private int mCurrentQuality = -1;
    /**
     * getBitStreamList hands out this list itself, not a copy. Nothing in this class clears it, so
     * each constructBitStreamList call adds to the entries already present.
     */
    private List<BitStream> mBitStreamList = new ArrayList();
    private PayInfo mPayInfo;
    private int mStreamMode;
    private BitStream mCurrentBitStream;
    /**
     * Holds the stream type of the last stream whose format is 99. It stays null when there is
     * none.
     */
    private String dolbyStreamType;
    private String mCCode;
    /**
     * The numeric video id turned into text with String.valueOf. It is kept separate from mVid,
     * which holds the encoded id.
     */
    private String mVidDecode;
    private String mPlayType;
    private boolean mIsFirstLoaded = false;
    private boolean mIsSendVVEnd = false;
    private boolean mIsSendVV = false;
    private String mCDNIP = "";
    /**
     * Stays null unless the show response has at least one kind.
     */
    private List<String> mShowKinds;
    private String mCopyRight;
    private boolean mIsExclusive;
    private PlayTimeTrack mPlayTimeTrack;
    public String mLastPsid;
    private String mErrorDesc;
    private String mFirstSubtitleUrl;
    private String mSecondSubtitleUrl;
    private String mPassword;
    public String mProgramId;
    /**
     * Defaults to 1 and is only changed through setUpsInterfaceVersion.
     */
    private int mUpsInterfaceVersion = 1;
    /**
     * Defaults to 1. The PlayVideoInfo constructor copies mDrmType from the request.
     */
    private int mDrmType = 1;
    /**
     * Used only when no PlayVideoInfo is attached; see getExtras.
     */
    private Bundle mExtras = new Bundle();
    private String mUpsRawData;
    private String mSrc;
    private boolean mIsCache;
    /**
     * Last value computed by getIsRtmpe. It is kept when none of its conditions apply.
     */
    private int isRtmpe = 0;
    /**
     * Keyed by quality followed by audio language, as built in setDrmArray and getDrmMapKey. It
     * holds one key per stream quality and language pair.
     */
    private Map<String, String> mDrmKeyMap = new HashMap<>();
    /**
     * Filled only for business DRM streams, under the same keys as mDrmKeyMap.
     */
    private Map<String, Integer> mDrmSkipCntMap = new HashMap<>();
    /**
     * Exact stream type names that isDolby looks for. Each instance builds its own list through an
     * anonymous subclass initializer.
     */
    private List<String> dolbyList = new ArrayList<String>() {
        {
            add("mp4hd3v2sdr_dolby");
            add("mp5hd3v2vision_atmos");
            add("mp5hd3v2vision_dolby");
            add("mp5hd3v2hdr_dolby");
            add("mp5hd3v2hdr_atmos");
            add("mp4hd3v2sdr_atmos");
        }
    };
    /**
     * -1 means not yet computed. Once isMultiCDN stores 0 or 1, nothing in this class resets it,
     * even if the current stream changes later.
     */
    private int isMultiCDN = -1;

    /**
     * Encodes the current stream's VR model as the tens digit and the video's vrType "1" to "5" as
     * the units digit. Example: stream VR type 1 maps to model 2, vrType "3" gives 23. Returns 0
     * for non-panorama videos, HLS, or an empty or other vrType string.
     */
    public int getVRType() {
        Logger.d(TAG, "getVRType: enter");
        int vrTypeInt = 0;
        if (!isPanorama()) {
            Logger.d(TAG, "getVRType: return after isPanorama");
            return vrTypeInt;
        }

        String vrTypeString = "";
        if (!isHLS() && mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null && !TextUtils.isEmpty(mUPSVideoInfo.getVideo().vrType)) {
            vrTypeString = mUPSVideoInfo.getVideo().vrType;
            Logger.d(TAG, "getVRType ----> videoInfo :" + vrTypeString);
        } else {
            Logger.d(TAG, "getVRType ----> is null");
        }

        // If there is no current stream, or its VR type is not 0, 1 or 2, the model stays 0 and
        // only the units digit is left. For example, vrType "3" then gives 3.
        int vrModel = 0;
        if (mCurrentBitStream != null) {
            // 码流的vrType转换为播放器使用的值
            int vrType = mCurrentBitStream.getmVrType();
            // Stream VR types 1 and 2 are swapped on the way to the player's values.
            switch (vrType) {
                case 0:
                    vrModel = 0;
                    break;
                case 1:
                    vrModel = 2;
                    break;
                case 2:
                    vrModel = 1;
                    break;
            }
        }

        if (!TextUtils.isEmpty(vrTypeString)) {
            if (vrTypeString.equals("1")) {
                vrTypeInt = vrModel*10+1;
            } else if (vrTypeString.equals("2")) {
                vrTypeInt = vrModel*10+2;
            } else if (vrTypeString.equals("3")) {
                vrTypeInt = vrModel*10+3;
            } else if (vrTypeString.equals("4")) {
                vrTypeInt = vrModel*10+4;
            } else if (vrTypeString.equals("5")) {
                vrTypeInt = vrModel*10+5;
            }
        }

        return vrTypeInt;
    }

    /**
     * Same stream VR type mapping as getVRType but offset into 101 to 103. With no current stream
     * or an unmapped type the result is 1.
     */
    public int getVRMode() {
        int vrModel = 1;
        if (mCurrentBitStream != null) {
            // 码流的vrType转换为播放器使用的值
            int vrType = mCurrentBitStream.getmVrType();
            switch (vrType) {
                case 0:
                    vrModel = 101;
                    break;
                case 1:
                    vrModel = 103;
                    break;
                case 2:
                    vrModel = 102;
                    break;
            }
        }

        return vrModel;
    }

    /**
     * Returns null when no stream is selected. Other methods treat a null language as matching
     * only streams that have no audio language.
     */
    public String getCurrentLanguageCode() {
        if (getCurrentBitStream() != null)
            return getCurrentBitStream().getAudioLang();
        return null;
    }

    /**
     * Uses exactly the same test as isDRMVideo. Any DRM stream, of either kind, makes this true.
     */
    public boolean isNotSupportDlna() {
        return isSelfDrm() || isBusinessfDrm();
    }

    public boolean isDRMVideo() {
        return isSelfDrm() || isBusinessfDrm();
    }

    /**
     * 大全屏请求指定语言编码
     */
    public SdkVideoInfo setRequestLanguageCode(String languageCode) {
        // This only takes effect the next time getCurrentLangCode runs, which setUPSVideoInfo does
        // when choosing the stream.
        mRequestLanguageCode = languageCode;
        return this;
    }

    /**
     * 大全屏请求指定语言编码
     */
    public String getRequestLanguageCode() {
        return mRequestLanguageCode;
    }

    /**
     * 大全屏请求指定语言编码
     */
    public String getCurrentLangCode(VideoInfo videoInfo) {
        // The requested code wins only if the response's dvd audiolang list contains it. Otherwise
        // the langcode of the entry whose vid equals mVid is used. If neither applies the result
        // is null, and getBitStreamByQuality then ignores language.
        String currentLangCode = null;
        if (hasContainLangCode(mRequestLanguageCode)) {
            currentLangCode = mRequestLanguageCode;
        } else {
            if (videoInfo.getDvd() != null && videoInfo.getDvd().audiolang != null) {
                for (int i = 0; i < videoInfo.getDvd().audiolang.length; i++) {
                    // mVid is compared here after constructBasicInfo may have replaced it with the
                    // encoded id from the response.
                    if (videoInfo.getDvd().audiolang[i].vid.equals(mVid)) {
                        currentLangCode = videoInfo.getDvd().audiolang[i].langcode;
                        break;
                    }
                }
            }
        }
        return currentLangCode;
    }

    /**
     * 大全屏请求指定语言编码
     */
    private boolean hasContainLangCode(String langCode) {
        boolean contains = false;
        // The isEmpty check runs first, so an empty code returns false without touching the
        // response. A non-empty code needs mUPSVideoInfo to be set already.
        if (!TextUtils.isEmpty(langCode) && getVideoInfo().getDvd() != null && getVideoInfo().getDvd().audiolang != null) {
            for (int i = 0; i < getVideoInfo().getDvd().audiolang.length; i++) {
                if (langCode.equals(getVideoInfo().getDvd().audiolang[i].langcode)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    public boolean isUsingHardwareDecode() {
        return mUsingHardwareDecode;
    }

    public void setUseHardwareDecode(boolean mUsingHardwareDecode) {
        this.mUsingHardwareDecode = mUsingHardwareDecode;
    }

    /**
     * 是否使用硬解
     */
    private boolean mUsingHardwareDecode;
    /**
     * 串码
     */
    public String xMassStatInfo;

    /**
     * 请求的ups信息
     */
    public VideoInfo mUPSVideoInfo;


    public boolean isNotRequest265() {
        return notRequest265;
    }

    public void setNotRequest265(boolean notRequest265) {
        this.notRequest265 = notRequest265;
    }

    public String getDolbyStreamType() {
        return dolbyStreamType;
    }

    @Deprecated
    public PlayTimeTrack getPlayTimeTrack() {
        return mPlayTimeTrack;
    }

    public SdkVideoInfo setPlayTimeTrack(PlayTimeTrack playTimeTrack) {
        mPlayTimeTrack = playTimeTrack;
        return this;
    }

    /**
     * Exact, case-sensitive match against the video's type array. Returns false when there is no
     * response or no type array.
     */
    public boolean findVideoType(String type) {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null) {
            String[] types = mUPSVideoInfo.getVideo().type;
            if (types != null) {
                for (String t : types) {
                    if (t != null && t.equals(type))
                        return true;
                }
            }
        }
        return false;
    }

    public int getPlayVideoType() {
        return mPlayVideoType;
    }

    public void setPlayVideoType(int playVideoType) {
        mPlayVideoType = playVideoType;
    }

    public PlayVideoInfo getPlayVideoInfo() {
        return mPlayVideoInfo;
    }

    public SdkVideoInfo setPlayVideoInfo(PlayVideoInfo playVideoInfo) {
        mPlayVideoInfo = playVideoInfo;
        return this;
    }

    public String getDirectUrl() {
        return mDirectUrl;
    }

    public void setDirectUrl(String url) {
        mDirectUrl = url;
    }

    /**
     * Returned by getDrmKey only when no bit stream is selected and a direct URL is set.
     */
    public void setDirectUrlDrmKey(String directUrlDrmKey) {
        this.mDirectUrlDrmKey = directUrlDrmKey;
    }

    public long getSegsTotalVideoMilliSeconds() {
        return mSegsTotalVideoMilliSeconds;
    }

    /**
     * Returns the list given for segment-list playback, not the segments of the current bit
     * stream.
     */
    public List<StreamSegItem> getStreamSegList() {
        return mStreamSegList;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setStartTime(int startTime) {
        mStartTime = startTime;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    /**
     * Returns this so calls can be chained.
     */
    public SdkVideoInfo setPlaylistId(String playId) {
        mPlaylistId = playId;
        return this;
    }

    public String getShowId() {
        return mShowId;
    }

    /**
     * constructShow overwrites this value with the show's encoded id whenever the response has a
     * show.
     */
    public void setShowId(String showId) {
        mShowId = showId;
    }

    public boolean isSkipHeadTail() {
        return mIsSkipHeadTail;
    }

    public void setSkipHeadTail(boolean skipHeadTail) {
        mIsSkipHeadTail = skipHeadTail;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public String getUpsRawData() {
        return mUpsRawData;
    }

    public void setUpsRawData(String data) {
        mUpsRawData = data;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * A value of -1 is reset to 0 by setPlayHistory when a play log exists.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getHeaderTime() {
        return mHeaderTime;
    }

    public int getTailTime() {
        return mTailTime;
    }

    /**
     * 0 when there is no positive tail time. Otherwise it is duration minus tail, for example
     * 1,200,000 - 1,100,000 = 100,000.
     */
    public int getTailDuration() {
        if (mTailTime <= 0) {
            return 0;
        }
        return mDuration - mTailTime;
    }

    public int getDrmType() {
        return mDrmType;
    }

    public void setDrmType(int mDrmType) {
        this.mDrmType = mDrmType;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public boolean hasHead() {
        return mHasHead;
    }

    public boolean hasTail() {
        return mHasTail;
    }

    public boolean isUpsV2Compressed() {
        return mUpsV2Compressed;
    }

    public void setUpsV2Compressed(boolean upsV2Compressed) {
        mUpsV2Compressed = upsV2Compressed;
    }

    public boolean isRTMP() {
        return mIsRTMP;
    }

    public void setIsRTMP(boolean isRTMP) {
        mIsRTMP = isRTMP;
    }

    public boolean isDownloading() {
        return mIsDownloading;
    }

    public void setDownloading(boolean downloading) {
        mIsDownloading = downloading;
    }

    /**
     * Reflects the DRM flag set while streams were processed; see setDrmArray.
     */
    public boolean isSelfDrm() {
        return isSelfDrm;
    }

    public void setSelfDrm(boolean selfDrm) {
        isSelfDrm = selfDrm;
    }

    public boolean isBusinessfDrm() {
        return isBusinessfDrm;
    }

    public void setBusinessfDrm(boolean businessfDrm) {
        isBusinessfDrm = businessfDrm;
    }

    public boolean isPanorama() {
        return mIsPanorama;
    }

    /**
     * constructBasicInfo can also set this to true when the video types include "panorama", but it
     * never sets it back to false.
     */
    public void setIsPanorama(boolean panorama) {
        mIsPanorama = panorama;
    }

    public boolean isVerticalVideo() {
        return mIsVerticalVideo;
    }

    public void setIsVerticalVideo(boolean isVerticalVideo) {
        mIsVerticalVideo = isVerticalVideo;
    }

    public int getVideoStage() {
        return mVideoStage;
    }

    public void setVideoStage(int videoStage) {
        mVideoStage = videoStage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getSchannelid() {
        return mSChannelId;
    }

    /**
     * When true, getVRType ignores the video's vrType and returns 0.
     */
    public boolean isHLS() {
        return mIsHLS;
    }

    public void setHLS(boolean hls) {
        mIsHLS = hls;
    }

    public int getCurrentQuality() {
        return mCurrentQuality;
    }

    /**
     * Changes only the quality number, not mCurrentBitStream. getDrmKey and isCached can then
     * disagree about which quality is playing.
     */
    public void setCurrentQuality(int currentQuality) {
        mCurrentQuality = currentQuality;
    }

    /**
     * The live list is returned, so a change made by a caller is seen by getBitStreamByQuality and
     * the contain methods.
     */
    public List<BitStream> getBitStreamList() {
        return mBitStreamList;
    }

    public BitStream getCurrentBitStream() {
        return mCurrentBitStream;
    }

    /**
     * Null is ignored. A non-null stream also sets the current quality to its quality.
     */
    public void setCurrentBitStream(BitStream bitStream) {
        if (bitStream != null) {
            mCurrentBitStream = bitStream;
            Logger.d(TAG, "currentBitStream: isH265=" + mCurrentBitStream.isH265());
            mCurrentQuality = mCurrentBitStream.getQualityType();
        }
    }

    public PayInfo getPayInfo() {
        return mPayInfo;
    }

    public SdkVideoInfo setPayInfo(PayInfo payInfo) {
        mPayInfo = payInfo;
        return this;
    }

    public VideoInfo getVideoInfo() {
        return mUPSVideoInfo;
    }

    /**
     * Same field as getVideoInfo. Both names return the stored response.
     */
    public VideoInfo getUpsVideoInfo() {
        return mUPSVideoInfo;
    }

    /**
     * videoInfo must be non-null, because its getters are called directly. Each step below fills
     * fields that later steps read, so the order matters.
     */
    public synchronized void setUPSVideoInfo(Context context, VideoInfo videoInfo) {
        Logger.d(TAG, "setUpsVideoInfo, videoInfo=" + videoInfo);

        // The field is set before the construct steps because constructBitStreamList and
        // hasContainLangCode read mUPSVideoInfo rather than the parameter.
        mUPSVideoInfo = videoInfo;

        // Sets the vertical flag and mStreamMode. The automatic quality choice reads the stream
        // mode again from the stored response, not from mStreamMode.
        parseController(videoInfo.getController());

        // May replace mVid with the encoded id, and getCurrentLangCode later matches audiolang
        // entries against it.
        constructBasicInfo(videoInfo.getVideo());

        constructSubtitle(videoInfo);

        // This must run after constructBasicInfo and constructSubtitle. It reads mIsRTMP and the
        // first subtitle URL to decide whether H.265 streams are kept.
        constructBitStreamList();

        // A non-numeric head or tail throws here, and then the pay, show and stream steps below
        // never run.
        constructHeadAndTail(videoInfo.getDvd());

        // Pay info reads the show and trial data, so it is rebuilt from scratch on every call.
        constructPayInfo(videoInfo.getPay(), videoInfo.getFee(),
                videoInfo.getShow(), videoInfo.getUser(),
                videoInfo.getTrial());

        // Replaces the show id and video stage that the PlayVideoInfo constructor copied from the
        // request.
        constructShow(videoInfo.getShow());

        // May be null. getBitStreamByQuality then accepts streams in any audio language.
        String langCode = getCurrentLangCode(videoInfo);
        // Unlike setCurrentBitStream, this assigns null too. When no stream is found,
        // mCurrentQuality keeps its previous value.
        mCurrentBitStream = getBitStreamByQuality(context, mRequestQuality, langCode);
        if (null != mCurrentBitStream) {
            mCurrentQuality = mCurrentBitStream.getQualityType();
        }

        Logger.d(TAG, "setUpsVideoInfo finished, mCurrentBitStream=" + mCurrentBitStream);
    }

    /**
     * Only the first two subtitles are used. If the second is "chs" it becomes the first URL and
     * the other becomes the second.
     */
    private void constructSubtitle(VideoInfo videoInfo) {
        // With no subtitles nothing is assigned, so URLs from an earlier call stay in place.
        if (videoInfo.getSubtitles() != null && videoInfo.getSubtitles().length > 0) {
            if (videoInfo.getSubtitles().length == 1) {
                setFirstSubtitleUrl(videoInfo.getSubtitles()[0].url);
            }
            if (videoInfo.getSubtitles().length > 1) {
                setFirstSubtitleUrl(videoInfo.getSubtitles()[0].url);
                if ("chs".equals(videoInfo.getSubtitles()[1].subtitle_lang)) {
                    setFirstSubtitleUrl(videoInfo.getSubtitles()[1].url);
                    setSecondSubtitleUrl(videoInfo.getSubtitles()[0].url);
                } else {
                    setSecondSubtitleUrl(videoInfo.getSubtitles()[1].url);
                }
            }
        }
    }


    /**
     * Overwrites the show id and video stage that may have come from PlayVideoInfo.
     */
    private void constructShow(Show show) {
        if (show == null)
            return;

        // An empty or missing showkind leaves mShowKinds as it was.
        if (show.showkind != null && show.showkind.length > 0)
            mShowKinds = new ArrayList<>(Arrays.asList(show.showkind));
        mShowName = show.title;
        mShowThumbUrl = show.show_thumburl;
        mShowVThumbUrl = show.show_vthumburl_big_jpg;
        mVideoStage = show.stage;
        mShowVideoSeq = show.stage;
        mIsExclusive = show.exclusive;
        mCopyRight = show.copyright;
        mShowId = show.encodeid;
    }

    /**
     * Always replaces mPayInfo, even when every argument is null. Trial data is kept only for
     * look_ten_type 2.
     */
    private void constructPayInfo(Pay pay, Fee fee, Show show, User user, Trial trial) {
        mPayInfo = new PayInfo();
        if (pay != null) {
            mPayInfo.play = pay.can_play;
            // String.valueOf stores the price and duration as text in PayInfo.
            mPayInfo.oriprice = String.valueOf(pay.price);
            mPayInfo.duration = String.valueOf(pay.duration);
        }

        if (fee != null && fee.paid_type != null) {
            mPayInfo.payType = new ArrayList<>(Arrays.asList(fee.paid_type));
        }

        if (show != null) {
            mPayInfo.showid = show.encodeid;
            mPayInfo.showname = show.title;
            mPayInfo.paid = show.video_pay;
        }

        if (user != null) {
            mPayInfo.vip = String.valueOf(user.vip);
        }

        //试看
        if (trial != null) {
            if (trial.look_ten_type == 2) {
                mPayInfo.trail = new PayInfo.Trial();
                mPayInfo.trail.type = trial.type;
                // parseInt turns empty or non-numeric trial values into 0 instead of throwing.
                mPayInfo.trail.time = parseInt(trial.time);
                mPayInfo.trail.episodes = parseInt(trial.episodes);
                mPayInfo.trail.trialStr = trial.trial_str;
            }
        }
    }

    /**
     * Builds the playable list from the raw streams. It also records DRM keys for every stream
     * that has a known format, including H.265 streams that are left out of the list.
     */
    private void constructBitStreamList() {
        Logger.d(TAG, "constructBitStreamList");
        // This early return leaves mBitStreamList as it was and records no DRM keys, so
        // getBitStreamByQuality then finds an empty list.
        if (mUPSVideoInfo == null || mUPSVideoInfo.getStream() == null || mUPSVideoInfo.getStream().length == 0) {
            Logger.e(TAG, "constructBitStreamList, getStream invalid, return!!");
            return;
        }
        Logger.d(TAG, "constructBitStreamList, getStream.length=" + mUPSVideoInfo.getStream().length);

        Stream[] streams = mUPSVideoInfo.getStream();

        int loopTimes = 0;
        List<BitStream> h264List = new ArrayList<>();
        List<BitStream> h265List = new ArrayList<>();

        for (Stream stream : streams) {
            // Streams with no segment array are skipped before format lookup and before
            // setDrmArray, so they add neither a list entry nor a DRM key.
            if (stream == null || stream.segs == null)
                continue;
            // Counts only the streams that got past the null checks. It is used only in log
            // messages.
            ++loopTimes;
            MediaMap.MediaFormat format = null;
            // Audio streams are looked up by media type and all others by stream type. A stream
            // whose format is unknown is skipped entirely.
            if (null != stream.media_type && "audio".equals(stream.media_type)) {
                format = MediaMap.getMedia(stream.media_type);
            } else {
                format = MediaMap.getMedia(stream.stream_type);
            }

            Logger.d(TAG, "constructBitStreamList, " + loopTimes + "th stream, mediaFormat=" + format);
            if (null == format) {
                continue;
            }
            // 99 is VIDEO_QUALITY_DOLBY. When several streams have it, the last one sets
            // dolbyStreamType.
            if (99 == format.format) {
                dolbyStreamType = format.streamType;
                Logger.d(TAG, "dolbyStreamType:" + dolbyStreamType);
            }

            // The stream's duration is the larger of its audio and video milliseconds. For
            // example, audio 60,010 and video 60,000 give 60,010.
            BitStream bitStream = new BitStream(stream.logo, format.vrType, format.format, stream.stream_type, stream.media_type, format.h265, Math.max(stream.milliseconds_audio, stream.milliseconds_video), stream.size);
            bitStream.setM3u8Url(stream.m3u8_url);
            bitStream.setAudioLang(stream.audio_lang);
            bitStream.setSubtitleLang(stream.subtitle_lang);
            List<StreamSegItem> streamSegItemList = new ArrayList<>();
            for (Segs segs : stream.segs) {
                if (segs == null)
                    continue;
                // Segments with neither a CDN URL nor an RTMP URL are left out, so a stream can
                // end up with an empty segment list.
                if (segs.cdn_url != null || segs.rtmp_url != null) {
                    StreamSegItem item = new StreamSegItem(segs.fileid, segs.size,
                            segs.total_milliseconds_video, segs.total_milliseconds_audio,
                            segs.cdn_url, segs.rtmp_url, segs.ad);
                    // The backup CDN data is kept with the segment for the backup checks in
                    // isMultiCDN.
                    item.setCDNBackup(segs.cdn_backup);
                    streamSegItemList.add(item);
                }
            }
            bitStream.setStreamSegList(streamSegItemList);
            //设置drm值
            setDrmArray(stream, format.format);
            // H.265 streams are dropped for RTMP videos and whenever a first subtitle URL is set.
            // Their DRM keys were still recorded just above.
            if (bitStream.isH265()) {
                /**
                 *  只添加H265流，不包含rtmp和有字幕的情况
                 */
                if (!isRTMP() && getFirstSubtitleUrl() == null) {
                    h265List.add(bitStream);
                }
            } else {
                h264List.add(bitStream);
            }
        }

        Logger.d(TAG, "constructBitStreamList, h264List=" + h264List);
        Logger.d(TAG, "constructBitStreamList, h265List=" + h265List);
        // Final order is all kept H.265 streams, then each H.264 stream whose quality has no H.265
        // twin. Example: H.265 [HD2] and H.264 [HD, HD2] give [HD2 H.265, HD H.264]. This call
        // appends to what the list already holds.
        if (!ListUtils.isEmpty(h265List)) {
            mBitStreamList.addAll(h265List);
        }
        if (!ListUtils.isEmpty(h264List)) {
            for (Iterator iterator = h264List.iterator(); iterator.hasNext(); ) {
                BitStream h264Stream = (BitStream) iterator.next();
                boolean h264H265Overlapping = false;
                if (!ListUtils.isEmpty(h265List)) {
                    for (Iterator iterator1 = h265List.iterator(); iterator1.hasNext(); ) {
                        BitStream h265Stream = (BitStream) iterator1.next();

                        // Only quality is compared, not audio language or VR type. An H.264 stream
                        // is dropped when any kept H.265 stream has the same quality, whatever its
                        // language.
                        if (h264Stream.getQualityType() == h265Stream.getQualityType()) {
                            h264H265Overlapping = true;
                            break;
                        }
                    }
                }
                if (!h264H265Overlapping) {
                    mBitStreamList.add(h264Stream);
                }
            }
        }

        Logger.d(TAG, "constructBitStreamList, mBitStreamList=" + mBitStreamList);

    }


    /**
     * A non-numeric head or tail throws NumberFormatException, which is not caught here.
     */
    private void constructHeadAndTail(Dvd dvd) {
        if (dvd == null)
            return;

        // Empty strings leave both the flags and the times unchanged, so getTailDuration stays 0
        // when no tail was given.
        if (!TextUtils.isEmpty(dvd.head)) {
            mHasHead = true;
            mHeaderTime = Integer.valueOf(dvd.head);
        }

        if (!TextUtils.isEmpty(dvd.tail)) {
            mHasTail = true;
            mTailTime = Integer.valueOf(dvd.tail);
        }
    }

    private void constructBasicInfo(Video video) {
        // A null video leaves the title, vid, channel ids, duration and flags untouched.
        if (video == null)
            return;


        mTitle = video.title;
        mVidDecode = String.valueOf(video.id);
        mVid = video.encodeid;
        mChannelId = video.category_letter_id;
        // Only the first subcategory is used, and only when it is non-null.
        if (video.subcategories != null && video.subcategories.length > 0 && video.subcategories[0] != null)
            mSChannelId = video.subcategories[0].id;
        // The cast applies before the multiply, so a fractional seconds value loses its fraction.
        // For example, 12.7 gives 12000.
        mDuration = (int) video.seconds * 1000;
        // RTMP and panorama flags are only ever set to true here, never cleared.
        if (!TextUtils.isEmpty(video.transfer_mode) && "rtmp".equals(video.transfer_mode)) {
            mIsRTMP = true;
        }
        if (video.type != null) {
            for (String type : video.type) {
                if ("panorama".equals(type)) {
                    mIsPanorama = true;
                    break;
                }
            }
        }
        Logger.d(TAG, "constructBasicInfo, mTitle=" + mTitle + ", mVid=" + mVid + ", mChannelId=" + mChannelId
                + ", mDuration=" + mDuration + ", mIsPanorama=" + mIsPanorama);
    }

    @Deprecated
    private void parseController(Controller controller) {
        if (controller == null)
            return;
        // Only "1" marks a vertical video. Other values leave the flag as it was.
        if ("1".equals(controller.is_phone_stream)) {
            mIsVerticalVideo = true;
        }
        // Copied as-is. getStreamMode returns it.
        mStreamMode = controller.stream_mode;
    }

    public String getCCode() {
        return mCCode;
    }

    public void setCCode(String cCode) {
        mCCode = cCode;
    }

    public void setUseQxd(boolean mIsUseQxd) {
        this.mIsUseQxd = mIsUseQxd;
    }

    public boolean isUseQxd() {
        return mIsUseQxd;
    }

    /**
     * Picks the bit stream to play for a requested quality and audio language. Any non-empty list
     * yields a stream, because the first entry is used when the search finds none. Only
     * an empty list returns null.
     */
    public BitStream getBitStreamByQuality(Context context, int quality, String langCode) {
        Logger.e(TAG, "getBitStreamByQuality, qualityType:" + quality + " langCode:" + langCode);
        if (null == mBitStreamList || mBitStreamList.size() == 0) {
            Logger.e(TAG, "getBitStreamByQuality null, qualityType:" + quality + " langCode:" + langCode);
            TLogUtil.playLog("BitStreamList is null：" + mVid);
            return null;
        }

        BitStream retBitStream = null;
        int realQuality = quality;
        // Both unknown (-1) and auto (3) are resolved from the server's stream mode before any
        // matching.
        if (realQuality == VideoQuality.VIDEO_QUALITY_UNKNOWN || realQuality == VideoQuality.VIDEO_QUALITY_AUTO) {
            realQuality = getAutoRealQualityFromServer(context);
        }

        // The exact match branch and the weight branch both update this, but it only feeds the
        // final log line.
        boolean h265 = false;
        // After an exact match sets gap to 0, a non-exact stream can replace the pick only if its
        // weight difference is also 0.
        int gap = QUALITY_WEIGHT_MAX_GAP;
        QualityWeight targetQualityWeight = null;
        QualityWeight rangeQualityWeight = null;
        int qualityWeightLeft = 0;
        // The list holds H.265 streams first, so this loop sees them before H.264 ones. A stream
        // replaces the current pick only when its quality differs from the pick's, or when it has
        // the same quality and a higher VR type.
        for (BitStream bitStream : mBitStreamList) {
            //优先选择音轨
            if (realQuality == VideoQuality.VIDEO_QUALITY_SOUND && bitStream.getQualityType() == realQuality) {
                retBitStream = bitStream;
                break;
            }

            //选择正确的语言
            if (langCode != null && !langCode.equals(bitStream.getAudioLang())) {
                continue;
            }

            // Sound streams are never picked for a video request, not even as the nearest weight.
            if (bitStream.getQualityType() == VideoQuality.VIDEO_QUALITY_SOUND) {
                continue;
            }

            //找到正确清晰度
            if (bitStream.getQualityType() == realQuality) {
                // Example: with two HD2 streams where the second has a higher VR type, the second
                // replaces the first. With equal VR types the first one kept, an H.265 stream if
                // present, stays.
                if (retBitStream == null || retBitStream.getQualityType() != bitStream.getQualityType()
                        || bitStream.getmVrType() > retBitStream.getmVrType()) {
                    retBitStream = bitStream;
                }
                gap = 0;
                h265 = bitStream.isH265();
                continue;
            }

            //使用权重进行近似优先级匹配
            targetQualityWeight = QualityWeight.getQualityWeight(bitStream.getQualityType());
            rangeQualityWeight = QualityWeight.getQualityWeight(realQuality);
            // Example: a request for HD3 (weight 16) with only HD2 (8) and HD (4) available. HD2
            // gives a gap of 8, which is at most 100, so it is picked. HD gives a gap of 12, which
            // is more than 8, so it is skipped, and the result is HD2.
            qualityWeightLeft = Math.abs(targetQualityWeight.weight - rangeQualityWeight.weight);
            if (qualityWeightLeft <= gap) {
                if (retBitStream == null || retBitStream.getQualityType() != bitStream.getQualityType()
                        || bitStream.getmVrType() > retBitStream.getmVrType()) {
                    retBitStream = bitStream;
                }
                gap = qualityWeightLeft;
                h265 = bitStream.isH265();
            }
        }

        if (retBitStream == null) {
            Logger.e(TAG, "can not find bitStream!");
            TLogUtil.playLog("can not find bitStream vid:" + mVid + " qualityType:" + realQuality + " langCode:" + langCode);
            // The first entry is an H.265 stream whenever any were kept, whatever its language or
            // quality.
            retBitStream = mBitStreamList.get(0);
        }

        Logger.d(TAG, "retBitStream: isH265=" + (null != retBitStream ? retBitStream.isH265() : h265));

        return retBitStream;
    }

    /**
     * Returns the exact-format H.264 stream's M3U8 URL, or else the one with the nearest quality
     * weight. Only streams in the current bit stream's audio language count. With no current
     * stream the language is null, so only streams without an audio language match.
     */
    public String getM3U8UrlByQualityH264Only(int quality) {
        // The empty string is returned when there are no streams or when no stream passes the
        // format and language filter.
        String m3u8Url = "";
        if (getVideoInfo() == null || getVideoInfo().getStream() == null || getVideoInfo().getStream().length == 0) {
            return m3u8Url;
        }
        int gap = QUALITY_WEIGHT_MAX_GAP;
        String currentLanguageCode = getCurrentLanguageCode();
        Logger.d("YoukuVideoInfo", "quality:" + quality);
        Logger.d("YoukuVideoInfo", "getCurrentLanguageCode:" + getCurrentLanguageCode());
        for (Stream stream : getVideoInfo().getStream()) {
            // The format is resolved with getMediaH264. A stream whose type gives a null format is
            // skipped.
            MediaMap.MediaFormat format = MediaMap.getMediaH264(stream.stream_type);
            // The language match is case-insensitive here, unlike the exact equals used in
            // getBitStreamByQuality.
            if (format != null && (stream.audio_lang == null ? currentLanguageCode == null
                    : stream.audio_lang.equalsIgnoreCase(currentLanguageCode))) {
                // The first stream with the exact format returns at once. AUTO and UNKNOWN are not
                // resolved here; they fall back to SD's weight.
                if (format.format == quality) {
                    return stream.m3u8_url;
                }
                // 没有完全匹配时取权重最接近的H264流
                int weightGap = Math.abs(QualityWeight.getQualityWeight(format.format).weight
                        - QualityWeight.getQualityWeight(quality).weight);
                // Strict < keeps the first stream among equal gaps, unlike the <= in
                // getBitStreamByQuality.
                if (weightGap < gap) {
                    m3u8Url = stream.m3u8_url;
                    gap = weightGap;
                }
            }
        }
        return m3u8Url;
    }

    /**
     * Maps the server's stream mode to a quality, then lowers it for player support and screen
     * height. A missing controller or unknown mode gives SD.
     */
    private int getAutoRealQualityFromServer(Context context) {
        int realQuality = VideoQuality.VIDEO_QUALITY_UNKNOWN;
        // Stays -1 when there is no response or controller, and the switch then falls to SD.
        int autoMode = -1;
        if (mUPSVideoInfo != null && mUPSVideoInfo.getController() != null) {
            autoMode = mUPSVideoInfo.getController().stream_mode;
        }
        switch (autoMode) {
            case 1:
                realQuality = VideoQuality.VIDEO_QUALITY_SD;
                break;
            case 2:
                realQuality = VideoQuality.VIDEO_QUALITY_HD;
                break;
            case 3:
                realQuality = VideoQuality.VIDEO_QUALITY_HD2;
                break;
            case 4:
                // A mode 4 result depends on the player's HD3 support, checked through
                // MediaPlayerProxy on each call.
                if (MediaPlayerProxy.isHD3Supported()) {
                    realQuality = VideoQuality.VIDEO_QUALITY_HD3;
                } else {
                    realQuality = VideoQuality.VIDEO_QUALITY_HD2;
                }
                break;
            case 5:
                realQuality = VideoQuality.VIDEO_QUALITY_3GPHD;
                break;
            default:
                realQuality = VideoQuality.VIDEO_QUALITY_SD;
                break;
        }

        // Mode 4 on a player without HD3 support becomes HD2 here and then still goes through
        // these checks.
        if (realQuality == VideoQuality.VIDEO_QUALITY_HD2 && !MediaPlayerProxy.isHD2Supported()) {
            realQuality = VideoQuality.VIDEO_QUALITY_HD;
        }
        // Example: mode 3 with a screen height of 480. HD2 needs 648, which is more than 480, so
        // it drops to HD. HD needs 486, which is also more than 480, so the result is SD. HD3 is
        // never lowered by height here.
        int screenHeight = PlayerUtil.getScreentResolutionHeight(context);
        if (realQuality == VideoQuality.VIDEO_QUALITY_HD2) {
            if (getMinVideoResolution(VideoQuality.VIDEO_QUALITY_HD2) > screenHeight) {
                realQuality = VideoQuality.VIDEO_QUALITY_HD;
            }
        }
        // This runs after the HD2 step, so one call can drop two tiers. 3GP and SD are never
        // changed by height.
        if (realQuality == VideoQuality.VIDEO_QUALITY_HD) {
            if (getMinVideoResolution(VideoQuality.VIDEO_QUALITY_HD) > screenHeight) {
                realQuality = VideoQuality.VIDEO_QUALITY_SD;
            }
        }
        return realQuality;
    }

    /**
     * Minimum screen height each quality needs before the automatic choice keeps it.
     */
    private static int getMinVideoResolution(int quality) {
        int resolution;
        switch (quality) {
            case VideoQuality.VIDEO_QUALITY_HD2:
                resolution = 648;
                break;
            case VideoQuality.VIDEO_QUALITY_HD3:
                resolution = 972;
                break;
            case VideoQuality.VIDEO_QUALITY_HD:
                resolution = 486;
                break;
            default:
                resolution = 432;
                break;
        }
        return resolution;
    }

    /**
     * Returns its argument unchanged, so DRM map keys use the media format value directly.
     */
    private int getQualityByFormat(int format) {
        return format;
    }

    public String getUid() {
        String uid = null;
        // Returns null when there is no response or no user.
        if (mUPSVideoInfo != null && mUPSVideoInfo.getUser() != null) {
            uid = mUPSVideoInfo.getUser().uid;
        }
        return uid;
    }

    /**
     * Returns the raw server trial. PayInfo.trail is filled from it only for look_ten_type 2.
     */
    public Trial getTrial() {
        if (mUPSVideoInfo != null) {
            return mUPSVideoInfo.getTrial();
        } else {
            return null;
        }
    }

    private void setFirstSubtitleUrl(String subtitleUrl) {
        this.mFirstSubtitleUrl = subtitleUrl;
    }

    public String getFirstSubtitleUrl() {
        return mFirstSubtitleUrl;
    }

    private void setSecondSubtitleUrl(String subtitleUrl) {
        this.mSecondSubtitleUrl = subtitleUrl;
    }

    public String getSecondSubtitleUrl() {
        return mSecondSubtitleUrl;
    }

    /**
     * Unlisted stream types default to HD2, so HD3 never results and an HD3 request always falls
     * back. A null streamType throws NullPointerException, as switch on a String does.
     */
    private int transQuality(String streamType) {
        int quality = VideoQuality.VIDEO_QUALITY_HD2;
        switch (streamType) {
            // Example: "mp4hd3" has no case and keeps the default HD2, while "mp5hd2" becomes HD
            // and "mp5hd" becomes SD.
            case "3gphd":
                quality = VideoQuality.VIDEO_QUALITY_3GPHD;
                break;
            case "mp4hd":
            case "mp5hd2":
                quality = VideoQuality.VIDEO_QUALITY_HD;
                break;
            case "flvhd":
            case "mp5hd":
                quality = VideoQuality.VIDEO_QUALITY_SD;
                break;
        }
        return quality;
    }

    public AfterVideoInfo getAfterVideoInfo() {
        if (mUPSVideoInfo != null) {
            return mUPSVideoInfo.getAfterVideoStream();
        } else {
            return null;
        }
    }

    public boolean hasAfterVideo() {
        if (getAfterVideoInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the field on the shared response object, so hasAfterVideo returns false afterwards.
     */
    public void removeAfterVideo() {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getAfterVideoStream() != null) {
            mUPSVideoInfo.setAfterVideoStream(null);
        }
    }

    /**
     * Returns the first segment of the after-video stream whose quality matches exactly. Otherwise
     * it falls back in the order HD2, HD, SD, 3GP, using the last stream seen of each quality.
     */
    public PreVideoSegs getAfterVideoStreamSeg(int quality) {
        if (getAfterVideoInfo() == null || getAfterVideoInfo().stream == null || getAfterVideoInfo().stream.length <= 0) {
            return null;
        }
        PreVideoSegs preVideoSegs = null;
        int oldHd2 = -1, oldHd = -1, oldSd = -1, old3Gp = -1;
        for (int i = 0; i < getAfterVideoInfo().stream.length; i++) {
            // Example: a request for HD against streams "mp4hd2" and then "flvhd". Neither maps to
            // HD; "mp4hd2" sets oldHd2 to 0 and "flvhd" sets oldSd to 1. The fallback below then
            // takes stream 0's first segment.
            int streamQuality = transQuality(getAfterVideoInfo().stream[i].stream_type);
            if (quality == streamQuality) {
                preVideoSegs = getAfterVideoInfo().stream[i].segs[0];
                break;
            } else if (streamQuality == VideoQuality.VIDEO_QUALITY_HD2) {
                oldHd2 = i;
                continue;
            } else if (VideoQuality.VIDEO_QUALITY_HD == streamQuality) {
                oldHd = i;
                continue;
            } else if (VideoQuality.VIDEO_QUALITY_SD == streamQuality) {
                oldSd = i;
                continue;
            } else if (VideoQuality.VIDEO_QUALITY_3GPHD == streamQuality) {
                old3Gp = i;
                continue;
            }
        }
        // The else-if chain means only the highest available fallback quality is used.
        if (null == preVideoSegs && oldHd2 >= 0) {
            preVideoSegs = getAfterVideoInfo().stream[oldHd2].segs[0];
        } else if (null == preVideoSegs && oldHd >= 0) {
            preVideoSegs = getAfterVideoInfo().stream[oldHd].segs[0];
        } else if (null == preVideoSegs && oldSd >= 0) {
            preVideoSegs = getAfterVideoInfo().stream[oldSd].segs[0];
        } else if (null == preVideoSegs && old3Gp >= 0) {
            preVideoSegs = getAfterVideoInfo().stream[old3Gp].segs[0];
        }
        return preVideoSegs;
    }


    public PreVideoInfo getPreVideoInfo() {
        if (getVideoInfo() != null) {
            return getVideoInfo().getPreVideoStream();
        } else {
            return null;
        }
    }

    public boolean hasPreVideo() {
        if (getPreVideoInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the pre-video on the shared response object, so hasPreVideo returns false afterwards.
     */
    public void removePreVideo() {
        if (getVideoInfo() != null && getVideoInfo().getPreVideoStream() != null) {
            getVideoInfo().setPreVideoStream(null);
        }
    }

    public SceneContent getSceneContent() {
        if (getVideoInfo() != null) {
            return getVideoInfo().getSceneContent();
        } else {
            return null;
        }
    }

    public String getCopyright() {
        return mCopyRight;
    }

    public boolean isExclusive() {
        return mIsExclusive;
    }
    /**
     * The result is cached in isMultiCDN, where -1 means not yet computed. No current stream gives
     * 0 without caching. An exception also ends with 0.
     */
    public int isMultiCDN() {
        if (getCurrentBitStream() == null) {
            return 0;
        }

        if (isMultiCDN != -1) {
           return isMultiCDN;
        }

        try {

            List<StreamSegItem> streamSegItemList = getCurrentBitStream().getStreamSegList();
            String cdnUrl;

            for (StreamSegItem streamSegItem : streamSegItemList) {
               // RTMP videos test the RTMP URL and all others the CDN URL. A segment where the
               // chosen URL is empty is skipped.
               if (isRTMP()) {
                    cdnUrl = streamSegItem.getRTMPUrl();
                } else {
                    cdnUrl = streamSegItem.getCDNUrl();
                }

                if (streamSegItem == null || TextUtils.isEmpty(cdnUrl)) {
                    continue;
                }

                String[] backups = streamSegItem.getBackupUrlList();

                // For URLs on this host prefix, only a non-empty first backup on a different host
                // counts. For any other URL, any backup array counts.
                if (cdnUrl.startsWith("http://vali.cp31.ott.cibntv.net")) {
                    if (backups != null && backups.length > 0 && !TextUtils.isEmpty(backups[0]) && !backups[0].startsWith("http://vali.cp31.ott.cibntv.net")) {
                        isMultiCDN = 1;
                        return isMultiCDN;
                    }
                } else {
                    if (backups != null && backups.length > 0) {
                        isMultiCDN = 1;
                        return isMultiCDN;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no segment had a qualifying backup, or after an exception. The 0 is cached
        // just like a 1.
        isMultiCDN = 0;
        return isMultiCDN;
    }

    /**
     * Joins non-empty URLs with ";" and numbers each from 1, counting only non-empty ones.
     * Example: ["a", "", "b"] gives "a&backup=1;b&backup=2". Null or empty input gives "".
     */
    public String getBackup(String[] urls) {
        // Example with a trailing empty entry: ["a", "b", ""] gives "a&backup=1;b&backup=2;". The
        // separator is added whenever the entry is not the last index, even if every later entry
        // is empty.
        StringBuffer buffer = new StringBuffer();
        if (urls != null && urls.length > 0) {
            int backupIndex = 1;
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                if (!TextUtils.isEmpty(url)) {
                    buffer.append(url);
                    buffer.append("&backup=" + backupIndex);
                    backupIndex++;
                    if (i != urls.length - 1) {
                        buffer.append(";");
                    }
                }
            }
        }
        return buffer.toString();
    }

    public boolean isVip() {
        // True only when the show's video_pay is exactly 1. It is false with no response or no
        // show.
        return mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null && mUPSVideoInfo.getShow().video_pay == 1;
    }

    public String getLastPsid() {
        return mLastPsid;
    }

    public void setLastPsid(String lastPsid) {
        this.mLastPsid = lastPsid;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.mErrorDesc = errorDesc;
    }

    /**
     * Checks the server's stream types for the current language, not the built bit stream list.
     */
    public boolean hasHD3BitStream() {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null) {
            // The language comes from the current stream and is null without one.
            // getStreamByLanguage is asked for that language's stream types.
            String lang = getCurrentLanguageCode();
            List<String> streamTypeList = mUPSVideoInfo.getVideo().getStreamByLanguage(lang);
            if (streamTypeList == null) {
                return false;
            }
            for (String streamType : streamTypeList) {
                // Only the exact names "mp4hd3" and "mp5hd3" count.
                if (streamType != null && (streamType.equals("mp4hd3") || streamType.equals("mp5hd3"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isDolby() {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null) {
            String lang = getCurrentLanguageCode();
            List<String> streamTypeList = mUPSVideoInfo.getVideo().getStreamByLanguage(lang);
            if (streamTypeList == null) {
                return false;
            }
            for (String streamType : streamTypeList) {
                // Exact membership in dolbyList for the current language's stream types.
                if (streamType != null && dolbyList.contains(streamType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty or non-numeric input gives 0.
     */
    private int parseInt(String value) {
        int ret = 0;
        if (TextUtils.isEmpty(value)) {
            return ret;
        }

        try {
            ret = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Sets the raw info only. No bit streams, pay info or other derived fields are built.
     */
    public synchronized void setCacheUPSVideoInfo(VideoInfo videoInfo) {
        // Later calls such as getBitStreamByQuality see an empty or stale mBitStreamList unless
        // setUPSVideoInfo has also run.
        mUPSVideoInfo = videoInfo;
    }

    public String getPsid() {
        // Defaults to the empty string when there is no response or ups block, but a null psid
        // field is returned as null.
        String psid = "";
        if (mUPSVideoInfo != null && mUPSVideoInfo.getUps() != null) {
            psid = mUPSVideoInfo.getUps().psid;
        }
        return psid;
    }

    public boolean isSendVV() {
        return mIsSendVV;
    }

    public void setSendVV(boolean sendVV) {
        this.mIsSendVV = sendVV;
    }

    public boolean isSendVVEnd() {
        return mIsSendVVEnd;
    }

    public void setSendVVEnd(boolean sendVVEnd) {
        this.mIsSendVVEnd = sendVVEnd;
    }

    @Deprecated
    public boolean isFirstLoaded() {
        return mIsFirstLoaded;
    }

    public void setFirstLoaded(boolean firstLoaded) {
        mIsFirstLoaded = firstLoaded;
    }

    public VipPayInfo getVipPayInfo() {
        if (getVideoInfo() != null) {
            return getVideoInfo().getVip_pay_info();
        } else {
            return null;
        }
    }

    public SdkVideoInfo setVipPayInfo(VipPayInfo payInfo) {
        // Writes into the stored response. Without one it does nothing, and it still returns this.
        if (getVideoInfo() != null) {
            getVideoInfo().setVip_pay_info(payInfo);
        }
        return this;
    }

    public String getVideoCtype() {
        // Returns the empty string when there is no response or video, never null in that case.
        if (getVideoInfo() != null && getVideoInfo().getVideo() != null) {
            return getVideoInfo().getVideo().ctype;
        } else {
            return "";
        }
    }

    public String getImgUrl() {
        if (getVideoInfo() != null && getVideoInfo().getVideo() != null) {
            return getVideoInfo().getVideo().logo;
        } else {
            return "";
        }
    }

    public int getStreamMode() {
        return mStreamMode;
    }

    public String getCDNIP() {
        return mCDNIP;
    }

    public void setCDNIP(String CDNIP) {
        this.mCDNIP = CDNIP;
    }

    public String getShowThumbUrl() {
        return mShowThumbUrl;
    }

    public String getShowVThumbUrl() {
        return mShowVThumbUrl;
    }

    public String getShowName() {
        return mShowName;
    }

    public List<String> getShowKinds() {
        return mShowKinds;
    }

    public void setShowVideoseq(int seq) {
        mShowVideoSeq = seq;
    }

    public int getShowVideoseq() {
        return mShowVideoSeq;
    }

    /**
     * True only when marked as cached and the current quality equals the cached quality.
     */
    public boolean isCached() {
        return mIsCache && isPlayingCacheQuality();
    }

    public boolean isLocal() {
        // Exact, case-sensitive comparison. A null play type is not local.
        return "local".equals(mPlayType);
    }

    /**
     * A null play type reads as "net", while isLocal needs exactly "local".
     */
    public String getPlayType() {
        if (null == mPlayType) {
            return "net";
        }
        return mPlayType;
    }

    public void setPlayType(String playType) {
        mPlayType = playType;
    }

    public boolean isPlayingCacheQuality() {
        return mCurrentQuality == mCacheVideoQuality;
    }

    public int getCacheVideoQuality() {
        return mCacheVideoQuality;
    }

    public void setCacheVideoQuality(int cacheVideoQuality) {
        mCacheVideoQuality = cacheVideoQuality;
    }

    /**
     * Sets the resume point from the play log, then restarts at 0 when too close to the end. A
     * progress of -1 forces 0. Otherwise only a positive server lastpoint replaces the progress. A
     * non-numeric lastpoint counts as 0.
     */
    public void setPlayHistory() {
        if (getVideoInfo() != null && getVideoInfo().getPlaylog() != null) {
            int lastPoint = 0;
            try {
                if (getVideoInfo().getPlaylog().lastpoint != null) {
                    // A non-numeric lastpoint throws NumberFormatException, which the catch
                    // swallows, leaving lastPoint at 0 so the progress is not replaced.
                    lastPoint = Integer.valueOf(getVideoInfo().getPlaylog().lastpoint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The -1 reset only happens inside this play log branch. Without a play log a progress
            // of -1 goes on to the end check below.
            if (-1 == getProgress()) {
                setProgress(0);
            } else if (-1 != lastPoint && lastPoint > 0) {
                setProgress(lastPoint);
            }
        }

        // The end is the tail time when a tail exists. Example: a 1,200,000 ms video with its tail
        // at 1,100,000 and progress at 1,080,000 is 20,000 from the end. That is under 30,000, so
        // progress becomes 0. This check runs even without a play log.
        int endTime = hasTail() ? getTailTime() : getDuration();
        // 600,000 ms is the ten-minute cut. Example: a 300,000 ms video with progress 295,000 is
        // 5,000 from the end, under 10,000, so progress becomes 0. With a duration of 0 any
        // progress of 0 or more resets, because the difference is never above 0.
        if (getDuration() > 600 * 1000 && (endTime - getProgress() < 30 * 1000)) {   //10分钟以上的视频 距结尾不足30秒算看完了
            setProgress(0);
        } else if (getDuration() <= 600 * 1000 && (endTime - getProgress() < 10 * 1000)) {   //10分钟以下的视频 距结尾不足10秒算看完了
            setProgress(0);
        }
    }

    public int getShowIcon() {
        int showIcon = 0;
        if (mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null) {
            // 0 is the default when there is no response or no show.
            showIcon = mUPSVideoInfo.getShow().show_icon;
        }
        return showIcon;
    }

    public int getCid() {
        if (getVideoInfo() != null && getVideoInfo().getVideo() != null) {
            return getVideoInfo().getVideo().category_id;
        } else {
            return 0;
        }
    }

    public int getVideoType() {
        int videoType = 1;
        if (mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null) {
            // Defaults to 1 when the response has no show.
            videoType = mUPSVideoInfo.getShow().video_type;
        }
        return videoType;
    }

    public int getUpsInterfaceVersion() {
        return mUpsInterfaceVersion;
    }

    public void setUpsInterfaceVersion(int ver) {
        mUpsInterfaceVersion = ver;
    }

    public String getVidDecode() {
        // Returns null until constructBasicInfo has run on a response with a video.
        return mVidDecode;
    }

    public int getRequestQuality() {
        return mRequestQuality;
    }

    public void setRequestQuality(int requestQuality) {
        mRequestQuality = requestQuality;
    }

    /**
     * RTMP takes priority over self DRM, which takes priority over business DRM. When none apply,
     * the last stored value is returned, starting at 0.
     */
    public int getIsRtmpe() {
        if (isRTMP()) {
            isRtmpe = 1;
        } else if (isSelfDrm()) {
            isRtmpe = 2;
        } else if (isBusinessfDrm()) {
            isRtmpe = 3;
        }
        return isRtmpe;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        mSrc = src;
    }

    public void setIsCache(boolean cache) {
        mIsCache = cache;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public void setProgramId(String programId) {
        mProgramId = programId;
    }

    /**
     * The PlayVideoInfo bundle is used when present, so this object's own bundle is returned only
     * without one.
     */
    public Bundle getExtras() {
        if (mPlayVideoInfo != null) {
            return mPlayVideoInfo.getExtras();
        } else {
            return mExtras;
        }
    }


    /**
     * Checks the built list, where an H.264 HD3 stream dropped for its H.265 twin is still covered
     * by that twin.
     */
    public boolean containHD3PlayStream() {
        if (!ListUtils.isEmpty(getBitStreamList())) {
            for (BitStream bitStream : getBitStreamList()) {
                // Any language or codec counts.
                if (bitStream.getQualityType() == VideoQuality.VIDEO_QUALITY_HD3) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * True if any listed stream, of any language or codec, has exactly this quality value.
     */
    public boolean containPlayStream(int quality) {
        if (!ListUtils.isEmpty(getBitStreamList())) {
            for (BitStream bitStream : getBitStreamList()) {
                if (bitStream.getQualityType() == quality) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records DRM keys per stream under the quality value followed by the audio language, if any.
     * Example: quality 2 with no audio language is stored under "2". Nothing is recorded when
     * stream_ext is null.
     */
    private void setDrmArray(Stream stream, int format) {
        if (stream.stream_ext != null) {
            // The self DRM flag is set even when the key parts are empty. In that case no key is
            // stored, and getDrmKey returns null for the stream.
            if (SELF_DRM.equals(stream.drm_type)) {
                Logger.d("DrmManager","是自研drm视频");
                setSelfDrm(true);
                //取stream中"encryptR_server"的值，和客户端R1，和stream中"copyright_key"的值做成串，用逗号隔开。
                if (!TextUtils.isEmpty(stream.encryptR_server) && !TextUtils.isEmpty(stream.stream_ext.copyright_key)) {
                    String r1=DrmManager.getR1();
                    Logger.d("DrmManager","R1, encryptR_server and copyright_key received");
                    String key = r1 + "," + stream.encryptR_server + "," + stream.stream_ext.copyright_key;
                    int tempQuality = getQualityByFormat(format);
                    Logger.d("DrmManager","tempQuality:"+tempQuality);
                    String qualityString = String.valueOf(tempQuality);
                    if (!TextUtils.isEmpty(stream.audio_lang)) {
                        qualityString += stream.audio_lang;
                    }
                    // Streams are processed in server order. A later stream with the same quality
                    // and language, such as an H.264 twin of an H.265 stream, overwrites the
                    // earlier key.
                    mDrmKeyMap.put(qualityString, key);
                }
            } else if (BUSINESS_DRM.equals(stream.drm_type)) {
                Logger.d("DrmManager","是商业drm视频");
                setBusinessfDrm(true);
                //取stream中"chinaDrmExtInf"的值
                String key = stream.stream_ext.chinaDrmExtInf;
                int tempQuality = getQualityByFormat(format);
                Logger.d("DrmManager","tempQuality:"+tempQuality);
                String qualityString = String.valueOf(tempQuality);
                if (!TextUtils.isEmpty(stream.audio_lang)) {
                    qualityString += stream.audio_lang;
                }
                // Business DRM is stored even when the key is null, along with its skip count
                // under the same map key.
                mDrmKeyMap.put(qualityString, "drm_key_irdeto:" + key);
                // The skip count is stored alongside the key under the same map key, so
                // getDrmSkipCnt finds it with the same lookup.
                mDrmSkipCntMap.put(qualityString, stream.stream_ext.skipCnt);
            }
        }
    }

    /**
     * Looks up by current quality followed by audio language, the key form written in setDrmArray.
     * With no current stream, a direct URL falls back to its own key.
     */
    public String getDrmKey() {
        if (mCurrentBitStream != null) {
            String qualityString = getDrmMapKey(mCurrentBitStream);
            // Returns null when the current stream's key was never recorded, for example a stream
            // without DRM data.
            return mDrmKeyMap.get(qualityString);
        } else if (mDirectUrl != null) {
            return mDirectUrlDrmKey;
        }
        return null;
    }

    /**
     * -1 means no skip count was recorded for the current stream.
     */
    public int getDrmSkipCnt() {
        // Two map lookups with the same key. The first only checks for presence before the value
        // is unboxed.
        if (mCurrentBitStream != null && mDrmSkipCntMap.get(getDrmMapKey(mCurrentBitStream)) != null) {
            return mDrmSkipCntMap.get(getDrmMapKey(mCurrentBitStream));
        }

        return -1;
    }

    private String getDrmMapKey(BitStream bitStream) {
        // Builds the same quality-then-language form that setDrmArray writes, so a stream finds
        // its own key.
        String qualityString = String.valueOf(bitStream.getQualityType());
        if (!TextUtils.isEmpty(bitStream.getAudioLang())) {
            qualityString += bitStream.getAudioLang();
        }
        return qualityString;
    }




    public SdkVideoInfo() {
        // No vid or request data is set, and mRequestQuality stays -1, so a later stream choice
        // uses the automatic quality.
        mPlayVideoType = VIDEO_TYPE_UPS;
    }

    /**
     * A direct URL takes priority over a segment list. A segment list takes its start time from
     * getStartTime instead of getPoint.
     */
    public SdkVideoInfo(PlayVideoInfo playVideoInfo) {
        // playVideoInfo must be non-null. Every request field is read from it without checks.
        mPlayVideoInfo = playVideoInfo;
        mVid = playVideoInfo.vid;
        mRequestQuality = playVideoInfo.getRequestQuality();
        // The current quality starts as the requested one, until a stream is chosen.
        mCurrentQuality = playVideoInfo.getRequestQuality();
        mStartTime = playVideoInfo.getPoint();
        mProgress = playVideoInfo.getPoint();
        mDrmType = playVideoInfo.mDrmType;
        setVideoStage(playVideoInfo.getVideoStage());
        setPlaylistId(playVideoInfo.getPlaylistId());
        setShowId(playVideoInfo.getShowId());
        setSkipHeadTail(playVideoInfo.isSkipHeadTail());
        setPassword(playVideoInfo.getPassword());
        setNotRequest265(playVideoInfo.isNotRequest265());
        setRequestLanguageCode(playVideoInfo.getLanguageCode());

        // A direct request with neither a URL nor a segment list falls through to the server-fetch
        // type.
        if (playVideoInfo.isPlayDirectly() && playVideoInfo.getUrl() != null) {
            if (playVideoInfo.wrapUrlToM3U8) {
                mPlayVideoType = VIDEO_TYPE_DIRECT_BY_M3U8;
            } else {
                mPlayVideoType = VIDEO_TYPE_DIRECT;
            }
            mDirectUrl = playVideoInfo.getUrl();
        } else if (playVideoInfo.isPlayDirectly() && playVideoInfo.getStreamSegList() != null) {
            mPlayVideoType = VIDEO_TYPE_STREAM_SEG_LIST;
            mStreamSegList = playVideoInfo.getStreamSegList();
            mSegsTotalVideoMilliSeconds = playVideoInfo.getSegsTotalVideoMilliSeconds();
            // The segment-list start time replaces the point copied above, for both mStartTime and
            // mProgress.
            mStartTime = playVideoInfo.getStartTime();
            mProgress = playVideoInfo.getStartTime();
        } else
            mPlayVideoType = VIDEO_TYPE_UPS;
    }

    /**
     * Server fetch by vid. No PlayVideoInfo is kept, so getExtras returns this object's own
     * bundle.
     */
    public SdkVideoInfo(String vid, int requestQuality, int startTime) {
        mVid = vid;
        mRequestQuality = requestQuality;
        mStartTime = startTime;
        mProgress = startTime;
        mPlayVideoType = VIDEO_TYPE_UPS;
    }

    /**
     * Segment-list playback without a request: no vid, and the request quality stays -1.
     */
    public SdkVideoInfo(List<StreamSegItem> streamSegList, long totalVideoMilliSeconds, int startTime) {
        mStreamSegList = streamSegList;
        mSegsTotalVideoMilliSeconds = totalVideoMilliSeconds;
        mPlayVideoType = VIDEO_TYPE_STREAM_SEG_LIST;
        mStartTime = startTime;
        mProgress = startTime;
    }

    /**
     * willWrapUrl chooses between the M3U8-wrapped and the plain direct type. The DRM key for the
     * URL must be set separately with setDirectUrlDrmKey.
     */
    public SdkVideoInfo(String directUrl, boolean willWrapUrl) {
        mDirectUrl = directUrl;
        if (willWrapUrl) {
            mPlayVideoType = VIDEO_TYPE_DIRECT_BY_M3U8;
        } else {
            mPlayVideoType = VIDEO_TYPE_DIRECT;
        }
    }
}
