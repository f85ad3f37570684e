/*
 * Lets the user choose a location on an AMap map and hands it back to the screen that started this
 * one. onCreate can seed the choice from "lat", "lon" and "gps_place" extras, then starts a device
 * location request whose reply reaches mainHandler as message 7. A long press starts a reverse
 * geocode whose reply reaches it as message 1. AddrlatLng holds the chosen point and AddAddr its
 * marker; the long-press, dialog and result paths all read and replace them. The confirm button
 * converts AddrlatLng back to GPS and returns it with the address text, while the back arrow
 * returns RESULT_CANCELED with an empty address.
 */
package com.sh.schoolseller.views.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.sh.schoolseller.R;

import java.util.Map;

import model.sh.com.libmodel.ui.BaseActivity;
import model.sh.com.libmodel.utils.GsonUtils;
import model.sh.com.libmodel.utils.MapUtils;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.StringUtils;

/**
 * The activity is itself the listener for marker clicks, view clicks, map long presses and the
 * retry dialog's buttons, so two onClick overloads serve different sources on one instance.
 */
public class PositionSelectedActivity extends BaseActivity implements AMap.OnMarkerClickListener, View.OnClickListener, AMap.OnMapLongClickListener, DialogInterface.OnClickListener {


    TextView finishTv;

    private MapView map;

    private AMap aMap; // 地图
    public AMapLocationClient mLocationClient = null; // 定位服务
    public AMapLocationClientOption mLocationOption = null; // 定位相关属性选项

    private RelativeLayout addrBottomLay;
    private TextView addrDetailET;//地址
    private LinearLayout saveAddrlayout = null;
    private ImageView map_SaveCancel = null;//取消按钮
    private TextView map_saveok = null; //保存
    private TextView map_saveon = null;
    private Marker AddAddr = null; //添加的地址圈点
    private LatLng AddrlatLng = null;
    LatLng userLatLng = null; //手机定位LatLng

    String myAddr = null; //地址
    String add = "";
    private Dialog dialogqueing;
    private AutoCompleteTextView searchText;// 输入搜索关键字
    private String keyWord = "";// 要输入的poi搜索关键字
    private ProgressDialog progDialog = null;// 搜索时进度条
    String velAddr = "";

    RelativeLayout title_layout_left;
    TextView title_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_selected);
        title_layout_left=findViewById(R.id.title_layout_left);
        title_topbar=findViewById(R.id.title_topbar);
        addrBottomLay = findViewById(R.id.map_selectaddress_bottom_lay);
        addrDetailET = findViewById(R.id.map_selectaddress_addr_et);
        finishTv=findViewById(R.id.map_selectaddress_ok);
        finishTv.setOnClickListener(this);

        map = findViewById(R.id.map_selectaddress);
        // MapView needs its onCreate with the saved state before init calls getMap on it.
        map.onCreate(savedInstanceState);// 此方法必须重写

        // init has to run before the extras are read, because the seeding code below adds a marker
        // and moves the camera through aMap, which init obtains.
        init();

        //获取传递过来的数据
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                double lat=bundle.getDouble("lat",0.0);
                double lon=bundle.getDouble("lon",0.0);

                // Both values must be strictly positive: a missing extra defaults to 0.0 and skips
                // seeding, and so does any point with a negative latitude or longitude.
                if(lat>0.0&&lon>0.0){
                    AddrlatLng = AMapUtil.gpsToAmap(this, lat, lon);
                    AddAddr = aMap.addMarker(new MarkerOptions().position(AddrlatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.addr)));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AddrlatLng, 8));
                    // A point chosen here or by a long press is kept when the device fix arrives
                    // later.
                    velAddr=bundle.getString("gps_place","");
                    addrDetailET.setText(velAddr);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //定位
        new LocationForPositionAmap(mainHandler.obtainMessage(7), PositionSelectedActivity.this);
    }

    /**
     * 初始化AMap对象
     */
    public void init() {
        title_topbar.setText("位置信息");
        // 初始化地图
        aMap = map.getMap();
        mLocationClient = new AMapLocationClient(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapLongClickListener(this);

        title_layout_left.setOnClickListener(this);
    }

    /*获取到地址数据*/
    Handler mainHandler = new Handler() {
        // what 1 carries the reverse-geocode JSON asked for by getAddr; what 7 carries the
        // locator's status in arg1 and its JSON in obj.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    String addr = (String) msg.obj;
                    respRegeocode(addr);
                    break;
                case 7:
                    int state = msg.arg1;// 定位状态
                    String locaData = (String) msg.obj;// 定位数据

                    respDingWei(state, locaData);
                    break;

                case 8:
                    String poiItems= (String) msg.obj;
                    break;
            }
        }

        ;
    };

    /*根据dialogListener 来设置dialog监听*/
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the retry dialog from showDialog is handled here. BUTTON_POSITIVE and BUTTON_NEGATIVE
        // are the button ids of the builder in createDialog.
        if (dialog == dialogqueing) {
            if (which == DialogInterface.BUTTON_POSITIVE) {//保存
                // Retries the reverse geocode at the same AddrlatLng, and its answer comes back
                // again as message 1.
                getAddr(AddrlatLng.latitude, AddrlatLng.longitude);

            }
            if (which == DialogInterface.BUTTON_NEGATIVE) {//不保存
                // Only the marker is dropped; AddrlatLng keeps its value, so the confirm button
                // still returns that point.
                dialogqueing.dismiss();
                AddAddr.remove();
                AddAddr = null;
            }
        }
    }

    /**
     * 解析返回的地址
     */
    private void respRegeocode(String addr) {
        ProgressUtil.hide();
        if (StringUtils.isNotEmpty(addr)) {
            addrBottomLay.setVisibility(View.VISIBLE);
            // The reply is JSON read into a Map; a reply without "botAddr" shows "--".
            Map dataMap = GsonUtils.fromJsonToObject(addr, Map.class);
            add = MapUtils.getString(dataMap, "botAddr", "--");
            addrDetailET.setText(add);
        } else {
            // A null or empty reply opens the retry dialog, whose buttons come back to
            // onClick(DialogInterface, int).
            showDialog(getString(R.string.huoquweizhitishi), getString(R.string.huoquweizhishibaichongxinhuoqu));
        }
    }

    /*根据view监听来关闭Activity*/
    @Override
    public void onClick(View v) {

        if (v == map_SaveCancel) {
            viewClose();
        }
        if (v == map_saveon) {
            viewClose();
        }
        if (v==finishTv){
            backIntent();
        }
        // The back arrow cancels and sends an empty "mapAddr" with no coordinates.
        if (v==title_layout_left){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("mapAddr", "");
            intent.putExtras(bundle);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // A marker titled "merenweizhi" consumes the click by returning true; any other marker
        // returns false and gets the map's default click handling.
        if ("merenweizhi".equals(marker.getTitle())) {
            return true;
        }
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        map.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // The location client made in init is released together with the map.
        mLocationClient.onDestroy();
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);

    }


    @Override
    public void onMapLongClick(LatLng point) {

        // Only one chosen-point marker is kept, so the previous one is removed first.
        if (AddAddr != null) {
            AddAddr.remove();
            AddAddr = null;
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 8));

        // The geocode answer arrives later through the handler, so by then AddrlatLng already
        // holds point, and a retry from the failure dialog uses it.
        getAddr(point.latitude, point.longitude);
        AddrlatLng = point;
        getNewMarker(point);
    }

    /**
     * 如果能获取到地址需要重新添加原点
     *
     * @param latLng
     */
    public void getNewMarker(LatLng latLng) {

        // Stored in AddAddr so that the next long press, or the dialog's negative button, can
        // remove it.
        AddAddr = aMap
                .addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.addr)));
    }

    /**
     * 获取地址
     */
    public void getAddr(double latitude, double longitude) {

        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The obtained message has what 1, so ReGeocoders' result is handled by respRegeocode.
        new ReGeocoders(this, mainHandler.obtainMessage(1)).init(latLonPoint);
    }


    private void showDialog(String title, String _message) {
        // Kept in a field so onClick can tell this dialog apart from any other.
        dialogqueing = createDialog(PositionSelectedActivity.this, title, _message);
        dialogqueing.show();
    }

    /*定位状态*/
    private void respDingWei(int state, String data) {
        // State 0 means the fix failed. "--" is shown only when no point is chosen yet, so a
        // passed-in or long-pressed address is kept.
        if (state == 0) {
            ProgressUtil.hide();
            t_bottom("定位失败");

            if (AddrlatLng == null){
                addrDetailET.setText("--");
            }
        } else {

            // The locator's JSON carries "lat", "lon" and "addr".
            Map dataMap = GsonUtils.fromJsonToObject(data, Map.class);
            double userLat = MapUtils.getDoubleValue(dataMap, "lat");
            double userLon = MapUtils.getDoubleValue(dataMap, "lon");

            // A value below 1 on either axis counts as no usable fix; for example a latitude of
            // 0.0 shows "--" and adds no marker.
            if ((userLat < 1) || (userLon < 1)) {
                addrDetailET.setText("--");

            } else {
                String addr = MapUtils.getString(dataMap, "addr", "--");
                // The locator sends GPS coordinates; the map takes its own, as in onCreate.
                userLatLng = AMapUtil.gpsToAmap(this, userLat, userLon);
                // Each new fix replaces the device-position marker rather than adding another.
                if (phoneMarker != null) {
                    phoneMarker.destroy();
                }

                markerMy(userLatLng);
                // The device position becomes the selection only when no point is chosen yet, so
                // a position passed in or long-pressed before the fix wins.
                if (AddrlatLng == null) {
                    addrDetailET.setText(addr);
                    AddrlatLng = userLatLng;
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AddrlatLng, 8));
                }
            }
        }

    }

    /**
     * Marks the device's own position and stays separate from AddAddr, the chosen-point marker.
     */
    Marker phoneMarker;

    private void markerMy(LatLng myLatLng) {
        phoneMarker = aMap.addMarker(new MarkerOptions().position(myLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location)));
    }

    private void viewClose() {

        if (AddAddr != null) {
            AddAddr.remove();
            AddAddr = null;
        }

    }

    private void backIntent() {
        // The address returned is whatever the text view holds, trimmed, so it can be "--" or the
        // text passed in.
        String addrs = addrDetailET.getText().toString().trim();
        Intent intent = new Intent();
        // When no point is chosen, 0 is returned for both latitude and longitude.
        double myLat = 0, myLon = 0;
        if (AddrlatLng != null) {
            //转换成GPS坐标传回
            Map latlon = AMapUtil.amapToGps(AddrlatLng.latitude, AddrlatLng.longitude);
            myLat = MapUtils.getDouble(latlon, "lat");
            myLon = MapUtils.getDouble(latlon, "lon");
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", myLat);
        bundle.putDouble("lon", myLon);
        bundle.putString("mapAddr", addrs);
        intent.putExtras(bundle);
        // The result code is 8, not RESULT_OK, so the caller has to test for 8.
        setResult(8, intent);
        finish();
    }


    /**
     * 简单创建一个Builder 然后根据dialogListener 来设置dialog监听
     */
    public Dialog createDialog(PositionSelectedActivity dialogActivity,
                               String _title, String _message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
        builder.setTitle(_title);
        builder.setMessage(_message);
        // Both buttons report to this activity, which is how the retry dialog reaches
        // onClick(DialogInterface, int).
        builder.setPositiveButton(getString(R.string.sure), dialogActivity);
        builder.setNegativeButton(getString(R.string.app_cancel), dialogActivity);
        return builder.create();
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // The dialog is created once and reused on later calls.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);

        progDialog.show();

    }

}
