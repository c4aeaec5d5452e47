package com.lanretro.ini;

/**
 * Represents an INI section.
 * 
 */
public final class Section
{
	
	public String		name;
	
	private MultiValueMap	values	= new MultiValueMap();
	private boolean		debug	= false;
	
	/**
	 * Constructs this section.
	 * 
	 * 
	 * @param name	- Section name
	 */
	public Section(String name) {
		this.name = name;
	}
	
	/**
	 * Only stores the flag; it has no effect within this class.
	 */
	public final void setDebug(boolean state) {
		this.debug = state;
	}
	
	/**
	 * Saves the key/value entity.
	 * 
	 * 
	 * @param name
	 * @param value
	 */
	public final void put(String name, String value) {
		// Repeated names keep every value, but get returns only the last one put.
		values.put(name, value);
	}
	
	/**
	 * Gets latest value associated with the name
	 * 
	 * 
	 * @param name
	 * @return the latest String value of the name.
	 */
	public final String get(String name) {
		return values.get(name);
	}
}
