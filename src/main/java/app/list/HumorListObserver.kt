package app.list

import app.jalreria.Joke
import kotlinx.android.synthetic.main.fragment_find_humor.*
import t.o.r

/**
 * Copies each emitted joke list into the fragment and reselects humorIndex.
 */
class HumorListObserver<T>(private val mode: Int, private val fragment: FindHumorFragment) : r<T> {
    override fun a(o1: T) {
        // Mode 0 refills allHumorList and mode 1 refills filteredHumorList. The list object stays
        // the same, and only its contents are replaced.
        when (mode) {
            0 -> {
                (o1 as List<Joke>).let {
                    fragment.allHumorList.apply {
                        clear()
                        addAll(it)
                    }
                    (fragment.recycler_view_find_humor.adapter as FindHumorAdapter).let { adapter ->
                        adapter.setItems(fragment.allHumorList)
                        // humorIndex is reapplied on every emission, so the selection follows the
                        // position rather than the joke.
                        adapter.setSelectedPosition(fragment.humorIndex)
                    }
                    fragment.recycler_view_find_humor.layoutManager?.k(fragment.humorIndex)
                }
            }
            1 -> {
                (o1 as List<Joke>).let {
                    fragment.filteredHumorList.apply {
                        clear()
                        addAll(it)
                    }
                    (fragment.recycler_view_find_humor.adapter as FindHumorAdapter).let { adapter ->
                        adapter.setItems(fragment.filteredHumorList)
                        adapter.setSelectedPosition(fragment.humorIndex)
                    }
                    fragment.recycler_view_find_humor.layoutManager?.k(fragment.humorIndex)
                }
            }
            else -> {
                // The fragment passes only 0 or 1; any other mode throws.
                throw NullPointerException()
            }
        }
    }
}
