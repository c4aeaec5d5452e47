package com.lanretro.starmobile.definitionsfiles;

import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.common.protobuf.MessageProvider;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroup;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringTable;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile;
import com.lanretro.starmobile.definitionsfiles.generated.ThreatDefinitionsFileBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to construct a ThreatDefinitionsFile message.
 */
public final class DefinitionFileBuilder implements MessageProvider {
    /** The default file type. */
    public static final DefinitionFileType DEFAULT_TYPE = DefinitionFileType.RESPONSE_BLOCK_LIST;

    /**
     * The file type stays RESPONSE_BLOCK_LIST, and the lists stay empty, because nothing in this
     * class changes them.
     */
    private DefinitionFileType fileType = DEFAULT_TYPE;

    private List<MalwareDefsProtobuf.ThreatDefinition> threatDefinitions
            = new ArrayList<MalwareDefsProtobuf.ThreatDefinition>();

    private List<MalwareDefsProtobuf.StringTable> stringTables = new ArrayList<MalwareDefsProtobuf.StringTable>();

    private List<MalwareDefsProtobuf.BehaviorGroup> behaviorGroups = new ArrayList<MalwareDefsProtobuf.BehaviorGroup>();

    /**
     * Each call builds a new message from the current lists, which are left unchanged.
     */
    @Override
    public MessageLite getMessage() {
        ThreatDefinitionsFileBuilder builder = MalwareDefsProtobuf.ThreatDefinitionsFile.newBuilder();

        builder.setType(this.fileType.getValue());
        builder.addAllDefinitions(this.threatDefinitions);
        builder.addAllStringTables(this.stringTables);

        // The behavior groups are wrapped in a BehaviorGroups message and set on the file, rather than
        // added directly.
        builder.setBehaviorGroups(MalwareDefsProtobuf.BehaviorGroups.newBuilder().addAllGroups(behaviorGroups));

        return builder.build();
    }

    /**
     * Convert the proto object of MalwareDefsProtobuf.ThreatDefinitions to DefinitionFileType.
     *
     * @param definitions the definitions to be converted
     * @return the converted DefinitionFileType enum type
     * @throws ProtobufException throw the protobuf exception when the conversion meets failure.
     */
    public static DefinitionFileType fromProto(MalwareDefsProtobuf.ThreatDefinitions definitions)
            throws ProtobufException {
        try {
            // An unknown type code makes valueOf throw IllegalArgumentException; it is wrapped so
            // callers only need to handle ProtobufException.
            return DefinitionFileType.valueOf(definitions.getType());
        } catch (IllegalArgumentException e) {
            throw new ProtobufException(e);
        }
    }

}
