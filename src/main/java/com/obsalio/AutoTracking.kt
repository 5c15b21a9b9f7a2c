/*
 * Builds path strings for screens and for view interactions, then reports them as tracking events
 * through NMSDKModule's request sender. It decides using the app config held by the state manager.
 * On a test device the raw path is sent in a test event. Otherwise a path is sent, as its
 * configured short code, only when it equals an entry in trackedViews or trackedActions. Unmatched
 * paths are only logged. An action path joins the activity class name, the enclosing fragment
 * class name, the view's resource entry name, and a value taken from the tag, the content
 * description or the list position.
 */
package com.obsalio

import android.app.Activity
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obsalio.events.tracking.ShowViewEvent
import com.obsalio.events.tracking.ShowViewTestEvent
import com.obsalio.events.tracking.ViewActionEvent
import com.obsalio.events.tracking.ViewActionTestEvent
import com.obsalio.events.tracking.ViewActionType

internal class AutoTracking {
    /**
     * Both collaborators are read from NMSDKModule once, when the instance is created.
     */
    private val requestSender = NMSDKModule.requestSender
    private val stateManager = NMSDKModule.stateManager

    fun trackView(viewPath: String) {
        val appConfig = stateManager.appConfig

        // Test devices bypass the tracked-view list entirely, so every path they report is sent.
        if (appConfig.isTestDevice) {
            val showViewTestEvent =
                ShowViewTestEvent()
            showViewTestEvent.setPath(viewPath)
            requestSender.sendRequestEvent(showViewTestEvent)
            return
        }

        val showViewEvent = ShowViewEvent()

        val trackedViews = appConfig.trackedViews
        // Only the first entry with an equal path is used. A null shortCode is sent as an empty
        // code.
        trackedViews?.firstOrNull { it.path == viewPath }?.let { trackedView ->
            showViewEvent.setCode(trackedView.shortCode ?: "")
            requestSender.sendRequestEvent(showViewEvent)
            return
        }

        NMSDKModule.logger.d("view path is not in appConfig [${viewPath}]")
    }

    fun trackViewAction(view: View, actionType: ViewActionType) {
        val viewResourceName = getViewResourceName(view)
        // The resource entry name is the base of the path, so a view without a resolvable id is
        // not tracked at all.
        if (viewResourceName == null) {
            NMSDKModule.logger.d("View resource id name was not found")
            return
        }

        // For example, activity com.a.MainActivity, fragment com.a.HomeFragment and view
        // buy_button give com.a.MainActivity|com.a.HomeFragment|buy_button.
        var viewPath: String = viewResourceName
        val fragmentName = getFragmentName(view)
        if (!fragmentName.isNullOrEmpty()) {
            viewPath = "$fragmentName|$viewPath"
        }

        // The activity segment is added only when the view's own context is an Activity. A wrapped
        // context such as a ContextThemeWrapper adds no segment.
        val activityName = view.context.let { if (it is Activity) it.javaClass.name else "" }
        if (activityName.isNotEmpty()) {
            viewPath = "$activityName|$viewPath"
        }

        // The tag wins over the content description, and both are ignored unless the config allows
        // collecting values.
        var tagValue = if (stateManager.appConfig.shouldCollectValues) {
            view.tag ?: view.contentDescription
        } else {
            null
        }

        // A missing or blank value falls back to the list position, even when value collection is
        // off. For example, row 3 of a list gives ...|buy_button|3. Outside a list this yields
        // null, and the path gets no suffix.
        if (tagValue == null || tagValue.toString().isBlank()) {
            tagValue = getIndexIfInsideRecyclerViewOrListView(view)
        }

        tagValue?.run {
            viewPath = "$viewPath|$this"
        }

        val appConfig = stateManager.appConfig
        if (appConfig.isTestDevice) {
            val viewActionTestEvent =
                ViewActionTestEvent()
            viewActionTestEvent.setActionType(actionType)
            viewActionTestEvent.setPath(viewPath)
            requestSender.sendRequestEvent(viewActionTestEvent)
            return
        }

        val viewActionEvent = ViewActionEvent().apply {
            setActionType(actionType)
        }

        val trackedActions = appConfig.trackedActions
        trackedActions?.firstOrNull { it.path == viewPath }?.let { trackedAction ->
            viewActionEvent.setCode(trackedAction.shortCode ?: "")
            requestSender.sendRequestEvent(viewActionEvent)
            return
        }

        NMSDKModule.logger.d("view action path is not in appConfig [$viewPath]")
    }

    /**
     * getResourceEntryName throws for NO_ID or an unknown id, and that exception becomes null.
     */
    private fun getViewResourceName(view: View) = try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        null
    }

    private fun getIndexIfInsideRecyclerViewOrListView(view: View): Int? {
        // The position is looked up on the ancestor that is a direct child of the list, because
        // only that view is an item view.
        val viewOnCheckView = getFirstChildOfRecyclerOrListView(view) ?: return null

        val firstNonViewGroupParent = viewOnCheckView.parent
        return when (firstNonViewGroupParent) {
            is RecyclerView -> {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1), and that -1 would
                // then end up in the path.
                firstNonViewGroupParent.findContainingViewHolder(viewOnCheckView)?.bindingAdapterPosition
            }
            is ListView -> {
                // getPositionForView returns ListView.INVALID_POSITION (-1) when the view is not
                // among the list's children.
                firstNonViewGroupParent.getPositionForView(viewOnCheckView)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Walks up the parent chain for at most 25 steps. It ends early at a parent that is not a
     * View, such as the view root.
     */
    private fun getFirstChildOfRecyclerOrListView(view: View): View? {
        val maxDepth = 25
        var currentDepth = 0
        var currentView: View? = view

        while (currentView != null && currentDepth < maxDepth) {
            val parent = currentView.parent
            if (parent is RecyclerView || parent is ListView) {
                return currentView
            }
            currentView = parent as? View
            currentDepth++
        }

        // The warning fires whenever the counter reached 25, including when the last step also ran
        // out of parents.
        if (currentDepth >= maxDepth) {
            NMSDKModule.logger.w("Max depth of $maxDepth reached while searching for RecyclerView or ListView parent.")
        }

        return null
    }

    private fun getFragmentName(view: View): String? {
        return try {
            // findFragment throws IllegalStateException when the view is not inside a fragment.
            // That case returns null, so the fragment segment is omitted.
            FragmentManager.findFragment<androidx.fragment.app.Fragment>(view).javaClass.name
        } catch (e: Exception) {
            null
        }
    }

}
