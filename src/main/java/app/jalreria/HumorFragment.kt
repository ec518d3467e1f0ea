/*
 * Shows a cat that tells jokes from two lists, with a question balloon, an answer balloon, several
 * face and tail drawings and an ad banner. onViewCreated loads both lists from an activity-scoped
 * JokeViewModel into krHumors and enHumors and restores the mode and the per-list indexes from
 * preferences. After 100 ms it fits a tail touch area and the two text views to the bounds of the
 * vector drawings. A selection LiveData moves the active list's index, saves it, and shows the
 * question balloon 100 ms later. setFaceState and setTailState switch which drawings are visible,
 * and startAlarm combines them with hiding both balloons and a vibration.
 */
package app.jalreria

import a.d.a.a.d.c
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.ViewIds
import app.viewmodel.JokeViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.sdsmdg.harjot.vectormaster.VectorMasterView
import unnamed.HumorClickListener

class HumorFragment : VibrationFragment() {

    companion object {

        @JvmField
        val factory = HumorFactory()

        class HumorFactory {
            fun create(): HumorFragment {
                return HumorFragment()
            }
        }

        // Fits the tail touch area and both text views to the bounds of the drawn paths
        @JvmStatic
        fun arrangeBalloons(fragment: HumorFragment) {
            val svgCatTail = fragment.requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_tail)
            val svgCatTailPath: c? = svgCatTail?.a("tail")

            // If the view or its "tail" path is missing, this RectF stays all zeros, and the touch
            // area ends up with zero size at the top-left corner.
            val bounds = RectF()
            svgCatTailPath?.r?.computeBounds(bounds, true)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.view_tail_touch) as AppCompatTextView)
                    .setOnTouchListener(CatTouchListener(fragment))

            // The bounds are truncated to whole numbers. For example, a path spanning x 40.7 to
            // 240.2 gives a width of 199 (from 199.5) and a left margin of 40.
            val lpTT: FrameLayout.LayoutParams  = (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.view_tail_touch) as AppCompatTextView)
                    .layoutParams as FrameLayout.LayoutParams
            lpTT.width = bounds.width().toInt()
            lpTT.height = bounds.height().toInt()
            lpTT.setMargins(bounds.left.toInt(), bounds.top.toInt(), 0, 0)
            // With LEFT|TOP gravity, the left and top margins place the view at the path's corner
            // within the FrameLayout.
            lpTT.gravity = (Gravity.LEFT or Gravity.TOP)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.view_tail_touch) as AppCompatTextView).layoutParams = lpTT

            // get balloons and their positions
            val svgCatQuestion = fragment.requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_question)
            // The same fitting is applied to the joke text inside the question balloon's "balloon"
            // path, and the text view is made visible as part of it.
            val svgCatQuestionPath: c? = svgCatQuestion?.a("balloon")

            val bounds2 = RectF()
            svgCatQuestionPath?.r?.computeBounds(bounds2, true)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_joke) as AppCompatTextView)
                    .visibility = View.VISIBLE

            val lp1: FrameLayout.LayoutParams  = (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_joke)
                    as AppCompatTextView).layoutParams as FrameLayout.LayoutParams
            lp1.width = bounds2.width().toInt()
            lp1.height = bounds2.height().toInt()
            lp1.setMargins(bounds2.left.toInt(), bounds2.top.toInt(), 0, 0)
            lp1.gravity = (Gravity.LEFT or Gravity.TOP)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_joke) as AppCompatTextView).layoutParams = lp1

            // The answer text view is fitted the same way, to the "balloon" path of the answer
            // drawing.
            val svgCatAnswer = fragment.requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_answer)
            val svgCatAnswerPath: c? = svgCatAnswer?.a("balloon")

            val bounds3 = RectF()
            svgCatAnswerPath?.r?.computeBounds(bounds3, true)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_answer) as AppCompatTextView)
                    .visibility = View.VISIBLE

            val lp2: FrameLayout.LayoutParams  = (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_answer)
                    as AppCompatTextView).layoutParams as FrameLayout.LayoutParams
            lp2.width = bounds3.width().toInt()
            lp2.height = bounds3.height().toInt()
            lp2.setMargins(bounds3.left.toInt(), bounds3.top.toInt(), 0, 0)
            lp2.gravity = (Gravity.LEFT or Gravity.TOP)

            (fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textView_answer) as AppCompatTextView).layoutParams = lp2

            (fragment.requireView().findViewById<AppCompatImageButton>(ViewIds.button_lang) as AppCompatImageButton)
                    .setOnClickListener(HumorClickListener(0, fragment))
            (fragment.requireView().findViewById<AppCompatImageButton>(ViewIds.button_find) as AppCompatImageButton)
                    .setOnClickListener(HumorClickListener(1, fragment))
        }

        @JvmStatic
        fun getCurrentHumor(fragment: HumorFragment): Joke {
            return fragment.currentHumor()
        }

        @JvmStatic
        fun getKrIndex(fragment: HumorFragment): Int {
            return fragment.krIndex
        }

        @JvmStatic
        fun getEnIndex(fragment: HumorFragment): Int {
            return fragment.enIndex
        }

        @JvmStatic
        fun triggerAlarm(fragment: HumorFragment) {
            fragment.startAlarm()
        }

    }

    /**
     * The three LiveData references are kept so that onDestroyView can detach the observers
     * registered on them.
     */
    var viewModel: JokeViewModel? = null
    var selectedIndexLive: MutableLiveData<Int>? = null
    var krHumorsLive: MutableLiveData<List<Joke>>? = null
    var enHumorsLive: MutableLiveData<List<Joke>>? = null

    /**
     * These are indexes into krHumors and enHumors. They are restored from preferences and changed
     * only by an in-range selection.
     */
    @JvmField var krIndex: Int = 0
    @JvmField var enIndex: Int = 0

    @JvmField var faceState: MessageType = MessageType.SMILE
    /**
     * These lists hold copies filled by HumorListObserver, and each emission clears a list and
     * refills it.
     */
    @JvmField val krHumors = mutableListOf<Joke>()
    @JvmField val enHumors = mutableListOf<Joke>()

    /**
     * When true, currentHumor and the selection observer use krHumors and krIndex; otherwise they
     * use enHumors and enIndex.
     */
    @JvmField var krMode: Boolean = true

    /**
     * Shows the alarm face and the pressed tail, hides the answer drawing and text, and then hides
     * the question drawing and text. Finally it calls vibrate with 100.
     */
    fun startAlarm() {
        setFaceState(MessageType.ALARM)
        setTailState(MessageType.ALARM)
        hideAnswer()
        val svgCatQuestion = requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_question)
        (svgCatQuestion as VectorMasterView).visibility = View.GONE

        val textViewJoke = requireView().findViewById<TextView>(ViewIds.textView_joke)
        (textViewJoke as TextView).visibility = View.GONE

        vibrate(100L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_humor, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireContext(), NoOpCallbackC.INSTANCE)
        val adRequest = AdRequest.Builder().build()
        val adView = requireView().findViewById<AdView>(ViewIds.adView)
        adView.loadAd(adRequest)

        // The view model is scoped to the activity, so it and its LiveData outlive this fragment's
        // view.
        viewModel = ViewModelProvider(requireActivity()).get(JokeViewModel::class.java)

        krHumorsLive = viewModel?.loadAzJokes(requireContext())
        // Kind 0 routes this list into krHumors. Because the activity is the lifecycle owner, the
        // observer is not removed automatically when this view is destroyed.
        krHumorsLive?.observe(requireActivity(), HumorListObserver(0, this))

        enHumorsLive = viewModel?.loadDadJokes(requireContext())
        // Kind 1 routes this list into enHumors.
        enHumorsLive?.observe(requireActivity(), HumorListObserver(1, this))

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // When nothing is stored, the mode defaults to the kr list and both indexes default to 0.
        krMode = sharedPrefs.getBoolean("key_kr_humor_yn", true)
        krIndex = sharedPrefs.getInt("key_index_humor_kr", 0)
        enIndex = sharedPrefs.getInt("key_index_humor_en", 0)

        setFaceState(MessageType.SMILE)

        // arrangeBalloons runs after 100 ms, and only while the fragment is still added, because
        // it needs the view to read path bounds and set layout params.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (isAdded) {
                    arrangeBalloons(this@HumorFragment)
                }
            }
        }, 100)

        // Every value this LiveData emits is handled by the observer below, which holds this
        // fragment.
        selectedIndexLive = viewModel?.resetSelection()
        selectedIndexLive?.observe(requireActivity(), object : Observer<Int> {
            override fun onChanged(index: Int?) {
                // A negative index is ignored, and nothing is written in that case.
                if (index!! >= 0) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()

                    var success = false

                    if (krMode) {
                        // An index at or beyond the list size leaves the current index unchanged.
                        // For example, with 50 jokes, 49 is stored and 50 is ignored.
                        if (index < krHumors.size) {
                            krIndex = index
                            editor.putInt("key_index_humor_kr", krIndex)
                            success = true
                        }
                    } else {
                        if (index < enHumors.size) {
                            enIndex = index
                            editor.putInt("key_index_humor_en", enIndex)
                            success = true
                        }
                    }
                    // apply writes the preference asynchronously, and it also runs when nothing
                    // was put.
                    editor.apply()

                    if (success) {
                        // The question balloon is shown 100 ms later, and only after an index
                        // actually changed.
                        Handler().postDelayed(ShowQuestionRunnable(this@HumorFragment), 100)
                    }

                }
            }
        })

    }

    /**
     * The kind selects the target list: 0 fills krHumors, 1 fills enHumors, and any other value
     * throws NullPointerException.
     */
    class HumorListObserver<T>(private val kind: Int,
                               private val fragment: HumorFragment): Observer<T> {
        override fun onChanged(value: T) {
            // This is an unchecked cast, so the LiveData must emit a List<Joke>.
            val list = value as List<Joke>
            when (kind) {
                0 -> {
                    fragment.krHumors.clear()
                    for (i in list) {
                        fragment.krHumors.add(i)
                    }
                }
                1 -> {
                    fragment.enHumors.clear()
                    for (j in list) {
                        fragment.enHumors.add(j)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Hides the answer balloon drawing and its text view together.
     */
    fun hideAnswer() {
        val svgAnswer = requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_answer)
        (svgAnswer as VectorMasterView).visibility = View.GONE

        val textAnswer = requireView().findViewById<TextView>(ViewIds.textView_answer)
        (textAnswer as TextView).visibility = View.GONE
    }

    /**
     * The list for the current mode must already be loaded and its index must be in range;
     * otherwise indexing throws IndexOutOfBoundsException.
     */
    fun currentHumor(): Joke {
        return if (krMode) { krHumors[krIndex] } else { enHumors[enIndex] }
    }

    /**
     * Shows the question drawing and text, the reverse of what startAlarm hides.
     */
    fun showQuestion() {
        val svgQuestion = requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_question)
        (svgQuestion as VectorMasterView).visibility = View.VISIBLE

        val textQuestion = requireView().findViewById<TextView>(ViewIds.textView_joke)
        (textQuestion as TextView).visibility = View.VISIBLE
    }

    /**
     * In each case exactly one face drawing ends up visible, and any MessageType not listed falls
     * into the else branch, which shows the smile.
     */
    fun setFaceState(state: MessageType) {
        when (state) {
            MessageType.ALARM -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_smile) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_alarm) as VectorMasterView)
                        .visibility = View.VISIBLE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_joke) as VectorMasterView)
                        .visibility = View.GONE
            }
            MessageType.QUESTION -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_smile) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_alarm) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_joke) as VectorMasterView)
                        .visibility = View.VISIBLE
            }
            MessageType.ANSWER -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_smile) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_alarm) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_joke) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_big_smile) as VectorMasterView)
                        .visibility = View.VISIBLE
                // The early return skips the final step, so the big smile stays visible only for
                // ANSWER.
                return
            } else -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_smile) as VectorMasterView)
                        .visibility = View.VISIBLE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_alarm) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_joke) as VectorMasterView)
                        .visibility = View.GONE
            }
        }
        (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_face_big_smile) as VectorMasterView)
                .visibility = View.GONE
    }

    /**
     * ALARM shows the pressed tail and every other state shows the normal tail, so exactly one of
     * the two is visible.
     */
    fun setTailState(state: MessageType) {
        when (state) {
            MessageType.ALARM -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_tail) as VectorMasterView)
                        .visibility = View.GONE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_tail_pressed) as VectorMasterView)
                        .visibility = View.VISIBLE
            }
            else -> {
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_tail) as VectorMasterView)
                        .visibility = View.VISIBLE
                (requireView().findViewById<VectorMasterView>(ViewIds.svg_cat_tail_pressed) as VectorMasterView)
                        .visibility = View.GONE
            }
        }
    }

    /**
     * The observers were registered with the activity as owner, so they are removed here to stop
     * them from touching this fragment's lists and view after it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selectedIndexLive?.removeObservers(requireActivity())
        krHumorsLive?.removeObservers(requireActivity())
        enHumorsLive?.removeObservers(requireActivity())
    }

}
