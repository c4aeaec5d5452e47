package com.lanretro.starmobile.titan;

import com.lanretro.starmobile.titan.manager.SignatureComputeManager;

/**
 * Query context
 */
public final class CacheQueryContext {

	/**
	 * Signature compute manager
	 */
	public SignatureComputeManager signatureComputer;
    
	/**
	 * Holds the handler that receives jobs with a cached signature
	 */
	public HostAppInfo commandHandlers;
	
	/**
	 * Cache query message handler
	 */
	public QueryHandler cacheHandler = new CacheQueryHandler(this);
}
