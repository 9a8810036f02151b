/*
 * Shows nearby shops on a map with the user's live position and heading, a panel for the selected
 * shop, and hand-off to external navigation apps. lazyLoad builds the sensor manager and location
 * client, onResume registers the orientation sensor and starts locating once permission is
 * granted, and the first fix centres the map and asks the presenter for shops. The presenter
 * answers through showShops, which replots one marker per shop, each carrying its shop in a Bundle
 * so marker clicks can restore it. Panning or zooming after the map has loaded reloads shops
 * around the new centre, and selectedShop feeds the panel, navigation dialog and detail click.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.CoordinateConverter;
import com.selrovex.xiche.app.utils.DecimalUtils;
import com.selrovex.xiche.app.utils.BDMapUtil;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PermissionHelper;
import com.selrovex.xiche.mvp.contract.ShopListContract;
import com.selrovex.xiche.mvp.model.entity.ClusterItemShop;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.impl.NearbyShopModel;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.presenter.ShopListPresenter;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.dialog.SelectMapDialogFragment;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the orientation sensor listener and as the presenter's view; the bound fields
 * below are filled by ShopMapFragment_ViewBinding from the inflated layout.
 */
public class ShopMapFragment extends BaseFragment implements SensorEventListener, ShopListContract.View2 {


    @BindView(R.id.ivShopImg)
    ImageView ivShopImg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tvPingFen)
    TextView tvPingFen;
    @BindView(R.id.tvTrade)
    TextView tvTrade;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.llDaoHang)
    LinearLayout llDaoHang;
    @BindView(R.id.mMapView)
    MapView mMapView;

    /**
     * Captured when a gesture starts and compared in onMapStatusChangeFinish to decide whether the
     * map moved enough to reload shops.
     */
    private float lastZoom;
    /**
     * Set only by the first location fix; used as the origin for shop distances and as the point
     * the first shop load zooms to.
     */
    private LatLng currentLocation;
    /**
     * Single centre pin, created on the first updateMarker call and only moved afterwards.
     */
    private Marker marker;


    /**
     * Latest shop list from the presenter, replaced by showShops and emptied by clearOverlays.
     */
    private List<ShopListJson.ResultBean> shops = new ArrayList<>();
    private List<Overlay> overlays = new ArrayList<>();
    private BaiduMap baiduMap;
    private SensorManager sensorManager;

    private MyLocationData locationData;

    private float accuracy;
    private MyLocationConfiguration.LocationMode mLocationMode;
    LocationClient locationClient;

    private LatLng mapTarget;
    private LatLng lastTarget;

    private MapStatus mapStatus;
    /**
     * Collects the position of every plotted shop, appended to on each showShops call.
     */
    private ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Shop markers added by showShops; clearOverlays removes them from the map and empties this
     * list.
     */
    private ArrayList<Overlay> markerOverlays = new ArrayList<>();

    /**
     * Previous orientation reading; onSensorChanged pushes a new heading only when the reading
     * differs from this by more than 1 degree.
     */
    private Double lastDirection = 0.0;
    /**
     * Last heading pushed to the map, reused by location fixes so the arrow keeps its direction
     * between sensor updates.
     */
    private int direction = 0;
    public LocationReceiver locationReceiver = new LocationReceiver();

    /**
     * Written by each location fix and read by onSensorChanged, which rebuilds the location data
     * with the new heading but the last known position.
     */
    private double latitude = 0.0; //当前纬度
    private double longitude = 0.0;//当前经度
    private SelectMapDialogFragment mapDialog;

    /**
     * Set by the first non-empty shop load or by a marker click; read by the navigation dialog
     * callback and the shop-info tap, both of which do nothing while it is null.
     */
    private volatile ShopListJson.ResultBean selectedShop;
    private boolean navigateClicked = false;
    /**
     * Set by the map-loaded callback; until then map status changes never trigger a shop reload.
     */
    private boolean mapLoaded = false;

    /**
     * Only the first location fix loads shops and animates the camera; later fixes just move the
     * location indicator.
     */
    boolean firstLocation = true;
    /**
     * Only the first non-empty shop list auto-selects its first shop.
     */
    private boolean firstLoad = true;


    public static ShopMapFragment newInstance() {
        ShopMapFragment mapFm = new ShopMapFragment();
        return mapFm;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        starBar.setTouchable(false);
        mapDialog = new SelectMapDialogFragment();
        mapDialog.setOnItemClickListener(new SelectMapDialogFragment.MapItemClickListener() {
            @Override
            public void onMapItemClick(View view, Object data, int position) {
                // Dismissed before the null check so the dialog closes even when no shop is
                // selected.
                mapDialog.dismiss();
                if (selectedShop == null) {
                    return;
                }
                double latitude = selectedShop.getLatitude();
                double longitude = selectedShop.getLongitude();
                // Shop coordinates are plotted on this map unchanged; positions 0 and 2 convert
                // them from BD-09 to GCJ-02 before hand-off, position 1 passes them as is.
                switch (position) {
                    case 0://腾讯
                        double[] doubles = CoordinateConverter.bd09ToGcj02(latitude,
                                longitude);
                        openTencentMap(doubles[0], doubles[1]);
                        break;
                    case 1://百度
                        openBaiduMap(latitude, longitude);
                        break;
                    case 2://高德
                        double[] doubles1 = CoordinateConverter.bd09ToGcj02(latitude,
                                longitude);
                        openGaodeMap(doubles1[0], doubles1[1]);
                        break;
                }
            }
        });
        baiduMap = mMapView.getMap();
        // Enables the location layer so data passed to setMyLocationData is drawn.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                lastZoom = mapStatus.zoom;
                lastTarget = mapStatus.target;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                ShopMapFragment.this.mapStatus = mapStatus;
                mapTarget = ShopMapFragment.this.mapStatus.target;
                // DistanceUtil gives metres, so panning 50 m reloads shops while a 10 m drift at
                // the same zoom does not; any zoom change reloads regardless of distance.
                if (mapLoaded && (DistanceUtil.getDistance(lastTarget, mapTarget) > 30

                        || lastZoom != mapStatus.zoom)) {
                    ((ShopListPresenter) presenter).loadNearbyShops(false, true, mapTarget.latitude, mapTarget.longitude);
                    updateMarker(mapTarget);
                }
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers with no extras carry no shop and are ignored.
                if (marker.getExtraInfo() == null) {
                    return false;
                }
                ShopListJson.ResultBean data = (ShopListJson.ResultBean) marker.getExtraInfo().getSerializable(extraKey);
                if (data != null) {
                    selectedShop = data;
                    showShopInfo(selectedShop);
                    showShopWindow(data, marker.getPosition());
                }
                return false;
            }
        });

        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // While a finger is down, parent views are told not to intercept so a scrolling
                // container does not steal map gestures; ACTION_UP releases them again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mMapView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mMapView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the shop info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Creates the pin at mapTarget on the first call and afterwards moves it to target; the only
     * caller passes mapTarget, so both positions agree.
     */
    private void updateMarker(LatLng target) {
        if (marker != null) {
            marker.setPosition(target);
        } else {
            marker = (Marker) BDMapUtil.addOverlay(baiduMap,
                    R.drawable.btn_ditu_2, mapTarget, 0.0f);
        }
    }

    @Override
    public void showShops(List<ShopListJson.ResultBean> shops) {
        if (shops != null && shops.size() > 0) {
            clearOverlays();
            this.shops = shops;
            if (firstLoad) {
                selectedShop = shops.get(0);
                showShopInfo(selectedShop);
                firstLoad = false;
                // The zoom list holds only currentLocation, so the first load frames the user's
                // position, and only when the first shop has positive coordinates.
                if (selectedShop.getLatitude() > 0 && selectedShop.getLongitude() > 0) {
                    LatLng shop = new LatLng(selectedShop.getLatitude(), selectedShop.getLongitude());
                    ClusterItemShop item = new ClusterItemShop(shop, R.drawable.btn_ditu_nor);
                    item.setShopData(selectedShop);
                    List<LatLng> list = new ArrayList<>();
                    list.add(currentLocation);
                    //缩放到当前位置
                    BDMapUtil.zoomByLatList(mMapView, baiduMap, list);
                }
            }
            for (ShopListJson.ResultBean shop : shops) {
                double latitude = shop.getLatitude();
                double longitude = shop.getLongitude();
                if (latitude > 0 && longitude > 0) {
                    LatLng shopLocation = new LatLng(latitude, longitude);
                    points.add(shopLocation);
                    ClusterItemShop item = new ClusterItemShop(shopLocation, R.drawable.btn_ditu_nor);
                    item.setShopData(shop);
                    // Carries the shop under extraKey so the marker click listener can read it
                    // back.
                    Bundle extraInfo = new Bundle();
                    extraInfo.putSerializable(extraKey, shop);
                    markerOverlays.add(BDMapUtil.addOverlay(baiduMap,
                            R.drawable.btn_ditu_nor, shopLocation, 0.0f, extraInfo));
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_map;
    }

    @Override
    public Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mLocationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onDestroy() {
        // After mMapView is nulled, late location callbacks return early because LocationReceiver
        // checks it.
        clearOverlays();
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map view must receive the host's pause and resume to manage its own rendering.
        mMapView.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // Registered on every resume and removed in onStop; location permission is requested again
        // each time, and locating starts only when it is granted.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        PermissionHelper.requestLocationPermissions(
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        locationClient.start();
                    }

                    @Override
                    public void onDenied() {
                        showMessage("Request  location permissons failure");
                    }
                }, activity.getRxPermissions(), activity.app.getAppComponent().rxErrorHandler());

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor DATA_X is the azimuth in degrees. With lastDirection 90.0, a
        // reading of 90.6 pushes nothing while 92.0 pushes heading 92.
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastDirection) > 1.0) {
            direction = (int) x;
            locationData =
                    new MyLocationData.Builder()
                            .accuracy(accuracy)
                            .direction(direction)
                            .latitude(latitude)
                            .longitude(longitude)
                            .build();
            baiduMap.setMyLocationData(locationData);
        }
        // Updated on every event, so a heading that drifts less than 1 degree per event is never
        // pushed.
        lastDirection = x;
    }


    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }


    public class LocationReceiver implements BDLocationListener {

        /**
         * Called with each fix from the location client, about once per scan span.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation == null || mMapView == null) {
                return;
            }
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            // The fix's radius is kept as accuracy so sensor-driven updates draw the same accuracy
            // circle.
            accuracy = bdLocation.getRadius();

            locationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    .direction(direction)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);

            // First fix only: loads shops around it, stores it as currentLocation and animates the
            // camera there at zoom 18.
            if (firstLocation) {
                ((ShopListPresenter) presenter).loadNearbyShops(true, false, latitude, longitude);

                firstLocation = false;
                currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLocation).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Looks the package up by name; a NameNotFoundException means it is not installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks whether any activity resolves the route-planning URI rather than looking up a
     * package, and shows a toast when none does.
     */
    private void openTencentMap(double lat, double lon) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + lat + "," + lon));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(activity, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds the navigation intent from an intent URI; a parse failure is only logged. If the app
     * is missing, a toast is shown and its store page opens when some app can handle market URIs.
     */
    private void openBaiduMap(double lat, double lon) {
        if (isAppInstalled(activity, "com.baidu.BaiduMap")) {//传入指定应用包名
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + lat + "," + lon + "|name:我的目的地" +        //终点
                        "&mode=driving&" +          //导航路线方式
                        "&src=appname#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                Logger.d(e.getMessage());
            }
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {//可以接收
                startActivity(intent);
            }
        }
    }

    /**
     * Same pattern as openBaiduMap: launch navigation when the package is installed, otherwise
     * toast and open the store page if resolvable.
     */
    private void openGaodeMap(double lat, double lon) {
        if (isAppInstalled(activity, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname" +
                    "&poiname=destination&lat=" + lat + "&lon=" + lon));
            startActivity(intent);
        } else {
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {//可以接收
                startActivity(intent);
            }
        }
    }


    /**
     * Key shared by showShops when storing a shop in a marker's Bundle and by the marker click
     * listener when reading it.
     */
    private String extraKey = "EX_DATA";


    /**
     * Runs, doing nothing, after onViewClicked(View) on each shop-info tap because the binding
     * calls both.
     */
    @OnClick(R.id.llShopInfo)
    public void onViewClicked() {
    }

    @OnClick({R.id.llShopInfo, R.id.llDaoHang})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.llDaoHang:
                mapDialog.show(getFragmentManager(), ShopMapFragment.class.getSimpleName());
                break;
            case R.id.llShopInfo:
                // Requires selectedShop to be set. Before any shop is selected the tap does
                // nothing.
                if (selectedShop != null) {
                    ShopActivity.startShop(activity, String.valueOf(selectedShop.getId()));
                }
                break;

        }
    }

    /**
     * Fills the panel for one shop. An empty rank gives zero stars and 0.0, otherwise the string
     * is parsed as a float. Distance is shown in km from 1000 m up, so 2350 m passes 2.35 to
     * formatDistance with km and 850 m passes 850 with m. The image loads only when the first
     * image path is non-empty.
     */
    private void showShopInfo(ShopListJson.ResultBean selectedShop) {

        String shopImg = "";
        List<String> shopImgList = selectedShop.getImg_list();
        if (shopImgList != null && shopImgList.size() > 0) {
            shopImg = shopImgList.get(0);
        }
        String username = selectedShop.getUsername();
        String rank = selectedShop.getRank();
        String shopTime = selectedShop.getShop_time();
        double lat = selectedShop.getLatitude();
        double lon = selectedShop.getLongitude();
        String address = selectedShop.getAddress();
        starBar.setTouchable(false);
        if (!TextUtils.isEmpty(rank)) {
            float ranks = Float.parseFloat(rank);
            starBar.setStarMark(ranks);//设置1-5个星星
            tvPingFen.setText(DecimalUtils.formatScore(ranks));
        } else {
            starBar.setStarMark(0);
            tvPingFen.setText("0.0");
        }
        if (!TextUtils.isEmpty(shopImg)) {
            RequestOptions options = new RequestOptions();
            Glide.with(getContext())
                    .load(UrlHelper.toApiUrl(shopImg))
                    .apply(options)
                    .into(ivShopImg);
        }
        tvShopName.setText(username);
        tvAddr.setText(address);
        tvTrade.setText(shopTime);

        double distance = DistanceUtil.getDistance(currentLocation, new LatLng(lat, lon));

        if (distance >= 1000) {
            float i = (float) (distance / 1000);
            tvDistance.setText(DecimalUtils.formatDistance(i) + "km");
        } else {
            float i = (float) (distance);
            tvDistance.setText(DecimalUtils.formatDistance(i) + "m");
        }
    }

    /**
     * Zooms to the marker and opens an info window with the shop's name, address and a navigation
     * button, placed at a -90 vertical offset from the marker point. That button opens the same
     * dialog as the panel's and relies on selectedShop, which the marker click sets first.
     */
    private void showShopWindow(ShopListJson.ResultBean shop, LatLng latlng) {
        BDMapUtil.zoomByLat(baiduMap, latlng);
        View view = View.inflate(activity, R.layout.popup_win_dao_hang, null);
        TextView tvShopName = view.findViewById(R.id.tvShopName);
        TextView tvAddr = view.findViewById(R.id.tvAddr);
        LinearLayout llDaoHang = view.findViewById(R.id.llDaoHang);

        tvShopName.setText(shop.getUsername());
        tvAddr.setText(shop.getAddress());

        llDaoHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateClicked = true;
                mapDialog.show(getFragmentManager(), ShopMapFragment.class.getSimpleName());
            }
        });
        InfoWindow infoWindow = new InfoWindow(view, latlng, -90);
        baiduMap.showInfoWindow(infoWindow);
    }

    //创建P层代理类
    public ShopListPresenter buildPresenter() {
        // Builds the model over the repository manager and passes this fragment as the presenter's
        // view.
        NearbyShopModel model = new NearbyShopModel(app.getAppComponent().repositoryManager());

        return new ShopListPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), this.app);
    }


    /**
     * Both the overlays list and markerOverlays have their items removed from the map.
     */
    public void clearOverlays() {
        shops.clear();
        for (Overlay overlay : markerOverlays) {
            overlay.remove();
        }
        markerOverlays.clear();
        if (overlays.size() > 0) {
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            overlays.clear();
        }
    }
}
