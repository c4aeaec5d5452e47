/*
 * Subclasses the node base class without adding or overriding anything, so all behaviour is
 * inherited.
 */
package com.lanretro.mobilesecurity.ce;

import com.lanretro.maf.ce.MAFCENode;

public class MAFCENode_publicNorton_main extends MAFCENode {
}
