package com.talbevia.aiyidian.po;

import java.io.Serializable;

/**
 * 省份实体. The app carries it only inside its list message and reads none of its fields.
 */
public class SysProvince implements Serializable {
}
