package com.fensabex.app.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] that supports expanding a row to show more rows in a [RecyclerView]
 * contained within the row.
 */
abstract class ExpandableGroupAdapter<ExpandedType, ExpandableType : ExpandableGroupAdapter.ExpandableGroup<out ExpandedType>, PVH : ExpandableGroupAdapter.ParentViewHolder, CVH : ExpandableGroupAdapter.ChildViewHolder>
/**
 * Initializes the expandable group adapter.
 *
 * @param mExpandableList the list of parent data.
 * @param expandingDirection the orientation to expand the child [RecyclerView]s.
 * @param layoutStyle the layout style of the child [RecyclerView]s.
 * @param gridColumns the number of columns for the grid layout if [LayoutStyle.GRID] is used.
 */(
    private val mExpandableList: ArrayList<ExpandableType>,
    private val expandingDirection: ExpandDirection,
    private val layoutStyle: LayoutStyle = LayoutStyle.LINEAR,
    private val gridColumns: Int = 4
) : RecyclerView.Adapter<PVH>() {
    /**
     * The notify calls in setGroupsExpanded and addGroup are skipped while no RecyclerView holds
     * this adapter.
     */
    private var attached = false
    private var recyclerView: RecyclerView? = null
    /**
     * Read by handleItemClick: while true, a click collapses every group; while false, it expands
     * only the clicked group. setAllExpanded stores its argument here.
     */
    private var collapsed = true
    private val logTag = "ExpandableGroupAdapter"

    /**
     * The direction of the child adapter layout.
     */
    enum class ExpandDirection {
        HORIZONTAL, VERTICAL
    }

    /**
     * The layout style of the child adapter.
     */
    enum class LayoutStyle {
        LINEAR, GRID
    }

    /**
     * Bind the given parent data to the given parent [ViewHolder].
     *
     * @param parentViewHolder the parent [ViewHolder] to bind.
     * @param expandableGroupData the parent data in the expandable list.
     * @param position the position of the [ParentViewHolder] in the parent `RecyclerView`.
     */
    abstract fun onBindParentViewHolder(
        parentViewHolder: PVH,
        expandableGroupData: ExpandableType,
        position: Int
    )

    /**
     * Called by [.onCreateViewHolder] to instantiate
     * a [ParentViewHolder] every time a new [ParentViewHolder] is needed by the
     * parent data.
     *
     * @param parent the Parent `RecyclerView`.
     * @param viewType the viewType from [.getItemViewType].
     * @return the new instantiated [ParentViewHolder].
     */
    abstract fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): PVH

    /**
     * Binds the [ChildViewHolder] from the Child [RecyclerView] with the given child
     * data.
     *
     * @param childViewHolder the [ChildViewHolder] in the Child `RecyclerView`.
     * @param expandedType the child data in the expanded list.
     * @param expandableGroupData the parent data in the expandable list.
     * @param position the position of the [ChildViewHolder] in the child `RecyclerView`.
     */
    abstract fun onBindChildViewHolder(
        childViewHolder: CVH,
        expandedType: ExpandedType,
        expandableGroupData: ExpandableType,
        position: Int
    )

    /**
     * Inflates the [ChildViewHolder] into the child `RecyclerView`.
     *
     * @param child the child `RecyclerView`.
     * @param viewType the viewType from [.getItemViewType].
     * @return the new inflated [ChildViewHolder].
     */
    abstract fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): CVH

    /**
     * Click handler for the child `RecyclerView`.
     *
     * @param expandableViewHolder the parent [ViewHolder] that contains the clicked child.
     * @param expandedViewHolder the child [ViewHolder] clicked in the `RecyclerView`.
     * @param clickedData the child data associated with the clicked [ChildViewHolder].
     * @param expandableGroupData the parent data in the expandable list.
     */
    abstract fun onChildClicked(
        expandableViewHolder: PVH,
        expandedViewHolder: CVH,
        clickedData: ExpandedType,
        expandableGroupData: ExpandableType
    )

    /**
     * Called after a parent row was clicked and its expansion state was updated.
     *
     * @param expandableViewHolder the parent [ViewHolder] clicked in the parent `RecyclerView`.
     * @param expandableGroupData the parent model in the expandable list.
     */
    abstract fun onParentExpansionChanged(
        expandableViewHolder: PVH,
        expandableGroupData: ExpandableType
    )

    /**
     * Hook to determine how a click on a [ParentViewHolder] is handled.
     *
     * @return `true` to collapse all groups or expand only the clicked group,
     * `false` to toggle the clicked group.
     */
    protected open fun shouldCollapseOnClick(): Boolean {
        // Default false, so a click toggles just the clicked group and handleItemClick is never
        // reached.
        return false
    }

    /**
     * Every parent bind builds a fresh child adapter; see bindParentHolder.
     */
    override fun onBindViewHolder(holder: PVH, position: Int) {
        bindParentHolder(holder, position)
    }

    /**
     * Inner Child Adapter for attaching data to the Child `RecyclerView`.
     */
    private inner class ChildAdapter(
        private val expandableGroup: ExpandableType,
        private val parentViewHolder: PVH,
        private val position: Int,
        private val onChildRowCreated: (parent: ViewGroup, pos: Int) -> CVH
    ) : RecyclerView.Adapter<CVH>() {
        /**
         * Read once from getChildren when the adapter is built; a different list returned later
         * shows only after the parent row is bound again.
         */
        private val expandedItems: List<ExpandedType>

        override fun onBindViewHolder(holder: CVH, position: Int) {
            val itemData = expandedItems[position]
            onBindChildViewHolder(holder, itemData, expandableGroup, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVH {
            val createdHolder = onChildRowCreated(parent, viewType)
            createdHolder.containerView.setOnClickListener { view ->
                val itemPosition = createdHolder.bindingAdapterPosition
                val itemData = expandedItems[itemPosition]
                onChildClicked(parentViewHolder, createdHolder, itemData, expandableGroup)
            }
            return createdHolder
        }

        override fun getItemCount(): Int {
            return expandedItems.size
        }

        init {
            expandedItems = expandableGroup.getChildren()
        }
    }

    /**
     * Index of the group last expanded by expandItem; -1 until expandItem first runs.
     */
    private var lastExpandedPosition = -1

    /**
     * Implementation of [RecyclerView.Adapter.onCreateViewHolder].
     *
     *
     * **Must not be called from client code.**
     *
     * @see RecyclerView.Adapter.onCreateViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PVH {
        return createParentHolderWithClick(parent, viewType)
    }

    /**
     * Change collapse/expand state of all expandable groups.
     *
     * @param isExpanded Change state to this value.
     */
    fun setAllExpanded(isExpanded: Boolean) {
        // When shouldCollapseOnClick is true, setAllExpanded(true) makes later clicks collapse
        // every group, and setAllExpanded(false) makes them expand only the clicked one.
        collapsed = isExpanded
        setGroupsExpanded(mExpandableList, isExpanded)
    }

    /**
     * Change collapse/expand state of the given expandable groups.
     *
     * @param isExpanded Change state to this value.
     */
    private fun setGroupsExpanded(groups: List<ExpandableType>, isExpanded: Boolean) {
        for (item in groups) item.setExpanded(isExpanded)

        // Only notify while attached
        if (attached) {
            // The whole range rebinds, which reruns updateChildContainerVisibility for every row.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attached = true

        this.recyclerView = recyclerView

        // The parent list always uses a linear layout
        if (recyclerView != null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        Log.d(logTag, "Attached: $attached")
    }

    // Clear the RecyclerView reference, since it is now invalid
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attached = false
        this.recyclerView = null
    }

    /**
     * Add the given [ExpandableGroup] to the list of parent data.
     *
     * @param expandableGroup the [ExpandableGroup] to add to the list.
     * @param expanded should the group be expanded on adding.
     * @param position position to add group at, using -1 or -n to add at end of list.
     */
    fun addGroup(expandableGroup: ExpandableType, expanded: Boolean = true, position: Int = -1) {
        var idx = position
        // Any negative position is accepted, as is 0 through groupCount. With 3 groups, 4 is
        // rejected.
        val groupCount = itemCount

        // If index exceeds the number of groups, log an error and return
        if (idx > groupCount) {
            Log.e(
                logTag, "Position to add group exceeds the total"
                        + " group count of " + groupCount
            )
            return
        }
        expandableGroup.setExpanded(expanded)

        // If index is -1 or equal to the groupCount, add the group at the end
        if (idx == -1 || idx == groupCount) {
            expandableList.add(expandableGroup)
            idx = groupCount
        } else if (idx > -1) {
            expandableList.add(idx, expandableGroup)
        } else {
            // Any other negative index also adds the group at the end
            expandableList.add(expandableGroup)
            idx = groupCount
        }

        // Only notify while attached
        if (attached) {
            // idx holds the real insertion index, so the notification matches even when a negative
            // position was given.
            notifyItemInserted(idx)
        }
        Log.d(logTag, "Group added at $idx")
    }

    private val expandableList: ArrayList<ExpandableType>
        get() = mExpandableList

    /**
     * Clears all parent data.
     * If any [ParentViewHolder] is not displaying, will throw an
     * [IndexOutOfBoundsException] if asked to bind to that View Holder.
     */
    fun clearGroups() {
        // Notified before the list is cleared, while size still gives the number of removed rows.
        // Unlike addGroup, this is not gated on attached.
        notifyItemRangeRemoved(0, mExpandableList.size)
        mExpandableList.clear()
    }

    /**
     * Returns the number of expandable groups in the expandable list.
     *
     * @return the number of expandable groups in the expandable list.
     */
    override fun getItemCount(): Int {
        return mExpandableList.size
    }

    private fun collapseAll() {
        setAllExpanded(false)
    }

    private fun toggleGroupExpanded(eg: ExpandableType) {
        eg.setExpanded(!eg.isExpanded())
    }

    private fun toggleGroup(eg: ExpandableType, position: Int) {
        toggleGroupExpanded(eg)
        notifyItemChanged(position)
    }

    private fun expandItem(position: Int) {
        val expandableGroup = mExpandableList[position]
        // The clicked group is toggled, so clicking an already expanded group collapses it.
        toggleGroupExpanded(expandableGroup)
        notifyItemChanged(position)

        // Example: group 2 was expanded here and group 5 is collapsed. Clicking group 5 expands
        // it, collapses group 2 and sets lastExpandedPosition to 5. Clicking group 5 again only
        // toggles group 5.
        if (lastExpandedPosition > -1 && lastExpandedPosition != position) {
            val lastGroup = mExpandableList[lastExpandedPosition]
            if (lastGroup.isExpanded()) {
                lastGroup.setExpanded(false)
                notifyItemChanged(lastExpandedPosition)
            }
        }
        lastExpandedPosition = position
    }

    private fun handleItemClick(position: Int) {
        if (collapsed) {
            collapseAll()
        } else {
            expandItem(position)
        }
    }

    private fun updateChildContainerVisibility(
        expandableGroup: ExpandableType,
        itemView: View
    ) {
        val child = findChildRecyclerView(itemView)
        // GONE rather than INVISIBLE, so a collapsed row takes no space for its child list.
        if (child != null) child.visibility = if (expandableGroup.isExpanded()) View.VISIBLE else View.GONE
    }

    private fun setupLayoutManager(view: RecyclerView?) {
        if (view != null) {
            // GridLayoutManager extends LinearLayoutManager, so either kind takes the same
            // direction call below. gridColumns matters only for GRID.
            val manager = if (layoutStyle == LayoutStyle.LINEAR) LinearLayoutManager(view.context)
            else GridLayoutManager(view.context, gridColumns)

            val direction = if (expandingDirection == ExpandDirection.VERTICAL) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
            manager.orientation = direction
            view.layoutManager = manager
        }
    }

    private fun findChildRecyclerView(view: View): RecyclerView? {
        // Only direct children are searched, and the first RecyclerView found wins; a RecyclerView
        // nested deeper is not found.
        if (view is ViewGroup && view.childCount > 0) {
            for (c in 0 until view.childCount) {
                val child = view.getChildAt(c)
                if (child is RecyclerView) return child
            }
        }
        // Reached for a non-ViewGroup, an empty group, or a group with no direct RecyclerView
        // child. Callers then skip the child setup.
        Log.e(logTag, "Recycler View for expanded items not found in parent layout.")
        return null
    }

    private fun createParentHolderWithClick(parent: ViewGroup, viewType: Int): PVH {
        val holder = onCreateParentViewHolder(parent, viewType)
        // The child layout manager is set once per created holder and is kept when the holder is
        // rebound to other groups.
        setupLayoutManager(findChildRecyclerView(holder.containerView))
        holder.containerView.setOnClickListener(View.OnClickListener {
            // Read at click time, so the click acts on the group the holder currently shows.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@OnClickListener
            val expGroup = mExpandableList[position]
            // State is updated and notified before onParentExpansionChanged, so the callback sees
            // the new expanded value.
            if (shouldCollapseOnClick()) handleItemClick(position) else toggleGroup(expGroup, position)
            onParentExpansionChanged(holder, expGroup)
            Log.d(logTag, "Clicked @ $position")
        })
        return holder
    }

    private fun bindParentHolder(holder: PVH, position: Int) {
        val expandableGroup = mExpandableList[position]
        // The second lambda argument is the child view type, passed straight to
        // onCreateChildViewHolder.
        val childAdapter = ChildAdapter(expandableGroup, holder, position) { v, pos -> onCreateChildViewHolder(v, pos) }
        val child = findChildRecyclerView(holder.containerView)
        if (child != null) child.adapter = childAdapter
        // Runs before onBindParentViewHolder, so a subclass can still change the child list's
        // visibility.
        updateChildContainerVisibility(expandableGroup, holder.containerView)
        onBindParentViewHolder(holder, expandableGroup, position)
    }

    /**
     * [ExpandableGroup] is the data object for each element that will be the parent value.
     *
     * @param E The child data type being wrapped.
     */
    abstract class ExpandableGroup<E> {
        /**
         * Is this group expanded.
         */
        private var expanded = true

        /**
         * The child data associated with the [ParentViewHolder].
         *
         * @return the child data for the [ChildAdapter] to display.
         */
        abstract fun getChildren(): List<E>

        fun isExpanded(): Boolean {
            return expanded
        }

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }
    }

    /**
     * [ParentViewHolder] is a [RecyclerView.ViewHolder] that must contain a
     * [RecyclerView].  This [RecyclerView] is what will drill down to the child data.
     */
    abstract class ParentViewHolder
    /**
     * Creates a parent [ViewHolder].
     *
     * @param containerView the [View] for the parent item.
     */(open val containerView: View) : RecyclerView.ViewHolder(containerView)

    /**
     * [ChildViewHolder] is a [RecyclerView.ViewHolder] for an element of the
     * [ChildAdapter].
     */
    abstract class ChildViewHolder
    /**
     * Creates a child [ViewHolder].
     *
     * @param containerView the [View] for the child item.
     */(open val containerView: View) : RecyclerView.ViewHolder(containerView)
}
