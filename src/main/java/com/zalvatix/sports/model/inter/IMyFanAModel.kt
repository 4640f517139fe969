package com.zalvatix.sports.model.inter

//我的粉丝
interface IMyFanAModel
