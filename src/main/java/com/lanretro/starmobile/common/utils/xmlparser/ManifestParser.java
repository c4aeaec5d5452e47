package com.lanretro.starmobile.common.utils.xmlparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;

/**
 * Parser for binary xml format AndroidManifest.xml.
 * We mainly support parsing for version code, min sdk version, requested and declared permissions and
 * components.
 */
public final class ManifestParser {
    /**
     * Both values stay 0 when the manifest lacks the attribute. The parsed flags below make the
     * first occurrence win.
     */
    private int versionCode = 0;
    private int minSdkVersion = 0;
    private final Set<String> actions = new HashSet<>();
    private final Set<String> requestedPermissions = new HashSet<>();
    private final Set<String> declaredPermissions = new HashSet<>();
    private final Set<String> activities = new HashSet<>();
    private final Set<String> providers = new HashSet<>();
    private final Set<String> receivers = new HashSet<>();
    private final Set<String> requestedFeatures = new HashSet<>();
    private final Set<String> services = new HashSet<>();
    private final Set<String> instrumentations = new HashSet<>();
    private final Set<String> libraries = new HashSet<>();
    private int targetSdkVersion;
    private boolean targetSdkParsed = false;
    /**
     * These are set while scanning the chunks that come before the XML tree. If either chunk is
     * absent, element parsing throws NullPointerException, which the constructor reports as
     * XmlParseException.
     */
    private StringPoolChunk stringPool;
    private ResourceMapChunk resourceMap;
    private boolean versionCodeParsed = false, minSdkParsed = false;

    /**
     * The structure of an xml file is separated into 3 parts:
     * 1. File Header, fixed length 8 bytes.
     * 2. StringPool Chunk, for all element names, attribute names, attribute values, etc.
     * 3. Tree of XML Nodes (in the order of opened, and ended), or in the way to simplify:
     *    start Element, start/end Namespace, start CData, end Element, end Namespace, end Cdata.
     * The ResourceMap chunk that all the element/attribute names mapped to Resource Identifiers from the
     * system resource file. It sits between the StringPool Chunk and the XML Node Tree.
     */
    public ManifestParser(InputStream fin, long fileLen)
            throws XmlParseException, IOException {
        // Rejects a declared length over 524288 bytes (512 KiB) before reading anything.
        if (524288L < fileLen) {
            throw new XmlParseException(
                    "AndroidManifest.xml is too big (size = " + fileLen + " bytes).");
        }

        ByteArrayOutputStream baos = null;
        try {
            // Firstly read the binary AndroidManifest.xml out as byte array
            baos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[512];
            int len;
            // Reads to the end of the stream, within the same 512 KiB limit. The stream is not
            // closed here and stays owned by the caller.
            while ((len = fin.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
                if (524288L < baos.size()) {
                    throw new XmlParseException(
                            "AndroidManifest.xml is too big (size > 524288 bytes).");
                }
            }

            // Then parse the byte array as a tree of XML nodes
            parseXmlTree(baos.toByteArray());

            // Summary of everything collected, logged at verbose level only.
            StringBuilder sb = new StringBuilder();
            sb.append("Parsed from AndroidManifest.xml:");
            sb.append("\n" + "    versionCode = " + versionCode);
            sb.append("\n" + "    minSdkVersion = " + minSdkVersion);
            sb.append("\n" + "    actions = " + actions
                    + " (size = " + actions.size() + ")");
            sb.append("\n" + "    requestedPermissions = "
                    + requestedPermissions + " (size = " + requestedPermissions.size() + ")");
            sb.append("\n" + "    declaredPermissions = "
                    + declaredPermissions + " (size = " + declaredPermissions.size() + ")");
            sb.append("\n" + "    activities = " + activities
                    + " (size = " + activities.size() + ")");
            sb.append("\n" + "    providers = " + providers
                    + " (size = " + providers.size() + ")");
            sb.append("\n" + "    receivers = " + receivers
                    + " (size = " + receivers.size() + ")");
            sb.append("\n" + "    requestedFeatures = "
                    + requestedFeatures + " (size = " + requestedFeatures.size() + ")");
            sb.append("\n" + "    services = " + services
                    + " (size = " + services.size() + ")");
            sb.append("\n");
            StarMobileLog.verbose(sb.toString(), new Object[0]);
        } catch (RuntimeException e) {
            // Runtime errors are wrapped with the number of bytes buffered so far: an unknown
            // chunk tag, an invalid chunk size, a non-numeric versionCode, or a pop on an empty
            // stack. IOException from reading propagates unwrapped.
            int length = (baos != null ? baos.size() : 0);
            throw new XmlParseException("Failed to parse AndroidManifest.xml (size = " + length + " bytes).", e);
        } finally {
            IoUtils.closeQuietly(baos);
        }
    }

    /**
     * Find the first xml chunk as the follows will be the namespace and element chunk node,
     * also AndroidManifest.xml always begins with only an element chunk which is a manifest element.
     */
    private int findFirstXmlChunk(final byte[] data) {
        // Chunks start after the 8-byte file header.
        int offset = 8;
        // The loop stops only at the first start-namespace or start-element chunk. Every other
        // chunk moves the offset forward by its size, and Chunk rejects a size of zero or less, so
        // the offset always advances.
        for (;;) {
            int chunkTag = ByteReader.readShort(data, offset);
            String logInfo;
            ChunkType chunkType = ChunkType.valueOf(chunkTag);
            if (chunkType == ChunkType.RES_XML_START_NAMESPACE_TYPE ||
                    chunkType == ChunkType.RES_XML_START_ELEMENT_TYPE) {
                break;
            }
            switch (chunkType) {
                case RES_STRING_POOL_TYPE:
                    // If a second string pool chunk appears, it replaces the first one.
                    stringPool = new StringPoolChunk(data, offset);
                    offset = stringPool.getNextOffset();
                    logInfo = stringPool.describe();
                    break;

                case RES_XML_RESOURCE_MAP_TYPE:
                    resourceMap = new ResourceMapChunk(data, offset);
                    offset = resourceMap.getNextOffset();
                    logInfo = resourceMap.describe();
                    break;

                default:
                    // Since skipped chunk, offset is up to chunk size of last chunk
                    // Use offset as next chunk to continue parse
                    UnknownChunk chunk = new UnknownChunk(data, offset);
                    offset = chunk.getNextOffset();
                    logInfo = "parseTillResXmlFirstChunk ignored: " + chunk.describe();
                    break;
            }
            StarMobileLog.verbose(logInfo);
        }
        return offset;
    }

    /**
     * Dump out all the attribute value we care.
     * Namely versionCode from manifest element, the minSdkVersion from uses-sdk element,
     * the android:name of all activities/receivers/providers/services, and android:name of
     * all actions contained in intent-filter tag.
     *
     * @param element the xml element to collect the attributes
     */
    private void collectAttributes(XmlElement element, String parentElementName) {
        // Attributes are matched by resource id, not by name string. Only the first versionCode
        // and the first minSdkVersion are kept, while names in the sets are de-duplicated.
        String elementName = element.getName();
        List<XmlAttribute> attrs = element.getAttributes();

        for (XmlAttribute attr : attrs) {
            String attrValue = attr.getValue();
            int attrResId =  attr.getResId();
            // Typed values that XmlAttribute does not convert are left as "", so they are skipped
            // here.
            if (attrValue == null || attrValue.length() == 0) {
                continue;
            }

            String best0Info = null;
            if (elementName.equals("manifest") && attrResId == 0x0101021b) {
                if (versionCodeParsed) {
                    continue;
                }
                versionCodeParsed = true;
                // A value that is not a decimal integer throws NumberFormatException. For example,
                // a reference rendered as "@0x..." fails here and ends up as XmlParseException.
                versionCode = Integer.parseInt(attrValue);
                best0Info = "parsed versionCode = 0x" + Integer.toHexString(versionCode);
            } else if (parentElementName.equals("manifest")) {
                if (elementName.equals("uses-sdk") && attrResId == 0x0101020c) {
                    if (minSdkParsed) {
                        continue;
                    }
                    minSdkParsed = true;
                    minSdkVersion = Integer.parseInt(attrValue);
                    best0Info = "parsed minSdkVerion = 0x" + Integer.toHexString(minSdkVersion);
                } else if (elementName.equals("uses-sdk") && attrResId == 0x01010270) {
                    if (targetSdkParsed) {
                        continue;
                    }
                    targetSdkParsed = true;
                    targetSdkVersion = Integer.parseInt(attrValue);
                    best0Info = "parsed targetSdkVersion = 0x" + Integer.toHexString(targetSdkVersion);
                } else if (elementName.equals("instrumentation") && attrResId == 0x01010003) {
                    instrumentations.add(attrValue);
                    best0Info = "parsed instrumentation: " + attrValue;
                } else if (elementName.equals("uses-permission") && attrResId == 0x01010003) {
                    requestedPermissions.add(attrValue);
                    best0Info = "parsed requested permission: " + attrValue;
                } else if (elementName.equals("permission") && attrResId == 0x01010003) {
                    declaredPermissions.add(attrValue);
                    best0Info = "parsed declared permission: " + attrValue;
                } else if (elementName.equals("uses-feature") && attrResId == 0x01010003) {
                    requestedFeatures.add(attrValue);
                    best0Info = "parsed feature: " + attrValue;
                }
            } else if (parentElementName.equals("application")) {
                if (elementName.equals("activity") && attrResId == 0x01010003) {
                    activities.add(attrValue);
                    best0Info = "parsed activity: " + attrValue;
                } else if (elementName.equals("provider") && attrResId == 0x01010003) {
                    providers.add(attrValue);
                    best0Info = "parsed provider: " + attrValue;
                } else if (elementName.equals("receiver") && attrResId == 0x01010003) {
                    receivers.add(attrValue);
                    best0Info = "parsed receiver: " + attrValue;
                } else if (elementName.equals("service") && attrResId == 0x01010003) {
                    services.add(attrValue);
                    best0Info = "parsed service: " + attrValue;
                } else if (elementName.equals("uses-library") && attrResId == 0x01010003) {
                    libraries.add(attrValue);
                    best0Info = "parsed library: " + attrValue;
                }
            } else if (parentElementName.equals("intent-filter")) {
                // Actions are collected from every supported intent-filter, whichever component
                // contains it.
                if (elementName.equals("action") && attrResId == 0x01010003) {
                    best0Info = "parsed action: " + attrValue;
                    actions.add(attrValue);
                }
            }
            if (best0Info != null && !best0Info.isEmpty())
                StarMobileLog.verbose(best0Info);
        }
    }

    /**
     * The stack holds the names of currently open nodes, so the top gives the parent of the next
     * element. A start chunk and its end chunk must stay paired with one push and one pop.
     */
    private void parseXmlTree(final byte[] data) {
        StarMobileLog.verbose("xml: Binary AndroidManifest.xml size is " + data.length);
        Stack<String> elements = new Stack<>();
        int currentOffset = findFirstXmlChunk(data);

        // The value -1 means nothing is being skipped. Otherwise it holds the stack size right
        // after pushing the first unsupported element, and all nodes inside that element are
        // skipped.
        int ignoredPosition = -1;
        // Each pass moves to the following node by its own size, until the end of the data is
        // reached.
        while (currentOffset < data.length) {
            int chunkTag = ByteReader.readShort(data, currentOffset);
            XmlNode node = new XmlNode(data, currentOffset);
            StarMobileLog.verbose("Parsing XML tree node, " + node.describe());
            String resultLog = null;
            ChunkType chunkType = ChunkType.valueOf(chunkTag);
            switch (chunkType) {
                case RES_XML_START_NAMESPACE_TYPE:
                    // For Namespace, use a fake element name to put the stack.
                    String namespaceElement = "FakeElementNameForNamespaceChunk";
                    // The same placeholder as for an empty stack is used, so an element directly
                    // under a namespace is checked by the root rule.
                    elements.push(namespaceElement);
                    resultLog = "xml: namespace name = " + namespaceElement;
                    break;
                case RES_XML_START_ELEMENT_TYPE:
                    // As the ignored position is greater than 0 after Stack.push(), so use
                    // "-1" to decide not currently in a ignored tag
                    if (ignoredPosition != -1) {
                        // A placeholder is pushed so that the matching end-element pop keeps the
                        // stack balanced.
                        elements.push("whatever_ignored_element_name");
                        resultLog = "xml: Ignored as still under an ignored element";
                        break;
                    }
                    XmlElement element = new XmlElement(data, currentOffset, stringPool, resourceMap);
                    String parentElementName;

                    // When it is the root element, use fake root element name, otherwise get
                    // the parent from stack top to check the imformat element
                    if (elements.empty()) {
                        // If no namespace chunk precedes the root, this placeholder applies the
                        // same root rule.
                        parentElementName = "FakeElementNameForNamespaceChunk";
                    } else {
                        parentElementName = elements.peek();
                    }
                    // The push happens before the support check, so ignoredPosition includes this
                    // element.
                    elements.push(element.getName());
                    boolean isSupportedElement = true;
                    String elementName = element.getName();

                    // Define what children elements are supported, otherwise set isSupportedElement = false
                    if (!parentElementName.equals("FakeElementNameForNamespaceChunk")) {
                        if (parentElementName.equals("manifest")) {
                            if (!elementName.equals("uses-permission")
                                    && !elementName.equals("permission")
                                    && !elementName.equals("uses-sdk")
                                    && !elementName.equals("uses-feature")
                                    && !elementName.equals("instrumentation")
                                    && !elementName.equals("application"))
                                isSupportedElement = false;
                        } else if (parentElementName.equals("application")) {
                            if (!elementName.equals("activity")
                                    && !elementName.equals("provider")
                                    && !elementName.equals("receiver")
                                    && !elementName.equals("service")
                                    && !elementName.equals("uses-library"))
                                isSupportedElement = false;
                        } else if (elementName.equals("intent-filter")) {
                            if (!parentElementName.equals("activity")
                                    && !parentElementName.equals("receiver")
                                    && !parentElementName.equals("service"))
                                isSupportedElement = false;
                        } else if (parentElementName.equals("intent-filter")) {
                            if (!elementName.equals("action"))
                                isSupportedElement = false;
                        } else {
                            // Any other nesting is skipped, for example meta-data under an
                            // activity.
                            isSupportedElement = false;
                        }
                    } else {
                        // The root element must be "manifest". Otherwise the whole tree is
                        // skipped.
                        if (!elementName.equals("manifest")) {
                            isSupportedElement = false;
                        }
                    }

                    // If the child element is not supported, record currently where is the ignored position,
                    // then skip all elements until pop() to this position in Stack
                    if (!isSupportedElement) {
                        // Example: namespace (size 1), then manifest (size 2), then an unsupported
                        // child gives 3. Its descendants push to 4 and higher, and recovery
                        // happens when its own end pops the stack back to 2.
                        ignoredPosition = elements.size();
                        resultLog = "xml: Ignored useless or imformat element: " + element.getName()
                                + " contained in " + parentElementName
                                + ", ignored position is " + ignoredPosition;
                        break;
                    } else {
                        // resultLog to empty then will not print in last
                        resultLog = "";
                    }

                    // The parent used here was read before the push, so it is the element's real
                    // parent.
                    collectAttributes(element, parentElementName);
                    break;
                case RES_XML_END_NAMESPACE_TYPE:
                    // An unbalanced end throws EmptyStackException, which the constructor wraps.
                    elements.pop();
                    break;
                case RES_XML_END_ELEMENT_TYPE:
                    String poppedElement = elements.pop();
                    // The check is true only when the ignored element itself has been popped. The
                    // ends of its descendants leave the size at or above ignoredPosition.
                    if (ignoredPosition > elements.size()) {
                        // recover from ignoring status
                        ignoredPosition = -1;
                        StarMobileLog.verbose("xml: done parsing ignored element, back to normal, " + poppedElement);
                    }
                    break;
                default:
                    // CDATA and other node types are stepped over without changing the stack.
                    resultLog = "xml: skipped current chunk " + Integer.toHexString(chunkType.getValue());
                    break;
            }
            if (resultLog != null && !resultLog.isEmpty())
                StarMobileLog.verbose(resultLog);
            currentOffset = node.getNextOffset();
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public int getTargetSdkVersion() {
        return targetSdkVersion;
    }

    public Set<String> getInstrumentations() {
        return Collections.unmodifiableSet(instrumentations);
    }

    public Set<String> getLibraries() {
        return Collections.unmodifiableSet(libraries);
    }

    /**
     * The getters return read-only views of the parser's own sets, not copies.
     */
    public Set<String> getActions() {
        return Collections.unmodifiableSet(actions);
    }

    public Set<String> getRequestedPermissions() {
        return Collections.unmodifiableSet(requestedPermissions);
    }

    public Set<String> getDeclaredPermissions() {
        return Collections.unmodifiableSet(declaredPermissions);
    }

    public Set<String> getActivities() {
        return Collections.unmodifiableSet(activities);
    }

    public Set<String> getProviders() {
        return Collections.unmodifiableSet(providers);
    }

    public Set<String> getReceivers() {
        return Collections.unmodifiableSet(receivers);
    }

    public Set<String> getRequestedFeatures() {
        return Collections.unmodifiableSet(requestedFeatures);
    }

    public Set<String> getServices() {
        return Collections.unmodifiableSet(services);
    }
}
