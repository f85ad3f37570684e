/*
 * Obtains one position fix from the AMap location client and reports it through an Android
 * Message. The client runs in continuous high-accuracy mode, but the first non-null result stops
 * and destroys it, so each start reports at most one fix. Delayed tasks on the handler stop the
 * client or report a failure when no fix arrives. A fix is converted with AMapUtil.amapToGps,
 * rounded, and bundled with address and time as JSON in msg.obj with arg1 set to 1; a missing fix
 * sends JSON of blank fields with arg1 set to 0.
 */
package com.sh.schoolseller.views.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.utils.CommonUtils;
import model.sh.com.libmodel.utils.GsonUtils;
import model.sh.com.libmodel.utils.MapUtils;

public class LocationForPositionAmap implements AMapLocationListener, Runnable {
    private static String logTag = LocationForPositionAmap.class.getSimpleName();
    String tempLocation = "";
    /**
     * Created on the constructing thread, so the delayed timeout tasks run on that thread's
     * Looper.
     */
    private Handler handler = new Handler();
    private Message msg;
    private int baiduCode = -1;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the last reported fix; null means none yet, and the timeout tasks test it to decide
     * whether to send the failure message.
     */
    private AMapLocation loc;
    private Activity activity;
    private Context context;

    public LocationForPositionAmap(Context cont, int code) {
        this.baiduCode = code;
        this.context = cont;
        getLocationManagerProxy();
    }

    /**
     * This variant starts locating at once; the other two only create the client and wait for
     * startMapLocation.
     */
    public LocationForPositionAmap(Message message, Activity act) {
        this.msg = message;
        this.activity = act;
        this.context = act;
        getLocationManagerProxy();
        startLocation();
    }

    public LocationForPositionAmap(Message message, Context cont) {
        this.msg = message;
        this.context = cont;
        getLocationManagerProxy();
    }

    public void startMapLocation() {
        // The client reference is set to null after each fix or timeout, so a repeated start
        // builds a new client.
        if (mLocationClient == null) {
            getLocationManagerProxy();
        }
        if (CommonUtils.isNetConn(context)) {// 如果网络可用
            startLocation();
        } else if (CommonUtils.gPSIsOPen(context)) {// 如果网络不可用但可开启GPS定位
            startLocation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loc == null) {
                        updateWithLocation(loc);
                    }
                }
            }, 30 * 1000);
        } else if (loc == null) {
            updateWithLocation(loc);
        } else {
            loc = null;
        }
        // 超时后停止定位
        handler.postDelayed(this, 40 * 1000);
    }


    private AMapLocationClient getLocationManagerProxy() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationListener(this);
        }
        return mLocationClient;
    }


    /**
     * A second call finds the reference null and only resets the field.
     */
    private void stopMapLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        updateWithLocation(location);
    }


    private void updateWithLocation(AMapLocation location) {
        loc = location;
        if (null != loc) {
            // Stopping first means later fixes from the continuous client are not reported, and
            // the 40-second task then finds no client to stop.
            stopMapLocation();
            int lacationCode = location.getErrorCode();
            String errors = "";
            switch (lacationCode) {
                case 0:
                    errors = "";
                    break;
                default:
                    break;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Map<String, Double> gps_map = AMapUtil.amapToGps(latitude, longitude);
            double gps_latitude = MapUtils.getDoubleValue(gps_map, "lat", 0);
            double gps_longitude = MapUtils.getDoubleValue(gps_map, "lon", 0);

            // Longitude is rounded to 6 decimals and latitude to 7, then both are parsed back to
            // Double; for example, 116.3974123 becomes 116.397412 and 39.90872349 becomes
            // 39.9087235.
            DecimalFormat dfs = new DecimalFormat("0.000000");
            String jingdu = dfs.format(gps_longitude);
            DecimalFormat dfsla = new DecimalFormat("0.0000000");
            String weidu = dfsla.format(gps_latitude);

            String addr = location.getAddress();
            long date = location.getTime();
            String gpstime = AMapUtil.convertToTime(date);
            Map<String, Object> map = new HashMap<>();
            map.put("lat", Double.valueOf(weidu));
            map.put("lon", Double.valueOf(jingdu));
            map.put("addr", addr + "附近");
            // String concatenation turns a null province, city or district into the text null
            // instead of leaving it out.
            map.put("province", location.getProvince() + "");
            map.put("city", location.getCity() + "");
            map.put("district", location.getDistrict() + "");
            map.put("gpstime", gpstime);
            map.put("code", lacationCode);
            map.put("errors", errors);
            // sendToTarget delivers the message to the Handler it was built with; arg1 set to 1
            // tells that Handler the JSON holds a fix.
            msg.arg1 = 1;
            msg.obj = GsonUtils.toJson(map);
            msg.sendToTarget();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("lat", "");
            map.put("lon", "");
            map.put("addr", "");
            map.put("gpstime", "");
            // The failure JSON has no province, city or district keys, and its code is the string
            // -1 rather than a number.
            map.put("code", "-1");
            map.put("errors", tempLocation);
            msg.arg1 = 0;
            msg.obj = GsonUtils.toJson(map);
            msg.sendToTarget();
        }
    }

    /**
     * 网络连接不可用时根据用户选择进行网络设置
     *
     * @param context
     */
    private void setNetworkMethod(final Context context, String Title, String msg, final Message message) {
        //提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(Title).setCancelable(false).setMessage(msg);
        String positiveText = "设置";
        // Cancelable is off, so one of these two buttons must close the dialog. Choosing settings
        // opens the general settings screen above API 10 and the wireless page otherwise, and it
        // sends no message.
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转系统设置界面
                if (Build.VERSION.SDK_INT > 10) {
                    Intent settings = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(settings);
                } else {
                    Intent intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                }
            }
        });
        String negativeText = "取消";
        // Cancelling reports failure by sending the passed message with arg1 set to 0, not the msg
        // field.
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                message.arg1 = 0;
                message.sendToTarget();
            }
        });

        builder.create().show();
    }

    @Override
    public void run() {
        // Runs 40 seconds after startMapLocation as the overall timeout; it stops the client
        // without sending any message.
        stopMapLocation();
    }

    private void startLocation() {
        // Builds a fresh option object on each call. mLocationClient must already exist, and every
        // caller ensures this through getLocationManagerProxy.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    //设置使用高精度模式
        // Address lookup is needed for getAddress, getProvince, getCity and getDistrict to be
        // filled; the 2000 ms interval applies only until the first fix stops the client.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();    //开始定位
    }
}
