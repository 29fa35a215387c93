/*
 * Converts public-transit route plans in both directions between the backend's beans
 * (TransLineRes, Segment, BusLine, Stop, Walking) and the AMap SDK route types (BusPath, BusStep,
 * RouteBusLineItem, BusStationItem, RouteBusWalkItem). toBusPath and toTransLineRes copy the route
 * totals and then hand off to fillSteps or fillSegments. Those two sort each segment into walk,
 * bus or subway entries and call the per-item converters below for lines, stops, walks and
 * coordinates. Shapes travel as "longitude,latitude;..." strings on the backend side and as
 * LatLonPoint lists on the SDK side. All methods are static and keep no state; most item
 * converters catch exceptions and return the object as far as it was filled.
 */
package com.lorderen.trackbase.convert;

import android.text.TextUtils;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep;
import com.lorderen.app.xzjk.ui.travel.beans.SchemeSegmentStep;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.BusLine;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.Location;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.Segment;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.Step;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.Stop;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.TransLineRes;
import com.lorderen.app.xzjk.ui.travel.buspathbeans.Walking;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交路线转化（后台数据格式与高德sdk格式互转）
 */
public class BusRouteConverter {

    /**
     * 后台返回数据解析为高德公交数据
     */
    public static void fillSteps(TransLineRes transLineRes, List<BusStep> steps) {
        // Results are appended to the caller's list, which is never cleared, so passing a
        // non-empty list mixes old and new steps.
        if (steps == null || transLineRes == null) {
            return;
        }
        List<Segment> segments = transLineRes.segments;
        if (segments == null || segments.size() == 0) {
            return;
        }

        // Classification runs first so each segment can yield up to two entries in order: a walk
        // entry when the walking distance is positive, then one transit entry when buslines is
        // non-null. A segment with 300 m of walking plus a bus line therefore becomes two
        // BusSteps.
        List<SchemeSegmentStep> tempSteps = new ArrayList<SchemeSegmentStep>();
        for (Segment segment : segments) {
            Walking walking = segment.walking;
            if (walking != null && walking.distance > 0) {
                SchemeSegmentStep schemeSegmentStep = new SchemeSegmentStep(segment);
                schemeSegmentStep.setWalk(true);
                tempSteps.add(schemeSegmentStep);
            }
            if (segment.buslines != null) {
                // Only a segment naming both an entrance and an exit counts as subway; if either
                // name is missing it is treated as a bus ride.
                if (segment.enterName != null && segment.exitName != null) {
                    SchemeSegmentStep subwayStep = new SchemeSegmentStep(segment);
                    subwayStep.setSubWay(true);
                    tempSteps.add(subwayStep);
                } else {
                    SchemeSegmentStep busStep = new SchemeSegmentStep(segment);
                    busStep.setBus(true);
                    tempSteps.add(busStep);
                }
            }
        }

        for (SchemeSegmentStep step : tempSteps) {
            // The flags are tested in walk, bus, subway order, and a wrapper that matches none of
            // them adds no BusStep. A walk BusStep carries only the walk item, and its lines live
            // in the following BusStep.
            if (step.isWalk()) {
                BusStep busStep = new BusStep();
                busStep.setWalk(toRouteBusWalkItem(step.walking));
                steps.add(busStep);
            } else if (step.isBus()) {
                BusStep busStep = new BusStep();
                List<RouteBusLineItem> busLines = new ArrayList<>();
                // A null or empty line list still produces a BusStep with an empty line list, so
                // the number of steps does not depend on how many lines a segment has.
                if (step.buslines != null && step.buslines.size() > 0) {
                    for (BusLine bl : step.buslines) {
                        busLines.add(toRouteBusLineItem(bl));
                    }
                }
                busStep.setBusLines(busLines);
                steps.add(busStep);
            } else if (step.isSubWay()) {
                BusStep busStep = new BusStep();
                // Only the station names cross over into the SDK Doorway objects; no coordinates
                // are set on them.
                Doorway doorway = new Doorway();
                doorway.setName(step.enterName);
                Doorway doorway1 = new Doorway();
                doorway1.setName(step.exitName);
                busStep.setEntrance(doorway);
                busStep.setExit(doorway1);
                List<RouteBusLineItem> busLineItemList = new ArrayList<>();
                if (step.buslines != null && step.buslines.size() > 0) {
                    for (BusLine bl : step.buslines) {
                        busLineItemList.add(toRouteBusLineItem(bl));
                    }
                }
                busStep.setBusLines(busLineItemList);
                steps.add(busStep);
            }
        }
    }

    /**
     * 高德公交数据转化为后台数据格式
     */
    public static void fillSegments(BusPath busPath, List<Segment> segments) {
        // This mirrors fillSteps in the other direction and also appends without clearing the
        // target list.
        if (busPath == null || segments == null) {
            return;
        }
        List<BusStep> busSteps = busPath.getSteps();
        if (busSteps == null || busSteps.size() == 0) {
            return;
        }
        List<SchemeBusStep> tempSteps = new ArrayList<SchemeBusStep>();
        for (BusStep busStep : busSteps) {
            if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setWalk(true);
                tempSteps.add(schemeBusStep);
            }

            // A step counts as transit when getBusLine() is non-null, and the lines written to the
            // segment are then read from getBusLines().
            if (busStep.getBusLine() != null) {
                if (busStep.getEntrance() != null && busStep.getExit() != null) {
                    SchemeBusStep subWayStep = new SchemeBusStep(busStep);
                    subWayStep.setSubWay(true);
                    tempSteps.add(subWayStep);
                } else {
                    SchemeBusStep busStepItem = new SchemeBusStep(busStep);
                    busStepItem.setBus(true);
                    tempSteps.add(busStepItem);
                }
            }
        }
        for (SchemeBusStep step : tempSteps) {
            if (step.isWalk()) {
                Segment segment = new Segment();
                segment.walking = toWalking(step.getWalk());
                segments.add(segment);
            } else if (step.isBus()) {
                Segment segment = new Segment();
                List<BusLine> busLineItemList = new ArrayList<>();
                if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                    for (RouteBusLineItem brl : step.getBusLines()) {
                        busLineItemList.add(toBusLine(brl));
                    }
                }
                segment.buslines = busLineItemList;
                segments.add(segment);
            } else if (step.isSubWay()) {
                Segment segment = new Segment();
                // Both doorway lookups are null-guarded even though classification already
                // required them, so the subway branch does not fail on a step built some other
                // way.
                segment.enterName = step.getEntrance() == null ? null : step.getEntrance().getName();
                segment.exitName = step.getExit() == null ? null : step.getExit().getName();
                List<BusLine> busLineItemList = new ArrayList<>();
                if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                    for (RouteBusLineItem brl : step.getBusLines()) {
                        busLineItemList.add(toBusLine(brl));
                    }
                }
                segment.buslines = busLineItemList;
                segments.add(segment);
            }
        }
    }

    /**
     * 字符串按照经度,纬度分割成多个LatLonPoint
     */
    public static List<LatLonPoint> parseLatLonPoints(String polyline) {
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        // Input is "lng,lat" pairs separated by ";". Null, empty or comma-free text yields an
        // empty list, never null.
        if (TextUtils.isEmpty(polyline) || !polyline.contains(",")) {
            return latLonPoints;
        }
        // Without ";" the whole string is treated as a single point; "116.4,39.9" becomes one
        // LatLonPoint with latitude 39.9 and longitude 116.4.
        if (!polyline.contains(";")) {
            // 只有一个点
            String[] temp = polyline.split(",");
            if (temp.length == 2) {
                // LatLonPoint takes latitude first, so the second field goes in first. A field
                // that is not a number makes Double.parseDouble throw, and that is not caught
                // here.
                latLonPoints.add(new LatLonPoint(Double.parseDouble(temp[1]), Double.parseDouble(temp[0])));
            }
            return latLonPoints;
        }
        // String.split drops trailing empty strings, so a trailing ";" adds no entry; for
        // "116.4,39.9;116.5,40.0;" two points result.
        String[] tempPointsStr = polyline.split(";");
        if (tempPointsStr.length > 0) {
            for (String tempPoint : tempPointsStr) {
                if (!tempPoint.contains(",")) {
                    continue;
                }
                String[] temp = tempPoint.split(",");
                // Pairs with a missing or extra field, such as "1,2,3", are skipped rather than
                // failing the whole shape.
                if (temp.length == 2) {
                    latLonPoints.add(new LatLonPoint(Double.parseDouble(temp[1]), Double.parseDouble(temp[0])));
                }
            }
        }
        return latLonPoints;
    }

    public static List<BusStationItem> toBusStationItems(List<Stop> stops) {
        // Null or empty input gives an empty list, so toRouteBusLineItem always sets a non-null
        // pass-station list.
        List<BusStationItem> items = new ArrayList<>();
        if (stops != null && stops.size() > 0) {
            items = new ArrayList<BusStationItem>();
            for (Stop stop : stops) {
                items.add(toBusStationItem(stop));
            }
        }
        return items;
    }

    public static List<Stop> toStops(List<BusStationItem> items) {
        // A null list becomes an empty one here, but toBusLine checks for null first and keeps
        // null instead.
        if (items == null) {
            return new ArrayList<>();
        }
        List<Stop> stops = new ArrayList<Stop>();
        if (items.size() > 0) {
            for (BusStationItem item : items) {
                stops.add(toStop(item));
            }
        }
        return stops;
    }

    public static WalkStep toWalkStep(Step step) {
        if (step == null) {
            return null;
        }
        WalkStep walkStep = new WalkStep();
        // If a setter throws, for example through a bad polyline number, the fields set before it
        // stay and the rest keep their defaults; the caller gets no sign of the failure.
        try {
            walkStep.setPolyline(parseLatLonPoints(step.polyline));
            walkStep.setOrientation(step.orientation);
            walkStep.setInstruction(step.instruction);
            walkStep.setDistance(Float.valueOf(step.distance));
            walkStep.setDuration(Float.valueOf(step.duration));
            walkStep.setAssistantAction(step.assistantAction);
            walkStep.setRoad(step.road);
            walkStep.setAction(step.action);
        } catch (Exception e) {
            return walkStep;
        }
        return walkStep;
    }

    public static BusLine toBusLine(RouteBusLineItem routeBusLineItem) {
        if (routeBusLineItem == null) {
            return null;
        }
        BusLine busLine = new BusLine();
        try {
            busLine.polyline = toPolylineString(routeBusLineItem.getPolyline());
            // Float prices, distances and durations are cut to whole numbers by longValue(), so
            // 2.5 becomes 2 and 1234.7 becomes 1234; this round trip loses the fraction.
            busLine.basicPrice = new Float(routeBusLineItem.getBasicPrice()).longValue();
            busLine.departureStop = toStop(routeBusLineItem.getDepartureBusStation());
            busLine.company = routeBusLineItem.getBusCompany();
            busLine.type = routeBusLineItem.getBusLineType();
            busLine.arrivalStop = toStop(routeBusLineItem.getArrivalBusStation());
            busLine.distance = Float.valueOf(routeBusLineItem.getDistance()).longValue();
            busLine.totalPrice = Float.valueOf(routeBusLineItem.getTotalPrice()).longValue();
            busLine.duration = Float.valueOf(routeBusLineItem.getDuration()).longValue();
            busLine.uid = routeBusLineItem.getBusLineId();
            busLine.citycode = routeBusLineItem.getCityCode();
            // Unlike the reverse direction, missing pass stations stay null instead of becoming an
            // empty list.
            busLine.viaBusStops = routeBusLineItem.getPassStations() == null ? null : toStops(routeBusLineItem.getPassStations());
            busLine.name = routeBusLineItem.getBusLineName();
        } catch (Exception e) {
            return busLine;
        }
        return busLine;
    }

    public static RouteBusLineItem toRouteBusLineItem(BusLine busLine) {
        if (busLine == null) {
            return null;
        }
        RouteBusLineItem routeBusLineItem = new RouteBusLineItem();
        try {
            // The same catch-and-return rule holds here: a bad polyline value leaves every later
            // field, including the line name, unset.
            routeBusLineItem.setPolyline(parseLatLonPoints(busLine.polyline));
            routeBusLineItem.setBasicPrice(Float.valueOf(busLine.basicPrice));
            routeBusLineItem.setDepartureBusStation(toBusStationItem(busLine.departureStop));
            routeBusLineItem.setBusCompany(busLine.company);
            routeBusLineItem.setBusLineType(busLine.type);
            routeBusLineItem.setArrivalBusStation(toBusStationItem(busLine.arrivalStop));
            routeBusLineItem.setDistance(busLine.distance);
            routeBusLineItem.setTotalPrice(Float.valueOf(busLine.totalPrice));
            routeBusLineItem.setDuration(Float.valueOf(busLine.duration));
            routeBusLineItem.setBusLineId(busLine.uid);
            routeBusLineItem.setCityCode(busLine.citycode);
            // toBusStationItems never returns null, so a null viaBusStops comes back later as an
            // empty list in toBusLine.
            routeBusLineItem.setPassStations(toBusStationItems(busLine.viaBusStops));
            routeBusLineItem.setBusLineName(busLine.name);
        } catch (Exception e) {
            return routeBusLineItem;
        }
        return routeBusLineItem;
    }

    public static BusStationItem toBusStationItem(Stop stop) {
        if (stop == null) {
            return null;
        }
        BusStationItem busStationItem = new BusStationItem();
        try {
            busStationItem.setBusStationName(stop.name);
            busStationItem.setAdCode(stop.adcode);
            busStationItem.setBusStationId(stop.uid);
            busStationItem.setCityCode(stop.citycode);
            // Latitude and longitude are kept as strings and parsed here; a value that does not
            // parse skips the point but keeps the name and ids set above.
            if (stop.location != null) {
                busStationItem.setLatLonPoint(new LatLonPoint(Double.valueOf(stop.location.latitude), Double.valueOf(stop.location.longitude)));
            }
        } catch (Exception e) {
            return busStationItem;
        }
        return busStationItem;
    }

    public static RouteBusWalkItem toRouteBusWalkItem(Walking walking) {
        if (walking == null) {
            return null;
        }
        RouteBusWalkItem routeBusWalkItem = new RouteBusWalkItem();
        try {
            // The order of setters matters for partial results: if origin or destination fails to
            // parse, duration and steps are never set.
            routeBusWalkItem.setDistance(Float.valueOf(walking.distance));
            routeBusWalkItem.setOrigin(toLatLonPoint(walking.origin));
            routeBusWalkItem.setDestination(toLatLonPoint(walking.destination));
            routeBusWalkItem.setDuration(walking.duration);
            // Steps are set only when there are some; a null Step entry becomes a null WalkStep in
            // the list, because toWalkStep returns null for it.
            if (walking.steps != null && walking.steps.size() > 0) {
                List<WalkStep> walkSteps = new ArrayList<>();
                for (Step step : walking.steps) {
                    walkSteps.add(toWalkStep(step));
                }
                routeBusWalkItem.setSteps(walkSteps);

            }
        } catch (Exception e) {
            return routeBusWalkItem;
        }
        return routeBusWalkItem;
    }

    public static Stop toStop(BusStationItem item) {
        if (item == null) {
            return null;
        }
        Stop stop = new Stop();
        try {
            // This is the reverse of toBusStationItem, except that the station item has no
            // sequence value to carry over.
            stop.name = item.getBusStationName();
            stop.adcode = item.getAdCode();
            stop.uid = item.getBusStationId();
            stop.citycode = item.getCityCode();
            stop.sequence = "";
            stop.location = toLocation(item.getLatLonPoint());
        } catch (Exception e) {
            return stop;
        }
        return stop;
    }

    public static Walking toWalking(RouteBusWalkItem item) {
        if (item == null) {
            return null;
        }
        Walking walking = new Walking();
        try {
            // Walk distance is cut to a whole number like the line values, so 85.9 becomes 85.
            walking.distance = Float.valueOf(item.getDistance()).longValue();
            walking.origin = toLocation(item.getOrigin());
            walking.destination = toLocation(item.getDestination());
            walking.duration = item.getDuration();
            List<Step> stepList = new ArrayList<>();
            if (item.getSteps() != null && item.getSteps().size() > 0) {
                for (WalkStep walkStep : item.getSteps()) {
                    Step step = new Step();
                    step.polyline = toPolylineString(walkStep.getPolyline());
                    step.orientation = walkStep.getOrientation();
                    step.instruction = walkStep.getInstruction();
                    step.distance = Float.valueOf(walkStep.getDistance()).longValue();
                    step.duration = Float.valueOf(walkStep.getDuration()).longValue();
                    step.assistantAction = walkStep.getAssistantAction();
                    step.road = walkStep.getRoad();
                    step.action = walkStep.getAction();
                    stepList.add(step);
                }
            }
            // An empty step list is not assigned, so walking.steps keeps whatever default Walking
            // gives it rather than an empty list.
            if (stepList.size() > 0) {
                walking.steps = stepList;
            }
        } catch (Exception e) {
            return walking;
        }
        return walking;
    }

    public static Location toLocation(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        Location location = new Location();
        // String.valueOf(double) gives the shortest text that parses back to the same double, so
        // 39.9 comes back as "39.9", which toLatLonPoint can read again.
        location.latitude = String.valueOf(point.getLatitude());
        location.longitude = String.valueOf(point.getLongitude());
        return location;
    }

    public static String toPolylineString(List<LatLonPoint> data) {
        StringBuilder result = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The separator goes only between points, so two points give
                // "116.4,39.9;116.5,40.0" with no trailing ";" and parseLatLonPoints reads it
                // back. Null or empty input gives an empty string.
                if (i == data.size() - 1) {
                    result.append(data.get(i).getLongitude() + "," + data.get(i).getLatitude());
                } else {
                    result.append(data.get(i).getLongitude() + "," + data.get(i).getLatitude() + ";");
                }
            }
        }
        return result.toString();
    }

    public static BusPath toBusPath(TransLineRes transLineRes) {
        if (transLineRes == null) {
            return null;
        }
        BusPath busPath = new BusPath();
        try {
            // The totals are copied first, so if fillSteps throws, the path keeps its cost and
            // distances but has no steps set.
            busPath.setCost(Float.valueOf(transLineRes.cost));
            busPath.setNightBus(transLineRes.nightflag);
            busPath.setWalkDistance(Float.valueOf(transLineRes.walkingDistance));
            busPath.setDistance(Float.valueOf(transLineRes.distance));
            busPath.setDuration(transLineRes.duration);
            List<BusStep> steps = new ArrayList<>();
            // A fresh list is passed, so the append-only behavior of fillSteps cannot pick up
            // stale steps here.
            fillSteps(transLineRes, steps);
            busPath.setSteps(steps);
        } catch (Exception e) {
            return busPath;
        }
        return busPath;
    }

    public static TransLineRes toTransLineRes(BusPath busPath) {
        if (busPath == null) {
            return null;
        }
        TransLineRes transLineRes = new TransLineRes();
        try {
            // Cost and distances are cut to whole numbers, as in toBusLine; the night-bus flag and
            // duration are copied as they are.
            transLineRes.cost = Float.valueOf(busPath.getCost()).longValue();
            transLineRes.nightflag = busPath.isNightBus();
            transLineRes.walkingDistance = Float.valueOf(busPath.getWalkDistance()).longValue();
            transLineRes.distance = Float.valueOf(busPath.getDistance()).longValue();
            transLineRes.duration = busPath.getDuration();
            List<Segment> segments = new ArrayList<>();
            // As in toBusPath, a failure inside fillSegments leaves the segments field unassigned,
            // while the totals above stay set.
            fillSegments(busPath, segments);
            transLineRes.segments = segments;
        } catch (Exception e) {
            return transLineRes;
        }
        return transLineRes;
    }

    public static LatLonPoint toLatLonPoint(Location location) {
        if (location == null) {
            return null;
        }
        // Nothing is caught here, so a latitude or longitude string that does not parse throws to
        // the caller; the walk converter above catches it and returns a partly filled item.
        return new LatLonPoint(Double.valueOf(location.latitude), Double.valueOf(location.longitude));
    }
}
