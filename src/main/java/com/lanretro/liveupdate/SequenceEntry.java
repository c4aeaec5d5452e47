/*
 * Holds one catalog item's sequence name, sequence number and file name.
 */
package com.lanretro.liveupdate;

final class SequenceEntry {
	public String sequenceName;
	public String sequenceNumber;
	public String fileName;
}//end SequenceEntry
