/*
 * Collects static helpers for distance text, POI opening-hours state, angles, durations and small
 * view, intent and animation tasks, all reached through the companion of Utils. Opening hours flow
 * from checkStatusOfPoi, which turns each day's first schedule slot into a pair of PointrCalendar
 * values via getTimePairFromTimeSlot. checkPoiState then compares those pairs with the current
 * week time and uses checkClosingTime to walk ahead across the following days. Distance text
 * starts in the convertDistanceByLocale overloads, which choose metric or imperial and then apply
 * the configured path-direction threshold. Several unit and angle conversions call native
 * functions, so the companion's initializer loads the native library before any of them run.
 */
package com.brabevel.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.galnotro.forumevents.R
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRPoiDaySchedule
import com.brabevel.core.map.models.PTRPoiOpenInformation
import com.brabevel.core.map.models.PTRPoiOpenState
import com.brabevel.core.map.models.PTRPoiScheduleTime
import com.brabevel.core.map.models.PTRPoiTimeSlot
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.model.PathDirection
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.internal.DistanceAndBearing
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Holds no state of its own; every helper lives in the companion object or a nested type, so
 * callers use Utils members without creating an instance.
 */
class Utils {
	
	/**
	 * Implements all three animation callbacks as empty methods and is left open, so a subclass
	 * overrides only the callback it needs.
	 */
	open class AnimListener : Animation.AnimationListener {
		
		override fun onAnimationRepeat(animation: Animation?) {
		}
		
		override fun onAnimationStart(animation: Animation?) {
		}
		
		override fun onAnimationEnd(animation: Animation?) {
		}
	}
	
	companion object {
		
		/**
		 * Runs on first use of the companion, so the native library is loaded before any external
		 * function below, such as metersToFeet0, is called; if the library cannot be loaded,
		 * System.loadLibrary throws here.
		 */
		init {
			System.loadLibrary("multiplatform")
		}

		/**
		 * The configured distance unit picks the format: 1 forces metric, 2 forces imperial, and
		 * any other value, including a missing Pointr instance or configuration, falls back to the
		 * locale country. shouldRound is passed on so the below-threshold "less than" text can be
		 * turned off.
		 */
		fun convertDistanceByLocale(path: Path, shouldRound: Boolean = true, context: Context): String =
				when (Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.distanceUnit) {
					1 -> getMetricDistanceFromPathObject(path, shouldRound, context)
					2 -> getImperialDistanceFromPathObject(path, shouldRound, context)
					else -> {
						if (isCurrentLocaleMetric(context)) getMetricDistanceFromPathObject(path, shouldRound, context)
						else getImperialDistanceFromPathObject(path, shouldRound, context)
					}
		}
				
		/**
		 * Uses the same unit choice as the Path overload but for a raw meter value; no threshold
		 * applies, so the text is plain meters or kilometers, feet or miles.
		 */
		fun convertDistanceByLocale(distance: Double, context: Context) : String {
			return when (Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.distanceUnit) {
				1 -> getMetricDistanceFromMeters(distance, context)
				2 -> getImperialDistanceFromMeters(distance, context)
				else -> {
					if (isCurrentLocaleMetric(context)) getMetricDistanceFromMeters(distance, context)
					else getImperialDistanceFromMeters(distance, context)
				}
			}
		}

		/**
		 * Formats the live direction's distance with the same unit choice; like the Double
		 * overload, it applies no threshold.
		 */
		fun convertDistanceByLocale(liveDirection: LiveDirection, context: Context) : String {
			val userInterfaceConfiguration = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration
			val distance = liveDirection.distance
			return when (userInterfaceConfiguration?.distanceUnit) {
				1 -> getMetricDistanceFromMeters(distance, context)
				2 -> getImperialDistanceFromMeters(distance, context)
				else -> {
					if (isCurrentLocaleMetric(context)) getMetricDistanceFromMeters(distance, context)
					else getImperialDistanceFromMeters(distance, context)
				}
			}
		}
		
		/**
		 * Returns the text together with a flag that is true when the distance was at or under the
		 * configured threshold and the threshold value was shown instead.
		 */
		fun convertDistanceByLocale(pathDirection: PathDirection, context: Context): Pair<String, Boolean> =
			when (Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.distanceUnit) {
				1 -> getMetricDistanceFromPathDirection(pathDirection, context)
				2 -> getImperialDistanceFromPathDirection(pathDirection, context)
				else -> if (isCurrentLocaleMetric(context)) getMetricDistanceFromPathDirection(pathDirection, context)
				else getImperialDistanceFromPathDirection(pathDirection, context)
			}
		
		/**
		 * Finds when an open period ends by following the day pairs forward. The list is read as
		 * one pair per weekday in order, so the pair after position i is at (i + 1) % 7, and index
		 * counts the steps taken so the walk ends once it passes the list size. A null result
		 * means no closing time was found.
		 */
		private fun checkClosingTime(index: Int = 0, currentPairIndex: Int, currentTimePair: Pair<PointrCalendar, PointrCalendar>, listOfTimePairs: List<Pair<PointrCalendar, PointrCalendar>>): PointrCalendar? {
			return when {
				
				index >= listOfTimePairs.size + 1 -> { // if we processed all time slots, it means we have an 24/7
					null
				}
				
				(currentPairIndex + 1) % 7 < listOfTimePairs.size -> {
					
					// The guard above admits this branch only when (currentPairIndex + 1) % 7 is a
					// valid position; with a shorter list, the else branch below handles the end.
					val nextPair = listOfTimePairs[(currentPairIndex + 1) % 7]
					
					val currentTime = currentTimePair.first
					val nextTime = currentTimePair.second
					
					val nextDayFreshStart = nextPair.first
					
					when {
						// For a slot that lies within one day, the closing time is its own end
						// after the isOpen24Hour check.
						currentTime.isSameDay(nextTime) -> if (currentTimePair.first.isOpen24Hour(nextTime)) {
							checkClosingTime(index + 1, (currentPairIndex + 1) % 7, nextPair, listOfTimePairs)
						} else nextTime
						
						// Example: Mon 09:00 to Tue 00:00 followed by Tue 00:00 to Wed 00:00 ends
						// on Tuesday, where the next pair starts and spans a whole day, so the
						// search continues into Tuesday.
						nextTime.isSameDay(nextDayFreshStart) -> {
							Plog.v("--> is not afterday")
							// the current slot ends on the day the next slot starts
							if (nextDayFreshStart.isOpen24Hour(nextPair.second)) {
								// the next slot is open all day -- keep looking ahead for a closing time
								checkClosingTime(index + 1, (currentPairIndex + 1) % 7, nextPair, listOfTimePairs)
							} else {
								// return the end of the current slot
								nextTime
							}
						}
						
						else -> { // the current slot ends on another day than the next slot starts
							// Here the current slot runs past the day on which the next slot
							// starts; a closed next day (hour and minute -1) is returned as the
							// closing marker and prints as 00:00.
							if (nextPair.first.isClosed()) { //  the POI is closed on the next day
								Plog.v("--> next is closed")
								nextPair.first
							} else { // the POI is open on the next day -- keep looking ahead
								checkClosingTime(index + 1, (currentPairIndex + 1) % 7, nextPair, listOfTimePairs)
							}
						}
					}
				}
				
				else -> {
					
					// With a single pair nothing follows, so its end is the closing time only
					// while it is still ahead of now; otherwise the result is null.
					if (listOfTimePairs.size == 1 && PointrCalendar.currentDate.isBefore(currentTimePair.second)) {
						
						// a single time pair whose end is still ahead: the POI closes at that end
						return currentTimePair.second
					}
					
					return null
				}
			}
		}
		
		/**
		 * Decides between open, closesSoon, open247, opensSoon, closed and unknown and builds the
		 * matching text. It first keeps only the pairs that start or end today and takes the first
		 * one that contains now. If none does, it looks for a slot starting later today and then
		 * scans the following days. indexOf relies on the equals below, so a duplicate pair
		 * resolves to its first position.
		 */
		private fun checkPoiState(listOfTimePairs: List<Pair<PointrCalendar, PointrCalendar>>, context: Context): PTRPoiOpenInformation {
			
			// currentDate builds a new instance on each read, so the addDay calls further down
			// change only this local value.
			val currentTime = PointrCalendar.currentDate
			
			val filteredListOfTimeSlots = ArrayList<Pair<PointrCalendar, PointrCalendar>>()
			
			for (timePair in listOfTimePairs) {
				// A slot that crosses midnight belongs to today either by its start or by its end,
				// so both ends are checked.
				if (timePair.first.isSameDay(currentTime) || timePair.second.isSameDay(currentTime)) {
					filteredListOfTimeSlots.add(timePair)
				}
			}
			
			var closingTime: PointrCalendar? = null
			var poiIsOpen = false
			
			for (timePair in filteredListOfTimeSlots) {
				
				val firstTime = timePair.first
				val secondTime = timePair.second
				
				if (currentTime.isBetweenDates(firstTime, secondTime)) {
					// The closing search starts from the pair's position in the full list, not in
					// the filtered one, because checkClosingTime steps through weekdays by index.
					closingTime = checkClosingTime(0, listOfTimePairs.indexOf(timePair), timePair, listOfTimePairs)
					Plog.v("--> Poi is open between $firstTime - $secondTime - and closes at: $closingTime")
					poiIsOpen = true
					break
				} else {
					Plog.v("--> currentDate: $currentTime Poi is not open between $firstTime - $secondTime")
				}
			}
			
			if (poiIsOpen) {
				
				// A closing time on the same day prints only the time after the closes text; a
				// closing time on another day adds the day name in parentheses, for example "02:00
				// (Tuesday)".
				val result = if (closingTime != null) {
					
					if (closingTime.isSameDay(currentTime)) { // if we have the same day
						"${context.getString(R.string.poi_closes_text)} ${closingTime.printTime(context)}"
					} else { // if it closes on another day
						"${context.getString(R.string.poi_closes_text)} ${closingTime.printTime(context)} " +
								"(${getDayNameFromKey(closingTime.dayOfWeek, context)})"
					}
				
				} else ""
				
				// no closing time means the POI is open 24/7
				val poiOpenState = if (closingTime == null) PTRPoiOpenState.open247
				else if (currentTime.isSoonTo(closingTime)) PTRPoiOpenState.closesSoon
				else PTRPoiOpenState.open
				
				// closesSoon is chosen when isSoonTo finds the closing time 0 to 30 minutes ahead,
				// for example now 17:40 and closing 18:00.
				return PTRPoiOpenInformation(result, poiOpenState)
			}
			else {
				
				// unknown with empty text remains only if the scan below finds no opening at all.
				var result = ""
				var poiOpenState = PTRPoiOpenState.unknown
				
				Plog.v("--> checking current date: $currentTime")
				
				// Only a slot that starts strictly after now, on today, counts as opening later
				// today.
				val currentDayFirstTimeSlot = listOfTimePairs.firstOrNull { timePair ->
					
					timePair.first.isSameDay(currentTime) && timePair.first.isAfter(currentTime)
					
				} // get next time pair
				
				if (currentDayFirstTimeSlot != null) { // if on current day, next time pair found, this means that POI opens later today
					
					Plog.v("--> Poi opens in this current day.")
					
					result = "${context.getString(R.string.poi_opens_text)} ${currentDayFirstTimeSlot.first.printTime(context)}"
					// Within 30 minutes of opening gives opensSoon, for example now 08:45 and
					// opening 09:00; otherwise the state is closed, still with the opening text.
					poiOpenState = if (currentTime.isSoonTo(currentDayFirstTimeSlot.first)) PTRPoiOpenState.opensSoon else PTRPoiOpenState.closed
					
					return PTRPoiOpenInformation(result, poiOpenState)
				}
				else { // if on current day no compatible time pair is found, we look for the opening time on the next days
					
					// Keeps the real current time for the isSoonTo check, because currentTime is
					// then moved forward one day at a time.
					val currentDate = currentTime.copy()
					currentTime.addDay()
					
					// Eight steps cover the six following days and wrap back to today and tomorrow
					// again; the first slot on a day that is not marked closed wins.
					for (index in 0 until 8) {
						
						Plog.v("--> Checking for day: $currentTime")
						
						val timeSlot = listOfTimePairs.firstOrNull { timePair ->
							
							timePair.first.isSameDay(currentTime)
						}
						
						if (timeSlot != null && !timeSlot.first.isClosed()) {
							
							Plog.v("--> Time pair found for opening time.")
							
							result = "${context.getString(R.string.poi_opens_text)} ${timeSlot.first.printTime(context)} (${getDayNameFromKey(timeSlot.first.dayOfWeek, context)})"
							
							Plog.v("--> actual: $currentDate -> ${timeSlot.first}")
							
							// Because the days differ, only an opening just after midnight
							// tomorrow can count as soon here, for example now 23:50 and opening
							// 00:10.
							poiOpenState = if (currentDate.isSoonTo(timeSlot.first)) PTRPoiOpenState.opensSoon
							else PTRPoiOpenState.closed
							
							break
						}
						else {
							Plog.v("--> Time pair is null for opening time. Will check another day")
						}
						
						currentTime.addDay()
					}
				}
				
				Plog.v("--> Returning opening time information with: $result - ${poiOpenState}")
				
				return PTRPoiOpenInformation(result, poiOpenState)
			}
		}
		
		/**
		 * Week-relative time with day 0 as Monday through 6 as Sunday, as set by
		 * convertAndroidKeyToPointrKey. The -1 defaults for hour and minute mark a closed day.
		 * There is no week or date, so days compare cyclically through the day helpers below.
		 */
		class PointrCalendar(var dayOfWeek: Int = -1, var hourOfDay: Int = -1, var minute: Int = -1) {
			
			companion object {
				/**
				 * Reads the device clock through a Calendar for the default locale and converts
				 * the weekday to the 0-6 numbering.
				 */
				val currentDate: PointrCalendar
					get() {
						val locale = Calendar.getInstance(Locale.getDefault())
						return PointrCalendar(
								convertAndroidKeyToPointrKey(locale[Calendar.DAY_OF_WEEK]),
								locale[Calendar.HOUR_OF_DAY],
								locale[Calendar.MINUTE]
						)
					}
			}
			
			override fun toString(): String {
				return "Day of week: $dayOfWeek - hourOfDay: $hourOfDay - minute: $minute"
			}
			
			/**
			 * Wraps Sunday (6) to Monday (0) and leaves hour and minute untouched.
			 */
			fun addDay() {
				
				dayOfWeek = (dayOfWeek + 1) % 7 // wraps around the week
			}
			
			/**
			 * Needed before addDay or subtractDay whenever the original must keep its day.
			 */
			fun copy() = PointrCalendar(dayOfWeek, hourOfDay, minute)
			
			/**
			 * Two calendars are equal only when day, hour and minute all match; hashCode uses the
			 * same three fields, so indexOf and hash-based collections agree with this.
			 */
			override fun equals(other: Any?): Boolean {
				
				if (other !is PointrCalendar) {
					return false
				}
				
				return if (dayOfWeek != other.dayOfWeek)
					false
				else if (!isSameDay(other))
					false
				else if (hourOfDay != other.hourOfDay)
					false
				else
					minute == other.minute
			}
			
			/**
			 * A later day wins first; on the same day, hour and then minute decide, and equal
			 * times are not after each other.
			 */
			fun isAfter(otherCalendar: PointrCalendar): Boolean {
				
				if (isAfterDay(otherCalendar)) return true
				else if (isSameDay(otherCalendar)) {
					if (hourOfDay > otherCalendar.hourOfDay || (hourOfDay == otherCalendar.hourOfDay && minute > otherCalendar.minute)) {
						return true
					}
				}
				
				return false
			}
			
			/**
			 * Days compare cyclically: Monday (0) is after only Sunday (6), Sunday is after every
			 * day except Monday, and the other days compare by number. Example: Tuesday (1) is
			 * after Monday (0) but not after Sunday (6).
			 */
			fun isAfterDay(otherCalendar: PointrCalendar): Boolean {
				return if (isSameDay(otherCalendar)) {
					false
				} else if (dayOfWeek == 0) {
					otherCalendar.dayOfWeek == 6
				} else if (dayOfWeek == 6) {
					!(otherCalendar.dayOfWeek == 0)
				} else {
					dayOfWeek > otherCalendar.dayOfWeek
				}
			}
			
			/**
			 * Mirrors isAfter: true for an earlier day, or for the same day with an earlier hour
			 * or minute.
			 */
			fun isBefore(otherCalendar: PointrCalendar): Boolean {
				
				if (isBeforeDay(otherCalendar)) return true
				else if (isSameDay(otherCalendar)) {
					if (hourOfDay < otherCalendar.hourOfDay || (hourOfDay == otherCalendar.hourOfDay && minute < otherCalendar.minute)) {
						return true
					}
				}
				
				return false
			}
			
			/**
			 * Sunday (6) is before only Monday (0), Monday is before every day except Sunday, and
			 * the other days compare by number.
			 */
			fun isBeforeDay(otherCalendar: PointrCalendar): Boolean {
				
				return if (isSameDay(otherCalendar)) {
					false
				} else if (dayOfWeek == 6) {
					otherCalendar.dayOfWeek == 0
				} else if (dayOfWeek == 0) {
					!(otherCalendar.dayOfWeek == 6)
				} else {
					dayOfWeek < otherCalendar.dayOfWeek
				}
			}
			
			/**
			 * Tests whether this moment lies between start and end, both ends inclusive. Example:
			 * now Tuesday 10:00 against Monday 22:00 to Tuesday 02:00 gives a start comparison of
			 * 1 and an end comparison of 0, and 10:00 is past 02:00, so the result is false.
			 */
			fun isBetweenDates(startDate: PointrCalendar, endDate: PointrCalendar): Boolean {
				
				val startDayComparator = compareDay(startDate)
				val endDayComparator = compareDay(endDate)
				
				// A slot that runs from 00:00 to 00:00 and starts on this day counts as covering
				// the whole of it.
				if (isSameDay(startDate) && startDate.hourOfDay == 0 && startDate.minute == 0
						&& endDate.hourOfDay == 0 && endDate.minute == 0) {
					
					// we have a 24/7 poi
					return true
				} else {
					if (startDayComparator == -1 || endDayComparator == 1) {
						return false // the current day is before the start day or after the end day
					} else if (startDayComparator == 0) {
						
						if (hourOfDay < startDate.hourOfDay
								|| (hourOfDay == startDate.hourOfDay && minute < startDate.minute)) {
							return false // the current reference is at the same day, but before the beginning time
						}
					}
					
					if (endDayComparator == 0) {
						
						if (hourOfDay > endDate.hourOfDay
								|| (hourOfDay == endDate.hourOfDay && minute > endDate.minute)) {
							return false // the current reference is at the same day, but after the end time
						}
					}
					
					return true
				}
			}
			
			/**
			 * Returns 0 for the same day, 1 when this day is after the other by the cyclic rules
			 * of isAfterDay, and -1 otherwise.
			 */
			fun compareDay(otherCalendar: PointrCalendar): Int {
				
				return when {
					isSameDay(otherCalendar) -> 0
					isAfterDay(otherCalendar) -> 1
					else -> -1
				}
			}
			
			/**
			 * True when otherTime is 0 to 30 minutes ahead of this one. Examples: 10:15 to 10:40
			 * gives 25, so true; 10:45 to 11:10 gives -35 + 60 = 25, so true; 10:20 to 11:10 gives
			 * -10 + 60 = 50, so false.
			 */
			fun isSoonTo(otherTime: PointrCalendar): Boolean {
				
				val dayCompare = compareDay(otherTime)
				
				if (dayCompare == 1) {
					return false // == after day, return
				}
				else if (dayCompare == 0) { // if we have same day
					
					val minutesDifference = otherTime.minute - minute
					
					if (hourOfDay == otherTime.hourOfDay) { // if same hour -> then just check the minutes
						
						if (minutesDifference < 0) {
							return false // if negative -> otherTime.minute < this - otherTime passed
						}
						else {
							return minutesDifference <= 30
						}
					}
					else {
						
						if (hourOfDay == 23 && otherTime.hourOfDay == 0) { // check for minutes past midnight
							return 60 - minute + otherTime.minute <= 30 // 60 - minute -> minutes left to the next hour
						}
						
						if (hourOfDay + 1 == otherTime.hourOfDay) { // if 1 hour in hours difference
							
							if (minutesDifference + 60 <= 30) { // check if the extra 1 hour is in the 30 minutes interval
								return true
							}
						}
					}
				}
				else { // before day: only soon when this is at the end of the day and otherTime is at the beginning of the next one
					
					// Crossing into the next day, 23:50 against 00:15 gives 60 - 50 + 15 = 25
					// minutes. This applies only when otherTime falls on the day right after this one.
					if (hourOfDay == 23 && otherTime.hourOfDay == 0) {
						
						if ((dayOfWeek + 1) % 7 == otherTime.dayOfWeek) {
							return 60 - minute + otherTime.minute <= 30 // 60 - minute -> minutes left to the end of the hour, otherTime.minute -> minutes from the beginning of the day
						}
					}
				}
				
				return false
			}
			
			/**
			 * Mixes the fields with a factor of 31, so (0, 9, 0) hashes to 279 and (0, 0, 9)
			 * hashes to 9.
			 */
			override fun hashCode(): Int {
				return (dayOfWeek * 31 + hourOfDay) * 31 + minute
			}
			
			/**
			 * Only hour and minute are checked, so a closed calendar still carries its weekday.
			 */
			fun isClosed(): Boolean {
				return hourOfDay == -1 && minute == -1
				// -1 for both hours and minutes marks a closed day
			}
			
			/**
			 * True only for a slot from 00:00 to 00:00 of the following day; % 7 lets Sunday (6)
			 * to Monday (0) qualify as well.
			 */
			fun isOpen24Hour(endTime: PointrCalendar): Boolean {
				
				return if ((dayOfWeek + 1) % 7 != endTime.dayOfWeek) {
					
					false
				} else hourOfDay == 0 && minute == 0 && endTime.hourOfDay == 0 && endTime.minute == 0
				
			}
			
			/**
			 * Compares the weekday only; hour and minute are ignored.
			 */
			fun isSameDay(otherCalendar: PointrCalendar): Boolean {
				
				return dayOfWeek == otherCalendar.dayOfWeek
			}
			
			/**
			 * Closed calendars print as 00:00. With the 24-hour system setting the time is
			 * zero-padded, so 9:05 becomes 09:05; otherwise today's date is set to this hour and
			 * minute, formatted with the system time format and uppercased, so the AM/PM marker
			 * appears in capitals.
			 */
			fun printTime(context: Context): String {
				
				if (isClosed()) {
					return "00:00"
				}
				
				return if (android.text.format.DateFormat.is24HourFormat(context)) {
					
					"%02d:%02d".format(hourOfDay, minute)
					
				} else {
					
					val startTime = Calendar.getInstance(Locale.getDefault())
					
					startTime.setSameHourAndMins(hourOfDay, minute)
					
					startTime.getTimeStringAccordingToLocale(context).uppercase(Locale.ROOT)
				}
			}
			
			/**
			 * Adding 6 instead of subtracting 1 keeps the result within 0-6: Monday (0) becomes
			 * Sunday (6).
			 */
			fun subtractDay() {
				dayOfWeek = (dayOfWeek + 6) % 7 // wraps around the week
			}
		}
		
		/**
		 * ACTION_DIAL opens the dialer with the number filled in and does not place the call
		 * itself.
		 */
		fun callPhoneNumber(activity: Activity, phoneNumber: String) {
			
			val intent = Intent(Intent.ACTION_DIAL).apply {
				data = Uri.parse("tel:".plus(phoneNumber))
			}
			activity.startActivity(intent)
		}
		
		/**
		 * reified lets the is T check run on each element at runtime; any element of another type
		 * gives null, and an empty list passes for every T.
		 */
		inline fun <reified T> Any.checkIsListOf(): List<T>? {
			return if(this is List<*> && all { it is T }) {
				this as List<T>
			} else {
				null
			}
		}
		
		/**
		 * Builds one pair per map entry, keyed by weekday, and hands the pairs to checkPoiState. A
		 * day with no slots becomes a pair of closed calendars (hour and minute -1), while a day
		 * with slots uses only its first slot. The list follows the map's iteration order, which
		 * checkClosingTime reads as weekday order.
		 */
		internal fun checkStatusOfPoi(ptrPoiDaySchedule: PTRPoiDaySchedule, context: Context): PTRPoiOpenInformation {
			
			val mapOfTimeSlots = ptrPoiDaySchedule.mapOfTimeSlots
			val listOfTimePairs = ArrayList<Pair<PointrCalendar, PointrCalendar>>(mapOfTimeSlots.size)
			
			for ((key, value) in mapOfTimeSlots) {
				
				val timePair = if (value.isEmpty()) {
					
					val emptyTime = PointrCalendar(key)
					emptyTime to emptyTime.copy()
					
				} else {
					
					getTimePairFromTimeSlot(value[0], key)
				}
				
				listOfTimePairs.add(timePair)
			}
			
			return checkPoiState(listOfTimePairs, context)
		}
		
		/**
		 * Maps Calendar's Sunday-first constants to the Monday-first 0-6 numbering; any other
		 * value gives INVALID_INTEGER.
		 */
		private fun convertAndroidKeyToPointrKey(androidKey: Int): Int {
			
			return when (androidKey) {
				Calendar.MONDAY -> 0
				Calendar.TUESDAY -> 1
				Calendar.WEDNESDAY -> 2
				Calendar.THURSDAY -> 3
				Calendar.FRIDAY -> 4
				Calendar.SATURDAY -> 5
				Calendar.SUNDAY -> 6
				else -> PositioningTypes.INVALID_INTEGER
			}
		}
		
		/**
		 * Passes the native handles of both points to the native routine, which computes the
		 * result.
		 */
		internal fun computeDistanceAndBearing(from: GeoPoint, to: GeoPoint): DistanceAndBearing {
			
			return computeDistanceAndBearing0(from.cppSharedPtr, to.cppSharedPtr)
		}
		
		/**
		 * Rounds down to whole minutes but never shows 0: 45 s gives 1, 119 s gives 1 and 150 s
		 * gives 2. The number is formatted for the system locale before it goes into the n_min_s
		 * string.
		 */
		fun convertDurationInSecondsToText(durationInSeconds: Int, context: Context): String {
			
			val duration = if (durationInSeconds < 60) 1 else durationInSeconds / 60
			
			val formattedDurationStr = NumberFormat.getInstance(Pointr.getSystemLocale(context)).format(duration)
			
			return context.getString(R.string.n_min_s, formattedDurationStr)
		}
		
		fun convertMetersToFeet(meters: Double): Double {
			
			return metersToFeet0(meters)
		}
		
		fun convertMetersToMiles(meters: Double): Double {
			
			return metersToMiles0(meters)
		}
		
		/**
		 * Creates a new instance for the default locale and copies only the instant, so later
		 * changes to the copy leave the receiver alone.
		 */
		fun Calendar.copy(): Calendar {
			
			return Calendar.getInstance(Locale.getDefault()).apply {
				timeInMillis = this@copy.timeInMillis
			}
		}
		
		/**
		 * Runs the runnable on the first global layout after this call and then removes the
		 * listener, so it fires once; a null view does nothing. The deprecated removal method
		 * covers versions before Jelly Bean, hence the suppression.
		 */
		@Suppress("DEPRECATION")
		fun doOnceOnGlobalLayoutOfView(view: View?, runnable: Runnable) {
			
			if (view != null) {
				view.viewTreeObserver?.addOnGlobalLayoutListener(
					object: ViewTreeObserver.OnGlobalLayoutListener {
						
						override fun onGlobalLayout() {
							// The runnable runs before the removal, so if it throws, the listener
							// stays attached.
							runnable.run()
							
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								view.viewTreeObserver.removeOnGlobalLayoutListener(this)
							} else {
								view.viewTreeObserver.removeGlobalOnLayoutListener(this)
							}
						}
					}
				)
			}
		}
		
		/**
		 * Sets parsed HTML as the text; compact mode separates block elements with single line
		 * breaks.
		 */
		fun TextView.fromHtml(htmlText: String) {
			
			text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
		}
		
		/**
		 * Returns the plain difference of the normalized angles, so the result lies between -360
		 * and 360: from 350 to 10 gives 10 - 350 = -340.
		 */
		internal fun getAngleChangeInDegrees(from: Double, to: Double): Double {
			
			return normalizeAngleInDegrees(to) - normalizeAngleInDegrees(from)
		}
		
		/**
		 * Unlike the degree version, this change is computed in native code.
		 */
		internal fun getAngleChangeInRadians(from: Double, to: Double): Double {
			
			return getAngleChange0(from, to)
		}
		
		/**
		 * Uses the PointrCalendar numbering, 0 for Monday through 6 for Sunday; any other key
		 * gives the unknown string.
		 */
		fun getDayNameFromKey(key: Int, context: Context): String = when (key) {
			0 -> context.getString(R.string.monday)
			1 -> context.getString(R.string.tuesday)
			2 -> context.getString(R.string.wednesday)
			3 -> context.getString(R.string.thursday)
			4 -> context.getString(R.string.friday)
			5 -> context.getString(R.string.saturday)
			6 -> context.getString(R.string.sunday)
			else -> context.getString(R.string.unknown)
		}
		
		/**
		 * Combines a fade with a slide from one parent width to the right (relativeTo 2 is
		 * Animation.RELATIVE_TO_PARENT). The set shares its 400 ms duration and decelerate
		 * interpolator with both children, and delay becomes the start offset in milliseconds.
		 */
		fun getEntryAnimation(delay: Int): AnimationSet {
			
			val animationSet = AnimationSet(true)
			
			val translate = getRightToLeftAnimation(2)
			val fade = AlphaAnimation(-8f, 1f)
			
			animationSet.addAnimation(fade)
			animationSet.addAnimation(translate)
			
			animationSet.startOffset = delay.toLong()
			animationSet.duration = 400
			animationSet.interpolator = DecelerateInterpolator(2.5f)
			
			return animationSet
		}
		
		/**
		 * Slides toward the start edge while fading, over 250 ms.
		 */
		fun getFragmentExitTransition(): TransitionSet = TransitionSet().apply {
			
			addTransition(Slide().apply {
				slideEdge = Gravity.START
			})
			
			addTransition(Fade())
			setDuration(250)
			setInterpolator(DecelerateInterpolator(2f))
		}
		
		/**
		 * rawOffset leaves out daylight saving time, so a UTC+1 zone gives 60 even while summer
		 * time is in effect.
		 */
		fun getLocalOffsetInMinutes(): Int {
			
			return TimeZone.getDefault().rawOffset / 60000 // converting milliseconds to minutes
		}
		
		/**
		 * Joins the level title, the building display title and the site title with commas, and
		 * returns null when the level or its building is missing.
		 */
		fun getLocationText(poi: Poi): String? {
			
			return if (poi.location.level != null && poi.location.level?.building != null) {
				
				with(poi.location) {
					val levelTitle = level?.title
					val buildingName = level?.building?.displayableTitle
					val siteName = level?.building?.site?.title
					
					"$levelTitle, $buildingName, $siteName"
				}
				
			} else {
				
				Plog.w("Poi location info is invalid. Can't assign location text")
				
				null
			}
		}
		
		/**
		 * Forwards the path's native handle and the look-ahead distance; the angle is computed in
		 * native code.
		 */
		internal fun getLookAheadAngle(path: Path, lookAhead: Double, shouldIncludeSource: Boolean): Double {
			
			return getLookAheadAngle0(path.cppSharedPtr, lookAhead, shouldIncludeSource)
		}
		
		/**
		 * Moves X from 1 to 0 in the given relative mode while Y stays at 0, so the view travels
		 * in from one unit of the reference size to the right.
		 */
		fun getRightToLeftAnimation(relativeTo: Int): Animation {
			
			return TranslateAnimation(
				relativeTo, 1f, relativeTo, 0f,
				relativeTo, 0f, relativeTo, 0f
			)
		}
		
		/**
		 * Parses the HTML the same way as fromHtml but returns the result instead of setting it.
		 */
		fun getSpannedText(text: String): Spanned {
			
			return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
		}
		
		/**
		 * Uses only the hour and minute of the schedule time; offsetMinutes is not applied here,
		 * unlike in getTimeInMinutesFromScheduleTime.
		 */
		fun getStringFromTimeSchedule(poiScheduleTime: PTRPoiScheduleTime, context: Context): String {
			
			val startTime = Calendar.getInstance(Locale.getDefault())
			
			startTime.setSameHourAndMins(poiScheduleTime.hours, poiScheduleTime.minutes)
			
			return startTime.getTimeStringAccordingToLocale(context)
		}
		
		/**
		 * Follows the user's 12- or 24-hour system setting.
		 */
		fun getTimeFormatter(context: Context): DateFormat {
			
			return android.text.format.DateFormat.getTimeFormat(context)
		}
		
		/**
		 * Formats this calendar's instant with the system time format from getTimeFormatter.
		 */
		fun Calendar.getTimeStringAccordingToLocale(context: Context): String {
			
			return getTimeFormatter(context).format(Date(this.timeInMillis))
		}
		
		/**
		 * Uses the view's window token; a null view or context does nothing.
		 */
		fun hideKeyboard(view: View?) {
			
			if (view != null && view.context != null) {
				val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(view.windowToken, 0)
			}
		}
		
		/**
		 * getPackageInfo throws NameNotFoundException for an unknown package, and that exception
		 * is mapped to false.
		 */
		fun isAppInstalled(packageName: String, context: Context): Boolean {
			
			return try {
				
				context.packageManager.getPackageInfo(packageName, 0)
				true
				
			} catch (exc: PackageManager.NameNotFoundException) {
				false
			}
		}
		
		/**
		 * True for a slot from 00:00 to 00:00.
		 */
		internal fun isBothMidnight(ptrPoiTimeSlot: PTRPoiTimeSlot): Boolean {
			
			return ptrPoiTimeSlot.startTime.hours == 0 && ptrPoiTimeSlot.startTime.minutes == 0 &&
				ptrPoiTimeSlot.endTime.hours == 0 && ptrPoiTimeSlot.endTime.minutes == 0
		}
		
		/**
		 * The country codes MM, LR and US give imperial units; every other country gives metric.
		 */
		fun isCurrentLocaleMetric(context: Context): Boolean {
			
			val countryIsoCode = Pointr.getSystemLocale(context).country
			
			return when (countryIsoCode.uppercase(Locale.ROOT)) {
				"MM", "LR", "US" -> false
				else -> true
			}
		}
		
		/**
		 * Requires the whole view to be on screen: getGlobalVisibleRect must report a visible
		 * part, and that rect must match the view's full width and height.
		 */
		fun isViewVisibleOnScreen(view2: View): Boolean {
			
			val r = Rect()
			
			val isVisible = view2.getGlobalVisibleRect(r)
			
			val viewFullyVisible = (view2.height == r.height()) && (view2.width == r.width())
			
			return isVisible && viewFullyVisible
		}
		
		/**
		 * Converts degrees to radians in (-π, π]: 270 becomes 3π/2, which exceeds π, so 2π is
		 * subtracted to give -π/2.
		 */
		internal fun mapAngleFromMaplibreToSDK(degree: Double): Double {
			
			val normalizedAngle = normalizeAngleInDegrees(degree)
			
			val radianAngle = Math.toRadians(normalizedAngle)
			
			return if (radianAngle > Math.PI) {
				radianAngle - (2 * Math.PI)
			} else radianAngle
		}
		
		/**
		 * Normalizes the angle in native code and then shifts any negative degree value by 360, so
		 * -90 becomes 270.
		 */
		internal fun mapAngleFromSDKToMaplibre(radian: Double): Double {
			
			val degree = Math.toDegrees(normalizeAngleInRadians(radian))
			
			return if (degree < 0) {
				
				degree + 360
			} else degree
		}
		
		/**
		 * The location text may be null when the level or building is missing.
		 */
		fun mapPoiToItem(poi: Poi): SearchItemViewModel.PoiViewModel {
			
			return SearchItemViewModel.PoiViewModel(poi, getLocationText(poi))
		}
		
		/**
		 * Maps any degree value into [0, 360): -30 becomes 330 and 725 becomes 5. The loop adds
		 * 360 until the value is non-negative, so very large negative inputs take many steps.
		 */
		internal fun normalizeAngleInDegrees(degree: Double): Double {
			
			var angle = degree
			while (angle < 0) {
				angle += 360
			}
			if (angle >= 360) {
				angle %= 360
			}
			return angle
		}
		
		internal fun normalizeAngleInRadians(radian: Double): Double {
			
			return normalizeAngle0(radian)
		}
		
		/**
		 * ACTION_VIEW lets the system pick the app that handles the URL's scheme.
		 */
		fun openWebLink(activity: Activity, url: String) {
			
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			activity.startActivity(intent)
		}
		
		/**
		 * Posts to the main looper, so the runnable runs on the UI thread after at least millis
		 * milliseconds.
		 */
		fun runAfter(millis: Long, runnable: Runnable) {
			
			Handler(Looper.getMainLooper()).postDelayed(runnable, millis)
		}
		
		/**
		 * ACTION_SENDTO with a mailto URI limits the chooser to email apps; when no activity can
		 * handle it, a short toast is shown instead.
		 */
		fun sendEmail(activity: Activity, toEmail: String) {
			
			val intent = Intent(Intent.ACTION_SENDTO).apply {
				data = Uri.parse("mailto:".plus(toEmail))
			}
			
			try {
				activity.startActivity(Intent.createChooser(intent, activity.applicationContext.getString(R.string.send_email_title)))
			} catch (anfe: ActivityNotFoundException) {
				Toast.makeText(activity, "No email clients installed.", Toast.LENGTH_SHORT).show()
			}
		}
		
		/**
		 * Keeps the calendar's date, sets hour and minute, and clears seconds and milliseconds, so
		 * the formatted time shows exactly the given hour and minute.
		 */
		fun Calendar.setSameHourAndMins(hour: Int, minute: Int) {
			
			this[Calendar.HOUR_OF_DAY] = hour
			this[Calendar.MINUTE] = minute
			this[Calendar.SECOND] = 0
			this[Calendar.MILLISECOND] = 0
		}
		
		fun TextView.setStyle(context: Context, style: Int) {
			
			setTextAppearance(style)
		}
		
		/**
		 * Focus is requested first because showSoftInput acts on the focused view.
		 */
		fun showKeyboard(view: EditText) {
			
			(view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
				.apply {
					view.requestFocus()
					showSoftInput(view, 0)
				}
		}
		
		fun stripDeepLinkUrl(deepLinkUrl: String): String {
			
			if (deepLinkUrl.isEmpty()) {
				
				return deepLinkUrl
			}
			
			val components = deepLinkUrl.split("://")
			
			return if (components.size >= 2) {
				
				components[1]
			} else deepLinkUrl
		}
		
		/**
		 * Rounds up to the number of integer digits plus one: 1.234 has precision 4 and scale 3,
		 * so 2 digits give 1.3, and 12.34 keeps 3 digits to give 12.4. Parsing the string form
		 * makes the BigDecimal hold the value as printed rather than its binary expansion.
		 */
		fun Double.toSingleSignificantDigit(): Double {
			
			val bigValue = BigDecimal(this.toString())
			val precision = bigValue.precision() - bigValue.scale() + 1
			val mc = MathContext(precision, RoundingMode.UP)
			return BigDecimal(this.toString(), mc).toDouble()
		}
		
		/**
		 * Serializes the object to JSON with a new Gson instance.
		 */
		fun toString(o: Any): String {
			
			return Gson().toJson(o)
		}
		
		/**
		 * Hit-tests a screen point against the view's visible rect in global coordinates; null or
		 * gone views never match, and the point is truncated to whole pixels.
		 */
		fun viewContainsPoint(point: PointF, view: View?): Boolean {
			
			if (view == null || view.visibility == View.GONE) {
				
				return false
			}
			
			val bounds = IntArray(2)
			
			view.getLocationOnScreen(bounds)
			
			val rectContainer = Rect().also { r ->
				
				view.getGlobalVisibleRect(r)
			}
			
			return rectContainer.contains(point.x.toInt(), point.y.toInt())
		}
		
		/**
		 * Rounds to the nearest pixel using the system display density: 10 dp at density 2.75
		 * gives 27.5, which rounds to 28.
		 */
		fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
		
		/**
		 * Returns the unrounded pixel value.
		 */
		fun dpToPx(dp: Double) = dp * Resources.getSystem().displayMetrics.density
		
		
		/**
		 * Bound to the native library loaded in the initializer above; JvmStatic gives each one a
		 * static JVM method for the native side to bind.
		 */
		@JvmStatic
		private external fun computeDistanceAndBearing0(p1GeoPoint: CppSharedPtr, p2GeoPoint: CppSharedPtr): DistanceAndBearing
		@JvmStatic
		private external fun getAngleChange0(firstRadian: Double, secondRadian: Double): Double
		@JvmStatic
		private external fun getLookAheadAngle0(ptrPath: CppSharedPtr, lookAhead: Double,
													 shouldConsiderSource: Boolean): Double
		@JvmStatic
		private external fun metersToFeet0(meters: Double): Double
		@JvmStatic
		private external fun metersToMiles0(meters: Double): Double
		@JvmStatic
		private external fun normalizeAngle0(radian: Double): Double
		
		/**
		 * Miles are rounded up by toSingleSignificantDigit, so 1.234 miles shows as 1.3, while
		 * feet are rounded to the nearest whole number.
		 */
		private fun getImperialDistanceFromMeters(distanceInMeters: Double, context: Context): String {
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * Checks if the distance computed is more than 1000 feet. If so, translate it to miles
			 * if not, display the distance in feet
			 */
			
			val distanceInFeet = convertMetersToFeet(distanceInMeters)
			
			return if (distanceInFeet > 1000.0) {
				
				val distanceMiles = NumberFormat.getInstance(locale).format(convertMetersToMiles(distanceInMeters).toSingleSignificantDigit())
				context.getString(R.string.miles_str, distanceMiles)
			}
			else {
				
				val distanceFeet = NumberFormat.getInstance(locale).format(distanceInFeet.roundToInt())
				context.getString(R.string.feet_str, distanceFeet)
			}
		}
		
		/**
		 * The threshold is read in meters and compared with distanceInMeters, then converted with
		 * the path direction's convertToFeet or convertToMiles for display. A missing
		 * configuration gives 0, so only a zero distance gets the threshold text.
		 */
		private fun getImperialDistanceFromPathDirection(pathDirection: PathDirection, context: Context): Pair<String, Boolean> {
			
			val thresholdFeet = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.pathDirectionThresholdInMeters ?: 0f
			
			val contrastedDistanceInMiles = pathDirection.distanceInMiles
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * Checks if the distance computed is less than 1000 feet. If so, display the distance in feet
			 * if not, display the distance in miles
			 */
			return if (pathDirection.distanceInFeet < 1000f) {
				
				/**
				 * check to see if we have to return the threshold or the actual distance value
				 * if the distance is within the threshold, return the threshold and true as the 2nd parameter
				 */
				if (pathDirection.distanceInMeters <= thresholdFeet) {
					
					val distanceFeet = NumberFormat.getInstance(locale).format(
						pathDirection.convertToFeet(thresholdFeet.toDouble()).roundToInt()
					)
					
					context.getString(R.string.feet_str, distanceFeet) to true
				} else {
					val distanceFeet = NumberFormat.getInstance(locale).format(pathDirection.distanceInFeet.roundToInt())
					
					context.getString(R.string.feet_str, distanceFeet) to false
				}
			}
			else {
				
				/**
				 * check to see if we have to return the threshold or the actual distance value
				 * if the distance is within the threshold, return the threshold and true as the 2nd parameter
				 */
				if (pathDirection.distanceInMeters <= thresholdFeet) {
					
					val distanceFeet = NumberFormat.getInstance(locale).format(pathDirection.convertToMiles(thresholdFeet.toDouble()))
					
					context.getString(R.string.miles_str, distanceFeet) to true
				} else {
					val distanceFeet = NumberFormat.getInstance(locale).format(contrastedDistanceInMiles.toDouble().toSingleSignificantDigit())
					
					context.getString(R.string.miles_str, distanceFeet) to false
				}
			}
		}
		
		/**
		 * Applies the same threshold idea as the path-direction version but returns no flag; below
		 * the threshold it uses the less-than strings. The test is a strict less-than, and
		 * shouldRound gates the threshold only in the feet branch.
		 */
		private fun getImperialDistanceFromPathObject(path: Path, shouldRound: Boolean = true, context: Context): String {
			
			val thresholdFeet = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.pathDirectionThresholdInMeters ?: 0f
			
			val contrastedDistanceInMiles = path.walkingDistanceInMiles
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * Checks if the distance computed is less than 1000 feet. If so, display the distance in feet
			 * if not, display the distance in miles
			 */
			val resultText = if (path.walkingDistanceInFeet < 1000.0) {
				
				/**
				 * check to see if we have to return the threshold or the actual distance value
				 */
				
				if (path.walkingDistance.toFloat() < thresholdFeet && shouldRound) {
					
					val distanceFeet = NumberFormat.getInstance(locale).format(convertMetersToFeet(thresholdFeet.toDouble()).roundToInt())
					
					context.getString(R.string.less_than_feet, distanceFeet)
				} else {
					val distanceFeet = NumberFormat.getInstance(locale).format(path.walkingDistanceInFeet.roundToInt())
					
					context.getString(R.string.feet_str, distanceFeet)
				}
			}
			else {
				
				/**
				 * check to see if we have to return the threshold or the actual distance value
				 */
				if (path.walkingDistance.toFloat() < thresholdFeet) {
					
					val distanceFeet = NumberFormat.getInstance(locale).format(convertMetersToMiles(thresholdFeet.toDouble()))
					
					context.getString(R.string.less_than_miles, distanceFeet)
				} else {
					val distanceFeet = NumberFormat.getInstance(locale).format(contrastedDistanceInMiles.toSingleSignificantDigit())
					
					context.getString(R.string.miles_str, distanceFeet)
				}
			}
			
			return resultText
		}
		
		/**
		 * Above 1000 m the text is in kilometers rounded up by toSingleSignificantDigit, so 1234 m
		 * shows as 1.3; otherwise whole meters are shown, so exactly 1000 m stays in meters.
		 */
		private fun getMetricDistanceFromMeters(distanceInMeters: Double, context: Context): String {
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * Checks if the distance computed is more than 1000 meters. If so, translate it to km
			 * if not, display the distance in meters
			 */
			
			return if (distanceInMeters > 1000.0) {
				
				val distanceKilometers = NumberFormat.getInstance(locale).format((distanceInMeters / 1000).toSingleSignificantDigit())
				context.getString(R.string.km_str, distanceKilometers)
				
			} else {
				
				val distanceMeters = NumberFormat.getInstance(locale).format(distanceInMeters.roundToInt())
				context.getString(R.string.meters_str, distanceMeters)
			}
		}
		
		/**
		 * The threshold check comes first, so with a threshold of 5 a 3 m step shows as 5 m with
		 * the flag set to true; longer distances never set the flag.
		 */
		private fun getMetricDistanceFromPathDirection(pathDirection: PathDirection, context: Context): Pair<String, Boolean> {
			
			val thresholdMeters = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.pathDirectionThresholdInMeters ?: 0f
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * check to see if we have to return the threshold or the actual distance value
			 * if the distance is within the threshold, return the threshold and true as the 2nd parameter
			 */
			return if (pathDirection.distanceInMeters <= thresholdMeters) {
				
				val distanceMeters = NumberFormat.getInstance(locale).format(
					thresholdMeters.roundToInt()
				)
				
				context.getString(R.string.meters_str, distanceMeters) to true
			} else {
				
				/**
				 * Checks if the distance computed is more than 1000 meters. If so, translate it to km
				 * if not, display the distance in meters
				 */
				
				if (pathDirection.distanceInMeters > 1000f) {
					
					val distanceMeters = NumberFormat.getInstance(locale).format(
						(pathDirection.distanceInMeters / 1000).toDouble().toSingleSignificantDigit()
					)
					
					context.getString(R.string.km_str, distanceMeters) to false
				} else {
					val distanceMeters = NumberFormat.getInstance(locale).format(
						pathDirection.distanceInMeters.roundToInt()
					)
					
					context.getString(R.string.meters_str, distanceMeters) to false
				}
			}
		}
		
		/**
		 * At or below the threshold the less_than_meters string is used when shouldRound is true;
		 * with shouldRound false the actual distance is always shown.
		 */
		private fun getMetricDistanceFromPathObject(path: Path, shouldRound: Boolean = true, context: Context): String {
			
			val thresholdMeters = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.pathDirectionThresholdInMeters ?: 0f
			
			val locale = Pointr.getSystemLocale(context)
			
			/**
			 * check to see if we have to return the threshold or the actual distance value
			 */
			val resultText = if ((path.walkingDistance.toFloat() <= thresholdMeters) && shouldRound) {
				
				val distanceMeters = NumberFormat.getInstance(locale).format(
					thresholdMeters.roundToInt()
				)
				
				context.getString(R.string.less_than_meters, distanceMeters)
			}
			else {
				
				/**
				 * Checks if the distance computed is more than 1000 meters. If so, translate it to km
				 * if not, display the distance in meters
				 */
				if (path.walkingDistance > 1000.0) {
					
					val distanceMeters = NumberFormat.getInstance(locale).format(
						(path.walkingDistance / 1000).toSingleSignificantDigit()
					)
					
					context.getString(R.string.km_str, distanceMeters)
				}
				else {
					
					val distanceMeters = NumberFormat.getInstance(locale).format(
						path.walkingDistance.roundToInt()
					)
					
					context.getString(R.string.meters_str, distanceMeters)
				}
			}
			
			return  resultText
		}
		
		/**
		 * Converts a schedule time to minutes from midnight in the device's standard offset and
		 * moves startTime's day when the shift crosses midnight. Example: 00:30 with offsetMinutes
		 * 120 and a local offset of 60 gives 30 - 120 + 60 = -30, so the day moves back and the
		 * result is 1410, which is 23:30. An INVALID_INTEGER offset leaves the time unshifted.
		 */
		private fun getTimeInMinutesFromScheduleTime(poiScheduletime: PTRPoiScheduleTime, startTime: PointrCalendar): Int {
			
			val timedHoursToMinutes = poiScheduletime.hours * 60
			
			val finalMinutes = timedHoursToMinutes + poiScheduletime.minutes
			
			val finalOffsetsMinutes = if (poiScheduletime.offsetMinutes != PositioningTypes.INVALID_INTEGER) {
				
				-poiScheduletime.offsetMinutes + getLocalOffsetInMinutes() // from the schedule's offset to the local offset
				
			} else 0
			
			val finalTime = finalMinutes + finalOffsetsMinutes
			
			return when { // taking care if the total time is below 0 or above 1440, meaning another day
				
				finalTime < 0 -> {
					startTime.subtractDay()
					1440 + finalTime
				}
				
				// Results from 0 through 1440 are returned unchanged; only values above 1440 move
				// to the next day.
				finalTime > 1440 -> {
					startTime.addDay()
					finalTime - 1440
				}
				else -> finalTime
			}
		}
		
		/**
		 * Builds start and end calendars for one slot on the given weekday, each shifted by the
		 * schedule offset and possibly moved to a neighbouring day. Example: 22:00 to 02:00 gives
		 * end minutes 120, which is not greater than the start's 1320, so the end moves to the
		 * next day. A 00:00 to 00:00 slot also moves its end forward a day, which isOpen24Hour
		 * then recognizes.
		 */
		private fun getTimePairFromTimeSlot(timeSlot: PTRPoiTimeSlot, dayOfWeek: Int): Pair<PointrCalendar, PointrCalendar> {
			
			Plog.v("--> getting time pair. First: ${timeSlot.startTime.hours} - ${timeSlot.startTime.minutes} " +
				"\nSecond: ${timeSlot.endTime.hours} - ${timeSlot.endTime.minutes}")
			
			val startTimeGeneric = PointrCalendar(dayOfWeek)
			val startMinutesTotal = getTimeInMinutesFromScheduleTime(timeSlot.startTime, startTimeGeneric)
			val startTimeHours = startMinutesTotal / 60
			val startTimeMinutes = startMinutesTotal % 60
			startTimeGeneric.hourOfDay = startTimeHours
			startTimeGeneric.minute = startTimeMinutes
			
			val endTimeGeneric = PointrCalendar(dayOfWeek)
			val endMinutesTotal = getTimeInMinutesFromScheduleTime(timeSlot.endTime, endTimeGeneric)
			val endTimeHours = endMinutesTotal / 60
			val endTimeMinutes = endMinutesTotal % 60
			endTimeGeneric.hourOfDay = endTimeHours
			endTimeGeneric.minute = endTimeMinutes
			
			if ((endTimeHours * 60 + endTimeMinutes) <= (startTimeHours * 60 + startTimeMinutes)) {
				// if the endTime in the same day will be before the start time, then we have midnight in the interval
				endTimeGeneric.addDay()
			}
			
			return startTimeGeneric to endTimeGeneric
		}
	}
	
	/**
	 * Pairs a count with its unit for display; the companion splits a number of seconds into these
	 * pairs.
	 */
	data class NamedTimeUnit(val numberOfUnits: Long, val unitType: Companion.UnitType) {
		
		companion object {
			
			enum class UnitType {
				
				YEAR, MONTH, WEEK, DAY, HOUR, MINUTE, SECOND
			}
			
			/**
			 * Under a minute gives the less-than-one-minute string. Otherwise the duration is
			 * split greedily from years down to seconds, using 365-day years and 30-day months,
			 * and the non-zero units are joined with commas. Example: 90061 s is 1 day, 1 hour, 1
			 * minute and 1 second; with returnOnlyTopMostUnit only the day part is returned.
			 */
			fun convertSecondsToDurationString(durationInSeconds: Long, returnOnlyTopMostUnit: Boolean, context: Context): String {
				
				if (durationInSeconds < 60) {

					return context.getString(R.string.less_than_1_min)
				}
				else {
					
					// The arithmetic is in Long milliseconds because durationInSeconds is a Long
					// and the unit sizes are built from 60 * 1000L.
					val durationInMillis = 1000 * durationInSeconds
					val minuteInMillis = 60 * 1000L
					val hourInMillis = 60 * minuteInMillis
					val dayInMillis = 24 * hourInMillis
					val weekInMillis = 7 * dayInMillis
					val monthInMillis = 30 * dayInMillis
					val yearInMillis = 365 * dayInMillis
					
					// each unit only counts what is left over by the larger units
					val years = durationInMillis / yearInMillis
					val afterYears = durationInMillis % yearInMillis
					// Months count 30 days each, so 45 days leave 1 month and 15 days, which
					// become 2 weeks and 1 day.
					val months = afterYears / monthInMillis
					val afterMonths = afterYears % monthInMillis
					val weeks = afterMonths / weekInMillis
					val afterWeeks = afterMonths % weekInMillis
					val days = afterWeeks / dayInMillis
					val afterDays = afterWeeks % dayInMillis
					val hours = afterDays / hourInMillis
					val afterHours = afterDays % hourInMillis
					val minutes = afterHours / minuteInMillis
					val seconds = afterHours % minuteInMillis / 1000L
					
					val listOfUnits = listOf(
						
						NamedTimeUnit(years, UnitType.YEAR),
						NamedTimeUnit(months, UnitType.MONTH),
						NamedTimeUnit(weeks, UnitType.WEEK),
						NamedTimeUnit(days, UnitType.DAY),
						NamedTimeUnit(hours, UnitType.HOUR),
						NamedTimeUnit(minutes, UnitType.MINUTE),
						NamedTimeUnit(seconds, UnitType.SECOND)
					)
					
					var resultString = ""
					var topMostUnit: NamedTimeUnit? = null
					
					// Zero units are skipped, so 3600 s renders as the hour alone.
					for (namedTimeUnit in listOfUnits) {
						
						if (namedTimeUnit.isNotZero()) {
							
							if (topMostUnit == null) {
								
								topMostUnit = namedTimeUnit
							}
							
							resultString = if (resultString.isEmpty()) {
								
								namedTimeUnit.convertToString(context)
								
							} else "$resultString, ${namedTimeUnit.convertToString(context)}"
						}
					}
					
					return if (returnOnlyTopMostUnit && topMostUnit != null) {
						
						topMostUnit.convertToString(context)
					} else resultString
				}
			}
		}
		
		/**
		 * Formats the count for the system locale and fills it into the string resource for the
		 * unit.
		 */
		fun convertToString(context: Context): String {
			
			val locale = Pointr.getSystemLocale(context)
			
			val formattedUnitAmount = NumberFormat.getInstance(locale).format(numberOfUnits)
			
			return when (this.unitType) {
				
				Companion.UnitType.YEAR -> context.getString(R.string.n_year_s, formattedUnitAmount)
				Companion.UnitType.MONTH -> context.getString(R.string.n_month_s, formattedUnitAmount)
				Companion.UnitType.WEEK -> context.getString(R.string.n_week_s, formattedUnitAmount)
				Companion.UnitType.DAY -> context.getString(R.string.n_day_s, formattedUnitAmount)
				Companion.UnitType.HOUR -> context.getString(R.string.n_hour_s, formattedUnitAmount)
				Companion.UnitType.MINUTE -> context.getString(R.string.n_min_s, formattedUnitAmount)
				Companion.UnitType.SECOND -> context.getString(R.string.n_sec_s, formattedUnitAmount)
			}
		}
		
		fun isNotZero() = numberOfUnits > 0
	}
}
