/*
 * Access point profile defaults. matchesFilter accepts every MAC when the OUI set is empty;
 * otherwise it requires the uppercased MAC to be in the set.
 */
package com.lanretro.starmobile.accesspoint;

public class ApProfile {

	public String gatewayIp = "172.16.42.1";
	
	public String macPrefix;
	
	public String networkType = "ESS";

	public static boolean matchesFilter(OuiDatabase ouiDatabase, String mac) {
		if (!ouiDatabase.ouiSet.isEmpty()) {
			return ouiDatabase.ouiSet.contains(mac.toUpperCase());
		}
	
		return true;
	}
}
