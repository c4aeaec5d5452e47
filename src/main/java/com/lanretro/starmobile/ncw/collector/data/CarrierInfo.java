package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

/**
 * The phone's carrier as the telephony service reports it.
 */
public final class CarrierInfo implements Callback {
    public Integer phoneType = null;
    public Integer networkType = null;
    public String networkOperator = null;
    public String networkOperatorName = null;
    public String networkCountryIso = null;
    public String simCountryIso = null;
    public String simOperator = null;
    public String simOperatorName = null;
    public Boolean networkRoaming = null;

    @Override
    public final void perform() {
        phoneType = null;
        networkType = null;
        networkOperator = null;
        networkOperatorName = null;
        networkCountryIso = null;
        simCountryIso = null;
        simOperator = null;
        simOperatorName = null;
        networkRoaming = null;
    }
}
