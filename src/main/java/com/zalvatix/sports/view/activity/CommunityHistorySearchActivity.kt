/*
 * Shows the saved search history as tappable tags and opens the post search screen with a query.
 * The history is stored through SPUtil as a string array under "historyRecorder". Every read and
 * write loads and rewrites that whole array; no copy is kept in memory. A search can start from
 * the search icon, from typing (debounced through mSearchHandler) or from tapping a tag. Each path
 * puts a CommunityHistorySearchModel in the Bundle, keyed by its simple class name, and then
 * finishes. The delete dialogs rewrite the store and call initView again to rebuild the tags.
 */
package com.zalvatix.sports.view.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.model.CommunityHistorySearchModel
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.floatlayout.FlowLayout
import com.zalvatix.common.view.floatlayout.TagAdapter
import com.zalvatix.common.view.floatlayout.TagFlowLayout
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityHistorySearchAPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityHistorySearchAPresenter
import com.zalvatix.sports.view.inter.ICommunityHistorySearchAView

class CommunityHistorySearchActivity : BaseActivity<ICommunityHistorySearchAPresenter>(), ICommunityHistorySearchAView {

    /**
     * This is created again on every initView call. It is kept as a field so the arrow toggle can
     * call notifyDataChanged on the current adapter.
     */
    var mRecordsAdapter: TagAdapter<String>? = null

    /**
     * This is created while the activity is being built, so its callbacks run on the main thread
     * and may touch views directly.
     */
    private val mSearchHandler = Handler()

    override fun onGetPresenter(): ICommunityHistorySearchAPresenter {
        return CommunityHistorySearchAPresenterImpl(this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_community_history_search
    }



    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(true)
        //将状态栏字体设置成黑色，防止什么都看不见
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        val root = findViewById<LinearLayout>(R.id.history_search_activity_root)
        // The top padding equals the status bar height, so the content is not drawn under the
        // transparent status bar.
        root.setPadding(0,
                ScreenUtil.getStatusBarHeightResources(this), 0, 0
        )

        // The empty-history label is shown when the stored array is missing or has no entries.
        val recordsArrays = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)
        if(recordsArrays == null || recordsArrays.isEmpty()){
            findViewById<TextView>(R.id.history_recorder_blank).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.history_recorder_blank).visibility = View.GONE
        }

        // A missing array gives null here, and initView then builds an adapter with no tags.
        val recordList = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)?.toList()
        initView(recordList)

        findViewById<ImageView>(R.id.data_search_img).setOnClickListener {
            val searchContent = findViewById<EditText>(R.id.auto_search).text
            when{
                // Text made only of whitespace counts as empty, so only a toast is shown and
                // nothing is saved or launched.
                searchContent == null || searchContent.isBlank()-> {
                    onShowToastShort("搜索内容为空！！")
                }
                else -> {
                    // The stored array is copied into a mutable list, and the query is appended
                    // only if an exactly equal string is absent. For example, with ["a","b"]
                    // stored, "b" leaves the store unchanged and "c" gives ["a","b","c"].
                    val recordList = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)
                    val recordsList = mutableListOf<String>()
                    if(recordList != null) {
                        recordList.forEach {
                            recordsList.add(it)
                        }
                    }
                    if (recordsList.isEmpty()) {
                        recordsList.add(findViewById<EditText>(R.id.auto_search).text.toString())
                        SPUtil.putValue(this, "historyRecorder", recordsList.toTypedArray())
                    }else{
                        if (!recordsList.contains(findViewById<EditText>(R.id.auto_search).text.toString())) {
                            recordsList.add(findViewById<EditText>(R.id.auto_search).text.toString())
                            SPUtil.putValue(this, "historyRecorder", recordsList.toTypedArray())
                        }
                    }

                    val bundle = Bundle()
                    bundle.putSerializable(CommunityHistorySearchModel::class.java.simpleName, CommunityHistorySearchModel(findViewById<EditText>(R.id.auto_search).text.toString()))
                    startActivity(CommunityPostSearchActivity::class.java, bundle)
                    // This drops any launch that typing has scheduled, so a second search screen
                    // is not opened after this one.
                    mSearchHandler.removeCallbacksAndMessages(null)
                    finish()

                }
            }

        }

        findViewById<EditText>(R.id.auto_search).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Blank text schedules nothing, and it leaves in place any launch already
                // scheduled by earlier text.
                if(s != null && !s.isBlank()) {
                    mSearchHandler.removeCallbacksAndMessages(null)
                    // Each non-blank edit replaces the pending launch, so the current text is
                    // stored and launched one second after the last edit.
                    mSearchHandler.postDelayed(Runnable {
                        // The same append-if-absent rule as the search icon is applied to the text
                        // when the delayed task runs.
                        val recordList = SPUtil.getValue(onGetContext(), "historyRecorder", Array<String>::class.java)
                        val recordsList = mutableListOf<String>()
                        if(recordList != null) {
                            recordList.forEach {
                                recordsList.add(it)
                            }
                        }
                        if (recordsList.isEmpty()) {
                            recordsList.add(s.toString())
                            SPUtil.putValue(onGetContext(), "historyRecorder", recordsList.toTypedArray())
                        }else{
                            if (!recordsList.contains(s.toString())) {
                                recordsList.add(s.toString())
                                SPUtil.putValue(onGetContext(), "historyRecorder", recordsList.toTypedArray())
                            }
                        }

                        val bundle = Bundle()
                        bundle.putSerializable(CommunityHistorySearchModel::class.java.simpleName, CommunityHistorySearchModel(s.toString()))
                        startActivity(CommunityPostSearchActivity::class.java, bundle)
                        // The handler is not cleared here because this task is the pending
                        // callback itself.
                        finish()
                    }, 1000)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun initView(recordList: List<String>?){
        // Each tag is inflated from item_search_history as a TextView, with the tag layout passed
        // as parent but not attached.
        mRecordsAdapter = object : TagAdapter<String>(recordList?.toList()){
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val tv = LayoutInflater.from(this@CommunityHistorySearchActivity)
                        .inflate(R.layout.item_search_history, findViewById<TagFlowLayout>(R.id.search_records), false) as TextView
                tv.text = s
                return tv
            }

        }
        findViewById<TagFlowLayout>(R.id.search_records).adapter = mRecordsAdapter
        // The index i is used on the recordList captured by this initView call, which is the same
        // list the adapter was built from.
        findViewById<TagFlowLayout>(R.id.search_records).setOnTagClickListener {
            view, i, parent ->
            findViewById<EditText>(R.id.auto_search).setText("")

            // Setting the text fires afterTextChanged, which schedules a delayed launch. That is
            // why the handler is cleared before finish below.
            findViewById<EditText>(R.id.auto_search).setText(recordList?.get(i))
            findViewById<EditText>(R.id.auto_search).setSelection(findViewById<EditText>(R.id.auto_search).length())
            val bundle = Bundle()
            bundle.putSerializable(CommunityHistorySearchModel::class.java.simpleName, CommunityHistorySearchModel(recordList?.get(i)))
            startActivity(CommunityPostSearchActivity::class.java, bundle)
            mSearchHandler.removeCallbacksAndMessages(null)
            finish()
        }

        // The long-pressed position i is removed from a fresh read of the store. This relies on
        // the tags being shown in stored order.
        findViewById<TagFlowLayout>(R.id.search_records).setOnLongClickListener {
            view, i ->
            showDialog("确定要删除该条历史记录？", DialogInterface.OnClickListener(){
                _, _ ->
                val recordList = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)
                val recordsList = mutableListOf<String>()
                if(recordList != null) {
                    recordList.forEach {
                        recordsList.add(it)
                    }
                }
                recordsList.removeAt(i!!)
                SPUtil.putValue(this, "historyRecorder", recordsList.toTypedArray())
                // The tags are rebuilt from the new list, so later positions match the shortened
                // history.
                initView(recordsList)
                if(recordsList.isEmpty()){
                    findViewById<TextView>(R.id.history_recorder_blank).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.history_recorder_blank).visibility = View.GONE
                }
            })
        }

        // On every global layout pass, isOverFlow is called only while the tag layout is in
        // limited mode.
        findViewById<TagFlowLayout>(R.id.search_records).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (findViewById<TagFlowLayout>(R.id.search_records).isLimit()) {
                    findViewById<TagFlowLayout>(R.id.search_records).isOverFlow()
                }
            }
        })
        // This flips the limited mode, and then notifyDataChanged makes the tags lay out again
        // under the new mode.
        findViewById<ImageView>(R.id.arrow_history_records).setOnClickListener {
            findViewById<TagFlowLayout>(R.id.search_records).setLimit(!findViewById<TagFlowLayout>(R.id.search_records).isLimit())
            (mRecordsAdapter as TagAdapter<String>).notifyDataChanged()
        }

        // Writing an empty array, rather than removing the key, means later reads find an empty
        // array and show the blank label.
        findViewById<ImageView>(R.id.delete_history_record).setOnClickListener {
            showDialog("确定要删除全部历史记录？", DialogInterface.OnClickListener(){
                _, _ ->
                val recordsList = mutableListOf<String>()
                recordsList.clear()
                SPUtil.putValue(this, "historyRecorder", recordsList.toTypedArray())
                initView(recordsList)
                findViewById<TextView>(R.id.history_recorder_blank).visibility = View.VISIBLE
            })
        }

        // Clearing the text schedules no search because blank text is ignored by the TextWatcher.
        findViewById<TextView>(R.id.cancel_search).setOnClickListener {
            findViewById<EditText>(R.id.auto_search).setText("")
        }

        findViewById<ImageView>(R.id.return_back).setOnClickListener {
            finish()
        }
    }

    /**
     * The positive button runs the given listener. The negative button has no listener and only
     * closes the dialog.
     */
    private fun showDialog(dialogTitle: String, listener: DialogInterface.OnClickListener?){
        var builder = AlertDialog.Builder(this)
        builder.setMessage(dialogTitle)
        builder.setPositiveButton("确定", listener)
        builder.setNegativeButton("取消", null)
        var dialog = builder.create()
        dialog.show()
    }

    /**
     * The tags are rebuilt only when the store has entries. When it is empty, only the blank label
     * is shown and the current adapter stays as it is.
     */
    override fun onResume() {
        super.onResume()
        val recordsArrays = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)
        if(recordsArrays == null || recordsArrays.isEmpty()){
            findViewById<TextView>(R.id.history_recorder_blank).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.history_recorder_blank).visibility = View.GONE
            val recordList = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)?.toList()
            initView(recordList)
        }

    }

    override fun onDestroy() {
        // Any delayed launch still pending is dropped, so it cannot start an activity after this
        // one is destroyed.
        mSearchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
