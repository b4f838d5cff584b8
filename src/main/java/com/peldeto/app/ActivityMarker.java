package com.peldeto.app;

/** Activity 组件的标记接口。 */
public interface ActivityMarker {
}
