/*
 * Message subclass carrying a list of city records; setCities stores the reference and returns
 * this so calls chain.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.SysCity;

import java.util.List;

public class CityMessage extends Message
{
	private List<SysCity> cities;

	public List<SysCity> getCities() {
		return cities;
	}

	public CityMessage setCities(List<SysCity> cities) {
		this.cities = cities;
		return this;
	}
	
}
