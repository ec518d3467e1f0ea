/*
 * Connects a joke LiveData to the list screen. Each emission replaces the contents of the
 * fragment's list for its mode and hands that list to the RecyclerView's JokeAdapter. It then
 * applies the fragment's humorIndex again as both the selected row and the scroll target. It needs
 * the fragment's view to exist, so it must be removed before that view is destroyed.
 */
package app.list

import app.jalreria.Joke
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.fensatro.humorcat.R

class HumorListObserver<T>(private val mode: Int, private val fragment: FindHumorFragment) : Observer<T> {
    override fun onChanged(o1: T) {
        // Mode 0 refills krHumorList and mode 1 refills enHumorList. The list object stays
        // the same, and only its contents are replaced.
        when (mode) {
            0 -> {
                (o1 as List<Joke>).let {
                    fragment.krHumorList.apply {
                        clear()
                        addAll(it)
                    }
                    (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.adapter as JokeAdapter).let { adapter ->
                        adapter.setItems(fragment.krHumorList)
                        // Every emission, not just the first, resets selection and scroll to
                        // humorIndex, so an update moves the list back to the preselected row.
                        adapter.setSelectedPosition(fragment.humorIndex)
                    }
                    fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.layoutManager?.scrollToPosition(fragment.humorIndex)
                }
            }
            1 -> {
                (o1 as List<Joke>).let {
                    fragment.enHumorList.apply {
                        clear()
                        addAll(it)
                    }
                    (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.adapter as JokeAdapter).let { adapter ->
                        adapter.setItems(fragment.enHumorList)
                        adapter.setSelectedPosition(fragment.humorIndex)
                    }
                    fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.layoutManager?.scrollToPosition(fragment.humorIndex)
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
