/*
 * Drives the job-publishing screens with Robolectric and checks what the backend stored. Each
 * publishing test follows the same path: it types into the form, picks dates, and attaches album
 * or camera photos by answering the started intents. It then submits, reads the saved job back
 * with post, and waits for the list fragment to show it. The position-picker tests share the
 * application's LocationManager and the geocoder from DeviceGeo.geocoder. They set the geocoder's
 * answer before each step that reverse-geocodes, because a step resolves with whatever answer is
 * set at the time it runs. gps must run before fix, since fix needs the manager that gps enabled.
 */
package com.sh.schoolseller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.DeviceGeo;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.PartTimeJobDataBean;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.map.AMapUtil;
import com.sh.schoolseller.views.map.PositionSelectedActivity;
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewActivity;
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewNextActivity;
import com.sh.schoolseller.views.parttimejob.ParttimeListFragment;
import com.sh.schoolseller.views.tutor.TutorListFragment;
import com.sh.schoolseller.views.tutor.TutorNewActivity;
import com.sh.schoolseller.views.tutor.TutorNewNextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import model.sh.com.libmodel.utils.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishJobTest extends JobTestBase {
    /**
     * Casts the view to EditText, so an id that names any other kind of view throws
     * ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the seller's admin list with type "1" and the given jobtype (1 for the part-time
     * tests, 2 for the tutor test) and returns the first entry of "data". An empty list makes
     * get(0) throw rather than return null.
     */
    static JsonObject onlyJob(UserInfo u, int jobtype) throws Exception {
        return post("/api/adminjob/getadminlist", "userid", u.getUserid(), "type", "1", "jobtype", "" + jobtype)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Takes a camera photo of one colour into a photo slot of a job form, as the camera writes it. */
    static void shoot(Activity form, int slot, int color) throws Exception {
        // Clicking a photo slot opens a chooser dialog. Item 0 is the one whose started intent
        // carries EXTRA_OUTPUT, the file this helper then writes as a camera would.
        form.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(color);
        // The form expects the image at the path of its own EXTRA_OUTPUT Uri, so the JPEG must be
        // written there before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries null data, as a camera that wrote to EXTRA_OUTPUT returns, so the
        // form has to read the file it named itself.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> true);
    }

    /** The uploaded pictures of a job, each as the backend serves it; two camera shots stay two pictures. */
    static void assertTwoShots(JsonObject job, int first) throws Exception {
        // imgs is one comma-joined string. With first = 1 (part-time, where slot one holds the
        // album photo), three entries are expected and entries 1 and 2 are the shots; with first =
        // 0 (tutor), two entries are expected.
        String[] imgs = job.get("imgs").getAsString().split(",");
        assertEquals(first + 2, imgs.length);
        // The shots are filled with different colours, so equal fetched bytes would mean both
        // entries point at the same upload.
        assertNotEquals(fetch(imgs[first]), fetch(imgs[first + 1]));
    }

    /** A part-time job posted over two screens with dates and photos shows in the main screen's list. */
    @Test
    public void publishPartTimeJob() throws Exception {
        UserInfo u = certifiedSeller();
        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        // The list is taken before posting, so the later wait on its item count shows that the
        // fragment refreshed after the submit.
        RecyclerView list = fragment(main, ParttimeListFragment.class).getView().findViewById(R.id.parttime_list);
        PartTimeJobNewActivity form = Robolectric.buildActivity(PartTimeJobNewActivity.class).setup().get();
        type(form, R.id.parttimejob_gwbt_et, "展会迎宾");
        type(form, R.id.parttimejob_gznr_et, "迎宾接待");
        type(form, R.id.parttimejob_jbxz_et, "80");
        type(form, R.id.parttimejob_xqrs_et, "2");
        ((RadioButton) form.findViewById(R.id.parttimejob_t_rb)).setChecked(true);
        // Opening the end date before any start is set gives a toast.
        form.findViewById(R.id.parttimejob_endtime_et).performClick();
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        form.findViewById(R.id.parttimejob_starttime_et).performClick();
        pickDay(1);
        // Start and end both use pickDay(1); the form accepts an end on the same pick as the
        // start.
        form.findViewById(R.id.parttimejob_endtime_et).performClick();
        pickDay(1);
        // Kept so it can be compared with the stored worktime, which is expected to equal the
        // start as the form displayed it.
        String start = ((TextView) form.findViewById(R.id.parttimejob_starttime_et)).getText().toString();
        form.findViewById(R.id.new_job_next).performClick();
        PartTimeJobNewNextActivity next = next(form, PartTimeJobNewNextActivity.class);
        type(next, R.id.parttimejob_gzdz_et, "江城路1号");
        ((RadioButton) next.findViewById(R.id.job_next_man_rb)).setChecked(true);
        ((RadioButton) next.findViewById(R.id.jb_jsfs_rj_rb)).setChecked(true);
        next.findViewById(R.id.parttimejob_fl_bzzc_cb).performClick();
        next.findViewById(R.id.parttimejob_gzhj_one).performClick();
        // Item 1 of the chooser is the album, as the ACTION_GET_CONTENT check below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A real JPEG in the cache dir lets the form decode the file Uri returned as the album's
        // pick.
        File photo = new File(next.getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(next).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> true);
        shoot(next, R.id.parttimejob_gzhj_two, Color.RED);
        shoot(next, R.id.parttimejob_gzhj_three, Color.BLUE);
        next.findViewById(R.id.parttimejob_submit).performClick();
        // Submitting is asynchronous, so the test waits for the screen to finish before reading
        // its result code and the backend.
        waitFor(next::isFinishing);
        assertEquals(1, shadowOf(next).getResultCode());
        JsonObject job = onlyJob(u, 1);
        // The typed 80 and the checked unit button come back combined as "80元/天".
        assertEquals("80元/天", job.get("unitName").getAsString());
        assertEquals(start, job.get("worktime").getAsString());
        // The checked man button is stored as sex "1".
        assertEquals("1", job.get("sex").getAsString());
        assertEquals("51", job.get("settlementtype").getAsString());
        assertEquals("包工作餐", job.get("fuli").getAsString());
        assertTrue(job.get("imgurl").getAsString().contains("/upload/"));
        // The album photo takes index 0, so the camera shots are checked from index 1.
        assertTwoShots(job, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("展会迎宾", ((TextView) row(list, 0).findViewById(R.id.parttime_list_title)).getText().toString());
    }

    /** A tutor job posted over its two screens with two camera photos shows in the tutor list. */
    @Test
    public void publishTutorJob() throws Exception {
        UserInfo u = certifiedSeller();
        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        RecyclerView list = fragment(main, TutorListFragment.class).getView().findViewById(R.id.parttime_list);
        TutorNewActivity form = Robolectric.buildActivity(TutorNewActivity.class).setup().get();
        type(form, R.id.parttimejob_gwbt_et, "初二数学");
        type(form, R.id.parttimejob_gznr_et, "辅导函数");
        type(form, R.id.parttimejob_gzyq_et, "数学专业");
        type(form, R.id.parttimejob_gzbz_et, "周末上课");
        type(form, R.id.parttimejob_jbxz_et, "120");
        type(form, R.id.parttimejob_xqrs_et, "1");
        ((RadioButton) form.findViewById(R.id.parttimejob_x_rb)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.parttimejob_km_sx_rb)).setChecked(true);
        form.findViewById(R.id.parttimejob_starttime_et).performClick();
        pickDay(2);
        form.findViewById(R.id.parttimejob_endtime_et).performClick();
        // An end picked before the start is refused with a toast, and the following pickDay(3)
        // gives a valid end.
        pickDay(-1);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.parttimejob_endtime_et).performClick();
        pickDay(3);
        form.findViewById(R.id.new_job_next).performClick();
        TutorNewNextActivity next = next(form, TutorNewNextActivity.class);
        type(next, R.id.parttimejob_gzdz_et, "学府路8号");
        shoot(next, R.id.parttimejob_gzhj_one, Color.RED);
        shoot(next, R.id.parttimejob_gzhj_two, Color.BLUE);
        next.findViewById(R.id.parttimejob_submit).performClick();
        waitFor(next::isFinishing);
        JsonObject job = onlyJob(u, 2);
        // The checked radio buttons on the first screen come back as type "25".
        assertEquals("25", job.get("type").getAsString());
        // The text typed into parttimejob_gzyq_et is stored as recommend, and 120 with the checked
        // unit becomes "120元/小时".
        assertEquals("数学专业", job.get("recommend").getAsString());
        assertEquals("120元/小时", job.get("unitName").getAsString());
        // The tutor job has no album photo, so its two shots are expected at indexes 0 and 1.
        assertTwoShots(job, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("初二数学", ((TextView) row(list, 0).findViewById(R.id.parttime_list_title)).getText().toString());
    }

    /** The end is bounded by the start shown: a rejected past start does not lower it, and an edited job's start bounds a new end. */
    @Test
    public void endNotBeforeShownStart() throws Exception {
        UserInfo u = certifiedSeller();
        // Posts a job, reads it back through /api/adminjob/info, and parses the reply into the
        // bean that the edit screens take as their "data" extra.
        PartTimeJobBean job = GsonUtils.fromJsonToObject(post("/api/adminjob/info", "id", "" + postJob(u, 1, "展会迎宾", 2, 3)).toString(),
                PartTimeJobDataBean.class).getData();
        // Both form classes use the same view ids, so one loop checks each of them.
        for (Class<? extends Activity> type : Arrays.asList(PartTimeJobNewActivity.class, TutorNewActivity.class)) {
            Activity form = Robolectric.buildActivity(type).setup().get();
            form.findViewById(R.id.parttimejob_starttime_et).performClick();
            pickDay(2);
            // After a valid start at pickDay(2), a start at -3 is refused with a toast and the
            // shown start stays at 2.
            form.findViewById(R.id.parttimejob_starttime_et).performClick();
            pickDay(-3);
            assertEquals("开始时间不能小于当前时间", toast());
            form.findViewById(R.id.parttimejob_endtime_et).performClick();
            // -1 lies after the refused start (-3) but before the shown one (2). Its refusal, with
            // the end left empty, shows that the bound comes from the shown start.
            pickDay(-1);
            assertEquals("结束时间不能早于开始时间", toast());
            assertEquals("", text(form, R.id.parttimejob_endtime_et));
            // An edit screen opened with the saved job takes that job's start as the bound for a
            // new end.
            Activity edit = Robolectric.buildActivity(type, new Intent().putExtra("data", job)).setup().get();
            edit.findViewById(R.id.parttimejob_endtime_et).performClick();
            pickDay(-2);
            // The end picked at -2 is refused, so the field still shows the saved job's
            // workendtime.
            assertEquals(job.getWorkendtime(), text(edit, R.id.parttimejob_endtime_et));
        }
    }

    /** A post that the backend refuses (seller not yet certified) shows its reason and stays open. */
    @Test
    public void refusedPostStaysOpen() throws Exception {
        // A signed-in seller who has not been certified, whose post the backend refuses.
        signedInSeller(newPhone(), "secret1");
        Intent in = new Intent();
        // Puts "1" into every job_ extra the second screen reads from the first, so the test can
        // open the second screen directly.
        for (String k : new String[]{"gwbt", "gznr", "jbxz_type", "jbxz", "xqrs", "starttime", "endtime"}) in.putExtra("job_" + k, "1");
        PartTimeJobNewNextActivity next = Robolectric.buildActivity(PartTimeJobNewNextActivity.class, in).setup().get();
        type(next, R.id.parttimejob_gzdz_et, "江城路1号");
        next.findViewById(R.id.parttimejob_submit).performClick();
        toast("完善企业信息并审核通过才能发布信息！");
        // After the refusal the screen must stay open, so the user can still fix and resend the
        // post.
        assertFalse(next.isFinishing());
    }

    /** The picker shows the device's place, a long press picks another, and its address returns to the job form. */
    @Test
    public void positionPickerFillsAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The fix is set before the picker starts, so the location client's startLocation finds it
        // as the newest last known fix and delivers it at once.
        fix(gps(app));
        // The answer must be in place before that fix is reverse-geocoded, or the picker would
        // show a different address.
        shadowOf(DeviceGeo.geocoder(app)).setFromLocation(Collections.singletonList(address("江城路1号")));
        certifiedSeller();
        PartTimeJobNewNextActivity form = Robolectric.buildActivity(PartTimeJobNewNextActivity.class,
                new Intent(app, PartTimeJobNewNextActivity.class).putExtra("job_gwbt", "迎宾")).setup().get();
        form.findViewById(R.id.parttime_addr_img).performClick();
        // Only peeks, so next can still take the intent. The same intent is used later to return
        // the picker's result to the form.
        Intent started = shadowOf(form).peekNextStartedActivity();
        PositionSelectedActivity picker = next(form, PositionSelectedActivity.class);
        TextView addr = picker.findViewById(R.id.map_selectaddress_addr_et);
        // For the device's own place the picker shows the geocoded address with "附近" appended.
        waitFor(() -> addr.getText().toString().equals("江城路1号附近"));
        // The map centres on the device fix after conversion to map coordinates, compared within
        // 1e-5.
        LatLng at = ((MapView) picker.findViewById(R.id.map_selectaddress)).getMap().getCameraPosition().target, device = AMapUtil.gpsToAmap(app, 30.5, 114.3);
        assertEquals(device.latitude, at.latitude, 1e-5);
        assertEquals(device.longitude, at.longitude, 1e-5);
        // A new answer is set before the long press, so the pressed point resolves to a different
        // address than the device's.
        shadowOf(DeviceGeo.geocoder(app)).setFromLocation(Collections.singletonList(address("学府路8号")));
        picker.onMapLongClick(AMapUtil.gpsToAmap(app, 30.6, 114.4));
        waitFor(() -> addr.getText().toString().equals("学府路8号"));
        picker.findViewById(R.id.map_selectaddress_ok).performClick();
        // The picker finishes with result code 8. Its lat and lon extras are the device
        // coordinates 30.6 and 114.4, not the map ones that were pressed.
        assertEquals(8, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(30.6, result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(114.4, result.getDoubleExtra("lon", 0), 1e-6);
        // Returning the result with code 8 makes the form copy the chosen address into its address
        // field.
        shadowOf(form).receiveResult(started, 8, result);
        assertEquals("学府路8号", ((TextView) form.findViewById(R.id.parttimejob_gzdz_et)).getText().toString());
    }

    /** A point long-pressed before the device's fix arrives stays chosen. */
    @Test
    public void positionPickerKeepsPointPressedBeforeFix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled but no fix is set yet, so the client finds no last known fix and waits
        // for updates.
        LocationManager lm = gps(app);
        PositionSelectedActivity picker = Robolectric.buildActivity(PositionSelectedActivity.class).setup().get();
        TextView addr = picker.findViewById(R.id.map_selectaddress_addr_et);
        shadowOf(DeviceGeo.geocoder(app)).setFromLocation(Collections.singletonList(address("学府路8号")));
        // A point is long-pressed before any fix has arrived.
        picker.onMapLongClick(AMapUtil.gpsToAmap(app, 30.6, 114.4));
        waitFor(() -> addr.getText().toString().equals("学府路8号"));
        shadowOf(DeviceGeo.geocoder(app)).setFromLocation(Collections.singletonList(address("江城路1号")));
        // The fix comes with a different geocoder answer, so a fix that overrode the pressed point
        // would change the address to 江城路1号.
        fix(lm);
        // The wait ends once the map holds two screen markers.
        waitFor(() -> ((MapView) picker.findViewById(R.id.map_selectaddress)).getMap().getMapScreenMarkers().size() == 2);
        assertEquals("学府路8号", addr.getText().toString());
        picker.findViewById(R.id.map_selectaddress_ok).performClick();
        // The returned latitude is still the pressed point's 30.6, not the fix's 30.5.
        assertEquals(30.6, shadowOf(picker).getResultIntent().getDoubleExtra("lat", 0), 1e-6);
    }

    /** Grants location and turns on the GPS provider, with no fix yet. */
    static LocationManager gps(Context app) {
        // Grants both location permissions and enables GPS, then returns the manager so a test can
        // deliver a fix later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /** The device's GPS fix at 30.5, 114.3. */
    static void fix(LocationManager lm) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        // The current time makes this the newest fix when the location client compares last known
        // fixes by time.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix on to registered listeners, so a client that is already
        // following GPS receives it as well.
        shadowOf(lm).simulateLocation(fix);
    }

    static Address address(String line) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        return a;
    }
}
