package com.d3.bi.basecommon.vo;

import java.io.Serializable;

/**
 * Stand-in for the outside framework's value object base: the serializable parent of every value
 * object handed to a service.
 */
public class D3biValueObject implements Serializable {
}
