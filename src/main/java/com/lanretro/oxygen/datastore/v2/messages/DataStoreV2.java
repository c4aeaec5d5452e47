/*
 * Builds and holds the protobuf descriptors for the message types of this package, including the
 * one behind DataStoreV2$Challenge. The static block hands an embedded serialised file descriptor
 * to the protobuf library, which parses it and then calls back into an assigner. The assigner
 * stores the file descriptor and, for each message type, a Descriptor and a FieldAccessorTable in
 * package-private static fields. Message classes read those fields, so their first access forces
 * this class to initialise and then finds them filled. No extensions are declared, and
 * registerAllExtensions adds nothing.
 */
package com.lanretro.oxygen.datastore.v2.messages;

public final class DataStoreV2 {
    /**
     * Private, so the class cannot be created from outside; it only carries static state.
     */
    private DataStoreV2() {}
    /**
     * The body is empty because this file declares no extensions; a registry passed in is left as
     * it was.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {}
    /**
     * Each message type gets a Descriptor and FieldAccessorTable pair. All of them stay null until
     * the assigner in the static block sets them, once. They cannot be final, because Java does
     * not allow a static final field to be assigned from inside an anonymous class.
     */
    static com.google.protobuf.Descriptors.Descriptor
            ValueDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ValueFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            SetValueDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            SetValueFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            NodeDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            NodeFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            ChildNodeMetaDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ChildNodeMetaFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            NodeListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            NodeListFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            MultiEntityNodeListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            MultiEntityNodeListFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            DatastoreRangeQueryDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            DatastoreRangeQueryFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            ErrorResultListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ErrorResultListFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            ErrorResultDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ErrorResultFieldAccessorTable;
    /**
     * Filled from message index 10, one past Challenge's index 9, although it is declared before
     * it here.
     */
    static com.google.protobuf.Descriptors.Descriptor
            ChallengeListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ChallengeListFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            DataStoreSpocPayloadV2Descriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            DataStoreSpocPayloadV2FieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            DsCallbackRequestV2Descriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            DsCallbackRequestV2FieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            NodeChangeDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            NodeChangeFieldAccessorTable;
    /**
     * Read by DataStoreV2$Challenge in getDescriptor and internalGetFieldAccessorTable. That read
     * is what forces this class to initialise before the Challenge descriptor is used.
     */
    static com.google.protobuf.Descriptors.Descriptor
            ChallengeDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            ChallengeFieldAccessorTable;
    /**
     * This pair and the two pairs below are filled from message indexes 14, 15 and 16, the highest
     * ones looked up.
     */
    static com.google.protobuf.Descriptors.Descriptor
            InvalidNodeDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            InvalidNodeFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            InvalidNodeListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            InvalidNodeListFieldAccessorTable;
    static com.google.protobuf.Descriptors.Descriptor
            InvalidMultiEntityNodeListDescriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable
            InvalidMultiEntityNodeListFieldAccessorTable;

    /**
     * Returns the file descriptor stored by the assigner. While the static block runs it is null
     * until the first line of assignDescriptors.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
    /**
     * Assigned inside the assigner callback, not by this declaration.
     */
    static com.google.protobuf.Descriptors.FileDescriptor
            fileDescriptor;
    static {
        // Serialised file descriptor data in two string pieces, which the library joins in order
        // before parsing. The library reads each char as one byte, so any change to the text
        // changes the parsed descriptor.
        java.lang.String[] descriptorData = {
                "\n\021DataStoreV2.proto\022)com.lanretro.oxygen." +
                        "datastore.v2.messages\"\330\003\n\005Value\022\014\n\004name" +
                        "\030\001 \002(\t\022I\n\004type\030\002 \002(\0162;.com.lanretro.oxy" +
                        "gen.datastore.v2.messages.Value.DataType" +
                        "ID\022\021\n\tdata_bool\030\003 \001(\r\022\023\n\013data_string\030\004 " +
                        "\001(\t\022\023\n\013data_uint32\030\005 \001(\r\022\023\n\013data_uint64\030" +
                        "\006 \001(\004\022\026\n\016data_timestamp\030\007 \001(\004\022\023\n\013data_b" +
                        "inary\030\010 \001(\014\022\023\n\013data_stream\030\t \001(\t\022E\n\010dat" +
                        "a_set\030\n \003(\01323.com.lanretro.oxygen.datast" +
                        "ore.v2.messages.SetValue\022\021\n\toverwrite\030\013 " +
                        "\001(\b\"\207\001\n\nDataTypeID\022\013\n\007TID_NIL\020\000\022\014\n\010TID_B" +
                        "OOL\020\001\022\016\n\nTID_STRING\020\002\022\016\n\nTID_UINT32\020\003\022\016" +
                        "\n\nTID_UINT64\020\004\022\021\n\rTID_TIMESTAMP\020\005\022\016\n\nTI" +
                        "D_BINARY\020\006\022\013\n\007TID_SET\020\007\"\241\002\n\010SetValue\022T\n" +
                        "\004type\030\001 \002(\0162F.com.lanretro.oxygen.datasto" +
                        "re.v2.messages.SetValue.SetValueDataType" +
                        "ID\022\023\n\013data_string\030\002 \001(\t\022\023\n\013data_uint32\030\003" +
                        " \001(\r\022\023\n\013data_uint64\030\004 \001(\004\022\023\n\013data_binary" +
                        "\030\005 \001(\014\022\025\n\rmodified_time\030\006 \001(\004\"T\n\022SetValu" +
                        "eDataTypeID\022\016\n\nTID_STRING\020\000\022\016\n\nTID_UINT3" +
                        "2\020\001\022\016\n\nTID_UINT64\020\002\022\016\n\nTID_BINARY\020\003\"\315\001\n" +
                        "\004Node\022\014\n\004path\030\001 \002(\t\022\017\n\007deleted\030\002 \001(\b\022@\n\006" +
                        "values\030\003 \003(\0132" +
                        "0.com.lanretro.oxygen.datastore.v2.messa" +
                        "ges.Value\022\025\n\rnode_modified\030\005 \001(\004\022M\n\013chil" +
                        "d_nodes\030\006 \003(\01328.com.lanretro.oxygen.data" +
                        "store.v2.messages.ChildNodeMeta\"4\n\rChild" +
                        "NodeMeta\022\021\n\tnode_name\030\001 \002(\t\022\020\n\010node_url\030" +
                        "\002 \002(\t\"]\n\010NodeList\022\021\n\tentity_id\030\001 \001(\t\022>\n\005" +
                        "nodes\030\002 \003(\0132/.com.lanretro.oxygen.datast" +
                        "ore.v2.messages.Node\"]\n\023MultiEntityNodeL" +
                        "ist\022F\n\tnodeLists\030\001 \003(\01323.com.lanretro.ox" +
                        "ygen.datastore.v2.messages.NodeList\"A\n\023D" +
                        "atastoreRangeQuery\022\025\n\rfrom_revision\030\001 \001(" +
                        "\t\022\023\n\013to_revision\030\002 \003(\t\"^\n\017ErrorResultLis" +
                        "t\022K\n\013entityError\030\001 \003(\01326.com.lanretro.oxy" +
                        "gen.datastore.v2.messages.ErrorResult\"5\n" +
                        "\013ErrorResult\022\021\n\tentity_id\030\001 \001(\t\022\023\n\013statu" +
                        "s_code\030\002 \001(\r\"\202\001\n\tChallenge\022\021\n\tentity_id\030" +
                        "\001 \002(\t\022\016\n\006app_id\030\002 \002(\r\022\022\n\nsession_id\030\003 \002(" +
                        "\004\022\014\n\004salt\030\004 \001(\014\022\023\n\013client_data\030\005 \001(\014\022\033\n\023" +
                        "decrypted_challenge\030\006 \001(\014\"Y\n\rChallengeL" +
                        "ist\022H\n\nchallenges\030\001 \003(\01324.com.lanretro.o" +
                        "xygen.datastore.v2.messages.Challenge\"=\n" +
                        "\026DataStoreSpocPayloadV2\022\016\n\006origin\030\001 \001(\t\022" +
                        "\023\n\013to_revision\030\002 \003(\t\"\245\001\n\023DsCallbackReque" +
                        "stV2\022L\n\rchanged_nodes\030\001 \003(\01325.com.lanretr" +
                        "o.oxygen.datastore.v2.messages.NodeChang" +
                        "e\022\021\n\tentity_id\030\002 \001(\t\022\031\n\021source_user_agen" +
                        "t\030\003 \001(\t\022\022\n\nrequest_id\030\004 \001(\t\"\252\001\n\nNodeChan" +
                        "ge\022\014\n\004path\030\001 \002(\t\022@\n\006values\030\002 \003(\01320.com.l" +
                        "anretro.oxygen.datastore.v2.messages.Val" +
                        "ue\022L\n\014ds_operation\030\003 \002(\01626.com.lanretro.o" +
                        "xygen.datastore.v2.messages.DsOperation\"",
                "+\n\013InvalidNode\022\014\n\004path\030\001 \002(\t\022\016\n\006reason\030\003" +
                        " \002(\r\"k\n\017InvalidNodeList\022\021\n\tentity_id\030\001 \001" +
                        "(\t\022E\n\005nodes\030\002 \003(\01326.com.lanretro.oxygen." +
                        "datastore.v2.messages.InvalidNode\"k\n\032Inv" +
                        "alidMultiEntityNodeList\022M\n\tnodeLists\030\001 \003" +
                        "(\0132:.com.lanretro.oxygen.datastore.v2.me" +
                        "ssages.InvalidNodeList*7\n\013DsOperation\022\013\n" +
                        "\007OP_READ\020\001\022\014\n\010OP_WRITE\020\002\022\r\n\tOP_DELETE\020\003B" +
                        "-\n)com.lanretro.oxygen.datastore.v2.mess" +
                        "agesH\001"
        };
        // The library calls this back once the descriptor data has been parsed and linked, passing
        // the built FileDescriptor as root.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // Must come first: every lookup below goes through getDescriptor(), which
                        // returns this field, so moving this line down would make those calls
                        // dereference null.
                        fileDescriptor = root;
                        // getMessageTypes lists the messages in declaration order, so each index
                        // used here must match that position; index 0 is taken as Value.
                        ValueDescriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The names are matched to the descriptor's fields by position. Later,
                        // ensureFieldAccessorsInitialized resolves them by reflection to get, has
                        // and set methods on the message and builder classes, so a name out of
                        // order would bind a field to the wrong accessors. Value passes 11 names.
                        ValueFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ValueDescriptor,
                                new java.lang.String[] { "Name", "Type", "DataBool", "DataString", "DataUint32", "DataUint64", "DataTimestamp", "DataBinary", "DataStream", "DataSet", "Overwrite", });
                        // Index 1; the six names, from Type to ModifiedTime, follow the field
                        // order in the same way.
                        SetValueDescriptor =
                                getDescriptor().getMessageTypes().get(1);
                        SetValueFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                SetValueDescriptor,
                                new java.lang.String[] { "Type", "DataString", "DataUint32", "DataUint64", "DataBinary", "ModifiedTime", });
                        // Index 2, with five names ending in ChildNodes.
                        NodeDescriptor =
                                getDescriptor().getMessageTypes().get(2);
                        NodeFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                NodeDescriptor,
                                new java.lang.String[] { "Path", "Deleted", "Values", "NodeModified", "ChildNodes", });
                        // Index 3, with two names, NodeName and NodeUrl.
                        ChildNodeMetaDescriptor =
                                getDescriptor().getMessageTypes().get(3);
                        ChildNodeMetaFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ChildNodeMetaDescriptor,
                                new java.lang.String[] { "NodeName", "NodeUrl", });
                        // Index 4, with two names; the entity id and nodes pair appears again for
                        // InvalidNodeList at index 15.
                        NodeListDescriptor =
                                getDescriptor().getMessageTypes().get(4);
                        NodeListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                NodeListDescriptor,
                                new java.lang.String[] { "EntityId", "Nodes", });
                        // Index 5, a single name, NodeLists.
                        MultiEntityNodeListDescriptor =
                                getDescriptor().getMessageTypes().get(5);
                        MultiEntityNodeListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                MultiEntityNodeListDescriptor,
                                new java.lang.String[] { "NodeLists", });
                        // Index 6, with two names, FromRevision and ToRevision.
                        DatastoreRangeQueryDescriptor =
                                getDescriptor().getMessageTypes().get(6);
                        DatastoreRangeQueryFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                DatastoreRangeQueryDescriptor,
                                new java.lang.String[] { "FromRevision", "ToRevision", });
                        // Indexes 7 and 8 go to ErrorResultList and ErrorResult, each with its own
                        // accessor table.
                        ErrorResultListDescriptor =
                                getDescriptor().getMessageTypes().get(7);
                        ErrorResultListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ErrorResultListDescriptor,
                                new java.lang.String[] { "EntityError", });
                        ErrorResultDescriptor =
                                getDescriptor().getMessageTypes().get(8);
                        ErrorResultFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ErrorResultDescriptor,
                                new java.lang.String[] { "EntityId", "StatusCode", });
                        // Index 10, not 9. Position 9 belongs to Challenge, which is looked up
                        // further down. Only the index has to match the declaration order; the
                        // order of these lookups does not.
                        ChallengeListDescriptor =
                                getDescriptor().getMessageTypes().get(10);
                        ChallengeListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ChallengeListDescriptor,
                                new java.lang.String[] { "Challenges", });
                        // Index 11, with two names, Origin and ToRevision.
                        DataStoreSpocPayloadV2Descriptor =
                                getDescriptor().getMessageTypes().get(11);
                        DataStoreSpocPayloadV2FieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                DataStoreSpocPayloadV2Descriptor,
                                new java.lang.String[] { "Origin", "ToRevision", });
                        // Index 12, with four names, the first of which is ChangedNodes.
                        DsCallbackRequestV2Descriptor =
                                getDescriptor().getMessageTypes().get(12);
                        DsCallbackRequestV2FieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                DsCallbackRequestV2Descriptor,
                                new java.lang.String[] { "ChangedNodes", "EntityId", "SourceUserAgent", "RequestId", });
                        // Index 13, with three names, ending in DsOperation.
                        NodeChangeDescriptor =
                                getDescriptor().getMessageTypes().get(13);
                        NodeChangeFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                NodeChangeDescriptor,
                                new java.lang.String[] { "Path", "Values", "DsOperation", });
                        // Fetched out of sequence with index 9. Its six accessor names line up, in
                        // order, with the six field numbers that the DataStoreV2$Challenge parser
                        // reads: EntityId for field 1 through DecryptedChallenge for field 6.
                        ChallengeDescriptor =
                                getDescriptor().getMessageTypes().get(9);
                        ChallengeFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                ChallengeDescriptor,
                                new java.lang.String[] { "EntityId", "AppId", "SessionId", "Salt", "ClientData", "DecryptedChallenge", });
                        // Index 14, with two names, Path and Reason.
                        InvalidNodeDescriptor =
                                getDescriptor().getMessageTypes().get(14);
                        InvalidNodeFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                InvalidNodeDescriptor,
                                new java.lang.String[] { "Path", "Reason", });
                        // Index 15, with the same two names as NodeList.
                        InvalidNodeListDescriptor =
                                getDescriptor().getMessageTypes().get(15);
                        InvalidNodeListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                InvalidNodeListDescriptor,
                                new java.lang.String[] { "EntityId", "Nodes", });
                        // Index 16, the last message type looked up, with a single name,
                        // NodeLists.
                        InvalidMultiEntityNodeListDescriptor =
                                getDescriptor().getMessageTypes().get(16);
                        InvalidMultiEntityNodeListFieldAccessorTable = new
                                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                InvalidMultiEntityNodeListDescriptor,
                                new java.lang.String[] { "NodeLists", });
                        // Returning null tells the library that there is no extension registry to
                        // fill for this file.
                        return null;
                    }
                };
        // Parses and links the descriptor data with an empty dependency array, so every type it
        // refers to must be declared in the same data; after that the library calls the assigner.
        // If this throws, class initialisation fails, and later uses of DataStoreV2 and of the
        // message classes that read its fields fail too.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        }, assigner);
    }
}
