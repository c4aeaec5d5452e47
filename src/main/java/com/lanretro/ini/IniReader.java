/*
 * Parses an INI file line by line into named sections of name/value pairs, which are either
 * collected into a SectionMap or passed to a listener. Callers construct it with a file and
 * encoding, optionally set a listener, then call load, after which getSections returns the result.
 * The current section and the inSection flag are fields shared by load and flushSection.
 */
package com.lanretro.ini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class IniReader
{
	
	protected File				file		= null;
	protected String			encoding	= null;
	protected Section			section		= null;
	protected SectionListener	listener;
	protected SectionMap		sections;
	protected boolean			inSection	= false;
	protected boolean			debug		= false;
	
	/**
	 * Constructs an INI reader from a file.
	 * 
	 * 
	 * @param file
	 * @param encoding
	 */
	public IniReader(File file, String encoding) {
		this.file = file;
		this.encoding = encoding;
	}
	
	/**
	 * Returns all INI sections.
	 * 
	 * @return all INI sections
	 */
	public final SectionMap getSections() {
		return sections;
	}
	
	/**
	 * Sets the section listener.
	 * 
	 * 
	 * @param listener
	 */
	public final void setListener(SectionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Loads this reader.
	 */
	public final void load() {
		// The map is replaced on each load; a null file leaves it empty.
		sections = new SectionMap();
		
		BufferedReader reader = null;
		try {
			if (file != null) {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
			}
			
			if (reader != null) {
				String line;
				
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0)
						continue;
					
					if (line.charAt(0) == ';')
						continue;
					
					if (line.charAt(0) == '[') {
						// A new header emits the previous section before replacing it.
						if (inSection)
							flushSection();
						
						// Drops the first and last characters unchecked, so "[ main ]" yields
						// "main".
						String section_name = line.substring(1, line.length() - 1).trim();
						section = new Section(section_name);
						section.setDebug(debug);
						inSection = true;
						continue;
					}
					
					// Key/value lines before any header are skipped.
					if (inSection) {
						int pos = line.indexOf('=');
						if (pos < 0) {
							String info = "Unknown syntax: " + line;
							if (debug)
								System.out.println(info);
							
							continue;
						}
						
						// Splits at the first '=' without trimming either side, so "a = \"b\""
						// yields name "a " and value " \"b\"", which keeps its quotes.
						String name = line.substring(0, pos);
						String value = line.substring(pos + 1);
						if (value.length() >= 2 &&
							value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
							value = value.substring(1, value.length() - 1);
						}
						
						section.put(name, value);
					}
				}
				
				// The last section has no following header, so it is emitted here.
				if (inSection)
					flushSection();
				
				reader.close();
			}
		} catch (IOException error) {
			// Read failures are only printed; sections keeps whatever was emitted before the
			// error, and the reader is closed below.
			error.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException error) {
					error.printStackTrace();
				}
			}
		}
	}
	
	private void flushSection() {
		inSection = false;
		// Without a listener every section is stored; with one, only accepted sections reach
		// handle, which receives the map.
		if (listener == null) {
			sections.add(section);
		} else if (listener.shouldHandle(section)) {
			listener.handle(sections, section);
		}
		
		section = null;
	}
}
