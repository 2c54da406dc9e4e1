/*
 * Jackson type token for List<Long>, so the stored project id list parses into Long values.
 */
package app.manager;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ProjectIdListType extends TypeReference<List<Long>> {
    public ProjectIdListType(ProjectManager projectManager) {}
}
