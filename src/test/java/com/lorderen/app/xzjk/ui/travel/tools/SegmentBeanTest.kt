/*
 * Builds a bus path from one line's walk and bus steps plus a metro ride and converts it with
 * RouteConverter. Each leg's row type must follow its travel type, and each trip entry's type must
 * be the leg name. A SegmentBean built from a raw type string maps origin and destination to their
 * types and anything unknown to NO_TYPE.
 */
package com.lorderen.app.xzjk.ui.travel.tools

import com.amap.api.services.route.BusPath
import com.lorderen.app.xzjk.ui.travel.TravelRoutes
import com.lorderen.trackbase.convert.RouteConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A plan's legs are list rows whose type is the leg's travel type, as the detail list and line check read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SegmentBeanTest {

    @Test
    fun rowTypeIsTheTravelTypeOfTheLeg() {
        val path = BusPath().apply {
            // The line's steps come first, giving walking then bus, and the metro ride is appended
            // after them.
            steps = TravelRoutes.busPath("K1路", 2f, 1500).steps +
                TravelRoutes.ride("地铁1号线", "彭城广场", "徐州东站", 6, metro = true)
        }
        val plan = RouteConverter.toTransitBean(path)

        assertEquals(listOf(TravelHelper.WALKING_TYPE, TravelHelper.BUS_TYPE, TravelHelper.METRO_TYPE),
            plan.segments.map { it.itemType })
        assertEquals(listOf("步行", "K1路", "地铁1号线"), plan.tripModelBeans.map { it.type })
        assertEquals(TravelHelper.ORIGIN_TYPE, SegmentBean("origin", "我的位置").itemType)
        assertEquals(TravelHelper.DESTINATION_TYPE, SegmentBean("destination", "徐州站").itemType)
        // A type string that is not recognised falls to NO_TYPE rather than failing.
        assertEquals(TravelHelper.NO_TYPE, SegmentBean("ferry", "渡口").itemType)
    }
}
