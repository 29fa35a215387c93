package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.AddCompBusReq
import com.lorderen.app.xzjk.model.request.AddRentalReq
import com.lorderen.app.xzjk.model.request.AddScatteredBusReq
import com.lorderen.app.xzjk.model.request.BusRentalReq
import com.lorderen.app.xzjk.model.response.BusPersonRequirementResponse
import com.lorderen.app.xzjk.model.response.BusRentalResponse
import com.lorderen.app.xzjk.model.response.CampusBusRequirementResponse
import com.lorderen.app.xzjk.model.response.CampusChildListResponse
import com.lorderen.app.xzjk.model.response.CharterBusRequirementResponse
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.app.xzjk.model.response.ExclusiveResponse
import com.lorderen.app.xzjk.model.response.VerifyVAalidSchoolResponse
import com.lorderen.trackbase.http.ApiRequest
import com.lorderen.trackbase.request.toAction

/**
 * 专属车
 */
object ExclusiveCarRepository {

    /**
     * 查询网格征集校车
     */
    fun getCampusBusRequirementList(pageNo: Int) =
        ApiRequest.get("xuzhou-biz-server/api/school-custom-bus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAction<CustomPageResponse<CampusBusRequirementResponse>>(wrapParser())

    /**
     * 查询专属校车中留存孩子信息
     */
    fun getCampusChildList(pageNo: Int) =
        ApiRequest.get("xuzhou-biz-server/api/school-custom-bus/student")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAction<CustomPageResponse<CampusChildListResponse>>(wrapParser())

    /**
     * 定制校车-需求记录，删除孩子的留存信息
     */
    fun deleteCampusBusChild(id: String) =
        ApiRequest.postJson("xuzhou-biz-server/api/school-custom-bus/studentRemove")
            .add("id", id)
            .toAction<String>(wrapParser())

    /**
     * 定制校车-校验学校是否有效
     */
    fun verifyValidSchool(schoolName: String) =
        ApiRequest.get("xuzhou-biz-server/api/school-custom-bus/verifyValidSchool")
            .add("schoolName", schoolName)
            .toAction<VerifyVAalidSchoolResponse>(wrapParser())

    /**
     * 查询企业大巴征集
     */
    fun getCharteredBusRequirementList(pageNo: Int) =
        ApiRequest.get("xuzhou-biz-server/api/companyBus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAction<CustomPageResponse<CharterBusRequirementResponse>>(wrapParser())

    /**
     * 分散人群征集
     */
    fun getBusPersonRequirementList(pageNo: Int) =
        ApiRequest.get("xuzhou-biz-server/api/scatteredBus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAction<CustomPageResponse<BusPersonRequirementResponse>>(wrapParser())


    /**
     * 公务包车
     */
    fun getBusRental(req: BusRentalReq) =
        ApiRequest.postBody("xuzhou-biz-server/api/lease/list")
            .setBody(req)
            .toAction<CustomPageResponse<BusRentalResponse>>(wrapParser())


    /**
     * 公务包车-提交
     */
    fun leaseSubmit(req: AddRentalReq) =
        ApiRequest.postBody("xuzhou-biz-server/api/lease/submit")
            .setBody(req)
            .toAction<String>(wrapParser())

    /**
     * 发布企业大巴征集信息
     */
    fun addCompBus(req: AddCompBusReq) =
        ApiRequest.postBody("xuzhou-biz-server/api/companyBus/addCompBus")
            .setBody(req)
            .toAction<String>(wrapParser())

    /**
     * 分散人群征集-提交
     */
    fun addScatteredBus(req: AddScatteredBusReq) =
        ApiRequest.postBody("xuzhou-biz-server/api/scatteredBus/add")
            .setBody(req)
            .toAction<String>(wrapParser())

    // 查询专属车服务
    fun getExclusive() = ApiRequest.postJson("xuzhou-base-server/ecology/query-list-ecology-resource")
        .add("pageCode", "home")
        .add("ecologyCode", "exclusive_vehicle")
        .toAction<MutableList<ExclusiveResponse>>(wrapParser())
}
