/*
 * Shows a basketball game's lineups: five starters, a substitute list and the coach for both home
 * and away teams. The game model arrives in the arguments bundle built by newInstance, and
 * onInitView reads it into mModel and fills the team-name labels. Squad data is requested through
 * the presenter on first visibility and on every pull-to-refresh, each time with mModel's gameId.
 * The presenter answers through onSetSquadData, which rebuilds the substitute rows and fills the
 * fixed starter slots. If the first-visible callback ran before onInitView, a null game id would
 * be sent.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.network.responses.score.BasketballSquadBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballSquadFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballSquadFPresenter
import com.zalvatix.sports.view.inter.IBasketballSquadFView
import kotlinx.android.synthetic.main.fragment_basketball_squad.*

/**
 * @Description: 篮球阵容
 */
class BasketballSquadFragment : BaseLazyFragment<IBasketballSquadFPresenter>(), IBasketballSquadFView {

    /**
     * view model
     */
    private var mModel: BasketballShowDetailsModel? = null

    // The presenter gets the application context and this fragment as its view callback; the !!
    // throws if App.context is null.
    override fun onGetPresenter(): IBasketballSquadFPresenter = BasketballSquadFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_basketball_squad

    // Runs once when the fragment is first shown; gameId is null if no model was passed.
    override fun onFragmentFirstVisible() {
        presenter.onGetSquadData(mModel?.gameId)
    }

    override fun onInitView(view: View) {
        // The key must match the one written in newInstance (the model class's simple name);
        // without it mModel stays null and the team labels keep their layout text.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?

        // 设置刷新圈为主题色
        squad_refreshLayout?.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        // 下拉刷新时重新请求阵容
        squad_refreshLayout?.setOnRefreshListener { presenter.onGetSquadData(mModel?.gameId) }

        // 队名只显示“[”之前的部分
        if (!mModel?.home_team_name.isNullOrEmpty()) {
            // Only the first element of the name list is shown, cut at the first "[", so
            // "Lakers[West]" becomes "Lakers"; the !! throws if that first element is null.
            if (mModel?.home_team_name!![0]!!.indexOf("[") != -1) {
                home_starting_name?.text = mModel?.home_team_name?.get(0)!!.split("[")[0]
                home_substitution_name?.text = mModel?.home_team_name?.get(0)!!.split("[")[0]
            } else {
                home_starting_name?.text = (mModel?.home_team_name?.get(0) ?: "--")
                home_substitution_name?.text = (mModel?.home_team_name?.get(0) ?: "--")
            }
        }
        // Same trimming rule as for the home team, applied to the away labels.
        if (!mModel?.away_team_name.isNullOrEmpty()) {
            if (mModel?.away_team_name!![0]!!.indexOf("[") != -1) {
                away_starting_name?.text = mModel?.away_team_name?.get(0)!!.split("[")[0]
                away_substitution_name?.text = mModel?.away_team_name?.get(0)!!.split("[")[0]
            } else {
                away_starting_name?.text = (mModel?.away_team_name?.get(0) ?: "--")
                away_substitution_name?.text = (mModel?.away_team_name?.get(0) ?: "--")
            }
        }
    }

    // The refresh spinner is stopped first, so it also stops on a null response; any exception is
    // logged and swallowed, leaving whatever was drawn so far.
    override fun onSetSquadData(response: BasketballSquadBean?) {
        try {
            squad_refreshLayout?.isRefreshing = false
            if (response != null) {
                // Both containers are cleared so that a refresh replaces the rows instead of
                // appending duplicates.
                squad_home_container?.removeAllViews()
                squad_away_container?.removeAllViews()
                response.home_hou?.let {
                    for (bean in it) {
                        // Inflating with a null parent means the item root's layout params are
                        // ignored when the row is added.
                        val view = LayoutInflater.from(context).inflate(R.layout.item_bs_squad_home, null)
                        view?.findViewById<TextView?>(R.id.squad_name_home)?.text = (bean?.player_name ?: "")
                        // A player with number "23" and position "F" shows "23号  F"; a null number
                        // or position prints as "null".
                        view?.findViewById<TextView?>(R.id.squad_num_home)?.text = ("${bean?.player_num}号  ${bean?.player_posit}")
                        // Avatars are cropped to a circle, and the default icon is shown while
                        // loading and on failure.
                        Glide.with(App.context!!)
                            .load(bean.player_img)
                            .apply(RequestOptions()
                                    .circleCrop()
                                    .error(R.mipmap.user_default_icon)
                                    .placeholder(R.mipmap.user_default_icon))
                            .into(view.findViewById<ImageView>(R.id.squad_img_home))
                        squad_home_container?.addView(view)
                    }
                }
                // 替补
                response.guest_hou?.let {
                    // guest_hou rows go to the away container, built the same way as the home
                    // rows.
                    for (bean in it) {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_bs_squad_away, null)
                        view?.findViewById<TextView?>(R.id.squad_name_away)?.text = (bean?.player_name ?: "")
                        view?.findViewById<TextView?>(R.id.squad_num_away)?.text = ("${bean?.player_num}号  ${bean?.player_posit}")
                        Glide.with(App.context!!)
                            .load(bean.player_img)
                            .apply(RequestOptions()
                                    .circleCrop()
                                    .error(R.mipmap.user_default_icon)
                                    .placeholder(R.mipmap.user_default_icon))
                            .into(view.findViewById<ImageView>(R.id.squad_img_away))
                        squad_away_container?.addView(view)
                    }
                }

                // 首发
                if (!response.home_zheng.isNullOrEmpty()) {
                    // UI只显示五个
                    if (response.home_zheng?.size == 5) {
                        // Slots are filled only when there are exactly five starters; any other
                        // count leaves the previous slot texts. Slots 2 and 3 take elements 2 and
                        // 1, so a list [A,B,C,D,E] is shown as A,C,B,D,E.
                        val content = response.home_zheng!!
                        home_num_player1?.text = (content[0].player_num ?: "")
                        home_name_player1?.text = (content[0].player_name ?: "")
                        home_position_player1?.text = (content[0].player_posit ?: "")
                        home_num_player2?.text = (content[2].player_num ?: "")
                        home_name_player2?.text = (content[2].player_name ?: "")
                        home_position_player2?.text = (content[2].player_posit ?: "")
                        home_num_player3?.text = (content[1].player_num ?: "")
                        home_name_player3?.text = (content[1].player_name ?: "")
                        home_position_player3?.text = (content[1].player_posit ?: "")
                        home_num_player4?.text = (content[3].player_num ?: "")
                        home_name_player4?.text = (content[3].player_name ?: "")
                        home_position_player4?.text = (content[3].player_posit ?: "")
                        home_num_player5?.text = (content[4].player_num ?: "")
                        home_name_player5?.text = (content[4].player_name ?: "")
                        home_position_player5?.text = (content[4].player_posit ?: "")
                    }
                }
                // 客队首发
                if (!response.guest_zheng.isNullOrEmpty()) {
                    // UI只显示五个
                    if (response.guest_zheng?.size == 5) {
                        // Same five-only rule and slot order as the home starters: [A,B,C,D,E]
                        // displays as A,C,B,D,E.
                        val content = response.guest_zheng!!
                        away_num_player1?.text = (content[0].player_num ?: "")
                        away_name_player1?.text = (content[0].player_name ?: "")
                        away_position_player1?.text = (content[0].player_posit ?: "")
                        away_num_player2?.text = (content[2].player_num ?: "")
                        away_name_player2?.text = (content[2].player_name ?: "")
                        away_position_player2?.text = (content[2].player_posit ?: "")
                        away_num_player3?.text = (content[1].player_num ?: "")
                        away_name_player3?.text = (content[1].player_name ?: "")
                        away_position_player3?.text = (content[1].player_posit ?: "")
                        away_num_player4?.text = (content[3].player_num ?: "")
                        away_name_player4?.text = (content[3].player_name ?: "")
                        away_position_player4?.text = (content[3].player_posit ?: "")
                        away_num_player5?.text = (content[4].player_num ?: "")
                        away_name_player5?.text = (content[4].player_name ?: "")
                        away_position_player5?.text = (content[4].player_posit ?: "")
                    }
                }

                // 主教练和客教练
                val coach = response.coach
                // A missing coach object or name clears the label to an empty string.
                home_coach?.text = (coach?.home ?: "")
                away_coach?.text = (coach?.guest ?: "")

            }
        } catch (e: Exception) {
            // Failures are only logged, so the UI may be left partly updated.
            DLog.e("Exception", e.toString())
        }
    }

    companion object {
        /**
         * Creates the fragment with the model stored under its class's simple name, the key
         * onInitView reads; a null model is stored as is.
         */
        fun newInstance(model: BasketballShowDetailsModel?): BasketballSquadFragment = BasketballSquadFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
            this.arguments = bundle
        }
    }
}
