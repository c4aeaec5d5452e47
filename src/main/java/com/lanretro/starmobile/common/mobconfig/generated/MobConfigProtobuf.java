package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Generated class of Protocol Buffer definition in Mobile Config Service
 */
public final class MobConfigProtobuf {
    static Descriptor accessPointInfoDescriptor;
    static FieldAccessorTable accessPointInfoAccessorTable;
    static Descriptor confInfoDescriptor;
    static FieldAccessorTable confInfoAccessorTable;
    static Descriptor queryDescriptor;
    static FieldAccessorTable queryAccessorTable;
    static Descriptor throttlingDescriptor;
    static FieldAccessorTable throttlingAccessorTable;
    static Descriptor confSettingDescriptor;
    static FieldAccessorTable confSettingAccessorTable;
    static Descriptor responseDescriptor;
    static FieldAccessorTable responseAccessorTable;
    static Descriptor responseConfResponseDescriptor;
    static FieldAccessorTable responseConfResponseAccessorTable;
    static Descriptor uriInfoDescriptor;
    static FieldAccessorTable uriInfoAccessorTable;
    static Descriptor dnsSpoofConfigInfoDescriptor;
    static FieldAccessorTable dnsSpoofConfigInfoAccessorTable;
    static Descriptor sslMitmDescriptor;
    static FieldAccessorTable sslMitmAccessorTable;
    static Descriptor contentTamperDescriptor;
    static FieldAccessorTable contentTamperAccessorTable;
    static Descriptor reachableInternetDescriptor;
    static FieldAccessorTable reachableInternetAccessorTable;
    static Descriptor sslStripDescriptor;
    static FieldAccessorTable sslStripAccessorTable;
    static Descriptor dnsSpoofDescriptor;
    static FieldAccessorTable dnsSpoofAccessorTable;
    static Descriptor arpSpoofDescriptor;
    static FieldAccessorTable arpSpoofAccessorTable;
    static Descriptor iosMalwareListDescriptor;
    static FieldAccessorTable iosMalwareListAccessorTable;
    static Descriptor iosMalwareListIosMalwareDescriptor;
    static FieldAccessorTable iosMalwareListIosMalwareAccessorTable;
    static Descriptor osTamperDescriptor;
    static FieldAccessorTable osTamperAccessorTable;
    static Descriptor accessPointDescriptor;
    static FieldAccessorTable accessPointAccessorTable;
    static Descriptor evilTwinDescriptor;
    static FieldAccessorTable evilTwinAccessorTable;
    static Descriptor apTelemetryDescriptor;
    static FieldAccessorTable apTelemetryAccessorTable;
    static Descriptor deviceHygieneDescriptor;
    static FieldAccessorTable deviceHygieneAccessorTable;
    static Descriptor deviceHygieneDeviceInfoDescriptor;
    static FieldAccessorTable deviceHygieneDeviceInfoAccessorTable;
    static Descriptor deviceHygieneVulnerabilityDescriptor;
    static FieldAccessorTable deviceHygieneVulnerabilityAccessorTable;
    static Descriptor iosBlackCaCertListDescriptor;
    static FieldAccessorTable iosBlackCaCertListAccessorTable;
    static Descriptor midasRuleConfigDescriptor;
    static FieldAccessorTable midasRuleConfigAccessorTable;
    static Descriptor midasRuleConfigKeyValuePairDescriptor;
    static FieldAccessorTable midasRuleConfigKeyValuePairAccessorTable;
    static Descriptor midasRuleConfigBlockFlagDescriptor;
    static FieldAccessorTable midasRuleConfigBlockFlagAccessorTable;
    static Descriptor midasRuleConfigRatingsDescriptor;
    static FieldAccessorTable midasRuleConfigRatingsAccessorTable;
    static Descriptor apSpeedDescriptor;
    static FieldAccessorTable apSpeedAccessorTable;
    static Descriptor apSpeedServerDescriptor;
    static FieldAccessorTable apSpeedServerAccessorTable;
    static Descriptor apSpeedPruneParamDescriptor;
    static FieldAccessorTable apSpeedPruneParamAccessorTable;
    static Descriptor androidDeviceRootedDescriptor;
    static FieldAccessorTable androidDeviceRootedAccessorTable;
    static Descriptor androidDeviceRootedResourceCheckPointDescriptor;
    static FieldAccessorTable androidDeviceRootedResourceCheckPointAccessorTable;
    static Descriptor payloadDescriptor;
    static FieldAccessorTable payloadAccessorTable;
    static FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u000fMobConfig.proto\u0012\u0004conf\"e\n\u000fAccessPointInfo\u0012\f\n\u0004ssid\u0018\u0001 \u0001(\t\u0012\r\n\u0005bssid\u0018\u0002 \u0001(\t\u0012\u0010\n\blatitude\u0018\u0003 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0004 \u0001(\u0001\u0012\u0010\n\baccuracy\u0018\u0005 \u0001(\u0002\"\u008d\u0001\n\bConfInfo\u0012\u0013\n\u000bmodule_name\u0018\u0001 \u0001(\t\u0012\u0016\n\u000emodule_version\u0018\u0002 \u0001(\r\u0012\u001a\n\u0012extra_data_version\u0018\u0003 \u0001(\r\u0012\u000e\n\u0006cookie\u0018\u0004 \u0001(\r\u0012(\n\tdetection\u0018\u0005 \u0001(\u000e2\u0015.conf.DetectionStatus\"\u00b4\u0003\n\u0005Query\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\r\u0012\u0013\n\u000bclient_guid\u0018\u0002 \u0001(\f\u0012 \n\u0018client_component_version\u0018\u0003 \u0001(\t\u0012\u0010\n\bplatform\u0018\u0004 \u0001(\t\u0012&\n\u000econf_info_list\u0018\u0005 \u0003(\u000b2\u000e.con",
                "f.ConfInfo\u00120\n\u0011access_point_info\u0018\u0006 \u0001(\u000b2\u0015.conf.AccessPointInfo\u0012\u0013\n\u000bpartner_key\u0018\u0007 \u0001(\t\u0012\u0017\n\u000fthrottling_hash\u0018\b \u0001(\r\u0012\u0013\n\u000bsdk_version\u0018e \u0001(\t\u0012\u000e\n\u0006memory\u0018f \u0001(\r\u0012\u000f\n\u0007cpu_MHz\u0018g \u0001(\u0002\u0012\u0015\n\rbuild_version\u0018h \u0001(\t\u0012\r\n\u0005model\u0018i \u0001(\t\u0012\u0013\n\u000bsystem_arch\u0018j \u0001(\t\u0012\u001e\n\u0016client_product_package\u0018k \u0001(\t\u0012\u001e\n\u0016client_product_version\u0018l \u0001(\r\u0012\u0018\n\u0010sdk_version_code\u0018m \u0001(\u0002\"`\n\nThrottling\u0012\u001b\n\u0013should_show_results\u0018\u0001 \u0001(\b\u0012 \n\u0018should_collect_telemetry\u0018\u0002 \u0001(\b\u0012\u0013\n\u000bshould_sca",
                "n\u0018\u0003 \u0001(\b\"\u00ae\u0001\n\u000bConfSetting\u0012\u0012\n\nprecedence\u0018\u0001 \u0001(\r\u0012\u000b\n\u0003ttl\u0018\u0002 \u0001(\r\u0012)\n\rmodule_status\u0018\u0003 \u0001(\u000e2\u0012.conf.ModuleStatus\u0012\u001a\n\u0012extra_data_version\u0018\u0004 \u0001(\r\u0012\u0012\n\nextra_data\u0018\u0005 \u0001(\f\u0012#\n\nops_status\u0018\u0006 \u0001(\u000e2\u000f.conf.OpsStatus\"\u0098\u0002\n\bResponse\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\r\u0012%\n\u000bresult_code\u0018\u0002 \u0001(\u000e2\u0010.conf.ResultCode\u00127\n\u0012conf_response_list\u0018\u0003 \u0003(\u000b2\u001b.conf.Response.ConfResponse\u0012\u0015\n\rhash_mod_base\u0018\u0004 \u0001(\r\u001a\u0083\u0001\n\fConfResponse\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\r\u0012\u0014\n\ftime_to_live\u0018\u0002 \u0001(\r\u0012'\n\fconf_set",
                "ting\u0018\u0003 \u0001(\u000b2\u0011.conf.ConfSetting\u0012$\n\nthrottling\u0018\u0004 \u0001(\u000b2\u0010.conf.Throttling\"G\n\u0007UriInfo\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t\u0012\u0010\n\bresponse\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007content\u0018\u0003 \u0001(\t\u0012\f\n\u0004cert\u0018\u0004 \u0001(\f\"]\n\u0012DNSSpoofConfigInfo\u0012\u0013\n\u000bdomain_name\u0018\u0001 \u0001(\t\u0012\u001c\n\u0014reverse_dns_response\u0018\u0002 \u0001(\t\u0012\u0014\n\fexclusive_ip\u0018\u0003 \u0001(\t\"+\n\u0007SSLMITM\u0012 \n\turi_infos\u0018\u0001 \u0003(\u000b2\r.conf.UriInfo\"1\n\rContentTamper\u0012 \n\turi_infos\u0018\u0001 \u0003(\u000b2\r.conf.UriInfo\"5\n\u0011ReachableInternet\u0012 \n\turi_infos\u0018\u0001 \u0003(\u000b2\r.conf.UriInfo\",\n\bSSLStrip\u0012 ",
                "\n\turi_infos\u0018\u0001 \u0003(\u000b2\r.conf.UriInfo\"K\n\bDNSSpoof\u0012\u000f\n\u0007doh_url\u0018\u0001 \u0001(\t\u0012.\n\fconfig_infos\u0018\u0002 \u0003(\u000b2\u0018.conf.DNSSpoofConfigInfo\"<\n\bARPSpoof\u0012\u0017\n\u000fmax_arp_req_cnt\u0018\u0001 \u0001(\r\u0012\u0017\n\u000fmax_arp_mis_cnt\u0018\u0002 \u0001(\r\"\u00b0\u0001\n\u000eiOSMalwareList\u0012:\n\u0011ios_malware_infos\u0018\u0001 \u0003(\u000b2\u001f.conf.iOSMalwareList.iOSMalware\u0012\u000b\n\u0003ttl\u0018\u0002 \u0001(\r\u001aU\n\niOSMalware\u0012\u0011\n\tbundle_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\u0012\r\n\u0005score\u0018\u0003 \u0001(\u0011\u0012\u0014\n\fthreat_names\u0018\u0004 \u0003(\t\"<\n\bOSTamper\u0012\u001a\n\u0012throttling_percent\u0018\u0001 \u0001(\t\u0012\u0014\n\fmonito",
                "r_dirs\u0018\u0002 \u0003(\t\"\u001b\n\u000bAccessPoint\u0012\f\n\u0004ouis\u0018\u0001 \u0003(\t\"'\n\bEvilTwin\u0012\u001b\n\u0013evil_twin_threshold\u0018\u0001 \u0001(\r\"H\n\u000bApTelemetry\u0012\u0017\n\u000ftraceroute_dest\u0018\u0001 \u0003(\t\u0012 \n\u0018captive_portal_check_url\u0018\u0002 \u0001(\t\"\u00ad\u0003\n\rDeviceHygiene\u00124\n\fdevice_infos\u0018\u0001 \u0003(\u000b2\u001e.conf.DeviceHygiene.DeviceInfo\u0012:\n\u000fvulnerabilities\u0018\u0002 \u0003(\u000b2!.conf.DeviceHygiene.Vulnerability\u0012\u0019\n\u0011latest_os_version\u0018\u0003 \u0001(\t\u001a\u0087\u0001\n\nDeviceInfo\u0012\u0012\n\nmodel_name\u0018\u0001 \u0001(\t\u0012 \n\u0018max_supported_os_version\u0018\u0002 \u0001(\t\u0012\u0012\n\nsystem_ids\u0018\u0003",
                " \u0003(\t\u0012\u0018\n\u0010release_datetime\u0018\u0004 \u0001(\t\u0012\u0015\n\rrelease_order\u0018\u0005 \u0001(\r\u001a\u0084\u0001\n\rVulnerability\u0012\u0013\n\u000bdevice_type\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011min_release_order\u0018\u0002 \u0001(\r\u0012\u0013\n\u000bfix_version\u0018\u0003 \u0001(\t\u0012\u0012\n\npatch_date\u0018\u0004 \u0001(\t\u0012\u001a\n\u0012vulnerability_name\u0018\u0005 \u0001(\t\"&\n\u0012iOSBlackCaCertList\u0012\u0010\n\bca_certs\u0018\u0001 \u0003(\f\"\u00bf\u0002\n\u000fMidasRuleConfig\u00127\n\u000eruleBlockFlags\u0018\u0001 \u0003(\u000b2\u001f.conf.MidasRuleConfig.BlockFlag\u00122\n\u000bruleRatings\u0018\u0002 \u0003(\u000b2\u001d.conf.MidasRuleConfig.Ratings\u00124\n\bsettings\u0018\u0005 \u0003(\u000b2\".conf.MidasRuleConfig.K",
                "eyValuePair\u001a(\n\fKeyValuePair\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003val\u0018\u0002 \u0001(\t\u001a2\n\tBlockFlag\u0012\u000f\n\u0007apiName\u0018\u0001 \u0001(\t\u0012\u0014\n\fshould_block\u0018\u0002 \u0001(\b\u001a+\n\u0007Ratings\u0012\u000f\n\u0007apiName\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007ratings\u0018\u0002 \u0003(\u0005\"\u00c8\u0004\n\u0007APSpeed\u0012%\n\u0007servers\u0018\u0001 \u0003(\u000b2\u0014.conf.APSpeed.Server\u0012\u0010\n\bping_cnt\u0018\u0002 \u0001(\u0005\u0012\u001d\n\u0015ping_expected_content\u0018\u0003 \u0001(\t\u0012,\n\nping_prune\u0018\u0004 \u0001(\u000b2\u0018.conf.APSpeed.PruneParam\u0012\u0014\n\fdownload_cnt\u0018\u0005 \u0001(\u0005\u0012\u0018\n\u0010download_timeout\u0018\u0006 \u0001(\u0005\u0012\u001a\n\u0012download_jpeg_size\u0018\u0007 \u0001(\u0005\u00120\n\u000edownload_prune\u0018\b \u0001(\u000b2\u0018.c",
                "onf.APSpeed.PruneParam\u0012\u0012\n\nupload_cnt\u0018\t \u0001(\u0005\u0012\u0016\n\u000eupload_timeout\u0018\n \u0001(\u0005\u0012\u001c\n\u0014upload_min_data_size\u0018\u000b \u0001(\u0003\u0012\u001c\n\u0014upload_max_data_size\u0018\f \u0001(\u0003\u0012.\n\fupload_prune\u0018\r \u0001(\u000b2\u0018.conf.APSpeed.PruneParam\u0012\u0012\n\nchunk_size\u0018\u000e \u0001(\u0005\u001ab\n\u0006Server\u0012\u001a\n\u0003uri\u0018\u0001 \u0001(\u000b2\r.conf.UriInfo\u0012\u0010\n\bprovider\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007country\u0018\u0003 \u0001(\t\u0012\u0019\n\u0011is_primary_server\u0018\u0004 \u0001(\b\u001a)\n\nPruneParam\u0012\u000b\n\u0003top\u0018\u0001 \u0001(\u0001\u0012\u000e\n\u0006bottom\u0018\u0002 \u0001(\u0001\"\u0099\u0002\n\u0013AndroidDeviceRooted\u0012\u000f\n\u0007su_dirs\u0018\u0001 \u0003(\t\u0012\u0010\n\bsu_files\u0018\u0002 \u0003(\t\u0012\u0018\n\u0010",
                "manager_packages\u0018\u0003 \u0003(\t\u0012B\n\fcheck_points\u0018\u0004 \u0003(\u000b2,.conf.AndroidDeviceRooted.ResourceCheckPoint\u001a\u0080\u0001\n\u0012ResourceCheckPoint\u0012\u0011\n\tapp_label\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006prefix\u0018\u0002 \u0001(\t\u0012!\n\u0019resource_file_check_limit\u0018\u0003 \u0001(\u0005\u0012\u0012\n\nline_limit\u0018\u0004 \u0001(\u0005\u0012\u0010\n\bcontains\u0018\u0005 \u0003(\t\"\u00b6\u0005\n\u0007Payload\u0012 \n\tmitm_info\u0018\u0001 \u0001(\u000b2\r.conf.SSLMITM\u0012(\n\u000btamper_info\u0018\u0002 \u0001(\u000b2\u0013.conf.ContentTamper\u0012-\n\fcaptive_info\u0018\u0003 \u0001(\u000b2\u0017.conf.ReachableInternet\u0012&\n\u000essl_strip_info\u0018\u0004 \u0001(\u000b2\u000e.conf.SSLStrip\u0012%\n\r",
                "dnsspoof_info\u0018\u0005 \u0001(\u000b2\u000e.conf.DNSSpoof\u0012.\n\u0010ios_malware_list\u0018\u0006 \u0001(\u000b2\u0014.conf.iOSMalwareList\u0012%\n\rostamper_info\u0018\u0007 \u0001(\u000b2\u000e.conf.OSTamper\u0012&\n\u000bap_oui_list\u0018\b \u0001(\u000b2\u0011.conf.AccessPoint\u0012+\n\u000edevice_hygiene\u0018\t \u0001(\u000b2\u0013.conf.DeviceHygiene\u00120\n\u000eblack_ca_certs\u0018\n \u0001(\u000b2\u0018.conf.iOSBlackCaCertList\u0012!\n\tevil_twin\u0018\u000b \u0001(\u000b2\u000e.conf.EvilTwin\u0012%\n\rarpspoof_info\u0018\f \u0001(\u000b2\u000e.conf.ARPSpoof\u0012'\n\fap_telemetry\u0018\r \u0001(\u000b2\u0011.conf.ApTelemetry\u00120\n\u0011midas_rule_config\u0018\u000e \u0001(\u000b2",
                "\u0015.conf.MidasRuleConfig\u0012$\n\rap_speed_info\u0018\u000f \u0001(\u000b2\r.conf.APSpeed\u00128\n\u0015android_device_rooted\u0018\u0010 \u0001(\u000b2\u0019.conf.AndroidDeviceRooted*\u0085\u0001\n\nResultCode\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u000b\n\u0007SUCCESS\u0010\u0001\u0012\u001a\n\u0016AUTHENTICATION_FAILURE\u0010\u0002\u0012\u0013\n\u000fINVALID_REQUEST\u0010\u0003\u0012\u0010\n\fSERVER_ERROR\u0010\u0004\u0012\u001a\n\u0016PRODUCT_NOT_REGISTERED\u0010\u0005*:\n\u000fDetectionStatus\u0012\f\n\bPOSITIVE\u0010\0\u0012\f\n\bNEGATIVE\u0010\u0001\u0012\u000b\n\u0007NEUTRAL\u0010\u0002*C\n\fModuleStatus\u0012\u0006\n\u0002ON\u0010\0\u0012\u0007\n\u0003OFF\u0010\u0001\u0012\u000b\n\u0007PSC_OFF\u0010\u0002\u0012\u0015\n\u0011DECIDED_BY_CLIENT\u0010\t*)\n\tOpsStatus\u0012\r\n\t",
                "WHITELIST\u0010\0\u0012\r\n\tBLACKLIST\u0010\u0001BI\n2com.symantec.starmobile.common.mobconfig.generatedB\u0011MobConfigProtobufH\u0001"};
        // The assigner fills in the static descriptors and accessor tables once the file is built
        DescriptorAssigner assigner = new DescriptorAssigner();
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }
}
