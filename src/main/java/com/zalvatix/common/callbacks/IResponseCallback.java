package com.zalvatix.common.callbacks;

/**
 * Result of a model call, handed back to the presenter. Java, so implementers may declare the
 * parameters nullable or not.
 */
public interface IResponseCallback<T, E> {

    void onResponse(T response);

    void onFailure(E failure);
}
