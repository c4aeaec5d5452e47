package com.pritario.feature.appsecurity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.starmobile.protobuf.`PartnerService$GreywareBehavior$Behavior` as Behavior
import com.lanretro.starmobile.protobuf.`PartnerService$PerformanceRating$ScoreRating` as ScoreRating
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cards of an app's results (its ads and unusual behaviour), as the results screen adds them
 * with the app's behaviours: the card shows the first behaviour in the advisor's order, and a tap
 * on another behaviour's icon shows that one. The privacy card's map shows its destinations once
 * its zoom ends.
 */
@RunWith(RobolectricTestRunner::class)
class BehaviorCardsTest {

    private fun <T : Fragment> show(fragment: T, args: Bundle): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theIntrusiveAdsCardShowsTheTappedBehavior() {
        val ads = arrayListOf(Behavior.SHORTCUT_ADS, Behavior.NOTIFICATION_BAR_ADS)
        val card = show(AdsDisplayedCardFragment(), Bundle().apply {
            putSerializable("score_rating", ScoreRating.HIGH)
            putSerializable("ads_behaviors", ads)
        })
        val view = card.requireView()
        val first = card.behaviors[0]
        val second = card.behaviors[1]
        assertEquals(card.getString(R.string.app_advisor_text_intrusive_ads), view.findViewById<TextView>(R.id.tv_ads_displayed_title).text.toString())
        assertEquals(com.lanretro.feature.appadvisor.BehaviorUtils.getBehaviorTitle(card.requireContext(), first),
            view.findViewById<TextView>(R.id.tv_ads_displayed_type_title).text.toString())

        val list = view.findViewById<RecyclerView>(R.id.recycler_view_ads_behaviour)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.behavior_icon).performClick()
        assertEquals(com.lanretro.feature.appadvisor.BehaviorUtils.getBehaviorTitle(card.requireContext(), second),
            view.findViewById<TextView>(R.id.tv_ads_displayed_type_title).text.toString())
    }

    @Test
    fun anAppWithoutUnusualBehaviorGetsTheNoneCard() {
        val card = show(UnusualBehaviorCardFragment(), Bundle().apply { putSerializable("unusual_behavior", ArrayList<Behavior>()) })
        val view = card.requireView()
        assertEquals(card.getString(R.string.app_advisor_no_unusual_behavior_desc),
            view.findViewById<TextView>(R.id.tv_unusual_behavior_detail).text.toString())
        assertEquals(android.view.View.GONE, view.findViewById<TextView>(R.id.tv_unusual_behavior_type_title).visibility)
    }

    @Test
    fun thePrivacyMapDrawsItsDestinationOnceTheZoomEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val map = activity.layoutInflater.inflate(R.layout.fragment_map, null).findViewById<MapView>(R.id.privacy_report_world_map)
        map.setZoomAnimationDuration(32)
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        map.layout(0, 0, 400, 200)
        map.destinations.add(map.MapPoint(40.0, 60.0, "Somewhere", false, 0))
        map.setSource(10.0, 10.0)
        map.startZoomAnimation()
        for (i in 0 until 300) { if (map.isZoomComplete) break; Thread.sleep(10) }
        val circlesAtX = mutableListOf<Float>()
        map.onDraw(object : Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { circlesAtX.add(cx) }
        })
        map.stopAnimations()
        assertTrue(map.destinations[0].screenX in circlesAtX)
    }
}
