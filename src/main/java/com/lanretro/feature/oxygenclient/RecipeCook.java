/*
 * Turns recipe nodes from the synced data tree into task deliveries for registered handlers.
 * processRecipes first asks selectUncompletedRecipes to keep at most one unread or running recipe
 * per type id, and that step marks expired or superseded recipes complete on the accounts status.
 * processRecipes then logs each recipe's data and uses buildTaskList to pair every unfinished task
 * with the handler registered for its type id. The handler map is shared between registration and
 * delivery and is guarded by its own lock. The static helpers read typed values out of a recipe's
 * named data tuples.
 */
package com.lanretro.feature.oxygenclient;

import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.oxygen.DataNode;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RecipeCook {
    /**
     * Keyed by task type id and kept in insertion order; registering the same tag again replaces
     * the earlier callback. Every access locks on this map.
     */
    private final Map<String, TaskInfoCallback> taskHandlers = new LinkedHashMap<>();

    public final void registerTask(String tag, TaskInfoCallback callback) {
        // Empty or null tags and null callbacks are ignored without any log entry.
        if (TextUtils.isEmpty(tag) || callback == null) return;

        synchronized (taskHandlers){
        	taskHandlers.put(tag, callback);
        }
        SymLogger.debug("RecipeCook", "Registered Task : " + tag);
    }

    public final boolean unregisterTask(String tag) {
        boolean ret;
        synchronized (taskHandlers){
        	// Reports whether a handler was present; an unknown tag leaves the map unchanged and
        	// returns false.
        	if (ret = taskHandlers.containsKey(tag)) {
        		taskHandlers.remove(tag);
                SymLogger.debug("RecipeCook", "Unregistered Task : " + tag);
            }
        }
        return ret;
    }

    public static void markTaskSupported(String tag) {
		// Advertises support by writing Enabled=1 under /1/Recipes/SupportedTasks/<tag> in the
		// accounts status and committing at once, e.g. tag "Scan" writes
		// /1/Recipes/SupportedTasks/Scan.
		OxygenClient.getInstance().getAccountsStatus(). //
        	setInt("/1/Recipes/SupportedTasks/" + tag, "Enabled", 1).commit();
    }

	@VisibleForTesting
	final public void processRecipes(Map<String, DataNode> recipeMap) {
		Collection<Pair<DataNode, RecipeTask$Recipe>> pairs = selectUncompletedRecipes(recipeMap);
		// Collects each distinct callback that received at least one task across all recipes.
		Set<TaskInfoCallback> callbacks = new ArraySet<TaskInfoCallback>();
		for (Pair<DataNode, RecipeTask$Recipe> pair : pairs) {
			DataNode recipeNode = pair.first;
			RecipeTask$Recipe recipe = pair.second;
			int state = recipeNode.getInt("State");

			RecipeInfo info = new RecipeInfo(recipeNode, recipe);
			
			SymLogger.info("RecipeCook", String.format(Locale.US, //
					"Recipe: %s[%s], InstanceId: [%s], Task Count: %d, Data Count: %d, State: %d", //
					recipe.getName(), recipe.getTypeId(), recipe.getInstanceId(), recipe.getTasksCount(), //
					recipe.getRecipeDataCount(), state));
			// Logs every named data value; bytes and nested unions are logged by size or count
			// only, and unrecognized types add no value text.
			for (RecipeTask$NamedProtoUnionTuple tuple : recipe.getRecipeDataList()) {
				StringBuilder msg = new StringBuilder();
				msg.append("Name: ");
				msg.append(tuple.getName());
				RecipeTask$ProtoUnion value = tuple.getValue();
				
				switch (value.getType()) {
				case NULL:
					msg.append(", Value: NULL");
					break;
		        case BOOL:
					msg.append(", Value: ");
					msg.append(value.getBoolData());
					break;
		        case DOUBLE:
					msg.append(", Value: ");
					msg.append(value.getDoubleData());
					break;
		        case FIXED64:
					msg.append(", Value: ");
					msg.append(value.getFixed64Data());
					break;
		        case FLOAT:
					msg.append(", Value: ");
					msg.append(value.getFloatData());
					break;
		        case INT64:
					msg.append(", Value: ");
					msg.append(value.getInt64Data());
					break;
		        case BYTES:
					msg.append(", Value: <");
					msg.append(value.getBytesData().toByteArray().length);
					msg.append(" BYTES>");
					break;
		        case SINT64:
					msg.append(", Value: ");
					msg.append(value.getSint64Data());
					break;
		        case PROTOUNIONS:
					msg.append(", Value: <");
					msg.append(value.getProtoUnionsCount());
					msg.append(" ProtoUnoins>");
					break;
		        case SFIXED64:
					msg.append(", Value: ");
					msg.append(value.getSfixed64Data());
					break;
		        case STRING:
					msg.append(", Value: ");
					msg.append(value.getStringData());
					break;
		        case UINT64:
					msg.append(", Value: ");
					msg.append(value.getUint64Data());
					break;
		        case SFIXED32:
					msg.append(", Value: ");
					msg.append(value.getSfixed32Data());
					break;
		        case FIXED32:
					msg.append(", Value: ");
					msg.append(value.getFixed32Data());
					break;
		        case INT32:
					msg.append(", Value: ");
					msg.append(value.getInt32Data());
					break;
				case SINT32:
					msg.append(", Value: ");
					msg.append(value.getSint32Data());
					break;
				case UINT32:
					msg.append(", Value: ");
					msg.append(value.getUint32Data());
					break;
				default:
					break;
				}
				SymLogger.debug("RecipeCook", msg.toString());
			}
			
        	// Tasks are delivered after buildTaskList has released the handler lock, in the
        	// recipe's task order; an empty list, as when a handler is missing, means nothing from
        	// this recipe is delivered.
        	List<Pair<TaskInfoCallback, TaskInfo>> callBackList = buildTaskList(info);
        	for (Pair<TaskInfoCallback, TaskInfo> callBack : callBackList) {
        		TaskInfo tInfo = callBack.second;
				callBack.first.deliver(tInfo);
				callbacks.add(callBack.first);
        	}
		}
    	for (TaskInfoCallback callback : callbacks) {
    	}
	}

    /**
     * Pairs each unfinished task of one recipe with its handler while holding the handler lock.
     * The result is all or nothing: if any unfinished task's type id has no handler, the list is
     * cleared and returned empty. So a recipe with task A (handled) and task B (unhandled)
     * delivers neither. Finished tasks are skipped and need no handler.
     */
    private List<Pair<TaskInfoCallback, TaskInfo>> buildTaskList(RecipeInfo info) {
    	List<Pair<TaskInfoCallback, TaskInfo>> taskCallbackPair = new ArrayList<Pair<TaskInfoCallback, TaskInfo>>();
    	synchronized (taskHandlers) {
			for (RecipeTask$Task task : info.getRecipe().getTasksList()) {
				SymLogger.debug("RecipeCook", //
		                String.format("Task: %s, TypeID: %s, InstanceID: %s", //
		                        task.getName(), //
		                        task.getTypeId(), //
		                        task.getInstanceId()));
				TaskInfo tInfo = new TaskInfo(task, info);
				
				if (tInfo.getState().equals(TaskInfo$TaskState.FINISHED)) {
					SymLogger.info("RecipeCook", "Task is already executed.");
	                continue;
		        }
				
				if (!taskHandlers.containsKey(task.getTypeId())) {
		            taskCallbackPair.clear();
		            SymLogger.error("RecipeCook", "Not all handler registered. Ignore recipe for now.");
		            return taskCallbackPair;
		        }
	
		        taskCallbackPair.add(new Pair<TaskInfoCallback, TaskInfo>(taskHandlers.get(task.getTypeId()), tInfo));
			}
    	}
    	return taskCallbackPair;
    }
    
	/**
	 * Filters the data nodes down to recipes worth running, keyed by recipe type id, and writes
	 * completion state back for recipes it discards as expired or superseded.
	 */
	private static Collection<Pair<DataNode, RecipeTask$Recipe>> selectUncompletedRecipes(Map<String, DataNode> nodes) {
		Map<String, Pair<DataNode, RecipeTask$Recipe>> recipeMap = new ArrayMap<String, Pair<DataNode, RecipeTask$Recipe>>();

		long currentTime = new Date().getTime();
		for (Map.Entry<String, DataNode> kvp : nodes.entrySet()) {
			String nodePath = kvp.getKey();
			DataNode node = kvp.getValue();
			if (node == null) {
				continue;
			}

			// Only direct children of /1/Recipes/Queue are recipes.
			int instanceId = 0;
			// Accepts only direct children of the queue: "/1/Recipes/Queue/abc" leaves "/abc" and
			// is kept, "/1/Recipes/Queue/abc/x" leaves "/abc/x" with a second slash at index 4 and
			// is skipped, and "/1/Recipes/Queue" itself leaves "" and is skipped.
			if (nodePath.startsWith("/1/Recipes/Queue")) {
				String instanceModifier = nodePath.substring(16);
				if (instanceModifier.startsWith("/") && instanceModifier.indexOf('/', 1) == -1) {
					instanceId = 1;
				}
			}

			if (instanceId == 0) {
				continue;
			}

			String classId = node.getString("ClassId");
			// Only nodes whose ClassId matches this recipe class, compared ignoring case, are
			// parsed; all others are logged and skipped.
			if (classId == null || !classId.equalsIgnoreCase("477a29bd-e194-4b5f-96bc-3bec3b8e66a4")) {
				SymLogger.error("RecipeCook", "Unsupported recipe format!" + nodePath);
				continue;
			}

			RecipeTask$Recipe recipe;
			byte[] storedData;
			try {
				// A missing Data blob and one that fails protobuf parsing are both skipped with
				// the same warning.
				storedData = node.getBinary("Data", null);
				if (storedData == null) {
					SymLogger.warn("RecipeCook", "Recipe format invalid - ClassId:" + classId);
					continue;
				}
				recipe = RecipeTask$Recipe.parseFrom(storedData);
			} catch (InvalidProtocolBufferException ex) {
				SymLogger.warn("RecipeCook", "Recipe format invalid - ClassId:" + classId);
				continue;
			}

			// ExpiresOn is compared directly with the Date().getTime() millisecond value; -1,
			// which getLongValue also returns when the entry is absent or not a 64-bit type, means
			// the recipe never expires.
			long expiresOn = getLongValue(recipe.getRecipeDataList(), "ExpiresOn", -1L);
			if (expiresOn != -1L && expiresOn < currentTime) {
				SymLogger.warn("RecipeCook", String.format(Locale.US, "Ignore expired recipe - %s [%d, current:%d].",
						recipe.getName(), expiresOn, currentTime));
				// A missing State defaults to Complete, so only nodes with an explicit
				// non-complete state are written back, and already complete ones are not
				// rewritten.
				if (node.getIntOr("State", RecipeTask$Constants$RecipeState.Complete.getNumber())
						!= RecipeTask$Constants$RecipeState.Complete.getNumber()) {
					SymLogger.warn("RecipeCook",
							String.format("Mark expire recipeNode %s complete.", node.getPath()));
					// Marks the expired node Complete with its own SubState and a fresh
					// ModifiedUTC, committed immediately.
					OxygenClient.getInstance().getAccountsStatus()
							.setInt(node.getPath(), "State", RecipeTask$Constants$RecipeState.Complete.getNumber())
							.setInt(node.getPath(), "SubState", -2147483642)
							.setLong(node.getPath(), "ModifiedUTC", new Date().getTime())
							.commit();
				}
				continue;
			}

			// Keeps one recipe per type id. If the one already kept has a larger CreatedUTC, this
			// node is dropped and, unless already complete, marked Complete with SubState
			// Integer.MIN_VALUE. When this node is equally new or newer, it replaces the kept
			// entry at the put below.
			if (recipeMap.containsKey(recipe.getTypeId())
					&& recipeMap.get(recipe.getTypeId()).first.getLong("CreatedUTC") > node.getLong("CreatedUTC")) {
				if (node.getIntOr("State", RecipeTask$Constants$RecipeState.Complete.getNumber())
						!= RecipeTask$Constants$RecipeState.Complete.getNumber()) {
					SymLogger.warn("RecipeCook", String.format("Mark %s complete.", node.getPath()));
					OxygenClient.getInstance().getAccountsStatus()
							.setInt(node.getPath(), "State", RecipeTask$Constants$RecipeState.Complete.getNumber())
							.setInt(node.getPath(), "SubState", Integer.MIN_VALUE)
							.setLong(node.getPath(), "ModifiedUTC", new Date().getTime())
							.commit();
				}
				continue;
			}

			recipeMap.put(recipe.getTypeId(), Pair.create(node, recipe));
		}

		// Second pass keeps only recipes whose State is Unread or Running; a missing State counts
		// as Complete and is removed along with every other state.
		Iterator<Map.Entry<String, Pair<DataNode, RecipeTask$Recipe>>> it = recipeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Pair<DataNode, RecipeTask$Recipe>> record = it.next();
			RecipeTask$Recipe r = record.getValue().second;
			int state = record.getValue().first.getIntOr("State", RecipeTask$Constants$RecipeState.Complete.getNumber());
			if (state == RecipeTask$Constants$RecipeState.Unread.getNumber()) {
				continue;
			} else if (state == RecipeTask$Constants$RecipeState.Running.getNumber()) {
				SymLogger.info("RecipeCook", String.format("Restart running recipe [%s:%s].", r.getName(), r.getTypeId()));
				continue;
			}
			SymLogger.info("RecipeCook", String.format(Locale.US, "Recipe [%s:%s] state is %s. Ignore it.",
					r.getName(), r.getTypeId(), RecipeTask$Constants$RecipeState.valueOf(state)));
			it.remove();
		}

		SymLogger.info("RecipeCook", String.format(Locale.US, "Got %d uncompleted recipes.", recipeMap.size()));
		// Returns the map's values in ArrayMap order, which need not match the order of the input
		// map.
		return recipeMap.values();
	}

// region Static Helper functions for getting ProtoUnion Values
    public static String getStringValue(List<RecipeTask$NamedProtoUnionTuple> tuples, String name, String defValue) {
        // Returns defValue when the name is absent or its value is not a STRING.
        RecipeTask$ProtoUnion value = findDataValue(tuples, name);
        if (value != null && value.getType() == RecipeTask$ProtoUnion$DataType.STRING) {
            return value.getStringData();
        }
        return defValue;
    }

    /**
     * Returns the value of the first tuple whose name matches ignoring case, or null when none
     * does.
     */
    private static RecipeTask$ProtoUnion findDataValue(List<RecipeTask$NamedProtoUnionTuple> tuples, String name) {
        for (RecipeTask$NamedProtoUnionTuple tuple : tuples) {
            if (tuple.getName().equalsIgnoreCase(name)) {
                return tuple.getValue();
            }
        }
        return null;
    }

	public static int getIntValue(List<RecipeTask$NamedProtoUnionTuple> tuples, String name, int defValue) {
		// Uses the first case-insensitive match; returns -1 when nothing matches or the value is
		// not one of the five 32-bit integer types.
		RecipeTask$ProtoUnion value = findDataValue(tuples, name);
		if (value == null) {
			return -1;
		}
		switch (value.getType()) {
			case INT32:
				return value.getInt32Data();
			case FIXED32:
				return value.getFixed32Data();
			case SINT32:
				return value.getSint32Data();
			case UINT32:
				return value.getUint32Data();
			case SFIXED32:
				return value.getSfixed32Data();
			default:
				return -1;
		}
	}
    
	/**
	 * Unlike findDataValue this matches names case-sensitively. The first tuple with the exact
	 * name decides the result: its 64-bit integer, or -1 for any other type. When no name matches
	 * the result is also -1.
	 */
	private static long getLongValue(List<RecipeTask$NamedProtoUnionTuple> tuples, String name, long defValue) {
		for (RecipeTask$NamedProtoUnionTuple tuple : tuples) {
			if (tuple.getName().equals(name)) {
				RecipeTask$ProtoUnion value = tuple.getValue();
				switch (value.getType()) {
				case INT64:
					return value.getInt64Data();
				case FIXED64:
					return value.getFixed64Data();
				case SINT64:
					return value.getSint64Data();
				case UINT64:
					return value.getUint64Data();
				case SFIXED64:
					return value.getSfixed64Data();
				default:
					return -1L;
				}
			}
		}

		return -1L;
	}
    
//// endregion
}
