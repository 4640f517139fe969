package com.zalvatix.sports.model.inter

// 推荐
interface IRecommendFModel {
}
