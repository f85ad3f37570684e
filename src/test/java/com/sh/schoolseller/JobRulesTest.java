package com.sh.schoolseller;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.DateUtils;
import com.sh.schoolseller.views.map.AMapUtil;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JobRulesTest extends JobTestBase {
    /** Positions: WGS-84 to GCJ-02 shifts by the known offset inside China, back again exactly, none abroad; time text. */
    @Test
    public void mapCoordinatesAndTime() {
        LatLng bj = AMapUtil.gpsToAmap(null, 39.90872, 116.39748);
        assertEquals(0.0014, bj.latitude - 39.90872, 0.0002);
        assertEquals(0.0062, bj.longitude - 116.39748, 0.0002);
        Map<String, Double> back = AMapUtil.amapToGps(bj.latitude, bj.longitude);
        assertEquals(39.90872, back.get("lat"), 1e-7);
        assertEquals(116.39748, back.get("lon"), 1e-7);
        LatLng paris = AMapUtil.gpsToAmap(null, 48.8566, 2.3522);
        assertEquals(48.8566, paris.latitude, 0);
        assertEquals(2.3522, AMapUtil.amapToGps(48.8566, 2.3522).get("lon"), 0);
        assertEquals("2024-01-02 03:04:05", AMapUtil.convertToTime(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTimeInMillis()));
    }

    /** The list's time rules: compare_time across the app's formats, unreadable times compare equal; format. */
    @Test
    public void compareTimeAndFormat() {
        assertEquals(1, DateUtils.compare_time("2024-01-02 10:00:01", "2024-01-02 10:00:00"));
        assertEquals(-1, DateUtils.compare_time("2024-01-02 09:59", "2024-01-02 10:00:00"));
        assertEquals(0, DateUtils.compare_time("2024-01-02 10:00", "2024-01-02 10:00:00"));
        assertEquals(1, DateUtils.compare_time("2024-01-03", "2024-01-02 23:59:59"));
        assertEquals(0, DateUtils.compare_time("2024-01-02 10:00:00", ""));
        assertEquals(0, DateUtils.compare_time(null, "2024-01-02"));
        assertEquals("2024-01-02", DateUtils.format(new GregorianCalendar(2024, 0, 2, 23, 0).getTime(), DateUtils.DATE_PATTERN));
    }

    /** Backend updatejob: top spends zdNum, refresh sxNum, each refused at 0 without going below; only the owner's active job. */
    @Test
    public void updateJobCounts() throws Exception {
        UserInfo u = certifiedSeller();
        String id = "" + postJob(u, 1, "展会迎宾", 1, 2), uid = u.getUserid();
        assertEquals(0, post("/api/adminjob/updatejob", "userid", uid, "id", id, "type", "2").get("rescode").getAsInt());
        assertEquals("置顶次数不足，请购买", post("/api/adminjob/updatejob", "userid", uid, "id", id, "type", "2").get("errmsg").getAsString());
        for (int i = 0; i < 3; i++) assertEquals(0, post("/api/adminjob/updatejob", "userid", uid, "id", id, "type", "1").get("rescode").getAsInt());
        assertEquals("刷新次数不足，请购买", post("/api/adminjob/updatejob", "userid", uid, "id", id, "type", "1").get("errmsg").getAsString());
        UserInfo other = certifiedSeller();
        assertEquals("职位不存在", post("/api/adminjob/updatejob", "userid", other.getUserid(), "id", id, "type", "1").get("errmsg").getAsString());
        assertEquals(0, post("/api/bususer/info", "userid", uid).getAsJsonObject("data").get("zdNum").getAsInt());
        assertEquals(0, post("/api/bususer/info", "userid", uid).getAsJsonObject("data").get("sxNum").getAsInt());
        String id2 = "" + postJob(other, 1, "发单", 1, 2);
        post("/api/adminjob/xiajia", "userid", other.getUserid(), "id", id2);
        assertEquals(1, post("/api/adminjob/updatejob", "userid", other.getUserid(), "id", id2, "type", "1").get("rescode").getAsInt());
        assertEquals(3, post("/api/bususer/info", "userid", other.getUserid()).getAsJsonObject("data").get("sxNum").getAsInt());
    }

    /** Backend getadminlist: state and jobtype filters, only the owner's jobs, topped first, paging. */
    @Test
    public void adminListFiltersAndPaging() throws Exception {
        UserInfo u = certifiedSeller();
        String uid = u.getUserid();
        int active = postJob(u, 1, "进行", 1, 2), down = postJob(u, 1, "下架", 1, 2), done = postJob(u, 1, "完成", -3, -1);
        postJob(u, 2, "家教", 1, 2);
        postJob(certifiedSeller(), 1, "别人的", 1, 2);
        post("/api/adminjob/xiajia", "userid", uid, "id", "" + down);
        post("/api/adminjob/pingjia", "userid", uid, "jobid", "" + done);
        post("/api/adminjob/updatejob", "userid", uid, "id", "" + active, "type", "2");
        assertEquals("[进行, 完成, 下架]", names(uid, "1", "1", "1", "20"));
        assertEquals("[进行]", names(uid, "2", "1", "1", "20"));
        assertEquals("[完成]", names(uid, "3", "1", "1", "20"));
        assertEquals("[下架]", names(uid, "4", "1", "1", "20"));
        assertEquals("[家教]", names(uid, "1", "2", "1", "20"));
        assertEquals("[进行, 完成]", names(uid, "1", "1", "1", "2"));
        assertEquals("[下架]", names(uid, "1", "1", "2", "2"));
        assertEquals("[]", names(uid, "1", "1", "3", "2"));
    }

    static String names(String uid, String type, String jobtype, String page, String size) throws Exception {
        JsonArray a = post("/api/adminjob/getadminlist", "userid", uid, "type", type, "jobtype", jobtype, "pageno", page, "pagesize", size).getAsJsonArray("data");
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < a.size(); i++) s.append(i > 0 ? ", " : "").append(a.get(i).getAsJsonObject().get("name").getAsString());
        return s.append("]").toString();
    }
}
