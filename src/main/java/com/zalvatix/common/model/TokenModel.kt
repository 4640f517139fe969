package com.zalvatix.common.model

/**
 * Login token as the backend returns it; stored as JSON under Constant.MODEL_TOKEN_MODEL.
 */
class TokenModel(val access_token: String?)
