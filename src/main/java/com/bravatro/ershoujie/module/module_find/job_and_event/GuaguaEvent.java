package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.bravatro.ershoujie.network.result.GuaguaResult;

/**
 * Wraps the data of a guagua response; GuaguaJob posts it only for code 0.
 */
public class GuaguaEvent {
    GuaguaResult result;

    public GuaguaEvent(GuaguaResult result) {
        this.result = result;
    }

    public GuaguaResult getResult() {
        return result;
    }
}
