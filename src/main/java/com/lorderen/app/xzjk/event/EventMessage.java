/*
 * Plain data classes used as event objects, posted through eventbus per the class doc, where
 * subscribers tell events apart by their class. Each class only carries its payload in public
 * mutable fields, mostly set once by a constructor, and holds no behaviour. Empty classes are pure
 * signals whose arrival is the whole message. Several carry int codes or strings whose allowed
 * values are agreed between poster and subscriber, not checked here, so changing a value on one
 * side means changing every matching subscriber.
 */
package com.lorderen.app.xzjk.event;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.amap.api.services.core.PoiItem;
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction;
import com.lorderen.lib.amap.bean.MapLocation;

/**
 * @description: eventbus Event 实体类
 */
public class EventMessage {

    /**
     * 1、登出
     */
    public static class Logout {
        /**
         * Stays false when the no-argument constructor is used; only the boolean constructor lets
         * the poster set it to true.
         */
        public boolean goLogin;

        public Logout() {
            this.goLogin = false;
        }

        public Logout(boolean goLogin) {
            this.goLogin = goLogin;
        }
    }

    /**
     * 2、登陆
     */
    public static class Login {
    }

    /**
     * 3、 网络链接状态
     */
    public static class NetworkStatus {
        /**
         * Assigns the field declared below it, which is legal because Java field initialisation
         * does not depend on declaration order.
         */
        public NetworkStatus(boolean b) {
            isConnected = b;
        }

        public boolean isConnected;
    }

    /**
     * No fields: subscribers react to the type alone, so one instance is as good as another.
     */
    public static class HomeUpdateService {
    }

    public static class startCheck {
    }

    /**
     * 6、 更新主页定位
     */
    public static class GetLocation {
        /**
         * The constructor stores whatever is passed, null included, so subscribers must cope with
         * a missing location.
         */
        public PoiItem location;

        public GetLocation(PoiItem location) {
            this.location = location;
        }
    }

    /**
     * 7、 切换地图展示模式
     */
    public static class ShowMode {
        /**
         * No constants are declared for this value, so its meaning lives only in the code that
         * posts and handles it.
         */
        public int mode;

        public ShowMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * 8、 切换车模式
     */
    public static class NaviOptions {
        /**
         * Expected to hold one of the constants below, from -1 to 2, but the constructor accepts
         * any int.
         */
        public int type;

        public NaviOptions(int type) {
            this.type = type;
        }

        public static final int VIEW_NORMAL = -1;
        public static final int LOCK_VIEW_2D = 0;
        public static final int LOCK_VIEW_3D = 1;
        public static final int OVERVIEW_VIEW_2D = 2;
    }

    /**
     * 9、 调整导航视野
     */
    public static class ZoomOverlay {
        /**
         * Stores the four paddings in the order left, right, top, bottom, which differs from
         * Android's left, top, right, bottom order, so argument order matters when calling it.
         */
        public ZoomOverlay(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }

        /**
         * Leaves all four paddings at 0, the Java default for int fields.
         */
        public ZoomOverlay() {
        }

        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
    }

    /**
     * 10、 添加导游工单
     */
    public static class AddTravel {
    }

    /**
     * 11、 展开收起工单
     */
    public static class FoldTravelMessage {
    }


    /**
     * 12、 解绑签约
     */
    public static class UnSignPayChannel {
    }

    /**
     * 13、 天气
     */
    public static class GetWeather {
        /**
         * The city name is passed through unchecked; it may be null or empty.
         */
        public String city;

        public GetWeather(String city) {
            this.city = city;
        }
    }


    /**
     * 14、 获取地图移动之后的中心位置
     */
    public static class UpdateSearchMapLocation {
        /**
         * Holds the map centre after the map has moved, passed as the constructor received it.
         */
        public MapLocation mapLocation;

        public UpdateSearchMapLocation(MapLocation mapLocation) {
            this.mapLocation = mapLocation;
        }
    }

    /**
     * 15、 城际共享工单更新
     */
    public static class UpdateCharteredBus {
    }

    /**
     * 16、 公务包车（个人用车）工单更新
     */
    public static class UpdateCharteredPersonalBus {
    }

    /**
     * 17、 包车租用工单更新
     */
    public static class UpdateRentalBus {
    }


    /**
     * 18、 共享单车服务偏好添加成功，其他界面需要刷新服务偏好数据
     */
    public static class AddPreferenceSuccess{
    }

    /**
     * 19、接口获取离线码
     */
    public static class GetOffLineCode{
    }

    /**
     * 20、首页二维码页面更新标题
     */
    public static class UpdateQrCodeTitle{
        /**
         * The new title text for the QR code page, stored without checking.
         */
        public String title;
        public UpdateQrCodeTitle(String title) {
            this.title = title;
        }
    }


    /**
     * APK下载UI更改
     */
    public static class ApkDownloadEvent{
        /**
         * Both values are raw ints; the constructor does not limit percent to 0..100 or check
         * status.
         */
        public int status;
        public int percent;

        public ApkDownloadEvent(int status,int percent) {
            this.status = status;
            this.percent = percent;
        }
    }

    /**
     * The boolean argument b is kept as persist alongside the upgrade response.
     */
    public static class showUpgradeDialog {
        public ClientUpgradeRes clientUpgradeRes;
        public boolean persist;
        public showUpgradeDialog(ClientUpgradeRes clientUpgradeRes, boolean b) {
            this.clientUpgradeRes = clientUpgradeRes;
            this.persist = b;
        }
    }

    /**
     * Pairs a file path with the same persist flag that showUpgradeDialog carries.
     */
    public static class alreadyDownloaded {
        public String  filePath;
        public boolean persist;

        public alreadyDownloaded(String  filePath, boolean b) {
            this.filePath = filePath;
            this.persist = b;
        }
    }

    /**
     * Wraps the upgrade response for the case reported as having no new version.
     */
    public static class dealHasNoNewVersion {
        public ClientUpgradeRes clientUpgradeRes;

        public dealHasNoNewVersion(ClientUpgradeRes clientUpgradeRes) {
            this.clientUpgradeRes = clientUpgradeRes;
        }
    }
    /**
     * Same shape as dealHasNoNewVersion; only the class distinguishes the two cases for
     * subscribers.
     */
    public static class dealDataInValid {
        public ClientUpgradeRes clientUpgradeRes;

        public dealDataInValid(ClientUpgradeRes clientUpgradeRes) {
            this.clientUpgradeRes = clientUpgradeRes;
        }
    }

    /**
     * 22、js获取最终位置
     */
    public static class JsGetMapLocation{
        /**
         * Location reported back for the page script's request, stored as received.
         */
        public MapLocation location;
        public JsGetMapLocation(MapLocation location) {
            this.location = location;
        }
    }

    /**
     * 23、签名页 跳转首页通知骑行页面刷新
     */
    public static class RideCode{
        /**
         * No constructor, so identityName is null until the poster assigns it after creating the
         * event.
         */
        public String identityName ;
    }

    /**
     * 24、扫描二维码
     */
    public static class ScanQrCode{
        /**
         * Allowed values for scanType; the constructor accepts any int, and a subscriber must
         * branch on these to know how to treat qrCodeContent.
         */
        public static final int SCAN_TYPE_TEST =1;//测试
        public static final int SCAN_TYPE_MINIPROGRAM =2;//生产小程序
        public static final int SCAN_TYPE_DEBUG_MINIPROGRAM =3;//开发小程序
        public static final int SCAN_TYPE_WRITE_OFF_ORDER=4;

        public int scanType;
        public String qrCodeContent;
        public ScanQrCode(int scanType,String qrCodeContent) {
            this.scanType = scanType;
            this.qrCodeContent = qrCodeContent;
        }
    }

    /**
     * 25、在消息列表点击进入详情 购票扫码人脸检验
     */
    public static class BicycleOrderDetail{
        /**
         * Coordinates are kept as strings and are never parsed here, so their format is whatever
         * the poster supplies.
         */
        public String adcode;
        public String rentLong;
        public String rentLat;
        public String qrCode;
        public BicycleOrderDetail(String adcode, String rentLong, String rentLat,String qrCode) {
            this.adcode = adcode;
            this.rentLong = rentLong;
            this.rentLat = rentLat;
            this.qrCode = qrCode;
        }
    }
    /**
     * 26、在点击立即骑行 购票扫码人脸检验
     */
    public static class BicycleOrderList{
        /**
         * Same fields as BicycleOrderDetail except qrCode, marking the entry without a scanned
         * code.
         */
        public String adcode;
        public String rentLong;
        public String rentLat;
        public BicycleOrderList( String adcode, String rentLong, String rentLat) {
            this.adcode = adcode;
            this.rentLong = rentLong;
            this.rentLat = rentLat;
        }
    }
    /**
     * 27、 定义tinyH5WebActivity的navigation条的颜色
     */
    public static class TinyNavigationBarColor{
        /**
         * title stays null until set; the class has no constructor, so fields are assigned after
         * creation.
         */
        public String title;
        //默认为白色
        public String color ="#ffffff";

    }


    /**
     * With the one-argument constructor subTab stays null, so subscribers must null-check it
     * before reading subTab.index.
     */
    public static class SwitchMainTab { // 切换主页tab
        public int index;
        public SubTab subTab;

        public SwitchMainTab(int index) {
            this.index = index;
        }

        public SwitchMainTab(int index, SubTab subTab) {
            this.index = index;
            this.subTab = subTab;
        }

        /**
         * Selects a tab inside the chosen main tab, by index.
         */
        public static class SubTab {
            public int index;

            public SubTab(int index) {
                this.index = index;
            }
        }
    }

    /**
     * Holds no data itself and is only a namespace grouping the nested notification events below.
     */
    public static class NotificationPage { // 通知页面 Event
        public static class NfcTransactionNotification { // NFC交易通知
            public NfcTransaction nfcTransaction;
            public NfcTransactionNotification(NfcTransaction nfcTransaction) {
                this.nfcTransaction = nfcTransaction;
            }
        }
        public static class NfcCardInfosNotification {
            /**
             * Balance carried as an int, stored as given without any range check.
             */
            public int balance;
            public NfcCardInfosNotification(int balance) {
                this.balance = balance;
            }
        }
        public static class RidingNotification { // 骑行码改变通知
            public String  codeType;
            public RidingNotification( String codeType) {
                this.codeType = codeType;
            }
        }
        public static class HomeFragmentNotification { // 主页 scrollview 分部位置通知
            public String  partName;
            public HomeFragmentNotification( String partName) {
                this.partName = partName;
            }
        }
        /**
         * Also takes img, carId and typeName, like the two classes below.
         */
        public static class SelectCarFromPersonalCharter { // 从 服务偏好 选择车辆
            public String img;
            public String carId;
            public String typeName;
            public String busSeatNum;
            public SelectCarFromPersonalCharter(String img, String carId, String typeName, String busSeatNum) {
                this.img = img;
                this.carId = carId;
                this.typeName = typeName;
                this.busSeatNum = busSeatNum;
            }
        }
        /**
         * Unlike its siblings the seat field here is businessSeatNum, not busSeatNum, so code that
         * reads the seat count can't be shared across the three types.
         */
        public static class SelectCarFromBusRentalCharter { // 从公务租用服务偏好
            public String img;
            public String carId;
            public String typeName;
            public String businessSeatNum;
            public SelectCarFromBusRentalCharter(String img, String carId, String typeName, String businessSeatNum) {
                this.img = img;
                this.carId = carId;
                this.typeName = typeName;
                this.businessSeatNum = businessSeatNum;
            }
        }
        /**
         * Field-for-field identical to SelectCarFromPersonalCharter; only the class tells the
         * subscriber where the selection came from.
         */
        public static class SelectCarFromUnitCharter { // 从 包车 服务选择车
            public String img;
            public String carId;
            public String typeName;
            public String busSeatNum;
            public SelectCarFromUnitCharter(String img, String carId, String typeName, String busSeatNum) {
                this.img = img;
                this.carId = carId;
                this.typeName = typeName;
                this.busSeatNum = busSeatNum;
            }
        }
    }

}
