/*
 * Stores filters grouped per computation level, with room for eight levels, plus a set of pending
 * target filters.
 */
package face.reshape;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import app.gl.filter.GpuFilter;

public class RenderChain {
    // 计算层级
    public final List<LinkedList<GpuFilter>> passes =
            new ArrayList<>(8);
    public HashSet<GpuFilter> pendingTargets = new HashSet<>(10);
}
