/*
 * Shows two paged basketball ranking lists, an odds list and an even-red list, and lets a segment
 * control switch which one is visible. Spinner, checkbox and search-box events turn the current
 * filter state into a period code ("1" or "2"), a flag ("1" or "0") and the search text, and pass
 * them to the presenter's onGet. The even-red list takes no filters and reloads through
 * onGetEventRed. Results come back through onSetList and onSetEvenRedList, which replace the list
 * on a fresh load and append to it on a "more" load. The spinner must be bound and both adapters
 * created before the first request is sent.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.consulting.ConsultingBasketballAdapter
import com.zalvatix.common.adapter.consulting.ConsultingBasketballEvenRedAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingBasketballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingBasketballFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IConsultingBasketballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.sevenheaven.segmentcontrol.SegmentControl

import kotlinx.android.synthetic.main.fragment_consulting_baseketball.*

class ConsultingBasketballFragment : BaseFragment<IConsultingBasketballFPresenter>(), IConsultingBasketballFView {

    // Bound in onBindCtrlInstance. Its selected index picks the period code for every odds
    // request: index 0 sends "1" and index 1 sends "2".
    private lateinit var basketballSpinner: NiceSpinner

    // Created in initOddsRecycler and filled by onSetList, so it must exist before any odds result
    // arrives.
    lateinit var mAdapter: ConsultingBasketballAdapter

    // Created in initEvenRedRecycler and filled by onSetEvenRedList.
    lateinit var mEvenRedAdapter: ConsultingBasketballEvenRedAdapter

    // Assigned only when the fragment has an arguments bundle, so reading it on a fragment built
    // without newInstance throws UninitializedPropertyAccessException.
    lateinit var mClasses: ConsultingClassesBean

    companion object {

        /**
         * Bundle key that newInstance writes and onInitView reads back.
         */
        val CLASSES_BASKET_KEY = "classes_basket_key"

        /**
         * Stores the classes bean as fragment arguments, so it travels with the fragment when the
         * framework re-creates it.
         */
        fun newInstance(classes: ConsultingClassesBean): ConsultingBasketballFragment {
            val fragment = ConsultingBasketballFragment()
            val bundle = Bundle()
            bundle.putSerializable(CLASSES_BASKET_KEY, classes)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Builds the presenter with the application context and passes this fragment as its view,
    // which is how the presenter can reach onSetList and onSetEvenRedList.
    override fun onGetPresenter(): IConsultingBasketballFPresenter? = ConsultingBasketballFPresenterImpl(App.getContext()!!, this)

    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        // onInitView uses basketballSpinner straight away, so this binding must happen first.
        basketballSpinner = view.findViewById(R.id.consulting_basketball_spinner)
    }

    override fun onInitView(view: View) {

        if (arguments != null) {
            mClasses = arguments!!.getSerializable(CLASSES_BASKET_KEY) as ConsultingClassesBean
        }

        // The order of these two labels fixes the spinner indexes: index 0 maps to period "1" and
        // index 1 maps to period "2".
        val dataset = mutableListOf<String>()
        dataset.add("周榜")
        dataset.add("月榜")
        basketballSpinner.attachDataSource(dataset)

        // Segment 0 shows the odds list, segment 1 the even-red list
        getView()!!.findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener { index->
            when(index){
                0->{
                    odds_title.visibility = View.VISIBLE
                    odds_empty.visibility = View.VISIBLE
                    filter_layout.visibility = View.VISIBLE
                    even_red_title.visibility = View.GONE
                    even_red_empty.visibility = View.GONE
                    // Reloads with the period, checkbox flag and search text that the
                    // spinner, checkbox and search box currently hold.
                    presenter!!.onGet(false, if (basketballSpinner.getSelectedIndex() == 1) "2" else "1", if (predict_user.isChecked) "1" else "0", search_race.text.toString())
                }
                1->{
                    odds_title.visibility = View.GONE
                    odds_empty.visibility = View.GONE
                    filter_layout.visibility = View.GONE
                    even_red_title.visibility = View.VISIBLE
                    even_red_empty.visibility = View.VISIBLE
                    // Passing more = false makes onSetEvenRedList clear the adapter before adding
                    // the first page.
                    presenter!!.onGetEventRed(false)
                }
            }
        }

        // The try covers only the listener registration, so any failure there is printed and the
        // rest of the setup still runs.
        try {
            basketballSpinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {

                // The spinner position picks the period code and the checkbox picks the flag. For
                // example, position 1 with the box checked sends onGet(false, "2", "1", text). Any
                // other position sends nothing.
                override fun onItemSelected(parent: NiceSpinner, view: View, position: Int, id: Long) {
                    when (position) {
                        0 -> {
                            if (predict_user.isChecked) {
                                presenter!!.onGet(false, "1", "1", search_race.text.toString())
                            } else {
                                presenter!!.onGet(false, "1", "0", search_race.text.toString())
                            }
                        }
                        1 -> if (predict_user.isChecked) {
                            presenter!!.onGet(false, "2", "1", search_race.text.toString())
                        } else {
                            presenter!!.onGet(false, "2", "0", search_race.text.toString())
                        }
                        else->{}
                    }
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Reads the checkbox state at click time and reloads the first page with the current
        // period and search text.
        predict_user.setOnClickListener {
            if (predict_user.isChecked) {
               if (basketballSpinner.getSelectedIndex() == 0) {
                    presenter!!.onGet(false, "1", "1", search_race.text.toString())
                } else if (basketballSpinner.getSelectedIndex() == 1) {
                    presenter!!.onGet(false, "2", "1", search_race.text.toString())
                }
            }else{
                if (basketballSpinner.getSelectedIndex() == 0) {
                    presenter!!.onGet(false, "1", "0", search_race.text.toString())
                } else if (basketballSpinner.getSelectedIndex() == 1) {
                    presenter!!.onGet(false, "2", "0", search_race.text.toString())
                }
            }
        }

        // afterTextChanged runs after every edit, so each keystroke sends a new first-page request
        // with the whole current text.
        getView()!!.findViewById<EditText>(R.id.search_race).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Uses the Editable passed in rather than reading search_race again. A spinner
                // index other than 0 or 1 sends no request.
                if (basketballSpinner.getSelectedIndex() == 0) {
                    if (predict_user.isChecked) {
                        presenter!!.onGet(false, "1", "1", s.toString())
                    } else {
                        presenter!!.onGet(false, "1", "0", s.toString())
                    }
                } else if (basketballSpinner.getSelectedIndex() == 1) {
                    if (predict_user.isChecked) {
                        presenter!!.onGet(false, "2", "1", s.toString())
                    } else {
                        presenter!!.onGet(false, "2", "0", s.toString())
                    }
                }
            }
        })

        // The adapters are set up before the first request so that results have somewhere to go.
        // The initial request asks for period "1" with the flag off and an empty search.
        initOddsRecycler()
        initEvenRedRecycler()
        presenter!!.onGet(false, "1", "0", "")
    }

    private fun initOddsRecycler() {
        // The error, no-more and more layouts are footers that the adapter shows for each paging
        // state.
        mAdapter = ConsultingBasketballAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // When the load-more footer appears, the next page is requested with more = true, so
        // onSetList appends rather than clears. The filters are read the same way as for a fresh
        // load, so pages stay consistent with the current filters.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
                    override fun onMoreShow() {
                        if (basketballSpinner.getSelectedIndex()  == 0) {
                            if (predict_user.isChecked) {
                                presenter!!.onGet(true, "1", "1", search_race.text.toString())
                            } else {
                                presenter!!.onGet(true, "1", "0", search_race.text.toString())
                            }
                        } else if (basketballSpinner.getSelectedIndex() == 1) {
                            if (predict_user.isChecked) {
                                presenter!!.onGet(true, "2", "1", search_race.text.toString())
                            } else {
                                presenter!!.onGet(true, "2", "0", search_race.text.toString())
                            }
                        }
                    }

                    override fun onMoreClick() {

                    }
                })
        // Tapping a row opens the user's personal center. The bundle carries a PersonalCenterModel
        // for the row's member_id with 1 as its second argument, keyed by the model's simple class
        // name.
        val listener = object : IOnClickListener<ConsultingBasketballOddsBean> {
            override fun onClick(model: ConsultingBasketballOddsBean) {
                val bundle = Bundle()
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 1))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        }
        mAdapter.setOnClickListener(listener)
        // The divider uses the defaultBg colour, a 1 dp height and 15 dp on each side, each
        // converted to pixels with ScreenUtil.dip2px.
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 1.0f), ScreenUtil.dip2px(activity, 15.0f), ScreenUtil.dip2px(activity, 15.0f))
        // Draws a divider after the last item but none around the header or footer.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        getView()!!.findViewById<EasyRecyclerView>(R.id.odds_recyclerView).setAdapter(mAdapter)
        getView()!!.findViewById<EasyRecyclerView>(R.id.odds_recyclerView).addItemDecoration(divider)
        getView()!!.findViewById<EasyRecyclerView>(R.id.odds_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        getView()!!.findViewById<EasyRecyclerView>(R.id.odds_recyclerView).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        // Pull-to-refresh reloads the first page with the period, flag and search text currently
        // shown.
        getView()!!.findViewById<EasyRecyclerView>(R.id.odds_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (basketballSpinner.getSelectedIndex()  == 0) {
                    if (predict_user.isChecked) {
                        presenter!!.onGet(false, "1", "1", search_race.text.toString())
                    } else {
                        presenter!!.onGet(false, "1", "0", search_race.text.toString())
                    }
                } else if (basketballSpinner.getSelectedIndex() == 1) {
                    if (predict_user.isChecked) {
                        presenter!!.onGet(false, "2", "1", search_race.text.toString())
                    } else {
                        presenter!!.onGet(false, "2", "0", search_race.text.toString())
                    }
                }
            }
        })
    }

    // Sets up the even-red list the same way as the odds list, except that paging and refresh send
    // no filter values.
    private fun initEvenRedRecycler() {
        mEvenRedAdapter = ConsultingBasketballEvenRedAdapter(context!!)
        mEvenRedAdapter.setError(R.layout.view_error)
        mEvenRedAdapter.setNoMore(R.layout.view_nomore)
        mEvenRedAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
                    override fun onMoreShow() {
                        // Asks for the next even-red page. Because more is true, onSetEvenRedList
                        // appends the results.
                        presenter!!.onGetEventRed(true)
                    }

                    override fun onMoreClick() {

                    }
                })
        // Opens the same personal-center screen as the odds list, keyed by the row's member_id.
        val listener = object : IOnClickListener<ConsultingBasketballEvenRedBean> {
            override fun onClick(model: ConsultingBasketballEvenRedBean) {
                val bundle = Bundle()
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 1))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        }
        mEvenRedAdapter.setOnClickListener(listener)
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 1.0f), ScreenUtil.dip2px(activity, 15.0f), ScreenUtil.dip2px(activity, 15.0f))
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        getView()!!.findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).setAdapter(mEvenRedAdapter)
        getView()!!.findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).addItemDecoration(divider)
        getView()!!.findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        getView()!!.findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        // A refresh requests the first even-red page again, which replaces the current contents.
        getView()!!.findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter!!.onGetEventRed(false)
            }
        })
    }

    // A fresh load (more = false) empties the list before adding. A paged load adds onto what is
    // already shown.
    override fun onSetList(more: Boolean, cls: List<ConsultingBasketballOddsBean>?) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
    }

    // Same replace-or-append rule as onSetList, applied to the even-red adapter.
    override fun onSetEvenRedList(more: Boolean, cls: List<ConsultingBasketballEvenRedBean>?) {
        if (!more) {
            mEvenRedAdapter.clear()
        }
        mEvenRedAdapter.addAll(cls)
    }

    // This layout must supply every view reached through the synthetic import and findViewById
    // above.
    override fun onGetLayoutResId(): Int = R.layout.fragment_consulting_baseketball
}
