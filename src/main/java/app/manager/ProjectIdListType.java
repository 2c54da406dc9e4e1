package app.manager;

import d.h.a.b.b0.b_2;

import java.util.List;

/**
 * Passed to JsonUtil.parseWithType so the ids file parses as List<Long>; the constructor argument
 * is not kept.
 */
public class ProjectIdListType extends b_2<List<Long>> {
    public ProjectIdListType(ProjectManager projectManager) {}
}
