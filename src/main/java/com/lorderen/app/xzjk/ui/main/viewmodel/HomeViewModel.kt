/*
 * Holds the home screen's state: each public method starts one request through rxHttpRequest, and
 * the results reach the screen through the MutableLiveData fields that it observes. Most methods
 * pass a lambda that sets onRequest to a loader call and sometimes sets loadingType.
 * getHomeService, sendTaskCollect and queryListContentTemplateResource instead pass a prebuilt
 * block object. Several loaders receive this view model itself as an argument, while others take
 * only request values. Each method stands alone, so the shown code does not require any call
 * order.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.amap.api.services.weather.LocalWeatherLive
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.app.xzjk.model.request.GetTemplateResourceReq
import com.lorderen.app.xzjk.model.response.CommonFavorResultResp
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.model.response.NearbyStationResp
import com.lorderen.app.xzjk.model.response.QueryListContentTemplateResp
import com.lorderen.app.xzjk.model.response.TravelNotifyResp
import com.lorderen.app.xzjk.model.response.TravelPlanDataItem
import com.lorderen.app.xzjk.model.response.WeatherResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * Observers attach to a specific LiveData instance, so callers should replace values and not the
 * objects held by these var fields; a screen observing the old instance would not see updates on a
 * new one.
 */
class HomeViewModel : BaseViewModel(){

    /**
     * 轮播图
     */
    var bannerData = MutableLiveData<List<BoothResourceRspDataBoothResources>>()

    /**
     * 顶部图
     */
    var bannerTopData = MutableLiveData<BoothResourceRspDataBoothResources>()

    /**
     * 弹窗图
     */
    var popUpData = MutableLiveData<BoothResourceRspDataBoothResources>()

    /**
     * 公告列表
     */
    var noticeList = MutableLiveData<List<BoothResourceRspDataBoothResources>>()

    /**
     * 附近站点
     */
    var nearbyStationList = MutableLiveData<List<NearbyStationResp>>()


    /**
     * 生活动态
     */
    var travelNoteList = MutableLiveData<List<InformationContentRspData>>()


    /**
     * 行前准备
     */
    var travelInfoData = MutableLiveData<List<TravelPlanDataItem>>()

    /**
     * 便民服务
     */
    var functionData = MutableLiveData<List<SceneBean>>()


    /**
     * 根据城市名称获取天气信息
     */
    var weatherLiveData = MutableLiveData<LocalWeatherLive>()


    /**
     *查询所有未读消息数量
     */
    var allUnreadMessageData = MutableLiveData<String>()

    /**
     * 生活资讯点赞
     */
    var likeInfoData = MutableLiveData<CommonFavorResultResp>()

    /**
     * 生活资讯收藏
     */
    var addLifeInfoFavorData = MutableLiveData<CommonFavorResultResp>()

    /**
     * 生活资讯取消收藏
     */
    var cancelLifeInfoFavorData = MutableLiveData<CommonFavorResultResp>()

    /**
     * 生态词条
     */
    var ecologyRspDataList = MutableLiveData<List<EcologyRspData>>()

    /**
     * 出行通知
     */
    var travelNotifyList = MutableLiveData<List<TravelNotifyResp>>()


    /**
     * Unlike the fields above, these two have no doc comment, so what they are for follows only
     * from the code that posts to them.
     */
    var templateResp =MutableLiveData<QueryListContentTemplateResp>()
    var templateResResp = MutableLiveData<List<ContentTemplateRspDataResources>>()

    /**
     * This field is declared val, unlike the var fields around it, so its LiveData instance cannot
     * be swapped out after construction.
     */
    val selectedList = MutableLiveData<List<TypeListBean>>()

    /**
     * 客户获取服务标签
     */
    fun getPreferenceSelected(){
        // Only onRequest and loadingType are configured here; rxHttpRequest runs the request and
        // handles everything after that.
        rxHttpRequest {
            onRequest = {
                loadPreferenceSelected()
            }
            // loadingType is set to 0 here, as in most methods below. getUserInfo,
            // getNearbyStationList, getWeather, likeInfo, cancelFavor and queryListContentTemplate
            // leave it at the default.
            loadingType = 0
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(){
        rxHttpRequest {
            onRequest = {
                loadUserInfo()
            }
        }
    }

    /**
     * 查询正式站点列表（距离最近的）
     */
    fun getNearbyStationList(longitude: Double, latitude: Double){
        rxHttpRequest {
            // The coordinates go to the loader unchanged; there is no range check on longitude or
            // latitude here.
            onRequest = {
                loadNearbyStationList(longitude, latitude, this@HomeViewModel)
            }
        }
    }

    /**
     * 获取轮播图,弹窗资源
     */
    fun getBanner(){
        rxHttpRequest {
            onRequest = {
                loadBanner(this@HomeViewModel)
            }
            loadingType = 0
        }
    }

    /**
     * 查询公告
     */
    fun getNotice(){
        rxHttpRequest {
            onRequest = {
                loadNotice(this@HomeViewModel)
            }
            loadingType = 0
        }
    }


    /**
     * 查询所有未读消息数量
     */
    fun queryAllUnreadMessage(){
        rxHttpRequest {
            onRequest = {
             loadAllUnreadMessage()
            }
            loadingType = 0
        }
    }


    /**
     * 生活动态
     */
    fun getTravelNotes(){
        rxHttpRequest {
            onRequest = {
                loadTravelNotes()
            }
            loadingType = 0
        }
    }

    /**
     * 客户出行计划查询
     */
    fun getTravelInfoList(){
        rxHttpRequest {
            onRequest = {
                loadTravelInfoList()
            }
            loadingType = 0
        }
    }

    /**
     * 获取便民服务
     */
    fun getHomeService(isAll:Boolean){
        // The block object receives isAll and this view model. No loadingType is set at this call
        // site.
        rxHttpRequest(GetHomeServiceRequestBlock(isAll, this))
    }

    /**
     * 获取天气信息
     *
     */
    fun getWeather(cityName:String){
        rxHttpRequest {
            onRequest = {
                loadWeather(cityName)
            }
        }
    }

    /**
     * 生活资讯点赞
     */
    fun likeInfo (position:Int,infoId:String?,isPraise: Boolean){
        // The signature takes position first, but the loader call passes infoId, isPraise,
        // position, so check argument order when editing either side.
        rxHttpRequest {
            onRequest = {
                loadLikeInfo(infoId,isPraise, position)
            }
        }
    }

    /**
     * 生活资讯收藏
     */
    fun addLifeInfoFavor(position: Int,infoId: String?){
        // This is the only body written out in full here: it awaits the repository call, stamps
        // the caller's list position onto the response, and then posts it.
        rxHttpRequest {
            onRequest = {
                val  response = HomeRepository.addLifeInfoFavor(infoId).await()
                response.position = position
                addLifeInfoFavorData.postValue(response)
            }
            loadingType = 0
        }
    }

    /**
     * 生活资讯取消收藏
     */
    fun cancelFavor(position: Int,cancelFavorReq: CancelFavorReq? ){
        rxHttpRequest {
            // cancelFavorReq is nullable and is passed on as is, along with position and this view
            // model.
            onRequest = {
                cancelFavorRequest(cancelFavorReq, position, this@HomeViewModel)
            }
        }
    }


    /**
     *  生态词条
     */
    fun queryListEcology(){
        rxHttpRequest {
            onRequest = {
                requestQueryListEcology()
            }
            loadingType = 0
        }
    }

    /**
     * 查询出行通知
     */
    fun travelNotify() {
        rxHttpRequest {
            onRequest = {
                requestTravelNotify()
            }
            loadingType = 0
        }

    }

    fun sendTaskCollect(taskType: String) {
        // Only taskType goes into this block; this view model is not passed.
        rxHttpRequest(HomeViewModelSendTaskCollect(taskType))
    }

    fun queryListContentTemplate(pageCode: String) {
        rxHttpRequest {
            onRequest = {
                loadListContentTemplate(pageCode)
            }
        }
    }

    fun queryListContentTemplateResource(getTemplateResourceReq: GetTemplateResourceReq) {
        // Unlike queryListContentTemplate, which calls its loader inside a lambda, this method
        // passes the request and this view model to a block object.
        rxHttpRequest(HomeViewModelQueryListContentTemplateResource(getTemplateResourceReq, this))
    }

    /**
     * The type is nullable, so null can be posted here. This field is separate from
     * weatherLiveData, which carries the AMap LocalWeatherLive object.
     */
    val weatherResponse = MutableLiveData<WeatherResponse?>()
    /**
     * Passes this view model to loadHomeBoothResource and sets loadingType to 0, the same shape as
     * getBanner.
     */
    fun getHomeBoothResource() {
        rxHttpRequest {
            onRequest = {
                loadHomeBoothResource(this@HomeViewModel)
            }
            loadingType = 0
        }
    }


}
