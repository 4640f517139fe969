package com.zalvatix.common.network.services;

/**
 * 引导页接口服务类
 */
public interface LaunchService {
}
