/*
 * Copies a project's result file to its share path, then reports that share path with success true
 * to the save callback, on whichever thread runs the task.
 */
package app.project;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.ProjectEvviTo;

import app.util.FileUtils;

public final class SaveProjectTask implements Runnable {

  public final ProjectEvviTo project;
  public final BaseProject.SaveCallback saveCallback;

  @Override
  public final void run() {
    FileUtils.copyFile(project.resultPath, project.sharePath);
    saveCallback.onCallback(project.sharePath, true);
  }

  public SaveProjectTask(ProjectEvviTo project, BaseProject.SaveCallback callback) {
    this.project = project;
    this.saveCallback = callback;
  }
}
