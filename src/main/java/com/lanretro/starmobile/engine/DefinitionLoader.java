/*
 * Lazily turns one definitions file into three separately cached products: compiled threat
 * definitions with their shared property matcher, localized string tables, and behavior groups
 * with their requirement conditions. load points the instance at a file and, through reset, drops
 * every cached product. Each product is then built on first demand by ensureThreatsLoaded,
 * ensureBehaviorsLoaded or the string lookup path, and kept until the next reset or load. A
 * failure while building a product is stored and rethrown on later calls instead of retrying, so
 * the three products fail independently of each other. The methods that touch this state are
 * synchronized on the instance, or are only called from ones that are.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.definitionsfiles.BehaviorInfo;
import com.lanretro.starmobile.definitionsfiles.BehaviorRegistry;
import com.lanretro.starmobile.definitionsfiles.DefinitionFileType;
import com.lanretro.starmobile.definitionsfiles.DefinitionsFile;
import com.lanretro.starmobile.definitionsfiles.LocalizedStrings;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class DefinitionLoader {
    // threat defs, string tables and behaviors have their own loading errors

    // definitions file to load from
    private DefinitionsFile definitionFile;
    // loaded string tables
    private LocalizedStrings stringTableCache;
    // behaviors
    private BehaviorRegistry behaviorGroups;
    // expression for behaviors
    Map<String, Condition> expressionsByName;
    // threat definitions related info
    PackagePropertyMatcher expressionContext;
    /**
     * One entry per threat definition in file order, with exclusions ahead of all others; null
     * until ensureThreatsLoaded succeeds, and null again after reset.
     */
    DefinitionEntry[] threatDefinitions;
    // context for requirement expressions
    GreywarePropertyParser requirementContext;
    // false for block list definition files
    boolean exclusionsFirst;
    // cached version
    private Long version;
    private List<Long> unusedIds;

    // load status
    private boolean threatsLoaded;
    /**
     * Set only after a load of every locale; a load limited to requested locales leaves it false,
     * so later calls still check for missing keys.
     */
    private boolean stringsLoaded;
    private boolean behaviorsLoaded;

    /**
     * Cached failures: once set, the matching loader rethrows the same exception on every call
     * until reset or load clears it, so a broken file is not parsed again on each request.
     */
    private StaplerException threatLoadError;
    private StaplerException stringLoadError;
    private StaplerException behaviorLoadError;
    // cached all string table names
    private Set<String> stringNames;
    // load only the string tables of the requested locales
    private boolean reset;


    /**
     * Starts from the same empty state that reset produces, so nothing can be read until load
     * succeeds.
     */
    public DefinitionLoader() {
        reset();
    }

    /**
     * Resets before assigning, so no cached product, version or error from the previous file
     * carries over to the new one.
     */
    private synchronized void setDefinitionFile(DefinitionsFile definitionFile) {
        reset();
        this.definitionFile = definitionFile;
    }

    /**
     * With reset set, tables are read only when hasMissingKeys reports that the requested locales
     * lack some of the file's string names, and stringsLoaded stays false so later calls can add
     * other locales; otherwise every locale is read once and the strings are marked loaded.
     * IOException maps to code 4 and ProtobufException to code 2, and whatever is thrown is cached
     * in stringLoadError.
     */
    private synchronized void loadStringTables(Set<String> locales) throws StaplerException {
        try {
            if (stringsLoaded) {
                return;
            }
            if (stringLoadError != null) {
                throw stringLoadError;
            }
            // The cache is kept across calls, so tables from earlier partial loads stay and new
            // ones are added to them.
            if (stringTableCache == null) {
                stringTableCache = new LocalizedStrings();
            }

            Set<String> definitionStringNames = getStringNames();
            boolean shouldLoadTables;
            boolean shouldSetAllStringTablesLoaded;
            if (reset) {
                shouldLoadTables = stringTableCache.hasMissingKeys(locales, definitionStringNames);
                shouldSetAllStringTablesLoaded = false;
            } else {
                shouldLoadTables = true;
                locales = null;  // null means all locales
                shouldSetAllStringTablesLoaded = true;
            }

            if (shouldLoadTables) {
                if (definitionFile == null) {
                    throw new IllegalStateException("Definitions not loaded");
                }
                List<MalwareDefsProtobuf.StringTable> newStringTables =
                        definitionFile.getStringTables(locales);
                // note we might have already loaded string tables from a previous call to this method
                // this can happen when a subset of locales were requested in the previous call
                if (!stringTableCache.load(newStringTables)) {
                    // A false result is only logged, and loading carries on as if it had
                    // succeeded.
                    StarMobileLog.info("Definition files contains conflicting string tables");
                }
                StarMobileLog.debug("Loaded string tables count %d",
                                    stringTableCache.getTables().size());
                if (shouldSetAllStringTablesLoaded) {
                    // all string tables have been loaded
                    stringsLoaded = true;
                }
            }
        } catch (IOException ex) {
            stringLoadError = new StaplerException(ex, 4);
            throw stringLoadError;
        } catch (ProtobufException ex) {
            stringLoadError = new StaplerException(ex, 2);
            throw stringLoadError;
        } catch (StaplerException ex) {
            stringLoadError = ex;
            throw stringLoadError;
        }
    }

    /**
     * Reads the table names from the file once per definitions file and hands out a read-only
     * view, so callers can't alter the cached set.
     */
    private synchronized Set<String> getStringNames() {
        if (stringNames == null) {
            if (definitionFile == null) {
                throw new IllegalStateException("Definitions not loaded");
            }
            stringNames = definitionFile.getStringTableNames();
        }
        return Collections.unmodifiableSet(stringNames);
    }

    /**
     * Compiles each behavior's requirements into a Condition keyed by behavior name, all sharing
     * one fresh requirementContext. Behaviors without requirements, and those whose build throws,
     * are left out of the map, so a missing key means the behavior has no requirement condition.
     * Returns without touching either field when no behaviors are loaded.
     */
    private void buildExpressions() {
        if (behaviorGroups == null) {
            return;
        }
        requirementContext = new GreywarePropertyParser();
        expressionsByName = new HashMap<String, Condition>();

        Set<Map.Entry<String, BehaviorInfo>> entries = behaviorGroups.getBehaviors().entrySet();
        for (Map.Entry<String, BehaviorInfo> entry: entries) {

            if (entry.getValue().getRequirements() == null) continue;

            try {
                Condition condition = ExpressionBuilder.build(entry.getValue().getRequirements(),
                                                               requirementContext);
                expressionsByName.put(entry.getKey(), condition);
            } catch (Exception ex) {
                // a behavior whose requirement expression can't be built gets no expression
                StarMobileLog.debug(
                        "Exception while create requirement expression during loading definition.",
                        ex);
            }
        }
    }

    /**
     * Loads English first, and a failure there is thrown and stays cached. It then tries the
     * caller's locale plus the value stripRegion derives from it. A failure in that second step is
     * swallowed and its cached error cleared, so one bad locale doesn't block later lookups.
     */
    public final synchronized String getString(String locale, String key)
            throws StaplerException {
        // try loading just english strings
        this.loadStringTables(Collections.singleton("en"));

        locale = IoUtils.toLowerEnglish(locale);
        String language = LocalizedStrings.stripRegion(locale);
        // When the two strings are equal the set keeps just one of them, so that locale is
        // requested once.
        Set<String> locales = new HashSet<String>(Arrays.asList(locale, language));
        try {
            // try loading specified locale strings
            this.loadStringTables(locales);
        } catch (Exception ex) {
            stringLoadError = null;
            StarMobileLog.debug("Exception to load string table for %s", ex, locale);
        }

        return stringTableCache.lookup(locale, key);
    }

    /**
     * Returns the loader to its unloaded state: every cached product, the version, the string-name
     * set and each stored load error are dropped. reset is set, so later string loads fetch only
     * the requested locales.
     */
    public final synchronized void reset() {
        definitionFile = null;
        threatDefinitions = null;
        stringTableCache = null;
        behaviorGroups = null;
        expressionsByName = null;
        expressionContext = null;
        requirementContext = null;
        exclusionsFirst = false;
        version = null;
        unusedIds = null;
        threatsLoaded = false;
        stringsLoaded = false;
        behaviorsLoaded = false;
        threatLoadError = null;
        stringLoadError = null;
        behaviorLoadError = null;
        stringNames = null;

        reset = true;
    }

    /**
     * Takes the directory that holds the definitions and opens the fixed file name inside it.
     * State is replaced only after the DefinitionsFile opens, so a failed open throws (IOException
     * as code 4, ProtobufException as code 2) and leaves the previous definitions in place. Unlike
     * the lazy loaders, this error is not cached.
     */
    public final synchronized void load(File file) throws StaplerException {

        try {
            File filePath = new File(file, "malwaredefs.bin");
            DefinitionsFile definitionsFile = new DefinitionsFile(filePath);
            setDefinitionFile(definitionsFile);
        } catch (IOException ex) {
            throw new StaplerException(ex, 4);
        } catch (ProtobufException ex) {
            throw new StaplerException(ex, 2);
        }
    }

    /**
     * Reads the file timestamp once and caches it until the next reset or load; throws
     * IllegalStateException when no file is set.
     */
    public final synchronized long getVersion() {
        if (version != null) {
            return version;
        }
        if (definitionFile == null) {
            throw new IllegalStateException("Definitions not loaded");
        }
        version = definitionFile.getTimestamp();
        return version;

    }

    /**
     * Builds the registry and its requirement conditions on the first call, so the returned
     * registry and expressionsByName are filled together.
     */
    public final synchronized BehaviorRegistry getBehaviorGroups() throws StaplerException {
        ensureBehaviorsLoaded();

        return behaviorGroups;
    }

    /**
     * Compiles each threat definition into a DefinitionEntry with its Condition, using one shared
     * PackagePropertyMatcher whose property pairs are finalized after the last build. Results go
     * to local variables and are published to the fields only after the whole list succeeds, so a
     * failure never leaves partial threat data visible.
     */
    final synchronized void ensureThreatsLoaded() throws StaplerException {
        try {
            if (threatsLoaded) {
                return;
            }
            if (threatLoadError != null) {
                throw threatLoadError;
            }
            if (definitionFile == null) {
                throw new IllegalStateException("Definitions not loaded");
            }

            PackagePropertyMatcher contextTmp = new PackagePropertyMatcher();
            List<MalwareDefsProtobuf.ThreatDefinition> defs = definitionFile.getThreatDefinitions();
            boolean foundNonExclusion = false;
            DefinitionFileType fileType = definitionFile.getFileType();
            // Response and custom block lists mark every entry as an explicit deny and turn
            // exclusions-first off; any other file type keeps it on.
            boolean explicitDeny = fileType.equals(DefinitionFileType.RESPONSE_BLOCK_LIST)
                                   || fileType.equals(DefinitionFileType.CUSTOM_BLOCK_LIST);
            DefinitionEntry[] list = new DefinitionEntry[defs.size()];
            boolean exclusionsFirstTmp = !explicitDeny;
            boolean responseFile = fileType.equals(DefinitionFileType.RESPONSE_BLOCK_LIST);
            int i = 0;
            for (Iterator<MalwareDefsProtobuf.ThreatDefinition> iter = defs.iterator();
                 iter.hasNext(); ) {
                MalwareDefsProtobuf.ThreatDefinition def = iter.next();
                MalwareDefsProtobuf.ThreatHeader head = def.getHeader();
                // Exclusions must form a prefix of the list: the types exclusion, exclusion,
                // threat, threat pass, but threat, exclusion throws at the second entry with code
                // 2, which is then cached as threatLoadError.
                if (DefinitionsFile.isExclusion(head.getType())) {
                    if (foundNonExclusion) {
                        defs.clear();
                        throw new StaplerException(
                                "Threat definitions are out of order: "
                                + "exclusion definition was not at the front of the list",
                                2);
                    }
                } else {
                    foundNonExclusion = true;
                }
                Condition exp = ExpressionBuilder.build(def.getExpression(), contextTmp);
                list[i] = new DefinitionEntry(head, exp, explicitDeny, responseFile);
                // Each definition is removed from the source list once it is converted, so after a
                // full pass the list obtained from the file is empty.
                iter.remove();
                i++;
            }
            StarMobileLog.debug("Loaded threat definitions count %d", list.length);
            // Runs after every build against contextTmp and before the matcher is published to
            // expressionContext.
            contextTmp.finalizePropertyPairs();

            threatDefinitions = list;
            expressionContext = contextTmp;
            exclusionsFirst = exclusionsFirstTmp;

            threatsLoaded = true;
        } catch (IOException ex) {
            threatLoadError = new StaplerException(ex, 4);
            throw threatLoadError;
        } catch (ProtobufException ex) {
            threatLoadError = new StaplerException(ex, 2);
            throw threatLoadError;
        } catch (StaplerException ex) {
            threatLoadError = ex;
            throw threatLoadError;
        }
    }

    /**
     * Registers the file's behavior groups, or none when the file returns null, then compiles
     * their requirement conditions. behaviorsLoaded is set only after both steps, and an IO,
     * protobuf or Stapler failure is cached in behaviorLoadError.
     */
    final synchronized void ensureBehaviorsLoaded() throws StaplerException {
        try {
            if (behaviorsLoaded) {
                return;
            }
            if (behaviorLoadError != null) {
                throw behaviorLoadError;
            }
            if (definitionFile == null) {
                throw new IllegalStateException("Definitions not loaded");
            }

            BehaviorRegistry registry = new BehaviorRegistry();
            List<MalwareDefsProtobuf.BehaviorGroup> groups = definitionFile.getBehaviorGroups();
            if (groups != null) {
                registry.register(groups);
                StarMobileLog.debug("Loaded greyware behaviros count %d",
                                    registry.getBehaviors().size());
            }
            // Assigned before buildExpressions, because that method reads behaviorGroups and
            // returns early while it is null.
            behaviorGroups = registry;
            buildExpressions();
            behaviorsLoaded = true;
        } catch (IOException ex) {
            behaviorLoadError = new StaplerException(ex, 4);
            throw behaviorLoadError;
        } catch (ProtobufException ex) {
            behaviorLoadError = new StaplerException(ex, 2);
            throw behaviorLoadError;
        } catch (StaplerException ex) {
            behaviorLoadError = ex;
            throw behaviorLoadError;
        }
    }

}
