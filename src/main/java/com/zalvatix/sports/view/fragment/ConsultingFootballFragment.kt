/*
 * Shows three lists on one screen, switched by a segment control: index 0 shows a list filtered by
 * a two-entry spinner, index 1 shows a second list of the same bean type, and any other index
 * shows a third list of a different bean. The spinner, search box, checkbox, swipe-refresh,
 * load-more footer and empty-view retry each read the current state of the other controls and call
 * one of the presenter's three loaders. The first argument is false to start over and true to
 * fetch the next page. The presenter answers through onSetList, onSetSuperList and
 * onSetEvenRedList, which replace the adapter's items on a fresh load and append on a paged one.
 * onInitView relies on onBindCtrlInstance having bound the spinner, and it wires all three lists
 * before it issues the first request.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout

import com.zalvatix.common.adapter.consulting.ConsultingFootballAdapter
import com.zalvatix.common.adapter.consulting.ConsultingFootballEvenRedAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingFootballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingFootballFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IConsultingFootballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * 功能描述：咨询足球界面
 */
class ConsultingFootballFragment : BaseFragment<IConsultingFootballFPresenter>(), IConsultingFootballFView {

    //咨询竞彩Adapter
    lateinit var mAdapter: ConsultingFootballAdapter
    //咨询大神Adapter
    private lateinit var mSuperAdapter: ConsultingFootballAdapter
    //连红Adapter
    private lateinit var mEvenRedAdapter: ConsultingFootballEvenRedAdapter
    //记录竞彩
    private val model = mutableListOf<ConsultingFootballBean>()
    //记录超级大神
    private val superModel = mutableListOf<ConsultingFootballBean>()
    //类型查询Spinner
    private lateinit var footballSpinner: NiceSpinner
    // The search watcher that onSetList adds; it is swapped on each load, not stacked.
    private var oddsSearchWatcher: TextWatcher? = null
    //参数
    lateinit var mClasses: ConsultingClassesBean

    /**
     * CLASSES_FOOT_KEY is shared by newInstance, which writes the bundle, and onInitView, which
     * reads it back, so both sides must keep using this constant.
     */
    companion object {
        //参数
        val CLASSES_FOOT_KEY = "classes_foot_key"

        /**
         * Stores the given bean in the fragment's arguments under CLASSES_FOOT_KEY. A fragment
         * created without this factory has no arguments, so onInitView skips the read and mClasses
         * stays uninitialised.
         */
        fun newInstance(classes : ConsultingClassesBean): ConsultingFootballFragment {
            val fragment = ConsultingFootballFragment()
            val bundle = Bundle()
            // Whatever is stored here is cast back to ConsultingClassesBean in onInitView, so any
            // other type under this key would fail that cast.
            bundle.putSerializable(CLASSES_FOOT_KEY,classes)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_consulting_football
    /**
     * The presenter gets the application context and this fragment as its view. The !! throws if
     * App has no context yet.
     */
    override fun onGetPresenter(): IConsultingFootballFPresenter = ConsultingFootballFPresenterImpl(App.getContext()!!, this)

    /**
     * footballSpinner is lateinit and onInitView uses it straight away, so this binding has to
     * happen before onInitView.
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)

        footballSpinner = view.findViewById(R.id.consulting_football_spinner)
    }

    override fun onInitView(view: View) {
        //参数
        arguments?.let {
            // The cast throws ClassCastException if the bundle holds another type under this key.
            // With null arguments the whole block is skipped.
            mClasses = it.getSerializable(CLASSES_FOOT_KEY) as ConsultingClassesBean
        }

        hideAll()

        requireView().findViewById<LinearLayout>(R.id.filter_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.content_odds).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.VISIBLE

        //Spinner数据源
        val dataSource = mutableListOf("周榜", "月榜")
        // The order of these two entries matters: in every onGet call in this class, spinner index
        // 0 sends "1" and index 1 sends "2".
        footballSpinner.attachDataSource(dataSource)

        //初始化竞彩
        initOddsRecycle()
        //初始化超级大神
        initSuperRecycle()
        //初始化连红
        initEvenRedRecycle()

        requireView().findViewById<SegmentControl>(R.id.segmented_control).setSelectedIndex(0)
        requireView().findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentChangedListener(object : SegmentControl.OnSegmentChangedListener {
            override fun onSegmentChanged(index: Int) {
                // Each branch first calls hideAll and then shows only its own containers. Segments
                // 0 and 1 share filter_layout, and only segment 0 shows spinner_layout.
                when (index) {
                    0 -> {
                        hideAll()

                        requireView().findViewById<LinearLayout>(R.id.filter_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.content_odds).visibility = View.VISIBLE

                        // Setting isChecked in code does not fire the checkbox's click listener,
                        // so the call below is the only request. That is also why it always sends
                        // "0" as the third argument.
                        requireView().findViewById<CheckBox>(R.id.predict_user).isChecked = false

                        // Worked case: spinner on its second entry and search text "ab" gives
                        // onGet(false, "2", "0", "ab"). A fresh load replaces the odds list in
                        // onSetList.
                        presenter.onGet(false, if (footballSpinner.selectedIndex == 0) "1" else "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                    1 -> {
                        hideAll()

                        requireView().findViewById<LinearLayout>(R.id.filter_layout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.content_super).visibility = View.VISIBLE

                        requireView().findViewById<CheckBox>(R.id.predict_user).isChecked = false

                        // This list always sends "3" as its second argument. The spinner is hidden
                        // here (INVISIBLE from hideAll), so its index is not consulted.
                        presenter.onGetSuper(false, "3", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                    else -> {
                        hideAll()

                        // Neither the filter row nor the spinner is shown for this list, and its
                        // loader takes only the paging flag.
                        requireView().findViewById<LinearLayout>(R.id.content_even_red).visibility = View.VISIBLE

                        presenter.onGetEvenRed(false)
                    }
                }
            }
        })

        // The try only covers registering the watcher. afterTextChanged runs later, outside this
        // block, so exceptions thrown while handling edits are not caught here.
        try {
            // Runs on every edit with no delay, so each keystroke issues a fresh first-page
            // request using the whole current text.
            requireView().findViewById<EditText>(R.id.search_race).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The segment index picks the loader. There is no branch for index 2, so edits
                    // made while the third list is shown issue nothing from this watcher.
                    when (requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex) {
                        0 -> {
                            when (footballSpinner.selectedIndex) {
                                0 -> {
                                    // Example: spinner index 0, box checked, text "x" gives
                                    // onGet(false, "1", "1", "x"). Unchecked, it gives the same
                                    // call with "0" as the third argument.
                                    if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                                        presenter.onGet(false, "1", "1", s.toString())
                                    } else {
                                        presenter.onGet(false, "1", "0", s.toString())
                                    }
                                }
                                1 -> {
                                    if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                                        presenter.onGet(false, "2", "1", s.toString())
                                    } else {
                                        presenter.onGet(false, "2", "0", s.toString())
                                    }
                                }
                            }
                        }
                        1 -> {
                            if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                                presenter.onGetSuper(false, "3", "1", s.toString())
                            } else {
                                presenter.onGetSuper(false, "3", "0", s.toString())
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The click listener runs after the checkbox has toggled, so isChecked is already the new
        // state. Checked maps to "1" and unchecked to "0" as the third argument.
        requireView().findViewById<CheckBox>(R.id.predict_user).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                // Same mapping as the search watcher, except that the search text is read from the
                // box here instead of being passed in. Segment index 2 has no branch.
                when (requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex) {
                    0 -> {
                        when (footballSpinner.selectedIndex) {
                            0 -> {
                                presenter.onGet(false, "1", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                            }
                            1 -> {
                                presenter.onGet(false, "2", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                            }
                        }
                    }
                    1 -> {
                        presenter.onGetSuper(false, "3", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                }
            } else {
                // Mirror of the checked branch, with "0" as the third argument. The spinner index
                // still chooses between "1" and "2".
                when (requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex) {
                    0 -> {
                        when (footballSpinner.selectedIndex) {
                            0 -> {
                                presenter.onGet(false, "1", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                            }
                            1 -> {
                                presenter.onGet(false, "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                            }
                        }
                    }
                    1 -> {
                        presenter.onGetSuper(false, "3", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                }
            }
        }

        // Always drives onGet, whatever segment is selected. The spinner row is only visible in
        // segment 0 (INVISIBLE elsewhere), so in practice it is used only there.
        footballSpinner.setOnSpinnerItemSelectedListener { parent, view, position, id ->
            if (position == 0) {
                // The if and the else-if re-read the same checkbox and together cover both states,
                // so exactly one onGet call runs per selection.
                if (!requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "1", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                } else if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "1", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                }
            } else {
                if (!requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                } else if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "2", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                }
            }
        }
        // The first load sends "1", "0" and an empty search, whatever state the checkbox starts
        // in. This matches segment 0 and the spinner's first entry.
        presenter.onGet(false, "1", "0", "")
    }

    /**
     * GONE takes a container out of the layout entirely. spinner_layout is set INVISIBLE instead,
     * so it keeps its space while hidden.
     */
    private fun hideAll() {

        requireView().findViewById<LinearLayout>(R.id.content_odds).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.content_super).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.content_even_red).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.filter_layout).visibility = View.GONE
    }

    /**
     * 初始化竞彩
     */
    private fun initOddsRecycle() {
        // context!! throws if the fragment is not attached. This is only called from onInitView.
        mAdapter = ConsultingFootballAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onMoreShow asks for the next page (true) using the same state checks as the refresh
        // listener below. The results are appended by onSetList.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // The test is "not 0", so any spinner index other than the first sends "2".
                if (footballSpinner.selectedIndex != 0) {
                    if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                        presenter.onGet(true, "2", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    } else {
                        presenter.onGet(true, "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                } else {
                    if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                        presenter.onGet(true, "1", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    } else {
                        presenter.onGet(true, "1", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                }
            }

            // Left empty, so tapping the load-more footer does nothing extra.
            override fun onMoreClick() {

            }
        })
        // The parameter named model hides the private field model inside this method, so
        // model.member_id here is the clicked row.
        mAdapter.setOnClickListener(object : IOnClickListener<ConsultingFootballBean> {
            override fun onClick(model: ConsultingFootballBean) {
                val bundle = Bundle()
                // The bundle key is the simple class name of PersonalCenterModel. Whatever reads
                // it in UserPersonalCenterActivity has to use the same key.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        // The adapter is attached before the decoration and layout manager. Each later step looks
        // up the same view again by id.
        requireView().findViewById<EasyRecyclerView>(R.id.odds_recyclerView).adapter = mAdapter
        //分割线
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1F), ScreenUtil.dip2px(activity, 0F), ScreenUtil.dip2px(activity, 0F))
        // The divider is 1dp in the defaultBg colour with zero side padding. It is drawn under the
        // last row but not around header or footer views such as the load-more footer.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.odds_recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.odds_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.odds_recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // Pull-to-refresh reloads from the first page (false), using the same spinner and checkbox
        // mapping as onMoreShow.
        requireView().findViewById<EasyRecyclerView>(R.id.odds_recyclerView).setRefreshListener {
            if (footballSpinner.selectedIndex != 0) {
                if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "2", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                } else {
                    presenter.onGet(false, "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                }
            } else {
                if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGet(false, "1", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                } else {
                    presenter.onGet(false, "1", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                }
            }
        }
    }

    /**
     * 初始化超级大神
     */
    private fun initSuperRecycle() {
        // Built like the odds list. Its more, refresh and retry handlers differ only in calling
        // onGetSuper with the fixed "3".
        mSuperAdapter = ConsultingFootballAdapter(context!!)
        mSuperAdapter.setError(R.layout.view_error)
        mSuperAdapter.setNoMore(R.layout.view_nomore)
        mSuperAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // The next page keeps the current checkbox state and search text, so paging stays
                // within the active filter.
                if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                    presenter.onGetSuper(true, "3", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                } else {
                    presenter.onGetSuper(true, "3", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                }
            }

            override fun onMoreClick() {

            }
        })
        // Same navigation as the odds list: the clicked row's member_id opens
        // UserPersonalCenterActivity.
        mSuperAdapter.setOnClickListener(object : IOnClickListener<ConsultingFootballBean> {
            override fun onClick(model: ConsultingFootballBean) {
                val bundle = Bundle()
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        requireView().findViewById<EasyRecyclerView>(R.id.super_recyclerView).adapter = mSuperAdapter
        //分割线
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1F), ScreenUtil.dip2px(activity, 0F), ScreenUtil.dip2px(activity, 0F))
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.super_recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.super_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.super_recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // Refresh again passes false and the current checkbox and search text.
        requireView().findViewById<EasyRecyclerView>(R.id.super_recyclerView).setRefreshListener {
            if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                presenter.onGetSuper(false, "3", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
            } else {
                presenter.onGetSuper(false, "3", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
            }
        }
    }

    /**
     * 初始化连红
     */
    private fun initEvenRedRecycle() {
        // This list uses its own adapter and bean type. None of its handlers read the checkbox,
        // spinner or search box.
        mEvenRedAdapter = ConsultingFootballEvenRedAdapter(context!!)
        mEvenRedAdapter.setError(R.layout.view_error)
        mEvenRedAdapter.setNoMore(R.layout.view_nomore)
        mEvenRedAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // The paging flag is the loader's only input.
                presenter.onGetEvenRed(true)
            }

            override fun onMoreClick() {

            }
        })
        // The bean type differs from the other two lists, but the click builds the same
        // PersonalCenterModel from member_id.
        mEvenRedAdapter.setOnClickListener(object : IOnClickListener<ConsultingFootballEvenRedBean> {
            override fun onClick(model: ConsultingFootballEvenRedBean) {
                val bundle = Bundle()
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        requireView().findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).adapter = mEvenRedAdapter
        //分割线
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1F), ScreenUtil.dip2px(activity, 0F), ScreenUtil.dip2px(activity, 0F))
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // Refresh reloads the first page.
        requireView().findViewById<EasyRecyclerView>(R.id.even_red_recyclerView).setRefreshListener {
            presenter.onGetEvenRed(false)
        }
    }

    /**
     * A presenter callback. A fresh load that returns nothing shows the no-result view with a
     * retry and leaves the adapter's current items untouched. Any other result hides the empty
     * view, clears on a fresh load and then appends. Example: a fresh load of 10 rows followed by
     * a page of 10 leaves 20 rows in mAdapter and in model.
     */
    override fun onSetList(more: Boolean, cls: List<ConsultingFootballBean>?) {
        if (cls.isNullOrEmpty() && !more) {
            // The retry repeats the first-page request with the filter as it stands when tapped,
            // not as it was when the empty result arrived.
            requireView().findViewById<EmptyView>(R.id.odds_empty).showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    if (footballSpinner.selectedIndex != 0) {
                        if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                            presenter.onGet(false, "2", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                        } else {
                            presenter.onGet(false, "2", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                        }
                    } else {
                        if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                            presenter.onGet(false, "1", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                        } else {
                            presenter.onGet(false, "1", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                        }
                    }
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.odds_empty)?.finish()
            // The backing list and the adapter are cleared together, so they hold the same rows.
            if (!more) {
                model?.clear()
                mAdapter.clear()
            }
            // model is kept in step with the adapter's contents, one addAll for each.
            model?.addAll(cls!!)
            mAdapter.addAll(cls)

            // The watcher of an earlier load is removed first, so one stays, firing alongside the
            // one from onInitView. It reloads the odds only while the odds segment is selected.
            oddsSearchWatcher?.let { requireView().findViewById<EditText>(R.id.search_race).removeTextChangedListener(it) }
            // While segment 0 is selected, after any load one edit reaches both this watcher and
            // the one from onInitView. For example, typing "a" issues two identical onGet(false,
            // "1", "0", "a") calls.
            requireView().findViewById<EditText>(R.id.search_race).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The early return keeps this watcher from loading odds while another segment
                    // is shown.
                    if (requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex != 0) return
                    when (footballSpinner.selectedIndex) {
                        0 -> {
                            if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                                presenter.onGet(false, "1", "1", s.toString())
                            } else {
                                presenter.onGet(false, "1", "0", s.toString())
                            }
                        }
                        1 -> {
                            if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                                presenter.onGet(false, "2", "1", s.toString())
                            } else {
                                presenter.onGet(false, "2", "0", s.toString())
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }.also { oddsSearchWatcher = it })
        }
    }

    /**
     * Same fresh-or-append shape as onSetList, for the second list. No search watcher is added
     * here.
     */
    override fun onSetSuperList(more: Boolean, cls: List<ConsultingFootballBean>?) {
        if (cls.isNullOrEmpty() && !more) {
            // The retry re-reads the checkbox and search box at tap time.
            requireView().findViewById<EmptyView>(R.id.super_empty).showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    if (requireView().findViewById<CheckBox>(R.id.predict_user).isChecked) {
                        presenter.onGetSuper(false, "3", "1",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    } else {
                        presenter.onGetSuper(false, "3", "0",requireView().findViewById<EditText>(R.id.search_race).text.toString())
                    }
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.super_empty)?.finish()
            // The adapter and superModel are cleared together on a fresh load, then both receive
            // the same rows.
            if (!more) {
                mSuperAdapter.clear()
                superModel?.clear()
            }
            mSuperAdapter.addAll(cls)
            superModel?.addAll(cls!!)
        }
    }

    /**
     * Same shape for the third list. It has no backing list, so only the adapter holds its rows.
     */
    override fun onSetEvenRedList(more: Boolean, cls: List<ConsultingFootballEvenRedBean>?) {
        if (cls.isNullOrEmpty() && !more) {
            // The retry reloads the first page. This list keeps no filter state to re-read.
            requireView().findViewById<EmptyView>(R.id.even_red_empty)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetEvenRed(false)
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.even_red_empty)?.finish()
            // Only a fresh load clears the list. Paged results are appended after the existing
            // rows.
            if (!more) {
                mEvenRedAdapter.clear()
            }
            mEvenRedAdapter.addAll(cls)
        }
    }

}
