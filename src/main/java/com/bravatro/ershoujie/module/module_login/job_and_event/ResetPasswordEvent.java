/*
 * Tells EventBus subscribers whether the password request succeeded, true when the server code was
 * 0.
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

public class ResetPasswordEvent {
  boolean success;

  public ResetPasswordEvent(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }
}
