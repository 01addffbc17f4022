/*
 * Tests the chat contact list. It loads the logged-in customer's contacts from the stub server and
 * shows each contact's initial and unread count. It totals the unread counts in the toolbar badge
 * and in preferences, filters by the search query, and opens a chat on a tap, passing along text
 * that was shared into the screen. row reads a bound row's view. tap sends a down and an up touch
 * event at the row's centre through the RecyclerView, so a listener on the list's touch events
 * sees a tap.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatContactActivityTest : ServerTestBase() {

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun tap(list: RecyclerView, position: Int) {
        val view = row(list, position)
        // The centre is in the list's own coordinates because the events are dispatched to the
        // list, not to the row.
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down at the same point, so it reads as a short tap
        // rather than a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun contactsShowUnreadCountsFilterAndOpenTheChatWithSharedText() {
        logIn(1)
        // Shared from an item's detail.
        val intent = Intent(app, ChatContactActivity::class.java)
            .putExtra("list", "Fortune Soyabean Oil 1L at 138")
        val activity = Robolectric.buildActivity(ChatContactActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_contect)
        waitUntil { list.adapter?.itemCount == 2 }

        assertEquals("Mahesh Wholesale", row(list, 0).findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("M", row(list, 0).findViewById<TextView>(R.id.initials_text_view).text.toString())
        // The first contact has two unread messages, while a contact with none hides its count.
        // The total of 2 appears in the badge and is stored as CHAT_COUNT.
        assertEquals("2", row(list, 0).findViewById<TextView>(R.id.tv_unread_count).text.toString())
        assertEquals(View.GONE, row(list, 1).findViewById<TextView>(R.id.tv_unread_count).visibility)
        assertEquals("2", activity.tvChatCount.text.toString())
        assertEquals(View.VISIBLE, activity.tvChatCount.visibility)
        assertEquals(2, prefs.getInt(SharePrefs.CHAT_COUNT))

        val search = activity.toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        // Setting the query without submitting it is enough to filter. "sur" matches a name that
        // starts with a capital, so matching ignores case.
        search.setQuery("sur", false)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Suresh Kirana", row(list, 0).findViewById<TextView>(R.id.tv_user_name).text.toString())

        // The chat opens with the tapped contact's id, and the shared text moves from the "list"
        // extra to "shareItemPrice".
        tap(list, 0)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(2, (chat.getSerializableExtra("list") as ChatContactModel).customerid)
        assertEquals("Fortune Soyabean Oil 1L at 138", chat.getStringExtra("shareItemPrice"))
    }
}
