/*
 * Exposes the travel screen's server calls to the UI through LiveData. Each public method starts
 * an rxHttpRequest whose onRequest block awaits one TravelRepository call and then posts the
 * result into one of the fields declared at the top. Because the post comes after await, a request
 * that throws posts nothing. The calls share no state except these holders. refreshLine and
 * travelNearbyDataResp are each fed by more than one path, so observers tell results apart by what
 * the payload carries.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.lorderen.app.xzjk.model.data.LineModel
import com.lorderen.app.xzjk.model.data.Publicbike
import com.lorderen.app.xzjk.model.repository.TravelRepository
import com.lorderen.app.xzjk.model.request.AddHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.request.QueryHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.request.TravelNearbyReq
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.app.xzjk.model.response.NearRecommendAllResponse
import com.lorderen.app.xzjk.model.response.NearRecommendResponse
import com.lorderen.app.xzjk.model.response.OftenAddressResult
import com.lorderen.app.xzjk.model.response.TravelNearbyDataResp
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.JsonUtils2
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken

class TravelViewModel : BaseViewModel(){
    var getNearBusRecommend = MutableLiveData<List<NearRecommendResponse>>()
    var getNearBusRecommendAll = MutableLiveData<CustomPageResponse<NearRecommendAllResponse>>()
    var getHomeCompanyAddress = MutableLiveData<OftenAddressResult>()
    /**
     * Only ever receives true here, and only after the save call has returned.
     */
    var addHomeCompanyAddress = MutableLiveData<Boolean>()
    var refreshLine = MutableLiveData<LineModel>()
    var travelNearbyDataResp = MutableLiveData<TravelNearbyDataResp>()

    /**
     * 添加常用地址
     */
    fun addHomeCompanyAddress(req: AddHomeCompanyAddressReq) {
        rxHttpRequest {
            onRequest = {
                TravelRepository.setCollectHomeOrCompanyAddress(req).await()
                addHomeCompanyAddress.postValue(true)
            }
            loadingType = 1
        }
    }

    /**
     * 查询常用地址
     */
    fun getHomeCompanyAddress(req: QueryHomeCompanyAddressReq) {
        rxHttpRequest {
            onRequest = {
                val result = TravelRepository.getCollectHomeOrCompanyAddress(req).await()
                var obj = OftenAddressResult()
                obj.addressLabel = req.addressLabel
                obj.data = result
                getHomeCompanyAddress.postValue(obj)
            }
            loadingType = 1
        }
    }

    /**
     * 获取附近站点推荐
     */
    fun getNearBusRecommend(lat: Double,lon: Double) {
        rxHttpRequest {
            onRequest = {
                val result = TravelRepository.getNearBusRecommend(lat,lon).await()
                getNearBusRecommend.postValue(result)
            }
            loadingType = 0
        }
    }

    /**
     * 获取附近站点推荐
     */
    fun getNearBusRecommendAll() {
        rxHttpRequest {
            onRequest = {
                val result = TravelRepository.getNearBusRecommendAll().await()
                getNearBusRecommendAll.postValue(result)
            }
            loadingType = 0
        }
    }

    /**
     * Adds a line, then posts LineModel(lineCode, true) so the UI can mark that line as added
     * without reloading.
     */
    fun addLine(lineCode: String, lineDirectionType: Int) {
        rxHttpRequest {
            onRequest = {
                TravelRepository.addLine(lineCode, lineDirectionType).await()
                refreshLine.postValue(LineModel(lineCode, true))
            }
            loadingType = 1
        }
    }

    /**
     * Mirrors addLine. After the cancel call returns it posts LineModel(lineCode, false) into the
     * same refreshLine holder, so observers must read the flag.
     */
    fun cancelLine(lineCode: String, lineDirectionType: Int) {
        rxHttpRequest {
            onRequest = {
                TravelRepository.cancelLine(lineCode, lineDirectionType,1).await()
                refreshLine.postValue(LineModel(lineCode, false))
            }
            loadingType = 1
        }
    }

    /**
     * nearbyType chooses the data source. "NEARBY_BICYCLE" queries by mapLocation's adCode and
     * coordinates and ignores latLng. Any other type queries by latLng and ignores mapLocation.
     * Both results are posted tagged with their type.
     */
    fun getTravelNearData(nearbyType:String, latLng: LatLng, mapLocation : MapLocation){
        rxHttpRequest {
            onRequest = request@{
                if (nearbyType == "NEARBY_BICYCLE") {
                    // 公共自行车数据以JSON字符串返回
                    TravelRepository.getNearByIcon(mapLocation.adCode,mapLocation.latitude,mapLocation.longitude,"2","2").await().let {
                        try {
                            // The TypeToken keeps the List<Publicbike> element type, which a plain
                            // class literal cannot express for a generic list.
                            val publicbike = JsonUtils2.fromJson<List<Publicbike>>(
                                it,
                                object : TypeToken<List<Publicbike>>() {}.type
                            )
                            travelNearbyDataResp.postValue(
                                TravelNearbyDataResp(
                                    TravelHelper.toBikeMarkers(
                                        publicbike
                                    ),
                                    "NEARBY_BICYCLE"
                                )
                            )
                        } catch (e: Exception) {
                            // A parse or marker-conversion failure is only logged, so nothing is
                            // posted and observers keep their previous bicycle markers.
                            LogUtils.e(e.message)
                        }

                    }
                    // Ends the block for bicycles so the general nearby request below is not also
                    // sent.
                    return@request
                }

                TravelRepository.getTravelNearby(
                    TravelNearbyReq(
                        nearbyType,
                        latLng.latitude,
                        latLng.longitude)
                ).await().let {
                        // Passes nearbyType through unchanged, so each posted marker set is
                        // labelled with the type that was asked for.
                        travelNearbyDataResp.postValue(
                            TravelNearbyDataResp(
                                TravelHelper.toNearbyMarkers(
                                    it
                                ), nearbyType
                            )
                        )
                }

            }
            loadingType = 1
        }
    }
}
