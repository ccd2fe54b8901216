/*
 * Puts daily reminders into the system calendar and keeps, in the "calendar" preferences, the
 * event that each caller id maps to. a inserts a repeating event into the first calendar found,
 * creating a local calendar when there is none, adds an alert at start time, then stores the event
 * id. c checks that mapping, and d deletes the event and then the mapping. The provider calls need
 * calendar read and write permissions.
 */
package com.hxy.snbct.a.c.a

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.android.base.BaseApp
import java.util.TimeZone

/**
 * 签到提醒（系统日历）
 */
class p {

    companion object a_4 {

        private const val ACCOUNT = "snbct"

        private fun store() = BaseApp.instance.getSharedPreferences("calendar", Context.MODE_PRIVATE)

        private fun resolver() = BaseApp.instance.contentResolver

        /** Adds a daily event with an alert at [time] and remembers it as [id]. */
        fun a(id: Int, title: String, time: Long) {
            val event = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId())
                put(Events.TITLE, title)
                // time is in epoch milliseconds, and the event repeats every day from it.
                put(Events.DTSTART, time)
                // A repeating event takes a DURATION rather than an end time; here each occurrence
                // lasts ten minutes.
                put(Events.DURATION, "PT10M")
                put(Events.RRULE, "FREQ=DAILY")
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(Events.HAS_ALARM, 1)
            }
            // insert gives null when the provider refuses, and the assertion then throws before
            // any reminder or mapping is made.
            val eventId = ContentUris.parseId(resolver().insert(Events.CONTENT_URI, event)!!)
            val reminder = ContentValues().apply {
                put(Reminders.EVENT_ID, eventId)
                // Zero minutes means the alert fires at the event's start.
                put(Reminders.MINUTES, 0)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            }
            resolver().insert(Reminders.CONTENT_URI, reminder)
            // Calling a again with the same id replaces the stored event id, so d would then
            // delete only the newer event.
            store().edit().putLong(id.toString(), eventId).apply()
        }

        fun c(id: Int): Boolean = store().contains(id.toString())

        fun d(id: Int) {
            // Deletes the stored event by its id, then drops the mapping; with no mapping, the id
            // read back is 0.
            resolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, store().getLong(id.toString(), 0)), null, null)
            store().edit().remove(id.toString()).apply()
        }

        /** The first calendar, or a local one made when there is none. */
        private fun calendarId(): Long {
            // A null cursor or an empty table falls through to creating a calendar.
            resolver().query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
                if (it.moveToFirst()) return it.getLong(0)
            }
            // Inserting a calendar needs the sync-adapter flag plus the account name and type in
            // the URI; the local account type needs no real account on the device.
            val uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build()
            val calendar = ContentValues().apply {
                put(Calendars.ACCOUNT_NAME, ACCOUNT)
                put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                put(Calendars.NAME, ACCOUNT)
                put(Calendars.CALENDAR_DISPLAY_NAME, "签到提醒")
                put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
                put(Calendars.OWNER_ACCOUNT, ACCOUNT)
                put(Calendars.SYNC_EVENTS, 1)
                put(Calendars.VISIBLE, 1)
            }
            return ContentUris.parseId(resolver().insert(uri, calendar)!!)
        }
    }
}
