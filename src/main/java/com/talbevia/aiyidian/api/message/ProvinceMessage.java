/*
 * Message subclass carrying a list of province records; setProvinces keeps the passed list by
 * reference and returns this, so it can be chained.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.SysProvince;

import java.util.List;

public class ProvinceMessage extends Message
{
	
	private List<SysProvince> provinces;

	public List<SysProvince> getProvinces() {
		return provinces;
	}

	public ProvinceMessage setProvinces(List<SysProvince> provinces) {
		this.provinces = provinces;
		return this;
	}
	
}
