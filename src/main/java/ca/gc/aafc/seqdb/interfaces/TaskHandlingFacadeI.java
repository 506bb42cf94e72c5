/*
 * Joins task and event management into one interface that adds no members of its own.
 */
package ca.gc.aafc.seqdb.interfaces;

public interface TaskHandlingFacadeI
   extends TaskManagementI, EventManagementI{

}
