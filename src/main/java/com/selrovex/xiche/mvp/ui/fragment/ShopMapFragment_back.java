/*
 * Shows nearby shops as clustered markers on a Baidu map and lets the user open a shop page or
 * send its coordinates to an external navigation app. lazyLoad builds the sensor manager and
 * location client, and onResume starts location once permission is granted. The first fix centres
 * the map and asks the presenter for shops near it. The presenter answers through showShops, which
 * replaces the cluster items and, on the first non-empty answer, selects and frames the first
 * shop. After the map loads, moving the centre over 30 m or changing zoom queries again around the
 * new centre, and compass readings and location fixes both rebuild the same my-location data.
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
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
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
import com.selrovex.xiche.app.utils.CoordinateConverter2;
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

public class ShopMapFragment_back extends BaseFragment
        implements SensorEventListener, ShopListContract.View2 {
    LocationClient locationClient;
    BaiduMap baiduMap;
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
     * Created in lazyLoad; onResume registers this fragment for orientation events and onStop
     * unregisters it.
     */
    private SensorManager sensorManager;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * lastZoom and lastTarget are captured when a map change starts and compared with the end
     * state to decide whether to query again.
     */
    private float lastZoom;
    private LatLng lastTarget;
    /**
     * Map centre after the latest finished status change; the centre marker is placed here and
     * shops are queried around it.
     */
    private LatLng currentTarget;
    private MapStatus mapStatus;
    private Marker centerMarker;
    private boolean mapLoaded = false;
    private SelectMapDialogFragment mapDialog;
    /**
     * Shop that the detail panel, the navigation dialog and the shop page act on; set by a marker
     * tap or by the first auto-selection in showShops.
     */
    private volatile ShopListJson.ResultBean selectedShop;
    /**
     * Stays true until showShops has auto-selected a shop while a location is known.
     */
    private boolean firstLoad = true;
    private ArrayList<LatLng> positions = new ArrayList<>();
    /**
     * Items currently handed to clusterManager; clearMapItems empties both together.
     */
    private ArrayList<ClusterItemShop> clusterItems = new ArrayList<>();
    private ClusterManager<ClusterItemShop> clusterManager;
    private List<ShopListJson.ResultBean> shopList = new ArrayList<>();
    private List<Overlay> overlays = new ArrayList<>();

    public ShopMapFragment_back() {
    }

    /**
     * Starts driving directions in the Baidu map app when that package is installed; otherwise
     * shows a toast and opens the store page if some app can handle it.
     */
    private void openBaiduMap(double latitude, double longitude) {
        if (isAppInstalled(activity, "com.baidu.BaiduMap")) {
            try {
                // The destination uses the converted pair rather than the raw arguments, element 0
                // before element 1.
                double[] doubles = CoordinateConverter2.convert(latitude, longitude);
                // Intent.getIntent parses the intent: URI string, so a malformed string ends in
                // URISyntaxException, which is only logged.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + doubles[0] + "," + doubles[1] +    //终点
                        "|name:我的目的地" +        //终点名称
                        "&mode=driving&" +          //导航方式
                        "&src=appname#Intent;" +        //客户端自身标识
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +   //使用百度地图APP访问
                        "end");
                startActivity(intent);
            } catch (URISyntaxException e) {
                Logger.d(e.getMessage());
            }
        } else {
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The store intent starts only if some activity resolves it, so on a device without a
            // store app only the toast appears.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Moves the existing centre marker, or creates it on first use at currentTarget; the only
     * caller passes currentTarget, so both branches place it at the same point.
     */
    private void updateCenterMarker(LatLng target) {
        if (centerMarker != null) {
            centerMarker.setPosition(target);
        } else {
            centerMarker = (Marker) BDMapUtil.addOverlay(baiduMap, R.drawable.btn_ditu_2, currentTarget, 0.0f);
        }
    }

    /**
     * Zooms to the item and shows a custom popup with the shop's name and address; its navigation
     * row opens the same map-choice dialog as llDaoHang.
     */
    private void showInfoWindow(ClusterItemShop clusterItem) {

        final ShopListJson.ResultBean shopData = clusterItem.getShopData();

        BDMapUtil.zoomByLat(baiduMap, clusterItem.getPosition());
        //自定义infoWindow
        View view = View.inflate(activity, R.layout.popup_win_dao_hang, null);
        TextView tvShopName = (TextView) view.findViewById(R.id.tvShopName);
        TextView tvAddr = (TextView) view.findViewById(R.id.tvAddr);
        LinearLayout llDaoHang = (LinearLayout) view.findViewById(R.id.llDaoHang);
        tvShopName.setText(shopData.getUsername());
        tvAddr.setText(shopData.getAddress());
        llDaoHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShown = true;
                mapDialog.show(getFragmentManager(), ShopMapFragment_back.class.getSimpleName());

            }
        });
        // A y offset of -90 pixels lifts the popup above the point so it does not cover the
        // marker.
        InfoWindow infoWindow = new InfoWindow(view, clusterItem.getPosition(), -90);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Fills the detail panel from one shop: first image, name, address, hours, star rating, and
     * distance from myLocation.
     */
    private void showShopDetail(ShopListJson.ResultBean bean) {

        String image = "";
        List<String> list = bean.getImg_list();
        if (list != null && list.size() > 0) {
            image = list.get(0);
        }
        String shopName = bean.getUsername();
        String rank = bean.getRank();
        String shop_time = bean.getShop_time();
        double shopLat = bean.getLatitude();
        double shopLng = bean.getLongitude();
        String address = bean.getAddress();

        starBar.setTouchable(false);
        // A null or empty rank shows zero stars and "0.0"; any other rank goes through
        // Float.parseFloat, which throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(rank)) {
            float ranks = Float.parseFloat(rank);
            starBar.setStarMark(ranks);
            tvPingFen.setText(DecimalUtils.formatScore(ranks));
        } else {

            starBar.setStarMark(0.0f);
            tvPingFen.setText("0.0");
        }

        // With no image URL Glide is not called, so ivShopImg keeps whatever it showed before.
        if (!TextUtils.isEmpty(image)) {
            RequestOptions options = new RequestOptions();

            Glide.with(getContext())
                    .load(UrlHelper.toApiUrl(image))
                    .apply(options)
                    .into(ivShopImg);
        }

        tvShopName.setText(shopName);
        tvAddr.setText(address);
        tvTrade.setText(shop_time);
        LatLng shopPosition = new LatLng(shopLat, shopLng);
        // Distance is measured from myLocation, which only the first location fix sets.
        double distance = DistanceUtil.getDistance(myLocation, shopPosition);

        // 1000 m or more is shown in km, so 2345.6 m becomes formatDistance(2.3456f) + "km", while
        // 850 m stays formatDistance(850f) + "m".
        if (distance >= 1000) {
            tvDistance.setText(DecimalUtils.formatDistance((float) (distance / 1000)) + "km");
        } else {
            tvDistance.setText(DecimalUtils.formatDistance((float) distance) + "m");
        }
    }

    /**
     * Counts an app as installed when the package manager of the context knows the package.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException counts as not installed; any other exception propagates
            // to the caller.
            return false;
        }
    }

    /**
     * Asks any app that handles the qqmap route scheme for a driving route to the raw coordinates;
     * with no handler it only shows a toast and offers no store page.
     */
    private void openTencentMap(double latitude, double longitude) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String url = "qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + latitude + "," + longitude;
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(activity, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts Amap navigation with the raw coordinates when its package is installed; otherwise
     * shows a toast and opens the store page if it resolves.
     */
    private void openAmap(double latitude, double longitude) {
        if (isAppInstalled(activity, "com.autonavi.minimap")) {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            String url = "androidamap://navi?" +
                    "sourceApplication=appname&" +
                    "poiname=fangheng&" +
                    "lat=" + latitude + "&" +
                    "lon=" + longitude + "&" +
                    "dev=1&" +
                    "style=2";

            Uri uri2 = Uri.parse(url);
            intent2.setData(uri2);
            // The package check chooses this branch, so no resolveActivity test is made before
            // starting.
            startActivity(intent2);
        } else {
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
            if (intent3.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent3);
            }
        }
    }

    /**
     * Heading of the previous sensor reading in degrees, used to skip changes of 1 degree or less.
     */
    private Double lastDirection = 0.0;
    private int direction = 0;
    private float accuracy;
    /**
     * Latest fix, kept so compass updates can rebuild the location data without a new fix; each
     * field is zero before the first fix.
     */
    private double latitude = 0d;
    private double longitude = 0d;
    private boolean dialogShown = false;
    /**
     * Cleared after the first fix, so only that fix triggers the initial shop query and camera
     * move.
     */
    boolean firstLocation = true;

    /**
     * Creates the map-choice dialog, baiduMap and clusterManager and registers every map listener;
     * all later callbacks in this class use these objects.
     */
    @Override
    public void initViews(View view, ViewGroup viewGroup, Bundle savedInstanceState) {
        starBar.setTouchable(false);
        mapDialog = new SelectMapDialogFragment();
        mapDialog.setOnItemClickListener(new SelectMapDialogFragment.MapItemClickListener() {
            @Override
            public void onMapItemClick(View view, Object data, int position) {
                mapDialog.dismiss();
                // The dialog can be opened from llDaoHang before any shop is selected; choosing a
                // map then only closes it.
                if (selectedShop == null) {
                    return;
                }
                double shopLat = selectedShop.getLatitude();
                double shopLng = selectedShop.getLongitude();
                // Positions 0, 1 and 2 go to Tencent, Baidu and Amap; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        //腾讯地图
                        openTencentMap(shopLat, shopLng);
                        break;
                    case 1:
                        //百度地图 需进行坐标转换
                        openBaiduMap(shopLat, shopLng);
                        break;
                    case 2:
                        //高德地图
                        openAmap(shopLat, shopLng);
                        break;
                    default:
                        break;
                }
            }
        });
        baiduMap = mMapView.getMap();
        //开启图层定位
        baiduMap.setMyLocationEnabled(true);
        // Subclassing the manager lets one listener both recluster on camera changes through super
        // and decide when to query shops again.
        clusterManager = new ClusterManager<ClusterItemShop>(activity, baiduMap) {

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                super.onMapStatusChangeFinish(mapStatus);
                ShopMapFragment_back.this.mapStatus = mapStatus;
                ShopMapFragment_back.this.currentTarget = ShopMapFragment_back.this.mapStatus.target;

                // Queries again only after the map has loaded and when the centre moved over 30 m
                // or the zoom changed, so a 20 m drag at the same zoom keeps the current shops.
                if (mapLoaded && (DistanceUtil.getDistance(lastTarget, currentTarget) > 30 || lastZoom != mapStatus.zoom)) {
                    //re-request shop list data
                    ((ShopListPresenter) ShopMapFragment_back.this.presenter).loadNearbyShops(false, true, ShopMapFragment_back.this.currentTarget.latitude,
                            ShopMapFragment_back.this.currentTarget.longitude);
                    // The centre marker follows only changes that trigger a new query.
                    ShopMapFragment_back.this.updateCenterMarker(ShopMapFragment_back.this.currentTarget);
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                super.onMapStatusChangeStart(mapStatus);
                // Saved before the change so onMapStatusChangeFinish can compare the old and new
                // state.
                lastZoom = mapStatus.zoom;
                lastTarget = mapStatus.target;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return super.onMarkerClick(marker);
            }
        };
        // The manager gets both status changes and marker taps, so it can route taps to the
        // cluster or item listeners below.
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        baiduMap.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItemShop>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItemShop> cluster) {
                // A cluster tap only reports how many shops it holds; returning true consumes the
                // tap so nothing else handles it.
                Toast.makeText(activity,
                        "该区域有" + cluster.getSize() + "个店铺", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // The listener is raw, so items arrive as ClusterItem and onClusterItemClick casts them to
        // ClusterItemShop.
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            public boolean onShopClick(ClusterItemShop clusterItem) {
                ShopListJson.ResultBean shopData = clusterItem.getShopData();
                // Selection and the detail panel change only when the item carries shop data.
                if (shopData != null) {
                    ShopMapFragment_back.this.selectedShop = shopData;
                    ShopMapFragment_back.this.showShopDetail(ShopMapFragment_back.this.selectedShop);
                }
                showInfoWindow(clusterItem);
                return true;
            }

            @Override
            public boolean onClusterItemClick(ClusterItem item) {
                return onShopClick((ClusterItemShop) item);
            }
        });
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // While a finger is down, parent views are stopped from intercepting so they do
                // not take map drags; lifting the finger lets them intercept again.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {  //取消禁止事件拦截
                    mMapView.requestDisallowInterceptTouchEvent(false);
                } else {  //禁止父布局和父布局的父布局事件拦截
                    mMapView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Gates the query in onMapStatusChangeFinish, so camera moves before the map
                // finishes loading fetch nothing.
                mapLoaded = true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the shop popup; POI taps return false and are not
                // handled here.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Replaces the shops on the map with a new non-empty list; a null or empty list leaves the
     * current markers as they are.
     */
    @Override
    public void showShops(List<ShopListJson.ResultBean> shops) {
        if (shops != null && shops.size() > 0) {
            // Clearing first keeps markers from piling up across repeated queries.
            clearMapItems();

            shopList = shops;

            // Only the first non-empty result after the first location fix auto-selects its first
            // shop, frames it together with myLocation, and opens its popup.
            if (firstLoad && myLocation != null) {

                //自动给数据的第一个点显示信息
                selectedShop = shops.get(0);
                showShopDetail(selectedShop);

                firstLoad = false;

                // Coordinates of 0 or below are treated as missing, here and in the marker loop,
                // so such a shop gets no marker, popup or framing.
                if (selectedShop.getLatitude() > 0 && selectedShop.getLongitude() > 0) {
                    LatLng toPoint = new LatLng(selectedShop.getLatitude(), selectedShop.getLongitude());

                    ClusterItemShop item = new ClusterItemShop(toPoint, R.drawable.btn_ditu_nor);
                    item.setShopData(selectedShop);
                    showInfoWindow(item);

                    List<LatLng> points = new ArrayList<>();
                    points.add(myLocation);
                    points.add(toPoint);

                    // Frames both the user and the chosen shop in one view.
                    BDMapUtil.zoomByLatList(mMapView, baiduMap, points);
                }
            }


            for (ShopListJson.ResultBean bean : shops) {

                double latitude = bean.getLatitude();
                double longitude = bean.getLongitude();
                if (latitude > 0 && longitude > 0) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    // positions grows with every call; clearMapItems does not empty it.
                    positions.add(latLng);
                    ClusterItemShop item = new ClusterItemShop(latLng, R.drawable.btn_ditu_nor);
                    item.setShopData(bean);
                    clusterItems.add(item);
                }
            }

            // Items are added only when there are some, but cluster() always runs, so the map is
            // redrawn after the clear.
            if (clusterItems.size() > 0) {
                clusterManager.addItems(clusterItems);
            }
            clusterManager.cluster();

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

    /**
     * Prepares the sensor manager and a location client that asks for GPS fixes in bd09ll every
     * 1000 ms; the client starts only in onResume after permission is granted.
     */
    @Override
    public void lazyLoad() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;

        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //设置坐标类型为百度经纬度坐标
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    public MyLocationListener locationListener = new MyLocationListener();

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Stops location before the map view is destroyed and nulled; MyLocationListener checks
     * mMapView for null and drops any fix that arrives afterwards.
     */
    @Override
    public void onDestroy() {
        //若不使用百度定位功能可注销listener停止定位服务
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Location stops on pause and restarts only through the permission callback in onResume.
        locationClient.stop();
        mMapView.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();

        // Registers the orientation sensor at UI rate; onStop unregisters it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        PermissionHelper.requestLocationPermissions(new PermissionHelper.PermissionCallback() {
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

    /**
     * Reads the heading from values[DATA_X] and pushes new location data only when it moved more
     * than 1 degree: 10.4 to 11.2 is skipped, while 10.4 to 12.7 updates with direction 12 after
     * the int cast.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastDirection) > 1.0) {
            this.direction = (int) x;
            // 构造定位数据
            myLocationData = new MyLocationData.Builder()
                    .accuracy(accuracy)
                    .direction(direction)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(latitude)
                    .longitude(longitude).build();
            // 设置定位数据
            baiduMap.setMyLocationData(myLocationData);
        }
        // lastDirection follows every reading, so drift of under 1 degree per event never produces
        // an update.
        lastDirection = x;
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @OnClick(R.id.llShopInfo)
    public void onViewClicked() {
    }

    private MyLocationData myLocationData;
    /**
     * Set once from the first fix and not updated by later fixes; used for distances and for
     * framing the first shop.
     */
    private LatLng myLocation;

    /**
     * Receives a fix about every second, stores it for compass updates and pushes it to the map's
     * location layer.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // MapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            ShopMapFragment_back.this.latitude = location.getLatitude();
            ShopMapFragment_back.this.longitude = location.getLongitude();
            ShopMapFragment_back.this.accuracy = location.getRadius();

            // 构造定位数据
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(direction)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(myLocationData);

            // On the first fix only, queries shops around the fields just set, records myLocation
            // and animates the camera there at zoom 18.
            if (firstLocation) {
                ((ShopListPresenter) presenter).loadNearbyShops(true, false, latitude, longitude);
                firstLocation = false;

                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(myLocation).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

    }

    /**
     * Builds the presenter from the app component's repository manager and app manager;
     * createPresenter returns it, and the callbacks cast presenter back to ShopListPresenter.
     */
    public ShopListPresenter buildPresenter() {
        NearbyShopModel nearbyShopModel = new NearbyShopModel(app.getAppComponent().repositoryManager());

        return new ShopListPresenter(nearbyShopModel, this, rxErrorHandler,
                app.getAppComponent().appManager(), app);
    }

    @OnClick({R.id.llDaoHang, R.id.llShopInfo})
    public void onViewClicked(View view) {
        // llDaoHang opens the map-choice dialog; llShopInfo opens the selected shop's page by id,
        // and only when a shop is selected.
        switch (view.getId()) {
            case R.id.llDaoHang:
                mapDialog.show(getFragmentManager(), ShopMapFragment_back.class.getSimpleName());
                break;
            case R.id.llShopInfo:
                if (selectedShop != null) {
                    ShopActivity.startShop(activity, String.valueOf(selectedShop.getId()));
                }
                break;
        }
    }

    /**
     * Clears the shop list, the overlays and the cluster items.
     */
    public void clearMapItems() {
        shopList.clear();
        // Overlays are removed from the map before the list is emptied.
        if (overlays.size() > 0) {
            for (Overlay overlay : overlays) {
                overlay.remove();
            }

            overlays.clear();
        }

        // clusterManager is cleared only when this list had items, so the two stay in step.
        if (clusterItems.size() > 0) {
            clusterItems.clear();
            clusterManager.clearItems();
        }
    }
}
