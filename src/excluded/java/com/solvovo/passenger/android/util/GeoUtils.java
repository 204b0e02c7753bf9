/*
 * Decides which configured country region contains a coordinate by running an even-odd ray-casting
 * test against polygons read from JSON. getCountryFromJsonConfigWithPosition walks the JSON array
 * in order and turns each entry's polygon into a LatLng list with getArrayFromJson. It then tests
 * the point with isPointInRegion, which counts how many polygon edges rayCrossesSegment reports as
 * crossed by an eastward ray. Entries that fail to parse are skipped, and the entry named colombia
 * is the answer when no polygon matches.
 */
package com.solvovo.passenger.android.util;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoUtils {

    /**
     * Starting j at the last index pairs vertex 0 with the final vertex, so the polygon closes
     * without repeating the first point. An empty path never enters the loop and gives false.
     */
    public static boolean isPointInRegion(double lat, double lon, List<LatLng> thePath) {
        LatLng testPoint = new LatLng(lat, lon);
        int intersectCount = 0;
        int j = thePath.size() - 1;
        for (int i = 0; i < thePath.size(); j = i++) {
            LatLng v1 = thePath.get(i);
            LatLng v2 = thePath.get(j);

            if (rayCrossesSegment(testPoint, v1, v2)) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Longitude is x and latitude is y, and the ray runs from the point toward larger x. Example:
     * for segment (x0,y0)-(x1,y1) and point (0.5,0.2), red is 1 and blue is 0.2/0.5 = 0.4. Since
     * blue < red the edge lies west of the point and this returns false.
     */
    private static boolean rayCrossesSegment(LatLng point, LatLng a, LatLng b) {
        double px = point.getLongitude();
        double py = point.getLatitude();
        double ax = a.getLongitude();
        double ay = a.getLatitude();
        double bx = b.getLongitude();
        double by = b.getLatitude();
        // Orders the endpoints so a is the lower one, which the range test and slopes below rely
        // on.
        if (ay > by) {
            ax = b.getLongitude();
            ay = b.getLatitude();
            bx = a.getLongitude();
            by = a.getLatitude();
        }
        // alter longitude to cater for 180 degree crossings
        if (px < 0) {
            // Moving negative longitudes into 180..360 keeps a polygon that spans the antimeridian
            // contiguous, e.g. -179 becomes 181 next to 179.
            px += 360;
        }
        if (ax < 0) {
            ax += 360;
        }
        if (bx < 0) {
            bx += 360;
        }

        // A point level with a vertex would otherwise count both edges that share that vertex, so
        // it is nudged upward.
        if (py == ay || py == by) py += 0.00000001;
        // A point outside the edge's latitude span, or east of both ends, cannot be hit by an
        // eastward ray.
        if ((py > by || py < ay) || (px > Math.max(ax, bx))) return false;
        // With both ends east of the point and the latitude in range, the ray must cross the edge.
        if (px < Math.min(ax, bx)) return true;

        // A vertical edge or a point directly above a gets a huge slope in place of a division by
        // zero.
        double red = (ax != bx) ? ((by - ay) / (bx - ax)) : (double) Float.MAX_VALUE;
        double blue = (ax != px) ? ((py - ay) / (px - ax)) : (double) Float.MAX_VALUE;
        return (blue >= red);
    }

    /**
     * The first polygon containing the point wins, so entry order matters when regions overlap. If
     * nothing matches, the result is the colombia entry, or an empty object if none was seen
     * before the loop ended.
     */
    public static JSONObject getCountryFromJsonConfigWithPosition(double lat, double lon, JSONArray polys) {
        boolean found = false;
        JSONObject json = new JSONObject();
        JSONObject jsoncolombia = new JSONObject();
        for (int i = 0; i < polys.length(); i++) {
            try {
                json = polys.getJSONObject(i);
                // This is remembered before the containment test so it is available as the
                // fallback.
                if (json.getString("name").equalsIgnoreCase("colombia")) {
                    jsoncolombia = json;
                }
                List<LatLng> polyList = GeoUtils.getArrayFromJson(json);
                if (GeoUtils.isPointInRegion(lat, lon, polyList)) {
                    found = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!found) {
            json = jsoncolombia;
        }

        return json;
    }

    //Return the list of coordinates of one country
    private static List<LatLng> getArrayFromJson(JSONObject polys) {
        List<LatLng> coorlist = new ArrayList<>();
        try {
            JSONArray polyArray = polys.getJSONObject("config").getJSONArray("polygon");
            for (int j = 0; j < polyArray.length(); j++) {
                JSONObject latLongJson = polyArray.getJSONObject(j);
                LatLng coor = new LatLng(latLongJson.getDouble("lat"), latLongJson.getDouble("lon"));
                coorlist.add(coor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return coorlist;
    }
}
