package com.pritario.feature.inbox.ui

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pritario.appsdk.FeatureEvent
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox list (EventListFragment), which program B opens by the inbox link (InboxLinkTest): hosted in a parent as its
 * tab would be. Unpaid, the in-app messages feature lists no messages, so the list is empty; an
 * event in the inbox's store is shown.
 */
@RunWith(RobolectricTestRunner::class)
class EventListTest {

    class Inbox : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(view.id, EventListFragment().apply {
                arguments = bundleOf(EventListFragment.EVENT_TAB_KEY to EventTab.MESSAGE)
            }).commitNow()
        }
    }

    private fun idle() {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theMessagesTabListsTheStoredMessages() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.N360Theme)
        val inbox = Inbox()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, inbox).commitNow()
        idle()
        val list = inbox.requireView()
        // No feature has messages for an unpaid install: the empty inbox
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.event_status_view).visibility)
        assertEquals(activity.getString(R.string.inbox_message_empty_title),
            list.findViewById<TextView>(R.id.event_status_title).text.toString())

        // A message in the inbox's store is listed
        val model = ViewModelProvider(inbox).get(EventListViewModel::class.java)
        val message = FeatureEvent.Summary("m-1", "ncp", FeatureEvent.Type.MESSAGE, System.currentTimeMillis(),
            "Renew today", listOf("Your plan ends soon"), false, emptyMap())
        Thread { model.repository.eventDb.eventDao().insertEvents(listOf(message)) }.apply { start(); join() }
        idle()
        val rows = list.findViewById<RecyclerView>(R.id.event_recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.visibility = View.VISIBLE
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals("Renew today", rows.getChildAt(0).findViewById<TextView>(R.id.inbox_event_title).text.toString())
    }
}
