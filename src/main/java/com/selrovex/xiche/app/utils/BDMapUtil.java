/*
 * Static helpers for a Baidu map: moving or zooming the camera, adding markers, overlays, info
 * windows and polylines, and checking whether a point is on screen. The class also has plain
 * geometry helpers that work directly in latitude and longitude degrees. getSlope gives the slope
 * of the line through two points, and its result feeds getAngle, getInterception and
 * getXMoveDistance. Double.MAX_VALUE is used throughout as the marker for a vertical line. No
 * state is kept except the two constants.
 */
package com.selrovex.xiche.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class   BDMapUtil {
	/**
	 * Step size in degrees, returned as is for vertical lines and scaled by the slope otherwise in
	 * getXMoveDistance.
	 */
	private static final double DISTANCE = 0.00009;
	/**
	 * Value returned by getSpeedByDistance for any distance of 500 or more.
	 */
	private static final int TIME_INTERVAL = 80;

	/**
	 * 指定中心放大地图
	 */
	public static void zoomByLat(BaiduMap baidumap,LatLng latn,int zoom){
		// A null centre leaves the map unchanged.
		if(latn!=null){
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latn, zoom);
			baidumap.animateMapStatus(u);
		}
	}
	/**
	 * 将地图中心移动到指定位置
	 * @param latn
	 */
	public static void zoomByLat(BaiduMap baidumap,LatLng latn){
		if(latn!=null){
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latn);			
			baidumap.animateMapStatus(u);
		}
	}

	/**
     * 添加大头针
     * @param baidumap
     * @param position
     * @param resId
     */
	public static Marker addMarker(BaiduMap baidumap, LatLng position, int resId,String title,Bundle bundle){
		// The marker is created draggable and carries the bundle as extra info, so a click handler
		// can read it back from the marker.
		BitmapDescriptor centerPin = BitmapDescriptorFactory.fromResource(resId);
		MarkerOptions op = new MarkerOptions();
		op.position(position)
		.extraInfo(bundle)
		.icon(centerPin).draggable(true)
		.title(title);
		return (Marker)baidumap.addOverlay(op);
	}

	/**
	 * 添加覆盖物
	 * */
	public static Overlay addOverlay(BaiduMap baidumap,int resId,LatLng latn,float rotate,Bundle bundle){
		Overlay point  = null;
		// Without a bundle this delegates to the four-argument overload, so the result matches
		// except for the missing extra info.
		if(bundle==null){
			point = addOverlay(baidumap,resId,latn,rotate);
		}else{
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
			OverlayOptions option = new MarkerOptions()
			.position(latn)
			.icon(bitmap)
			.rotate(rotate)	
			.extraInfo(bundle);
			point = baidumap.addOverlay(option);
		}
		return point;
	}

	public static Overlay addOverlay(BaiduMap baidumap,int resId,LatLng latn,float rotate){
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
		OverlayOptions option = new MarkerOptions()
		.position(latn)
		.icon(bitmap)
		.rotate(rotate);				
		Overlay	point = baidumap.addOverlay(option);
		return point;
	}

	/**
	 * 根据点击的覆盖物显示覆盖在覆盖物的上边的view
	 * @param marker
	 * @param view
	 * @param onMarkerClickListener
	 */
	public static void showInfoWindow(BaiduMap mBaiduMap, View view, Marker marker, InfoWindow.OnInfoWindowClickListener onMarkerClickListener, int distance2Bottom){        
		// The view is turned into a bitmap at this moment, so later changes to the view do not
		// appear in the shown window. The window is anchored at the marker's position and offset
		// vertically by distance2Bottom.
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(), distance2Bottom, onMarkerClickListener);
		mBaiduMap.showInfoWindow(mInfoWindow);  
	}
	/**
	 * 画线
	 * @param context
	 * @param layLngList
	 * @throws IOException
	 */

	public static Polyline  drawLineByLatlngList(Context context,BaiduMap baiduMap,List<LatLng> layLngList) throws IOException{
		Polyline polyline = null;
		// A line needs at least two points; null or shorter lists return null and draw nothing.
		if(layLngList==null||layLngList.size()<2){
			return polyline;
		}		
		// A single colour is used for the whole polyline.
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.parseColor("#09a3ca"));

		OverlayOptions ooPolyline = new PolylineOptions().width(15).
				colorsValues(colors).points(layLngList);
		polyline= (Polyline) baiduMap.addOverlay(ooPolyline);	

		System.gc();
		return polyline;
	}
	/**
	 * 根据一系列经纬度缩放地图，使其全部可见
	 * @param mapView
	 * @param baidumap
	 * @param layLng
	 */
	public static void zoomByLatList(MapView mapView,BaiduMap baidumap,List<LatLng> layLng){
		if(layLng!=null&&layLng.size()>0){
			// The bounds grow to enclose every point, and the update then fits them into the
			// MapView's current pixel size. If the view has not been laid out yet, that size may
			// be zero.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (LatLng p : layLng) {
				builder = builder.include(p);
			}
			LatLngBounds latlngBounds = builder.build();
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mapView.getWidth(), mapView.getHeight());
			if(baidumap != null){
				baidumap.animateMapStatus(u);
			}
			System.gc();
		}
	}

	/**
	 * 过滤离开始位置比较近的坐标
	 * @param latLngs
	 * @param currLatLng
	 * @return
	 */
	public static  List<LatLng>  filterLatLng(List<LatLng> latLngs,LatLng currLatLng){
		// Returns null when the list is null or empty, or when the current point is null.
		if(latLngs!=null&&latLngs.size()>0&&currLatLng!=null){
			double distance = 0;
			int indexOf = -1;
			// Finds the first point closer than 0.5 to the current position. A null element counts
			// as a match, because distance returns 0.0 for it.
			for (int i = 0; i < latLngs.size(); i++) {
				distance = distance(currLatLng, latLngs.get(i));
				if(distance<0.5){
					indexOf = i;
					break;
				}
			}			
			if(indexOf!=-1){
				// subList gives a view backed by the original list, starting at the matched point.
				// If nothing matched, the input list is returned unchanged.
				latLngs = latLngs.subList(indexOf, latLngs.size());
			}
		}else{
			return null;
		}
		return latLngs;
	}
	/**
	 * 两点之间的距离
	 * @param latLng
	 * @param latLng2
	 * @return
	 */
	public static double distance(LatLng latLng,LatLng latLng2){
		double distance = 0;
		// Either point being null yields 0.0, which callers cannot tell apart from two identical
		// points.
		if(latLng!=null&&latLng2!=null){
			distance = DistanceUtil.getDistance(latLng, latLng2);
		}else{
			return 0.0;
		}
		return distance;			

	}
	/**
	 * 验证点的位置是否在屏幕中
	 * @param baidumap
	 * @param latn
	 * @return
	 */
	public static boolean checkPointIntScreen(BaiduMap baidumap,LatLng latn){
		MapStatus mapstatus = baidumap.getMapStatus();
		// targetScreen is the map's centre in screen pixels, so doubling it estimates the screen's
		// width and height.
		Point pt = (mapstatus.targetScreen);//得到中心点 
		Point spoint = baidumap.getProjection().toScreenLocation(latn);
		// Requires a 150 px margin on every side. For example, a centre of (540, 960) accepts x in
		// 150..930 and y in 150..1770.
		if(spoint.x>=150&&spoint.x<=pt.x*2-150&&spoint.y>=150&&spoint.y<=(pt.y*2-150)){//判断该点是否在屏幕中
			return true;
		}
		return false;
	}
	/**
	 * 通过两点之间的距离，通过一定的算法算出模拟速度
	 * @param distance
	 * @return
	 */
	public static int getSpeedByDistance(double distance){
		int speed = TIME_INTERVAL;
		// Distances under 500 give 1000; every other distance, including NaN, falls through to
		// TIME_INTERVAL (80). For example, 300 gives 1000 and 700 gives 80.
		if(distance<500){
			speed = 1000;
		}else if(distance<250){
			speed = 1000;
		}else if(distance<100){
			speed = 1000;
		}else if(distance<50){
			speed = 1000;
		}else if(distance<25){
			speed = 2000;
		}else if(distance<10){
			speed = 3000;
		}
		else if(distance>=1000){
			speed = TIME_INTERVAL;
		}else if(distance>1500){
			speed = speed - 5;
		}else if(distance>2000){
			speed = speed - 10;
		}else if(distance>2500){
			speed = speed - 15;
		}else if(distance>3000){
			speed = speed-20;
		}
		return speed;
	}
	/**
	 * 通过直线的斜率的到每次移动的时候x轴每次移动的距离
	 * @param slope
	 * @return
	 */
	public static double getXMoveDistance(double slope) {
		// A vertical line, marked by Double.MAX_VALUE from getSlope, uses the full step.
		if (slope == Double.MAX_VALUE) {
			return DISTANCE;
		}
		// Computes DISTANCE·|k|/√(1+k²). For k = 1 this is 0.00009/√2 ≈ 0.0000636.
		return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
	}

	/**
	 * 计算从起点到终点方向的旋转角度
	 * @param startPoint
	 * @param endPoint
	 * @return
	 */
	public static double getAngle(LatLng startPoint, LatLng endPoint) {
		double slope = getSlope(startPoint ,endPoint);
		// Equal longitudes, including two identical points, give 0 when the end is further north
		// and 180 otherwise.
		if (slope == Double.MAX_VALUE) {
			if (endPoint.latitude > startPoint.latitude) {// 向上
				return 0;
			} else {
				return 180;
			}
		}
		float deltAngle = 0;
		// When latitude falls along a positive slope, or rises along a negative one, the atan
		// result points the wrong way and is turned by 180.
		if ((endPoint.latitude - startPoint.latitude) * slope < 0) {// 向下;
			deltAngle =180;
		}
		double radio = Math.atan(slope);
		// Converts to degrees and subtracts 90. From (0,0) to (1,1), slope 1 gives 45 − 90 = −45;
		// to (−1,−1) it gives 45 + 180 − 90 = 135.
		double angle = 180 * (radio / Math.PI) + deltAngle - 90;
		return angle;
	}

	/**
	 * 获取平移中心点的截距
	 * @param slope
	 * @param latLng
	 * @return
	 */
	public static  double getInterception(double slope,LatLng latLng){
		// Solves latitude = slope·longitude + b for b. With slope 2 through (lat 5, lon 1), b = 3.
		double interception = latLng.latitude - slope*latLng.longitude;
		return interception;
	}
	/**
	 * 计算直线的斜率
	 * @param startPoint
	 * @param endPoint
	 * @return
	 */
	public static double getSlope(LatLng startPoint, LatLng endPoint) {
		// An exact longitude match returns Double.MAX_VALUE in place of dividing by zero, and
		// callers test for that value.
		if (endPoint.longitude == startPoint.longitude) {
			return Double.MAX_VALUE;
		}
		double slope = ((endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude));
		return slope;
	}
}
