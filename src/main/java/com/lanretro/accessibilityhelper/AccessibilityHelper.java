package com.lanretro.accessibilityhelper;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Wraps one root node and owns it: callers must call recycle() when done, and the helper must not
 * be used after that.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AccessibilityHelper {
    private static final String TAG = "AccessibilityHelper";

    private AccessibilityNodeInfo mRootNode;

    private AccessibilityHelper(AccessibilityNodeInfo rootNode){
        mRootNode = rootNode;
    }

    /**
     * @param service Accessibility service instance.
     * @param event Accessibility event information in AccessibilityService.onAccessibilityEvent().
     * @return An AccessibilityHelper object, or null if no root node found.
     */
    @Nullable
    public static AccessibilityHelper obtain (
            @Nullable AccessibilityService service,
            @Nullable AccessibilityEvent event) {
        if (service == null || event == null) {
            return null;
        }
        AccessibilityNodeInfo rootNode = null;
        // getRootInActiveWindow() needs API 16, but the check is strictly greater, so API 16
        // itself always takes the event-source route below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            rootNode = getRoot16(service);
        }
        // The active-window root can be null, for example while windows change, so fall back to
        // climbing from the event source.
        if (rootNode == null) {
            rootNode = getRoot(event);
        }

        return obtain(rootNode);
    }

    /**
     * @param rootNode root node
     * @return a helper wrapping the root node if it's not null, otherwise null.
     */
    @Nullable
    public static AccessibilityHelper obtain(@Nullable AccessibilityNodeInfo rootNode) {
        if (rootNode == null) {
            return null;
        }
        return new AccessibilityHelper(rootNode);
    }

    /**
     * Compares the enabled accessibility services settings string directly.
     * @param packageName package name
     * @return true if the specified accessibility service is enabled.
     */
    public static boolean isAccessibilityServiceEnabled(
            @NonNull Context context,
            @NonNull String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException();
        }
        // The setting holds colon-separated "package/class" entries, so a substring check finds
        // e.g. "com.example/com.example.Svc" inside "a/b:com.example/com.example.Svc".
        String accessibilityServiceName = packageName + "/" + ScanAccessibilityService.class.getName();

        String enabledServices;
        enabledServices = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabledServices != null && enabledServices.contains(accessibilityServiceName);
    }

    /**
     * Launch accessibility setting page so that user can turn on accessibility service. Caller
     * should guide users with tutorial of how to turn on accessibility service first.
     * @return true if launch successfully.
     */
    public static boolean launchAccessibilitySettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK is required because the context may not be an activity. The other flags
            // keep the settings page out of recents and the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "launchAccessibilitySettings: " + e.toString());
            return false;
        }
        return true;
    }

    public AccessibilityNodeInfo getRootNode() {
        return mRootNode;
    }

    /**
     * Get event's class.
     * @param eventClassName class name to load.
     * @param packageName package to load the class from if it is not found directly.
     * @return class if succeed, otherwise null.
     */
    public static Class<?> getEventClass(
            @Nullable Context context,
            @Nullable String eventClassName,
            @Nullable String packageName) {
        if (eventClassName == null || context == null) {
            return null;
        }

        // try to load class directly.
        try {
            // Try the caller's own class loader first; the package's loader is only the fallback.
            return context.getClassLoader().loadClass(eventClassName);
        } catch (ClassNotFoundException e) {

            // class not found.
            if (packageName == null) {
                return null;
            }

            // check in that package.
            try {
                // CONTEXT_INCLUDE_CODE is needed before another package's classes can be loaded,
                // and CONTEXT_IGNORE_SECURITY allows that even when signatures differ.
                Context appContext = context.createPackageContext(
                        packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                return appContext.getClassLoader().loadClass(eventClassName);
            } catch (PackageManager.NameNotFoundException e1) {
                SymLogger.error(TAG, "getEventClass: " + eventClassName + " " + e1);
            } catch (ClassNotFoundException e1) {
                SymLogger.error(TAG, "getEventClass: " + eventClassName + " " + e1);
            }

            return null;
        }
    }

    /**
     * @param viewId view id
     * @return text of a node.
     */
    public String getText(String viewId) {
        AccessibilityNodeInfo node = getNode(viewId);
        // A missing node or missing text gives "" rather than null. The node is a copy, so it is
        // recycled here.
        String text = (node == null || node.getText() == null) ? "" : node.getText().toString();
        recycle(node);
        return text;
    }

    /**
     * @param rootClassName root node class name
     * @param className child node class name
     * @param childIndex index from rootNode to child node
     * @return text contents
     */
    public String getText(String rootClassName, String className, int[] childIndex) {
        AccessibilityNodeInfo node = getNode(rootClassName, className, childIndex);
        String text = (node == null || node.getText() == null) ? "" : node.getText().toString();
        recycle(node);
        return text;
    }

    /**
     * @param text text to be found (exact match)
     * @param textSource contents that is issued from.
     * @return true if specified strings are in text source.
     */
    public boolean hasText(String text, int textSource) {
        boolean has = false;
        // Uses an exact, case-insensitive match; the found node is only tested for presence, then
        // recycled.
        AccessibilityNodeInfo node = getFirstNode(text, textSource, true);
        if (node != null) {
            has = true;
        }
        recycle(node);
        return has;
    }

    /**
     * @param className e.g.: android.widget.TextView
     * @param maxMatches maximum matches.
     * @return list of text matching by specified type.
     */
    public List<String> getText(@Nullable String className, int maxMatches) {
        return getText(mRootNode, className, maxMatches);
    }

    /**
     * @param maxMatches maximum matches.
     * @return list of all text.
     */
    public List<String> getText(int maxMatches) {
        return getText(mRootNode, maxMatches);
    }

    /**
     * @param node any node from getRootInActiveWindow().
     * @param maxMatches maximum matches.
     * @return list of all text included from specified node.
     */
    public static List<String> getText(
            @Nullable AccessibilityNodeInfo node,
            int maxMatches) {

        List<String> textList = new ArrayList<>();
        getText(textList, node, maxMatches);
        return textList;
    }

    /**
     * @param node any of textView.
     * @param maxMatches maximum matches.
     * @return list of all text included from specified node.
     */
    public static List<String> getText(
            @Nullable AccessibilityNodeInfo node,
            @Nullable String className,
            int maxMatches) {

        List<String> textList = new ArrayList<>();
        getText(textList, node, className, maxMatches);
        return textList;
    }

    /**
     * Find all text added after specified node.
     * @param node can be textView.
     * @param maxMatches maximum matches.
     * @return matched text list.
     */
    public static List<String> getTextAfter(
            @Nullable AccessibilityNodeInfo node,
            int maxMatches) {
        List<String> textList = new ArrayList<>();
        if (node == null) {
            return textList;
        }

        AccessibilityNodeInfo parent = node.getParent();
        if (parent == null) {
            return textList;
        }
        int childCount = parent.getChildCount();
        // Stays -1 until the node is met, so only later siblings contribute. Example: node at
        // index 2 of 5 children reads text from children 3 and 4 only.
        int indexNode = -1;
        for (int i = 0; i < childCount; ++i) {
            // A maxMatches of 0 returns an empty list. A negative value never equals the size, so
            // it means no limit.
            if (textList.size() == maxMatches) {
                break;
            }

            AccessibilityNodeInfo child = parent.getChild(i);
            if (indexNode == -1 && node.equals(child)) {
                indexNode = i;
            }
            if (indexNode != -1 && indexNode < i) {
                getText(textList, child, maxMatches);
            }
            recycle(child);
        }
        recycle(parent);
        return textList;
    }

    /**
     * @param text text to be found.
     * @param textSource contents that is issued from.
     * @return true if click succeeded.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean clickFirstNode(String text, int textSource) {
        // performAction() needs API 16; older versions report failure without searching.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }

        boolean succeeded = false;
        AccessibilityNodeInfo node = getFirstNode(text, textSource, true);
        if (node != null) {
            succeeded = node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            recycle(node);
        }
        return succeeded;
    }

    /**
     * Build a description of the current layout for debugging.
     */
    public void logLayout() {
        logLayout(mRootNode, "", 0, "");
    }

    /**
     * @param expr case-insensitive keywords separated by spaces, combined with and, or, not
     *             and parentheses; quoted keywords are unquoted.
     * @param textSource text source.
     * @return true if specified string matches.
     */
    public boolean matchKeyword(String expr, int textSource) {
        if (TextUtils.isEmpty(expr)) {
            return false;
        }
        List<String> array = Utils.splitSpace(expr);
        return matchKeyword(array, textSource);
    }

    /**
     * @param exprList tokenized keyword expression.
     * @param textSource text source
     * @return true if matched.
     */
    public boolean matchKeyword(List<String> exprList, int textSource) {
        if (exprList == null || exprList.isEmpty()) {
            return false;
        }

        // Builds a string such as "select 1 and ( 0 or not 1 )" for ExprEval, where 1 is true. For
        // example, tokens [pay, and, "free"] become "select 1 and 0" when "pay" is on screen and
        // "free" is not.
        StringBuilder sb = new StringBuilder();
        sb.append("select");
        for (String s : exprList) {
            sb.append(" ");
            if (s.equalsIgnoreCase("and")
                    || s.equalsIgnoreCase("or")
                    || s.equalsIgnoreCase("not")
                    || s.equalsIgnoreCase("(")
                    || s.equalsIgnoreCase(")")) {
                sb.append(s);
            } else {
                // Removes one surrounding pair of quotes so a quoted keyword is searched as plain
                // text.
                if (s.startsWith("\"") && s.startsWith("\"", s.length() - 1)) {
                    s = s.substring(1, s.length() - 1);
                }
                sb.append(hasText(s, textSource)?"1":"0");
            }
        }
        return ExprEval.get(sb.toString()) == 1;
    }

    public static void recycle(AccessibilityNodeInfo node) {
        if (node != null) {
            node.recycle();
        }
    }

    public static void recycle(List<AccessibilityNodeInfo> nodes) {
        if (nodes != null) {
            for (AccessibilityNodeInfo node: nodes) {
                recycle(node);
            }
            // The list is cleared so recycled nodes cannot be reached through it again.
            nodes.clear();
        }
    }

    /**
     * Recycle accessibility node held by helper since this instance.
     */
    public void recycle() {
        if (mRootNode != null) {
            recycle(mRootNode);
            // Nulling the field makes a second recycle() a no-op.
            mRootNode = null;
        }
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public AccessibilityNodeInfo getNode(String viewId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null; // not supported
        }
        if (TextUtils.isEmpty(viewId)) {
            return null;
        }
        AccessibilityNodeInfo nodeCopy = null;
        // The search returns fresh nodes; only the first is copied and the whole list is recycled.
        List<AccessibilityNodeInfo> list = mRootNode.findAccessibilityNodeInfosByViewId(viewId);
        if (list != null && !list.isEmpty()) {
            if (list.get(0) != null) {
                nodeCopy = AccessibilityNodeInfo.obtain(list.get(0));
            }
        }
        recycle(list);
        return nodeCopy;
    }

    /**
     * @param rootClassName root node class name.
     * @param className child node class name.
     * @param childIndex index to find child node.
     * @return the child node, or null if not found.
     */
    public @Nullable AccessibilityNodeInfo getNode(
            String rootClassName,
            String className,
            int[] childIndex) {
        if (TextUtils.isEmpty(rootClassName)
                || TextUtils.isEmpty(className)
                || childIndex == null) {
            return null;
        }

        // The child index path only means something under the expected root class, so any other
        // root gives null.
        if (mRootNode.getClassName() == null
                || !rootClassName.equals(mRootNode.getClassName().toString())) {
            return null;
        }
        AccessibilityNodeInfo nodeOut = null;
        // The root belongs to the helper and is never recycled here. Each intermediate node is
        // recycled as soon as its child has been taken.
        AccessibilityNodeInfo tmpNode = mRootNode;
        for (int idx: childIndex) {
            if (idx >= tmpNode.getChildCount()) {
                if (tmpNode != mRootNode) {
                    recycle(tmpNode);
                }
                return null;
            }

            // get next level child node.
            AccessibilityNodeInfo nextNode = tmpNode.getChild(idx);
            if (tmpNode != mRootNode) {
                recycle(tmpNode);
            }
            if (nextNode == null) {
                return null;
            }
            tmpNode = nextNode;
        }

        // have child node at the last level.
        if (tmpNode.getClassName() != null
                && className.equals(tmpNode.getClassName().toString())) {
            nodeOut = tmpNode;
            // An empty childIndex leaves tmpNode at the root. A copy is returned so the caller's
            // recycle does not free the helper's root.
            if (tmpNode == mRootNode) {
                // this may be root node.
                nodeOut = AccessibilityNodeInfo.obtain(tmpNode);
            }
        } else if (tmpNode != mRootNode){
            recycle(tmpNode);
        }

        return nodeOut;
    }


    /**
     * @param text text to be searched.
     * @param textSource contents that is issued from: bit 1 for text, bit 2 for content description.
     * @param exactlyMatch true for case-insensitive exact match, false for partial matches.
     */
    @Nullable
    public AccessibilityNodeInfo getFirstNode(String text, int textSource, boolean exactlyMatch) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        List<AccessibilityNodeInfo> nodes = mRootNode.findAccessibilityNodeInfosByText(text);
        if (nodes == null) {
            return null;
        }

        AccessibilityNodeInfo nodeOut = null;
        for (AccessibilityNodeInfo node: nodes) {
            // The first matching node in search order wins, and text is checked before content
            // description. findAccessibilityNodeInfosByText matches case-insensitive substrings,
            // so a non-exact search accepts any hit.
            if (((textSource & 1) != 0) && (node.getText() != null)) {
                if (!exactlyMatch || text.equalsIgnoreCase(node.getText().toString())) {
                    nodeOut = AccessibilityNodeInfo.obtain(node);
                    break;
                }
            }
            if (((textSource & 2) != 0) && (node.getContentDescription() != null)) {
                if (!exactlyMatch || text.equalsIgnoreCase(node.getContentDescription().toString())) {
                    nodeOut = AccessibilityNodeInfo.obtain(node);
                    break;
                }
            }
        }
        // nodeOut is an obtained copy, so it survives recycling the list; the caller must recycle
        // it.
        recycle(nodes);

        return nodeOut;
    }

    /**
     * @param className EditText, ListView, etc
     * @param maxNodes maximum number of nodes to return.
     * @return nodes list. Need call {@link #recycle(List)} to recycle them.
     */
    @NonNull
    public List<AccessibilityNodeInfo> getNodeByClassName(
            @Nullable String className,
            int maxNodes) {
        return getNodeByClassName(mRootNode, className, maxNodes);
    }

    /**
     * Get node list from specified node including specified class name.
     * @param parentNode parent node to start. This can also be part of return list.
     * @return nodes list. Need call {@link #recycle(List)} to recycle them.
     */
    @NonNull
    public static List<AccessibilityNodeInfo> getNodeByClassName(
            @Nullable AccessibilityNodeInfo parentNode,
            @Nullable String className,
            int maxNodes) {
        List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        if (parentNode == null
                || TextUtils.isEmpty(className)
                || maxNodes <= 0) {
            return nodes;
        }
        // Depth-first search with an explicit stack. Children are pushed 0..n-1, so the last child
        // is visited first and results are not in document order.
        Stack<AccessibilityNodeInfo> nodeStack = new Stack<AccessibilityNodeInfo>();
        nodeStack.push(parentNode);

        // Stops as soon as maxNodes copies have been collected.
        while (!nodeStack.isEmpty() && nodes.size()< maxNodes) {
            AccessibilityNodeInfo node = nodeStack.pop();

            if (TextUtils.equals(className, node.getClassName())) {
                nodes.add(AccessibilityNodeInfo.obtain(node));
            }

            int childCount = node.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                AccessibilityNodeInfo child = node.getChild(i);

                if (child == null) {
                    SymLogger.warn(TAG, "getNodeByClassName: child is null");
                } else if (child.equals(node)) {
                    SymLogger.warn(TAG, "getNodeByClassName: child is duplicate node");
                } else {
                    nodeStack.push(child);
                }
            }
            // parentNode belongs to the caller and is never recycled here. Every other popped node
            // is recycled after its children are pushed.
            if (node != parentNode) {
                recycle(node);
            }
        }
        return nodes;
    }

    /**
     * @param node indicate child node.
     * @return the child index relative to its parent, or -1 if failed.
     */
    public static int getChildIndex(AccessibilityNodeInfo node) {
        if (node == null) {
            return -1;
        }
        AccessibilityNodeInfo parentNode = node.getParent();
        if (parentNode == null) {
            return -1;
        }

        int index = -1;
        int i = 0;
        int childCount = parentNode.getChildCount();
        // Stops at the first match. Equality compares node identity, not content.
        while (i < childCount && index < 0) {
            AccessibilityNodeInfo child = parentNode.getChild(i);
            if (node.equals(child)) {
                index = i;
            }
            recycle(child);
            ++i;
        }
        recycle(parentNode);
        return index;
    }

    /**
     * This API is for Android API 16+ (JB) to get root node from active window.
     * As this API may return null, then may need AccessibilityEvent.getSource().
     * @param service AccessibilityService instance.
     * @return a node from active window.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static AccessibilityNodeInfo getRoot16(AccessibilityService service) {
        return service.getRootInActiveWindow();
    }

    /**
     * @param event AccessibilityEvent. Need to recycle AccessibilityNodeInfo objects this function returns.
     * @return a node from AccessibilityEvent source.
     */
    private static AccessibilityNodeInfo getRoot(AccessibilityEvent event) {
        // Climbs parent links to the topmost ancestor. Each step recycles the previous candidate,
        // so only the final root remains and the caller owns it.
        AccessibilityNodeInfo nodeStart = event.getSource();
        AccessibilityNodeInfo root = null;
        while (nodeStart != null) {
            // make the cursor point to the parent node.
            recycle(root);

            root = nodeStart;
            nodeStart = nodeStart.getParent();
        }

        return root;
    }
    /**
     * @param node node to be logged.
     * @param indent indent to be logged.
     * @param index index of node logged.
     * @param parentPath comma separated path from root node to parent.
     */
    private static void logLayout(
            AccessibilityNodeInfo node,
            String indent,
            int index,
            String parentPath) {
        if (node == null) {
            return;
        }
        // getViewIdResourceName() exists from API 18, so older versions log without the view id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            logNode18(node, indent, index, parentPath);
        } else {
            logNode(node, indent, index, parentPath);
        }

        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            AccessibilityNodeInfo child = node.getChild(i);
            // Path lists the child indexes from the root, e.g. "0, 2, 1" for root child 0, its
            // child 2, then child 1.
            String childPath = parentPath.isEmpty()
                    ? parentPath + i
                    : parentPath + ", " + i;
            logLayout(child, indent + "   ", i, childPath);
            recycle(child);
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void logNode18(
            AccessibilityNodeInfo node,
            String indent,
            int index,
            String path) {
        if (node == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(indent)
                .append("(")
                .append(index)
                .append(" [")
                .append(path)
                .append("])")
                .append(node.getClassName())
                .append(" [")
                .append((node.getText()!=null)?node.getText():"")
                .append("] [")
                .append((node.getContentDescription()!=null)?node.getContentDescription():"")
                .append("]")
                .append((node.getViewIdResourceName()!=null)?(" " + node.getViewIdResourceName()):"");
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    private static void logNode(
            AccessibilityNodeInfo node,
            String indent,
            int index,
            String path) {
        if (node == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(indent)
                .append("(")
                .append(index)
                .append(" [")
                .append(path)
                .append("])")
                .append(node.getClassName())
                .append(" [")
                .append((node.getText()!=null)?node.getText():"")
                .append("] [")
                .append((node.getContentDescription()!=null)?node.getContentDescription():"")
                .append("]");
    }

    /**
     * @param textOut output array.
     * @param node accessibilityNode.
     * @param className class name that need to be included.
     * @param maxMatches maximum matches.
     */
    private static void getText(
            List<String> textOut,
            AccessibilityNodeInfo node,
            String className,
            int maxMatches) {
        // Shared recursion with the list as accumulator. Reaching maxMatches anywhere stops all
        // deeper and later traversal.
        if (node == null || textOut.size() == maxMatches) {
            return;
        }

        if (node.getClassName() != null) {
            if (className != null && className.equals(node.getClassName().toString())) {
                // A matching class with null text still adds "", so entries line up with matched
                // nodes.
                String text = (node.getText() == null) ? "" : node.getText().toString();
                textOut.add(text);
            }
        }

        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (textOut.size() == maxMatches) {
                return;
            }
            AccessibilityNodeInfo child = node.getChild(i);
            getText(textOut, child, className, maxMatches);
            recycle(child);
        }
    }

    /**
     * @param textOut output array.
     * @param node accessibilityNode.
     * @param maxMatches maximum matches.
     */
    private static void getText(
            List<String> textOut,
            AccessibilityNodeInfo node,
            int maxMatches) {
        if (node == null || textOut.size() == maxMatches) {
            return;
        }

        // Nodes with null or empty text are skipped, unlike the class-filtered variant, which adds
        // "".
        if (!TextUtils.isEmpty(node.getText())) {
            textOut.add(node.getText().toString());
        }

        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (textOut.size() == maxMatches) {
                return;
            }
            AccessibilityNodeInfo child = node.getChild(i);
            getText(textOut, child, maxMatches);
            recycle(child);
        }
    }
}
