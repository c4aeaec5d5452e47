/*
 * Runs the inherited server query. If it fails with CommonException, it logs a debug line and
 * returns a result from config.resultMapper for every request with code 702, so the exception
 * never reaches the caller.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.step.ShastaQueryStep;

import java.util.Map;

public final class ApQueryHandler extends ShastaQueryStep {

	public ApQueryHandler(QueryConfig shastaConfig) {
		super(shastaConfig);
	}

	@Override
	protected final Map<Integer, ResponseInfo> queryServer(Map<Integer, QueryInfo> requests, boolean isShortened) {
		try {
			return super.queryServer(requests, isShortened);
		} catch (CommonException e) {
			StarMobileLog.debug("There is exception when calling ap query");

			return config.resultMapper.query(requests, 702);
		}
	}
}
