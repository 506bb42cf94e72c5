/*
 * Declares reading, paging, listing by type, and adding, updating and removing tasks, all in the
 * PTask presentation form.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Task;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PTask;

import java.util.List;

public interface TaskManagementI {
  public PTask getPTaskById(Integer taskID);

  public Integer getTaskCount(PAccount account);
  
  /**
   * Unlike most paged lookups in this package, the paging and sort arguments here are boxed
   * Integer objects rather than int.
   */
  public List<PTask> getPTasks(Integer first, Integer pageSize, String sortField,
      Integer sortOrder, PAccount account);
  
  public List<PTask> getPtasksByType(Task.TaskType taskType);
  
  public void removeTask(PTask task);
  
  public void updateTask(PTask task);
  
  public PTask addTask(PTask task);

}
