/*
 * Shows a vertical list of jokes for the user to pick one, using a JokeViewModel scoped to the
 * activity. onViewCreated reads the arguments and attaches a JokeAdapter. It then observes one of
 * two LiveData sources, chosen by krHumorOnly, through a HumorListObserver that refills the
 * matching list and applies humorIndex. A tap stores the position in the ViewModel and pops this
 * fragment off the back stack.
 */
package app.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.jalreria.Joke
import app.jalreria.VibrationFragment
import app.viewmodel.JokeViewModel
import com.fensatro.humorcat.R
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

class FindHumorFragment : VibrationFragment() ,
    ItemListener {

    var viewModel: JokeViewModel? = null
    var krHumorData: MutableLiveData<List<Joke>>? = null// 한국어 유머 데이터
    var humorData: MutableLiveData<List<Joke>>? = null// 한국어가 아닌 유머 데이터

    var humorIndex: Int = 0
    val krHumorList: MutableList<Joke> = mutableListOf()
    val enHumorList: MutableList<Joke> = mutableListOf()
    var krHumorOnly = true// 한국어 유머만 출력할지 여부

    companion object {
        /**
         * Arguments read later: "kr_humor_yn" selects the joke source and "humor_index" the
         * preselected row.
         */
        fun newInstance(args: Bundle): FindHumorFragment {
            return FindHumorFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_find_humor, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.button_cancel)!!.setOnClickListener(ExitClickListener(this))
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
            orientation = RecyclerView.VERTICAL
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.layoutManager = linearLayoutManager
        // The adapter starts on the still-empty krHumorList; HumorListObserver fills it later.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_find_humor)!!.adapter = JokeAdapter(krHumorList, this) // 초기값은 빈 리스트입니다.
        // Bundle.getBoolean returns false for a missing key, so the true default applies only when
        // there are no arguments at all; likewise getInt gives 0.
        krHumorOnly = arguments?.getBoolean("kr_humor_yn") ?: true

        humorIndex = arguments?.getInt("humor_index") ?: 0

        // Initialize ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(JokeViewModel::class.java)

        if (krHumorOnly) {
            krHumorData = viewModel?.loadAzJokes(requireContext())
            krHumorData?.observe(requireActivity(), HumorListObserver<List<Joke>>(0, this))
        } else {
            humorData = viewModel?.loadDadJokes(requireContext())
            humorData?.observe(requireActivity(), HumorListObserver<List<Joke>>(1, this))
        }

    }

    override fun onItemClick(position: Int) {
        // The selection goes to the activity-scoped ViewModel, which survives the back-stack pop
        // that follows.
        viewModel?.selectIndex(position)
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers were registered with the activity as owner, so they would keep firing
        // after this view is gone, and HumorListObserver calls requireView(), which throws once
        // the view is destroyed.
        krHumorData?.removeObservers(requireActivity())
        humorData?.removeObservers(requireActivity())
    }
}
