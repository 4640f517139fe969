/*
 * Lets a user apply to become an expert or, once an application exists, view it read-only. onInit
 * restricts what the name and ID fields accept, keeps a live character count for the introduction,
 * links to the agreement page and then asks the presenter for the current application. The
 * presenter answers in onApplyDetails, which uses apply_status to choose between an editable form
 * with a validated submit button and a locked form filled with the stored values. Submission is
 * only possible after a status of 0 arrives, because the submit listener is attached only on that
 * path; the result comes back through onApplyExpert.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvatix.common.network.body.ApplyExpertBody
import com.zalvatix.common.network.body.ExpertDetailsBean
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ApplyForExpertAPresenterImpl
import com.zalvatix.sports.presenter.inter.IApplyForExpertAPresenter
import com.zalvatix.sports.view.inter.IApplyForExpertAView
import java.util.regex.Pattern

/*
 *   @描述: 申请专家界面
 */
class ApplyForExpertActivity : BaseActivity<IApplyForExpertAPresenter>(), IApplyForExpertAView {

    /**
     * The activity is passed both as context and as the view, so the presenter's results come back
     * through the onApply* callbacks below.
     */
    override fun onGetPresenter(): IApplyForExpertAPresenter =
        ApplyForExpertAPresenterImpl(this, this)

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("申请专家")
        // 自定义过滤器只允许输入字母和汉字
        var inputFilter: InputFilter? = InputFilter { source, start, end, dest, dstart, dend ->
            val p = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+") // 用于正则取样校验
            val m = p.matcher(source.toString()) // 传递给正则的引擎
            if (!m.matches()) "" else null
        }
        val realName: EditText = findViewById(R.id.real_name)
        // Filters run in array order, so text must pass the letter/Han check before LengthFilter
        // caps it at 5 characters; the !! holds because the variable was assigned just above.
        realName.filters = arrayOf<InputFilter>(inputFilter!!, LengthFilter(5))

        // Reusing the variable does not affect the name field, whose array already holds the first
        // filter.
        inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val p = Pattern.compile("[a-zA-Z0-9]+") // 用于正则取样校验
            val m = p.matcher(source.toString()) // 传递给正则的引擎
            if (!m.matches()) "" else null
        }
        val identifyNumber: EditText = findViewById(R.id.identify_number)
        // The ID field accepts only ASCII letters and digits, up to 18 characters.
        identifyNumber.filters = arrayOf<InputFilter>(inputFilter, LengthFilter(18))
        val personIntroduce: EditText = findViewById(R.id.person_introduce)
        personIntroduce.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter only displays the current length, e.g. 42 characters shows "42/300";
                // this field has no length filter of its own.
                val introduceNum: TextView = findViewById(R.id.introduce_num)
                introduceNum.text = "${s?.length ?: 0}/300"
            }

        })
        val agreement: TextView = findViewById(R.id.agreement)
        agreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "userAgreement")
            startActivity(PrivacyAgreementActivity::class.java, bundle)
        }
        // The response arrives in onApplyDetails, which decides whether the form stays editable.
        presenter.onApplyExpertDetails()
    }

    override fun onApplyImage(response: UploadResponse?) {

    }

    /**
     * A null response leaves the form in its layout default state and attaches no submit listener.
     */
    override fun onApplyDetails(response: ExpertDetailsBean?) {
        response?.run {
            if (apply_status == 0) {
                val remind: TextView = findViewById(R.id.remind)
                remind.visibility = View.GONE
                val realName: EditText = findViewById(R.id.real_name)
                realName.isEnabled = true
                val identifyNumber: EditText = findViewById(R.id.identify_number)
                identifyNumber.isEnabled = true
                val personIntroduce: EditText = findViewById(R.id.person_introduce)
                personIntroduce.isEnabled = true
                val btnSubmit: Button = findViewById(R.id.btn_submit)
                btnSubmit.setOnClickListener {
                    // Checks run in order: name, ID number, then the agreement checkbox. The first
                    // failure shows a toast and returns without calling the presenter. Text counts
                    // as blank when it is empty or only whitespace.
                    if (realName.text.isNullOrBlank()) {
                        onShowToastShort("姓名不能为空")
                        return@setOnClickListener
                    }
                    if (identifyNumber.text.isNullOrBlank()) {
                        onShowToastShort("身份证号不能为空")
                        return@setOnClickListener
                    }
                    // 检验是否同意协议
                    val acceptBox:CheckBox = findViewById(R.id.cb_accept)
                    if (!acceptBox.isChecked) {
                        onShowToastShort("同意协议后方可申请成为专家")
                        return@setOnClickListener
                    }
                    // The outcome is reported to onApplyExpert.
                    presenter.onApplyExpert(
                        ApplyExpertBody(
                            realName.text.toString(),
                            identifyNumber.text.toString(),
                            personIntroduce.text.toString()
                        )
                    )
                }
            } else {
                // Any status other than 0 takes this read-only path: the reminder is shown, submit
                // is hidden and the fields are disabled.
                val remind: TextView = findViewById(R.id.remind)
                remind.visibility = View.VISIBLE
                val btnSubmit: Button = findViewById(R.id.btn_submit)
                btnSubmit.visibility = View.GONE
                val realName: EditText = findViewById(R.id.real_name)
                realName.isEnabled = false
                val identifyNumber: EditText = findViewById(R.id.identify_number)
                identifyNumber.isEnabled = false
                val personIntroduce: EditText = findViewById(R.id.person_introduce)
                personIntroduce.isEnabled = false
                // Stored values are written only when non-blank. setText still passes through the
                // filters set in onInit, so a stored value breaking their character or length
                // rules is not shown as stored.
                if (!ture_name.isNullOrBlank()) {
                    realName.setText(ture_name)
                }
                if (!id_card.isNullOrBlank()) {
                    identifyNumber.setText(id_card)
                }
                if (!my_introduce.isNullOrBlank()) {
                    personIntroduce.setText(my_introduce)
                }
            }
        }
    }

    /**
     * On failure nothing changes, so the form stays editable and the user can submit again.
     */
    override fun onApplyExpert(isSuccess: Boolean) {
        if (isSuccess) {
            val remind: TextView = findViewById(R.id.remind)
            remind.visibility = View.VISIBLE
            val btnSubmit: Button = findViewById(R.id.btn_submit)
            btnSubmit.visibility = View.GONE
            val agreeSport:LinearLayout = findViewById(R.id.agree_sport)
            agreeSport.visibility = View.GONE
            onShowToastShort("申请成功")
        }
    }

    override fun onGetLayoutRes(): Int = R.layout.activity_apply_for_expert
}
