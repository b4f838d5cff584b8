package com.peldeto.app;

/** 应用组件的标记接口。 */
public interface AppMarker {
}
