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
import kotlinx.android.synthetic.main.fragment_find_humor.*
import t.o.q
import t.o.y

/**
 * Lists jokes from one of two sources, chosen by the kr_humor_yn argument.
 */
class FindHumorFragment : VibrationFragment() ,
    ItemListener {

    var viewModel: JokeViewModel? = null
    var krHumorData: q<List<Joke>>? = null// 한국어 유머 데이터
    var humorData: q<List<Joke>>? = null// 한국어가 아닌 유머 데이터

    var humorIndex: Int = 0
    val allHumorList: MutableList<Joke> = mutableListOf()
    val filteredHumorList: MutableList<Joke> = mutableListOf()
    var krHumorOnly = true// 한국어 유머만 출력할지 여부

    companion object {
        fun newInstance(args: Bundle): FindHumorFragment {
            return FindHumorFragment().apply {
                k(args)
            }
        }
    }

    override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_find_humor, null)
    }

    override fun a(view: View, savedInstanceState: Bundle?) {
        button_cancel.setOnClickListener(ExitClickListener(this))
        setupViews()
        val linearLayoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL, false).apply {
            m(1)
        }

        recycler_view_find_humor.layoutManager = linearLayoutManager
        // The adapter starts on the still-empty allHumorList; HumorListObserver fills it later.
        recycler_view_find_humor.adapter = FindHumorAdapter(allHumorList, this) // 초기값은 빈 리스트입니다.
        // Missing arguments default to Korean-only jokes and index 0.
        krHumorOnly = m()?.getBoolean("kr_humor_yn") ?: true

        humorIndex = m()?.getInt("humor_index") ?: 0

        // Initialize ViewModel
        viewModel = y(D0()).a(JokeViewModel::class.java)

        // Only one source is loaded. Mode 0 marks the Korean data and mode 1 the other.
        if (krHumorOnly) {
            krHumorData = viewModel?.loadAzJokes(E0())
            krHumorData?.a(D0(), HumorListObserver<List<Joke>>(0, this))
        } else {
            humorData = viewModel?.loadDadJokes(E0())
            humorData?.a(D0(), HumorListObserver<List<Joke>>(1, this))
        }

    }

    override fun onItemClick(position: Int) {
        viewModel?.selectIndex(position)
        D0().h().n()
    }

    override fun d0() {
        super.d0()
        // Only one of these fields was assigned, so ?. skips the one left null.
        krHumorData?.a(D0())
        humorData?.a(D0())
    }
}
