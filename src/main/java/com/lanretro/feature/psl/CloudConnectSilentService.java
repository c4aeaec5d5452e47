/*
 * Implements a silent connect by building a CcRequest from the given configuration string and
 * sending it with a CcResponseHandler that receives this service, the callback, the configuration
 * and the context. The nested CcResponse and Job classes hold a response's action, status, failure
 * reason, failover flag and list of jobs, each job carrying a name, a required flag and a string
 * data map. Both classes start with defaults so that absent values read as failure, not required
 * or empty.
 */
package com.lanretro.feature.psl;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CloudConnectSilentService implements SilentConnectService
{
    static final String logTag = PslUtils.withPslPrefix("cc.spi");


    @Override
    public void connect(Context context, String config, boolean currentSDK, ConnectCallback callback)
    {
        // The response handling and callback invocation happen in the handler, not here.
        CcRequest request = new CcRequest(config);
        request.send(new CcResponseHandler(this, callback, config, context));
    }

    static class CcResponse
    {
        String action;
        ArrayList<Job> data;
        /**
         * Defaults to 1 rather than SUCCESS, so a response whose status is never set reports
         * isSuccess as false.
         */
        int status = 1;
        String failReason = "";
        boolean failOver = false;

        private static final int SUCCESS = 0;

        public CcResponse()
        {
        }


        String getAction()
        {
            return action;
        }

        ArrayList<Job> getData()
        {
            return data;
        }

        int getStatus()
        {
            return status;
        }

        String getFailReason()
        {
            return failReason;
        }

        boolean isSuccess()
        {
            return status == SUCCESS;
        }

        boolean isFailOver()
        {
            return failOver;
        }

        @Override
        public String toString()
        {
            return "ACTION: " + action + "\n" +
                    "STATUS: " + status + "\n" +
                    "REASON: " + failReason + "\n" +
                    "DATA: " + data + "\n" +
                    "FAILOVER: " + failOver;
        }
    }

    static class Job
    {
        /**
         * Data map key under which a job carries its connect token.
         */
        static final String DATA_KEY_CT = "ConnectToken";

        /**
         * Known job names that can be compared against getName.
         */
        static final String JOB_NAME_CLEANUP = "CLEANUP";
        static final String JOB_NAME_OXYGENBIND = "OXYGENBIND";
        static final String JOB_NAME_ACTIVATION = "ACTIVATION";

        String Job = "";
        boolean Required = false;
        /**
         * Starts as an empty map, but getDataByKey still guards against the field being replaced
         * with null.
         */
        Map<String, String> Data = new HashMap<>();
        boolean FailOver = false;

        String getName()
        {
            return Job;
        }

        boolean isRequired()
        {
            return Required;
        }

        Map<String, String> getData()
        {
            return Data;
        }

        /**
         * Returns "" both when the map is null and when the key is absent, so callers need not
         * check for null.
         */
        String getDataByKey(String key)
        {
            String value = null;
            if (Data != null) {
                value = Data.get(key);
            }

            return value == null ? "" : value;
        }

        boolean isFailOver()
        {
            return FailOver;
        }

        @Override
        public String toString()
        {
            return "{" +
                    "JOB:" + Job + " " +
                    "DATA:" + Data +
                    "}";
        }
    }
}
