/*
 * Carries the outcome of a login, registration or third-party login job over EventBus, together
 * with the user's reuse-plan flag.
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

public class LoginEvent {
  boolean success;
  /**
   * True only on success when the server user's should_join_reuse_plan equals 1; every failure
   * path posts false.
   */
  boolean shouldJoinReusePlan;

  public LoginEvent(boolean success, boolean shouldJoinReusePlan) {
    this.shouldJoinReusePlan = shouldJoinReusePlan;
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }

  public boolean isShouldJoinReusePlan() {
    return shouldJoinReusePlan;
  }
  @Override
  public String toString() {
    return "LoginEvent{" +
        "success=" + success +
        ", shouldJoinReusePlan=" + shouldJoinReusePlan +
        '}';
  }
}
