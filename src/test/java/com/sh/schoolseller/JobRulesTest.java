package com.sh.schoolseller;

import com.amap.api.maps.model.LatLng;
import com.sh.schoolseller.utils.DateUtils;
import com.sh.schoolseller.views.map.AMapUtil;

import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Rules under the job screens: map coordinate conversion and time text, date comparison and format. */
public class JobRulesTest extends AppTestBase {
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
        assertEquals("2024-01-02", DateUtils.format(new GregorianCalendar(2024, 0, 2, 23, 0).getTime(), DateUtils.DATE_PATTERN));
    }
}
