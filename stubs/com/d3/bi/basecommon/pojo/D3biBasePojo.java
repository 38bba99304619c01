package com.d3.bi.basecommon.pojo;

/**
 * Stand-in for the outside framework's marker interface of persistent objects.
 */
public interface D3biBasePojo {
}
