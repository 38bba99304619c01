package com.gallavio.vo;

import com.d3.bi.basecommon.vo.D3biValueObject;

/**
 * 缓存加载参数
 */
public class SoftValue extends D3biValueObject {
}
