/*
 * Every formatter is a new SimpleDateFormat for the default locale and time zone; the many short
 * names are aliases that end in dateToString, stringToDate or Date(millis).
 */
package com.lorderen.trackbase.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates, millis and their text. Patterns default to "yyyy-MM-dd HH:mm:ss"; text that doesn't parse
 * gives null for a date and -1 for millis.
 */
object DateUtils {
    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * A new instance per call, so no SimpleDateFormat, whose parse and format change its own
     * fields, is shared between threads.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getNowMillis(): Long = nowMillis()

    /** Now as text in the default pattern. */
    @JvmStatic
    fun getCurrentDate(): String = dateToString(Date())

    @JvmStatic
    @JvmOverloads
    fun dateToString(date: Date, pattern: String = DEFAULT_PATTERN): String = format(pattern).format(date)

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = dateToString(date, pattern)

    /**
     * The given DateFormat is used as it is, so its own locale and time zone apply.
     */
    @JvmStatic
    fun formatDate(date: Date, format: DateFormat): String = format.format(date)

    @JvmStatic
    @JvmOverloads
    fun millisToString(millis: Long, pattern: String = DEFAULT_PATTERN): String = dateToString(Date(millis), pattern)

    @JvmStatic
    fun millisToDate(millis: Long): Date = Date(millis)

    @JvmStatic
    fun toDate(millis: Long): Date = Date(millis)

    @JvmStatic
    @JvmOverloads
    fun stringToDate(text: String?, pattern: String = DEFAULT_PATTERN): Date? {
        // Null or empty text gives null before parsing; a malformed pattern is no ParseException
        // and still throws IllegalArgumentException from the SimpleDateFormat constructor.
        if (text.isNullOrEmpty()) return null
        return try {
            // parse reads from the start and ignores what follows a full match, and the default
            // lenient mode rolls out-of-range values, such as month 13, into the next year.
            format(pattern).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun stringToMillis(text: String?, pattern: String = DEFAULT_PATTERN): Long = stringToDate(text, pattern)?.time ?: -1

    @JvmStatic
    fun parseMillis(text: String?, pattern: String): Long = stringToMillis(text, pattern)

    @JvmStatic
    fun toMillis(text: String?, pattern: String): Long = stringToMillis(text, pattern)

    @JvmStatic
    fun toMillis(date: Date?): Long = date?.time ?: -1

    /** Whether the millis fall on today's calendar day. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        // Year and day of year are read in the default time zone, so the same millis can be today
        // on one device and not on another.
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** A Calendar field (Calendar.YEAR, MONTH ...) of now. */
    @JvmStatic
    fun getCalendarField(field: Int): Int = Calendar.getInstance().get(field)
}
