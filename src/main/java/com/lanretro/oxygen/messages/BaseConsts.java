/*
 * Holds the file descriptor from which the four enum types in this package take their descriptors.
 * A static initializer hands a serialized descriptor to protobuf's builder. The builder constructs
 * the FileDescriptor and passes it to a DescriptorAssigner, which writes it into the
 * package-private field descriptor. This runs during class initialization, so the first call to
 * getDescriptor, including calls made through an enum's getDescriptor, triggers the build before
 * the field is read. The private constructor keeps the class from being instantiated.
 */
package com.lanretro.oxygen.messages;

public final class BaseConsts {
    private BaseConsts() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }

    /**
     * Written only by DescriptorAssigner while the static initializer runs; it is package-private
     * so that class can set it.
     */
    static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    // Builds the file descriptor from its serialized form; the assigner stores the result.
    static {
        // Serialized descriptor split into concatenated literals. Its contents fix the enum types,
        // their values and their order, which the enums' getDescriptor positions and index fields
        // depend on.
        String[] descriptorData = {
                "\n\020BaseConsts.proto\022\035com.symantec.oxygen.co" +
                        "nstants*\322\001\n\016O2Applications\022\027\n\023APP_NULL_OR_" +
                        "UNKNOWN\020\000\022\025\n\021APP_NORTON_ONLINE\020\001\022\022\n\016APP_DA" +
                        "TA_STORE\020\002\022\032\n\026APP_ACCOUNT_MANAGEMENT\020\003\022\032\n" +
                        "\026APP_LICENSE_MANAGEMENT\020\004\022\013\n\007APP_IDD\020\013\022\022\n" +
                        "\016APP_MEMBERSHIP\020\014\022\020\n\014APP_WATCHDOG\020\020\022\021\n\rAP" +
                        "P_MAX_VALUE\020@*J\n\016O2MessageTypes\022\016\n\nMT_REQ" +
                        "UEST\020\000\022\014\n\010MT_REPLY\020\001\022\014\n\010MT_CLOSE\020\002\022\014\n\010MT_" +
                        "ERROR\020\003*\344\001\n\tO2Message\022\014\n\010MSG_NONE\020\000\022\035\n\031MS" +
                        "G_AUTHENTICATION_HEADER\020\001\022\034\n\030MSG_TOKEN_R" +
                        "EFRESH_HEADER\020\002\022\031\n\025MSG_ACCEPTS_NEW_TOKEN" +
                        "\020\003\022\031\n\025MSG_WRITE_LOG_REQUEST\020\010\022\030\n\024MSG_READ" +
                        "_LOG_REQUEST\020\t\022\032\n\026MSG_SEND_ALERT_REQUEST\020" +
                        "\n\022 \n\034MSG_LAST_RESERVED_MESSAGE_ID\020\037*\243\002\n\007O" +
                        "2Error\022\020\n\014ERR_NO_ERROR\020\000\022\027\n\023ERR_INVALID_M" +
                        "ESSAGE\020\001\022\025\n\021ERR_ACCESS_DENIED\020\002\022\017\n\013ERR_TI" +
                        "MEOUT\020\003\022\026\n\022ERR_INTERNAL_ERROR\020\004\022\020\n\014ERR_NO" +
                        "_REPLY\020\005\022\027\n\023ERR_SESSION_EXPIRED\020\006\022\026\n\022ERR_" +
                        "NODE_NOT_FOUND\020\007\022\027\n\023ERR_NOT_IMPLEMENTED\020\010" +
                        "\022\032\n\026ERR_INVALID_SENDER_UID\020\t\022\025\n\021ERR_INVAL" +
                        "ID_TOKEN\020\n\022\036\n\032ERR_LAST_RESERVED_ERROR_ID\020" +
                        "\037B \n\034com.symantec.oxygen.messagesH\001"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new DescriptorAssigner();
        // The empty array declares that this descriptor depends on no other file descriptors.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        }, assigner);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
