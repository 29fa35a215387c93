/*
 * Searches here filter a static in-process list instead of asking the AMap server. Results
 * therefore depend only on what addPlace registered in this process, and every PoiSearch shares
 * them.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch (not served). Places come from the AMap search
 * server, which can't be had here, and none is made up: a search looks only through the places
 * registered with addPlace. With none registered it answers AMapException.CODE_NO_SERVICE and an
 * empty result. Otherwise (code 1000) it keeps the places whose title or address holds the
 * keyword (an empty keyword keeps all), that lie in the query's city when it names one and inside
 * the bound's radius when that is above 0; with a bound they come nearest first, each with its
 * distance. Pages are query.pageSize long, numbered from 1. Answers arrive on the main thread.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private String extensions = "base";
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private static final List<PoiItem> PLACES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored, and nothing here throws, though the signature allows AMapException.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    /** Registers a place that searches can find (for tests, or a host with its own place data). */
    public static void addPlace(PoiItem place) {
        synchronized (PLACES) {
            PLACES.add(place);
        }
    }

    public static void clearPlaces() {
        synchronized (PLACES) {
            PLACES.clear();
        }
    }

    /** The registered places in [radius] metres of the point, nearest first. */
    public static List<PoiItem> placesNear(LatLonPoint point, float radius) {
        List<PoiItem> near = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiItem place : PLACES) {
                if (LatLonPoint.distance(point, place.getLatLonPoint()) <= radius) {
                    near.add(place);
                }
            }
        }
        Collections.sort(near, (a, b) -> Float.compare(LatLonPoint.distance(point, a.getLatLonPoint()),
                LatLonPoint.distance(point, b.getLatLonPoint())));
        return near;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final List<PoiItem> places;
        synchronized (PLACES) {
            places = new ArrayList<>(PLACES);
        }
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (places.isEmpty()) {
                listener.onPoiSearched(new PoiResult(q, b, new ArrayList<>(), 0), AMapException.CODE_NO_SERVICE);
                return;
            }
            List<PoiItem> found = new ArrayList<>();
            for (PoiItem place : places) {
                if (matches(q, b, place)) {
                    found.add(place);
                }
            }
            if (b != null) {
                for (PoiItem place : found) {
                    // This writes the distance into the registered PoiItem objects themselves, so
                    // every holder of an item sees the value from the latest bounded search.
                    place.setDistance(Math.round(LatLonPoint.distance(b.getCenter(), place.getLatLonPoint())));
                }
                Collections.sort(found, (x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
            }
            int size = Math.max(1, q.getPageSize());
            int pageCount = (found.size() + size - 1) / size;
            int from = Math.min(found.size(), (Math.max(1, q.getPageNum()) - 1) * size);
            int to = Math.min(found.size(), from + size);
            listener.onPoiSearched(new PoiResult(q, b, new ArrayList<>(found.subList(from, to)), pageCount),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * Matching is a case-sensitive substring test on title and snippet, and category, extensions
     * and cityLimit are never read. A named city therefore always limits results here, while the
     * SDK treats it as a strict limit only when cityLimit is set.
     */
    private static boolean matches(Query q, SearchBound b, PoiItem place) {
        String keyword = q.getQueryString();
        if (keyword != null && !keyword.isEmpty()
                && !contains(place.getTitle(), keyword) && !contains(place.getSnippet(), keyword)) {
            return false;
        }
        String city = q.getCity();
        if (city != null && !city.isEmpty() && place.getCityName() != null && !city.equals(place.getCityName())) {
            return false;
        }
        return b == null || b.getRange() <= 0
                || LatLonPoint.distance(b.getCenter(), place.getLatLonPoint()) <= b.getRange();
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
