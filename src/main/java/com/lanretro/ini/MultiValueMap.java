package com.lanretro.ini;

import java.util.Vector;

/**
 * Vector-based map that keeps multiple values per key.
 * 
 */
public final class MultiValueMap
{
	
	private Vector	keys	= new Vector();
	private Vector	values	= new Vector();
	
	public MultiValueMap() {
		
	}
	
	/**
	 * Puts a new key/value item into the MAP.
	 * 
	 * 
	 * @param name
	 * @param value
	 */
	public final void put(String name, String value) {
		int index = indexOf(name);
		// An existing key with one value is promoted to a Vector holding the old and new values,
		// so repeats accumulate instead of overwriting.
		if (index >= 0) {
			Object addedValue = values.elementAt(index);
			if (addedValue instanceof String) {
				Vector newValue = new Vector();
				newValue.addElement(addedValue);
				newValue.addElement(value);
				values.setElementAt(newValue, index);
			} else if (addedValue instanceof Vector) {
				((Vector) addedValue).addElement(value);
			} else {
				values.setElementAt(value, index);
			}
		} else {
			keys.addElement(name);
			values.addElement(value);
		}
	}
	
	/**
	 * Gets the LARGEST index value for the given key
	 * 
	 * 
	 * @param name
	 */
	public final String get(String name) {
		int index = indexOf(name);
		if (index >= 0) {
			Object value = values.elementAt(index);
			if (value instanceof String) {
				return (String) value;
			} else if (value instanceof Vector) {
				Vector vvalue = (Vector) value;
				// A repeated key returns its most recently put value, e.g. a=1 then a=2 yields
				// "2".
				return (String) vvalue.elementAt(vvalue.size() - 1);
			}
		}
		
		return null;
	}
	
	/**
	 * A null key never matches and yields -1, so put with null appends a new slot each time.
	 */
	private int indexOf(String key) {
		if (key != null) {
			for (int i = 0; i < keys.size(); i++) {
				// Keys match case-insensitively, so "Name" and "NAME" share one slot; the first
				// stored spelling is kept.
				if (key.equalsIgnoreCase((String) keys.elementAt(i))) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
}
