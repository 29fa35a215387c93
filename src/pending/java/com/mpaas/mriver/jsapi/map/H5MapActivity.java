/*
 * Shows one location on a native map, built from the coordinates, name and address in the
 * launching intent, and lets the user hand navigation off to an external map app. onCreate builds
 * the map view, moves the camera to the point and adds a marker whose custom info window has a
 * badge that opens showMapChooser. The chooser reads the latitude, longitude and address fields
 * that onCreate stored, then launches an app by URI or falls back. The lifecycle overrides forward
 * onPause, onResume, onSaveInstanceState and onDestroy to the map view. Each is guarded by a null
 * check, because mapView stays null when the intent is missing or view creation throws.
 */
package com.mpaas.mriver.jsapi.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapView;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.antui.dialog.AUActionSheet;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.mpaas.mriver.jsapi.R;
import com.mpaas.mriver.jsapi.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 使用原生地图展示页面
 *
 */
public class H5MapActivity extends BaseActivity {

	public static final String TAG = "H5MapActivity";
	private BaseMapView mapView;

	private double latitude, longitude;
	private String address;
	/**
	 * Compared with the intent's "hidden" extra to decide whether the info window starts hidden;
	 * onCreate replaces it with the configured value, defaulting to "1".
	 */
	private String hiddenDefault = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mriver_activity_map);
		ViewGroup parent = findViewById(R.id.container);

		// Read before the intent check, so the config value is loaded even when onCreate returns
		// early.
		hiddenDefault = RVProxy.get(RVConfigService.class).getConfigWithProcessCache("mriver_openlocation_hidden_default", "1");

		Intent intent = getIntent();
		// Returning here leaves mapView null and the container empty; the lifecycle methods rely
		// on their null checks.
		if (intent == null) {
			RVLogger.d(TAG, "intent == null");
			return;
		}

		try {
			// LocationUtil.supportAndroidMap picks between the texture-backed view and the plain
			// map view; both are used through the BaseMapView type.
			if (LocationUtil.supportAndroidMap()) {
				mapView = new RVTextureMapView(this);
			} else {
				mapView = new RVMapView(this);
			}
			// The map view must get onCreate with the saved state before getMap or any other use.
			mapView.onCreate(savedInstanceState);
			parent.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// Missing extras default to 0,0 and zoom 17; the zoom is truncated to int, so a scale
			// of 16.8 becomes 16.
			longitude = intent.getDoubleExtra("longitude", 0);
			latitude = intent.getDoubleExtra("latitude", 0);
			int scale = (int) intent.getDoubleExtra("scale", 17);

			String name = intent.getStringExtra("name");
			address = intent.getStringExtra("address");

			String hidden = intent.getStringExtra("hidden");

			RVAMap aMap = mapView.getMap();
			// RVLatLng takes the map first, then latitude before longitude.
			RVLatLng latLng = new RVLatLng(aMap, latitude, longitude);
			aMap.animateCamera(RVCameraUpdateFactory.newLatLngZoom(latLng, scale));

			// 自定义 infoWindow 点击导航
			aMap.setInfoWindowAdapter(new RVAMap.InfoWindowAdapter() {

				// Inflates a fresh view on each call and fills its title and snippet from the
				// marker. Tapping the badge opens the map-app chooser.
				@Override
				public View getInfoWindow(RVMarker marker) {
					View infoWindow = LayoutInflater.from(H5MapActivity.this).inflate(R.layout.mriver_view_info_window, null);

					TextView title = infoWindow.findViewById(R.id.title);
					title.setText(marker.getTitle());

					TextView snippet = infoWindow.findViewById(R.id.snippet);
					snippet.setText(marker.getSnippet());

					infoWindow.findViewById(R.id.badge).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMapChooser();

						}
					});

					return infoWindow;
				}

				@Override
				public View getInfoContents(RVMarker marker) {
					return null;
				}
			});

			RVMarkerOptions markerOption = new RVMarkerOptions(aMap)
					.position(latLng)
					.title(name)
					.icon(RVBitmapDescriptorFactory.fromResource(aMap, R.drawable.mriver_map_marker))
					.snippet(address);
			RVMarker marker = aMap.addMarker(markerOption);
			// If the "hidden" extra equals hiddenDefault (for example both "1"), the info window
			// stays closed until the marker is tapped; any other value opens it at once.
			if (hidden.equals(hiddenDefault)) {
				marker.hideInfoWindow();
			} else {
				marker.showInfoWindow();
			}
		} catch (Throwable t) {
			// Any failure during map setup is only logged; the activity stays open with whatever
			// was added so far.
			RVLogger.e(TAG, "open H5MapActivity fail", t);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}

	}

	/**
	 * The argument is looked up as a package name; only NameNotFoundException is caught, and it
	 * yields false.
	 */
	private boolean isAppInstalled(String url) {
		try {
			getPackageManager().getPackageInfo(url, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	private void openBaiduMap(String address, double lat, double lng) {
		// %f prints six decimals and Locale.US keeps the decimal point, so latitude 30.5 appears
		// as 30.500000. The destination name is URI-encoded, and src is this app's package name.
		final String url = "baidumap://map/direction?destination=name:%s|latlng:%f,%f&coord_type=gcj02&src=%s";

		String uri = String.format(Locale.US, url, Uri.encode(address), lat, lng, getPackageName());

		Intent i = new Intent();
		i.setData(Uri.parse(uri));

		startActivity(i);
	}

	/**
	 * List order sets the click positions: the first item is position 0 and the second is position
	 * 1.
	 */
	private void showMapChooser() {

		final List<MessagePopItem> msgList = new ArrayList<>();

		// 高德地图
		MessagePopItem msgItemAMap = new MessagePopItem();
		msgItemAMap.title = getString(R.string.mriver_amap);
		msgList.add(msgItemAMap);

		// 百度地图
		MessagePopItem msgItemBaidu = new MessagePopItem();
		msgItemBaidu.title = getString(R.string.mr_baidu_map);
		msgList.add(msgItemBaidu);

		AUActionSheet auActionSheet = new AUActionSheet(this, msgList, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				if (position == 0) {

					if (isAppInstalled("com.autonavi.minimap")) {
						// Passes longitude before latitude to match openAmap's (name, lon, lat)
						// parameters, the reverse of openBaiduMap's order.
						openAmap(address, longitude, latitude);
					} else {
						// Without the app installed, a web page is opened through openUri instead.
						openUri("http://wap.amap.com");
					}

				} else if (position == 1) {

					if (isAppInstalled("com.baidu.BaiduMap")) {
						openBaiduMap(address, latitude, longitude);
					} else {
						// The Baidu choice has no web fallback; it only shows a toast.
						Toast.makeText(H5MapActivity.this, R.string.mr_baidu_map_not_installed, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		auActionSheet.show();
	}

	/**
	 * Sets only the data URI and no action, leaving the system to resolve a handler for it.
	 */
	private void openUri(String uri) {
		Intent i = new Intent();
		i.setData(Uri.parse(uri));
		startActivity(i);
	}

	private void openAmap(String name, double lon, double lat) {

		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		// Setting the package limits the intent to that installed app; the caller checks it is
		// installed first.
		i.setPackage("com.autonavi.minimap");

		// The URI takes dlat before dlon even though the method receives lon first.
		String uri = String.format(Locale.US, "amapuri://route/plan/?dname=%s&did=&dlat=%f&dlon=%f&dname=B&dev=0&t=0", Uri.encode(name), lat, lon);
		i.setData(Uri.parse(uri));
		i.addCategory(Intent.CATEGORY_DEFAULT);

		startActivity(i);
	}
}
