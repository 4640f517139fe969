/*
 * Holds a flat set of string ids on a single object, with no state or required call order; each
 * value spells exactly its own property name, so callers read a property and pass the string on.
 */
package com.zalvatix.common.constants

/** Analytics event ids. */
object UmEvent {
    /**
     * These five short ids reappear as the first underscore-separated segment of many longer ids
     * below, for example bf, then bf_zq_zs, then bf_zq_zs_yz.
     */
    val bf = "bf"
    val sq = "sq"
    val wd = "wd"
    val sy = "sy"
    val tj = "tj"

    /**
     * Each entry is a plain val rather than const val, so it is read through a getter and cannot
     * be used as an annotation argument.
     */
    val bf_lq_js = "bf_lq_js"

    val bf_lq_ys = "bf_lq_ys"

    val bf_lq_sc = "bf_lq_sc"

    val bf_lq_gz = "bf_lq_gz"

    val sq_zq = "sq_zq"

    val sq_lq = "sq_lq"

    val sq_dj = "sq_dj"

    val sq_yl = "sq_yl"

    val zx_zt = "zx_zt"

    val zx_rm = "zx_rm"

    val zx_zq = "zx_zq"

    val zx_lq = "zx_lq"

    val zx_mj = "zx_mj"

    val bf_zq_js = "bf_zq_js"

    val bf_zq_ys = "bf_zq_ys"

    val bf_zq_sc = "bf_zq_sc"

    val bf_zq_gz = "bf_zq_gz"

    val bf_zq_zs_yz = "bf_zq_zs_yz"

    val bf_zq_zs_dx = "bf_zq_zs_dx"

    val bf_zq_zs_oz = "bf_zq_zs_oz"

    val bf_zq_zs_bf = "bf_zq_zs_bf"

    val bf_zq_zb_zs = "bf_zq_zb_zs"

    val bf_zq_zb_wz = "bf_zq_zb_wz"

    val bf_zq_zb_gk = "bf_zq_zb_gk"

    val bf_dj_js = "bf_dj_js"

    val bf_dj_ys = "bf_dj_ys"

    val bf_dj_sc = "bf_dj_sc"

    val bf_dj_gz = "bf_dj_gz"

    val sy_gg = "sy_gg"

    val lq_sy_dr = "lq_sy_dr"

    val zq_sy_bw = "zq_sy_bw"

    val zq_sy_dr = "zq_sy_dr"

    val zl_oz = "zl_oz"

    val zl_yg = "zl_yg"

    val zl_yd = "zl_yd"

    val zl_xb = "zl_xb"

    val zl_dg = "zl_dg"

    val zl_fg = "zl_fg"

    val zl_pt = "zl_pt"

    val zl_sg = "zl_sg"

    val wd_cz = "wd_cz"

    val wd_sq = "wd_sq"

    val wd_yq = "wd_yq"

    val bf_zq_fx = "bf_zq_fx"

    val bf_zq_zb = "bf_zq_zb"

    val bf_zq_zr = "bf_zq_zr"

    val bf_zq_qb = "bf_zq_qb"

    val bf_zq_yc = "bf_zq_yc"

    val bf_zq_sj = "bf_zq_sj"

    val bf_zq_zs = "bf_zq_zs"

    val tj_dszl = "tj_dszl"

    val tj_dsj = "tj_dsj"

    val tj_drb = "tj_drb"

    val tj_dszl_zt = "tj_dszl_zt"

    val tj_dszl_pd = "tj_dszl_pd"

    val tj_dszl_cj = "tj_dszl_cj"

    val tj_dszl_mj = "tj_dszl_mj"

    /**
     * Unlike the others, this value holds uppercase letters, and Kotlin string equality is
     * case-sensitive, so the casing must stay as written.
     */
    val tj_dsj_AI = "tj_dsj_AI"

    val tj_dsj_zj = "tj_dsj_zj"

    val tj_dsj_bw = "tj_dsj_bw"

    val tj_dsj_sx = "tj_dsj_sx"

    val tj_drb_sl = "tj_drb_sl"

    val tj_drb_cj = "tj_drb_cj"

    val tj_drb_lh = "tj_drb_lh"

    val tj_drb_sx = "tj_drb_sx"
}
