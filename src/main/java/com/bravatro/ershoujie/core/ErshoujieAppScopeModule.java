package com.bravatro.ershoujie.core;

/**
 * Application-level Module, the base graph that every ActivityScopeModule is added to. Nothing is
 * injected at application scope yet, so it provides nothing.
 */
@dagger.Module(
        /**
         * 允许本Module提供的内容不全部被使用
         */
        library = true
)
public class ErshoujieAppScopeModule {
}
