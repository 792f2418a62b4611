/*
 * Event that holds an API result of type T; subclasses set the protected result field.
 */
package com.bravatro.ershoujie.module.job_and_event;

import com.bravatro.ershoujie.network.ApiResult;

public class BaseEvent<T> {
    protected ApiResult<T> result;

    public BaseEvent() {

    }

    public ApiResult<T> getResult() {
        return result;
    }
}
