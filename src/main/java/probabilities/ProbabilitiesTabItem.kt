package probabilities

import book.BookHipodromTabItem

/**
 * A leg tab of the probables screen: "N. Koşu" over the run's post time. The tag is the leg's
 * index, which the tab layout hands to its selection listener.
 */
class ProbabilitiesTabItem(
    index: Int,
    title: String,
    val time: String,
) : BookHipodromTabItem(index, title, true, time)
