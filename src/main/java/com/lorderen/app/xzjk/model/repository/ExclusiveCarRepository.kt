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
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

/**
 * 专属车
 */
object ExclusiveCarRepository {

    /**
     * 查询网格征集校车
     */
    fun getCampusBusRequirementList(pageNo: Int) =
        RxHttp.get("xuzhou-biz-server/api/school-custom-bus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAwaitResponse<CustomPageResponse<CampusBusRequirementResponse>>()

    /**
     * 查询专属校车中留存孩子信息
     */
    fun getCampusChildList(pageNo: Int) =
        RxHttp.get("xuzhou-biz-server/api/school-custom-bus/student")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAwaitResponse<CustomPageResponse<CampusChildListResponse>>()

    /**
     * 定制校车-需求记录，删除孩子的留存信息
     */
    fun deleteCampusBusChild(id: String) =
        RxHttp.postJson("xuzhou-biz-server/api/school-custom-bus/studentRemove")
            .add("id", id)
            .toAwaitResponse<String>()

    /**
     * 定制校车-校验学校是否有效
     */
    fun verifyValidSchool(schoolName: String) =
        RxHttp.get("xuzhou-biz-server/api/school-custom-bus/verifyValidSchool")
            .add("schoolName", schoolName)
            .toAwaitResponse<VerifyVAalidSchoolResponse>()

    /**
     * 查询企业大巴征集
     */
    fun getCharteredBusRequirementList(pageNo: Int) =
        RxHttp.get("xuzhou-biz-server/api/companyBus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAwaitResponse<CustomPageResponse<CharterBusRequirementResponse>>()

    /**
     * 分散人群征集
     */
    fun getBusPersonRequirementList(pageNo: Int) =
        RxHttp.get("xuzhou-biz-server/api/scatteredBus/list")
            .add("pageNum", pageNo)
            .add("pageSize", 10)
            .toAwaitResponse<CustomPageResponse<BusPersonRequirementResponse>>()


    /**
     * 公务包车
     */
    fun getBusRental(req: BusRentalReq) =
        RxHttp.postBody("xuzhou-biz-server/api/lease/list")
            .setBody(req)
            .toAwaitResponse<CustomPageResponse<BusRentalResponse>>()


    /**
     * 公务包车-提交
     */
    fun leaseSubmit(req: AddRentalReq) =
        RxHttp.postBody("xuzhou-biz-server/api/lease/submit")
            .setBody(req)
            .toAwaitResponse<String>()

    /**
     * 发布企业大巴征集信息
     */
    fun addCompBus(req: AddCompBusReq) =
        RxHttp.postBody("xuzhou-biz-server/api/companyBus/addCompBus")
            .setBody(req)
            .toAwaitResponse<String>()

    /**
     * 分散人群征集-提交
     */
    fun addScatteredBus(req: AddScatteredBusReq) =
        RxHttp.postBody("xuzhou-biz-server/api/scatteredBus/add")
            .setBody(req)
            .toAwaitResponse<String>()

    // 查询专属车服务
    fun getExclusive() = RxHttp.postJson("xuzhou-base-server/ecology/query-list-ecology-resource")
        .add("pageCode", "home")
        .add("ecologyCode", "exclusive_vehicle")
        .toAwaitResponse<MutableList<ExclusiveResponse>>()
}
