/*
 * Drives an ExpandableListView of search results in which each entry of items is a top-level row.
 * A plain entry renders as a single POI summary. A PoiGroupViewModel renders its name, location
 * and a localized count of further POIs, and when expanded it lists the rest of its childPois as
 * children, skipping the first. Taps and expand/collapse gestures are not acted on here; they are
 * reported to the ItemEventListener as EventType codes. The framework's onGroupExpanded and
 * onGroupCollapsed then record the state on the item. Each call to getGroupView or getChildView
 * inflates a fresh row and keeps it in the matching binding field.
 */
package com.brabevel.core.map.views.search.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.brabevel.PoiSearchChildBinding
import com.brabevel.SearchPoiBinding
import com.brabevel.SearchPoiGroupBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.setTextRes
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils
import java.text.NumberFormat
import java.util.Collections

class ExpandableSearchListAdapter(private val itemEventListener: ItemEventListener) : BaseExpandableListAdapter() {
   /**
    * Holds the single-POI row most recently inflated by getGroupView. getGroupView also returns it
    * for a position past the end of items, so there it may be null or belong to another item.
    */
   private var placeholderBinding: SearchPoiBinding? = null
   private var childBinding: PoiSearchChildBinding? = null
   private var groupBinding: SearchPoiGroupBinding? = null
   /**
    * Every positional method below checks the index against this list's size and returns an empty
    * placeholder value instead of throwing.
    */
   val items: MutableList<SearchItemViewModel> = Collections.synchronizedList(mutableListOf<SearchItemViewModel>())
   /**
    * Starts empty. getChildView sets it to the id of the last child POI it renders.
    */
   var expandedChildId: String = ""
   /**
    * onGroupExpanded fills it with every POI id of a group, including the one shown in the group
    * row. Any collapse empties it.
    */
   private val expandedChildIds: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

   /**
    * Child positions are shifted by one into childPois, so childPosition 0 returns childPois[1].
    * Any miss yields an empty string.
    */
   override fun getChild(groupPosition: Int, childPosition: Int): Any {
      if (groupPosition >= items.size) {
         return ""
      }
      val model = items[groupPosition]
      if (model !is SearchItemViewModel.PoiGroupViewModel) {
         return ""
      }
      return if (childPosition + 1 >= model.childPois.size) "" else model.childPois[childPosition + 1]
   }

   /**
    * Ids come from the POI id's hash code with the same one-position shift. -1 marks a miss.
    */
   override fun getChildId(groupPosition: Int, childPosition: Int): Long {
      if (groupPosition >= items.size) {
         return -1L
      }
      val model = items[groupPosition]
      if (model !is SearchItemViewModel.PoiGroupViewModel) {
         return -1L
      }
      if (childPosition + 1 >= model.childPois.size) {
         return -1L
      }
      return model.childPois[childPosition + 1].id.hashCode().toLong()
   }

   override fun getChildView(
      groupPosition: Int,
      childPos: Int,
      isLastChild: Boolean,
      convertView: View?,
      parent: ViewGroup?
   ): View {
      // A new row is inflated on every call and convertView is ignored. The field keeps only the
      // latest row.
      childBinding = PoiSearchChildBinding.inflate(LayoutInflater.from(parent?.context))
      // Child rows start from the second POI of the group
      val childIndex = childPos + 1
      // These early returns give back the bare inflated row, unstyled and without listeners.
      if (groupPosition >= items.size) {
         return childBinding!!.root
      }
      val model = items[groupPosition]
      if (model !is SearchItemViewModel.PoiGroupViewModel) {
         return childBinding!!.root
      }
      if (childIndex >= model.childPois.size) {
         return childBinding!!.root
      }
      val poi = model.childPois[childIndex]
      val poiItem = Utils.mapPoiToItem(poi)

      placeholderBinding?.root?.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)
      childBinding?.poiSummaryCardView?.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)

      val poiSummary = childBinding!!.poiSummaryChild
      val nameTextView = poiSummary.poiNameTextView
      nameTextView.text = poiItem.name
      nameTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v900)
      val descriptionTextView = poiSummary.poiDescriptionTextView
      descriptionTextView.text = poiItem.locationText ?: ""
      descriptionTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v300)
      poiSummary.poiChildExpandIndicator.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
      poiSummary.poiChildExpandIndicatorImageView.imageTintList =
         ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v600)
      poiSummary.imageViewRightArrow.imageTintList =
         ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v500)
      poiSummary.textViewChildExpandStatus.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v600)
      // Only the final child carries the collapse control. With 4 childPois, childPos runs 0..2
      // and childIndex 1..3, and childIndex 3 equals size minus 1. Tapping it asks the listener to
      // collapse the group rather than collapsing it here.
      if (model.childPois.size - 1 == childIndex) {
         poiSummary.poiChildExpandIndicator.setViewVisible(true)
         expandedChildId = poiItem.id
         poiSummary.poiChildExpandIndicator.setOnClickListener {
            itemEventListener.onEvent(model, EventType.COLLAPSE_GROUP, groupPosition)
         }
      } else {
         poiSummary.poiChildExpandIndicator.setViewVisible(false)
      }

      // A child tap reports the mapped POI item, not the group, and passes no group position.
      poiSummary.root.setOnClickListener { itemEventListener.onEvent(poiItem, EventType.POI_CLICK) }
      return childBinding!!.root
   }

   override fun getChildrenCount(groupPosition: Int): Int {
      if (groupPosition >= items.size) {
         return 0
      }
      val model = items[groupPosition]
      if (model !is SearchItemViewModel.PoiGroupViewModel) {
         return 0
      }
      // The first POI of the group is not listed as a child
      return model.childPois.size - 1
   }

   override fun getGroup(groupPosition: Int): Any {
      return if (groupPosition >= items.size) "" else items[groupPosition]
   }

   override fun getGroupCount(): Int {
      return items.size
   }

   /**
    * Ids come from the item id's hash code, so an item keeps its id when items is reordered, as
    * long as its id string is unchanged.
    */
   override fun getGroupId(groupPosition: Int): Long {
      return if (groupPosition >= items.size) -1L else items[groupPosition].id.hashCode().toLong()
   }

   /**
    * The layout is chosen by isGroup. An item flagged as a group that is not a PoiGroupViewModel
    * gets the inflated group layout with no content or listeners.
    */
   override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
      if (groupPosition >= items.size) {
         return placeholderBinding?.root
      }
      val model = items[groupPosition]
      if (model.isGroup) {
         groupBinding = SearchPoiGroupBinding.inflate(LayoutInflater.from(parent?.context), parent)
         val groupModel = items[groupPosition]
         if (groupModel !is SearchItemViewModel.PoiGroupViewModel) {
            return groupBinding!!.root
         }

         val binding = groupBinding!!
         binding.poiGroupCardView.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)
         binding.dividerPoiGroup.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
         binding.root.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)
         // The count is formatted with the system locale's number format and passed as the
         // argument of R.string.more_poi_s. For example, childCount 5 gives "4", because the first
         // POI is the group row itself.
         val moreCount = NumberFormat.getInstance(Pointr.getSystemLocale(binding.searchPoiLayoutBinding.root.context))
            .format(groupModel.childCount - 1)
         binding.poiGroupLocationsTextView.setTextRes(R.string.more_poi_s, moreCount)
         // Tapping the group's summary reports the whole group as a POI_CLICK.
         binding.searchPoiLayoutBinding.root.setOnClickListener {
            itemEventListener.onEvent(model, EventType.POI_CLICK)
         }
         val nameTextView = binding.searchPoiLayoutBinding.poiNameTextView
         nameTextView.text = model.name
         nameTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v900)
         binding.searchPoiLayoutBinding.imageViewRightArrow.imageTintList =
            ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v500)
         val descriptionTextView = binding.searchPoiLayoutBinding.poiDescriptionTextView
         descriptionTextView.text = model.locationText ?: ""
         descriptionTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v300)
         binding.poiGroupExpandIndicator.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
         binding.poiGroupLocationsTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v600)
         binding.textViewExpandStatus.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v600)
         binding.poiGroupExpandIndicatorImageView.imageTintList =
            ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v600)
         // Expanded groups hide the expand control, and collapsing is then offered by the last
         // child row.
         if (isExpanded) {
            binding.poiGroupExpandIndicator.setViewVisible(false)
         } else {
            binding.poiGroupExpandIndicator.setViewVisible(true)
            val indicatorImageView = binding.poiGroupExpandIndicatorImageView
            indicatorImageView.setImageResource(R.drawable.ic_arrow_down)
            indicatorImageView.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v600)
            binding.poiGroupLocationsTextView.visibility = View.VISIBLE
            binding.textViewExpandStatus.setText(R.string.show)
            // Every render of a collapsed group sends COLLAPSE_GROUP, so the listener receives it
            // during layout and must tolerate repeats.
            itemEventListener.onEvent(groupModel, EventType.COLLAPSE_GROUP, groupPosition)
         }

         // The indicator's visibility stands in for the expanded state: visible means collapsed. A
         // tap hides it and requests EXPAND_GROUP; the other branch restores the collapsed look
         // and requests COLLAPSE_GROUP.
         binding.poiGroupExpandIndicator.setOnClickListener {
            if (binding.poiGroupExpandIndicator.visibility == View.VISIBLE) {
               binding.poiGroupExpandIndicator.setViewVisible(false)
               itemEventListener.onEvent(groupModel, EventType.EXPAND_GROUP, groupPosition)
            } else {
               binding.poiGroupExpandIndicator.setViewVisible(true)
               binding.poiGroupExpandIndicatorImageView.setImageResource(R.drawable.ic_arrow_down)
               binding.poiGroupLocationsTextView.visibility = View.VISIBLE
               binding.textViewExpandStatus.setText(R.string.show)
               itemEventListener.onEvent(groupModel, EventType.COLLAPSE_GROUP, groupPosition)
            }
         }
         return groupBinding!!.root
      }

      // Non-group items use the single-POI layout, and the new row replaces placeholderBinding.
      placeholderBinding = SearchPoiBinding.inflate(LayoutInflater.from(parent?.context))
      placeholderBinding?.root?.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)
      placeholderBinding?.cardView?.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)

      val poiSummary = placeholderBinding!!.poiSummary
      poiSummary.poiChildExpandIndicator.setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
      poiSummary.textViewChildExpandStatus.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v600)
      poiSummary.poiChildExpandIndicatorImageView.imageTintList =
         ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v600)
      poiSummary.imageViewRightArrow.imageTintList =
         ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v500)
      poiSummary.root.setOnClickListener { itemEventListener.onEvent(model, EventType.POI_CLICK) }
      val nameTextView = poiSummary.poiNameTextView
      nameTextView.text = model.name
      nameTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v900)
      val descriptionTextView = poiSummary.poiDescriptionTextView
      descriptionTextView.text = model.locationText ?: ""
      descriptionTextView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v300)
      return placeholderBinding!!.root
   }

   /**
    * Both id methods derive ids from item ids rather than from positions.
    */
   override fun hasStableIds(): Boolean {
      return true
   }

   override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
      return true
   }

   /**
    * The framework calls this after a group collapses. It clears the ids for all groups, not only
    * this one.
    */
   override fun onGroupCollapsed(groupPosition: Int) {
      super.onGroupCollapsed(groupPosition)
      if (groupPosition >= items.size) {
         return
      }
      items[groupPosition].isExpanded = false
      expandedChildIds.clear()
   }

   /**
    * Adds each of the group's POI ids. Expanding again without a collapse in between adds them a
    * second time.
    */
   override fun onGroupExpanded(groupPosition: Int) {
      super.onGroupExpanded(groupPosition)
      if (groupPosition >= items.size) {
         return
      }
      items[groupPosition].isExpanded = true
      val model = items[groupPosition]
      if (model is SearchItemViewModel.PoiGroupViewModel) {
         for (poi in model.childPois) {
            expandedChildIds.add(poi.id)
         }
      }
   }

   /**
    * A source-only marker whose int codes are passed as the type argument of onEvent.
    */
   @Retention(AnnotationRetention.SOURCE)
   @Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.TYPE)
   annotation class EventType {
      companion object {
         const val COLLAPSE_GROUP: Int = 2
         const val EXPAND_GROUP: Int = 1
         const val POI_CLICK: Int = 0
      }
   }

   /**
    * Group events from this adapter always carry groupPosition and POI_CLICK never does, so the -1
    * default reaches the listener only for clicks. view is never supplied here.
    */
   interface ItemEventListener {
      fun onEvent(item: SearchItemViewModel?, type: Int, groupPosition: Int? = -1, view: View? = null)
   }
}
