/*
 * Carries ChasingJob's yes/no outcome to ChasingInfoActivity.onEventMainThread.
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

/**
 * Posted by ChasingJob. Success means the server took the user into the reuse plan.
 */
public class ChasingEvent {
  boolean success;

  public ChasingEvent(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }
}
