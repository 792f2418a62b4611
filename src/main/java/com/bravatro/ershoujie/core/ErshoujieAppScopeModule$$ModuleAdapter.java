/*
 * Hands Dagger ErshoujieAppScopeModule's settings as constants, passed once to the ModuleAdapter
 * constructor. With no bindings and no instance factory, the module adds nothing to the graph and
 * serves only as the library base that activity-scope modules are added to.
 */
package com.bravatro.ershoujie.core;

import dagger.internal.ModuleAdapter;

/**
 * Dagger uses this adapter in place of reading the annotations on ErshoujieAppScopeModule, so
 * every value here must mirror that class.
 */
public final class ErshoujieAppScopeModule$$ModuleAdapter extends ModuleAdapter<ErshoujieAppScopeModule> {
  /**
   * Empty because the module declares no injects, staticInjections or includes.
   */
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ErshoujieAppScopeModule$$ModuleAdapter() {
    // overrides = false, complete = true (the default) and library = true, in the order of the
    // @Module attributes. No getBindings override: the module has no @Provides methods. No newModule
    // override either: ErshoujieApplication passes the module instance.
    super(ErshoujieAppScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }
}
